/*
 * Static forwarder that passes drawing, back, pause, resume and touch events to the current scene,
 * skipping each while no scene exists. startGame creates the first scene, a LogoScene, and calls
 * its onCreate. setActivity stores the activity in a static field.
 */
package game;

import android.app.Activity;
import android.view.MotionEvent;

import app.scenes.LogoScene;

public final class SceneManager {
	public static Scene pendingScene = null;
	public static Activity activity;
	public static Scene currentScene;
	/**
	 * Scene.transition sets this from the first scene class it sees.
	 */
	public static Class sceneClass;

	public static void setActivity(Activity activity) {
		SceneManager.activity = activity;
	}

	public static void onDraw() {
		if(currentScene != null) {
			currentScene.onDraw();
		}

	}

	public static void startGame() {
		currentScene = new LogoScene();
		currentScene.onCreate();
	}

	public static void onBackPressed() {
		if(currentScene != null) {
			currentScene.onBackPressed();
		}

	}

	public static void onPause() {
		if(currentScene != null) {
			currentScene.onPause();
		}

	}

	public static void onResume() {
		if(currentScene != null) {
			currentScene.onResume();
		}

	}

	public static void onTouchEvent(MotionEvent event) {
		if(currentScene != null) {
			currentScene.onTouchEvent(event);
		}

	}
}
