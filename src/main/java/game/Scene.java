/*
 * Base scene with empty lifecycle hooks for subclasses to override. A touch passes through the
 * scene's ButtonSet into nextState, and transition then moves that value to previousState and
 * clears it. MainActivity.current must exist before any scene is built, because the constructor
 * reads its renderers.
 */
package game;

import android.view.MotionEvent;

import app.graphics.SpriteRenderer;
import com.tellenix.ue0195.MainActivity;

public class Scene {
	public SpriteRenderer renderer;
	public SpriteRenderer altRenderer;
	public ButtonSet buttons;
	public int previousState;
	public int nextState;
	public boolean ready;
	public boolean inputLocked;
	public boolean finished;
	public static int defaultDelay;
	boolean active;

	public Scene() {
		renderer = MainActivity.current.renderer;
		altRenderer = MainActivity.current.glView;
		ready = false;
		inputLocked = false;
		finished = false;
		active = true;
	}

	public void onUpdate() {
	}

	public void onDraw() {
	}

	public void onCreate() {
		buttons = null;
		previousState = -1;
		nextState = -1;
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onBackPressed() {
		// Back sets nextState to 100000, the same way a button command sets it.
		nextState = 100000;
	}

	public boolean onTouchEvent(MotionEvent event) {
		if(buttons != null && !inputLocked) {
			// Every touch overwrites nextState, with -1 when no button fires, so a value not yet
			// read is lost.
			nextState = buttons.handleTouch(event);
		}

		return true;
	}

	public final void transition() {
		previousState = nextState;
		Class nextClass = getSceneClass();
		// The class is recorded only when none is set; an existing one is kept.
		if(SceneManager.sceneClass == null) {
			SceneManager.sceneClass = nextClass;
		}

		// A non-negative command is cleared after copying so it is handled once; -1 stays as it
		// is.
		if(previousState >= 0) {
			nextState = -1;
		}

	}

	public Class getSceneClass() {
		return null;
	}

	static {
		defaultDelay = 50;
	}
}
