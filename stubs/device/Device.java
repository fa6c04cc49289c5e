package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellenix.ue0195.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.graphics.SpriteRenderer;
import app.graphics.TextOverlay;
import app.graphics.TextureCache;
import game.ButtonSet;
import game.Scene;
import game.SceneManager;
import portal.Portal;
import server.SlServer;

/**
 * Stands in for the device: the screen, touch, keys, battery and the GL driver. It starts the SL
 * server stand-in, points the app's HOST setting at it, launches MainActivity under Robolectric
 * with the portal's launch intent, and drives frames the way the device would: the GameLoop
 * thread's post runs on the main looper (RenderTask), then the GL side draws the frame into a
 * {@link StandInGl}. It can tap, press back, press buttons by their text, pause and resume, tell
 * what is on screen, and launch the game again as a new process on the same device.
 */
public final class Device {
	/** Frame period of GameLoop. */
	static final int FRAME_MS = 50;
	/**
	 * Refresh period of the display. Robolectric's Choreographer is paused and draws one frame
	 * each time the clock passes a period, so view animations (fades, banners, panels) keep the
	 * device's pace; unpaused, it moves the clock on by itself and runs every animation, with
	 * the delayed posts behind it, to its end in one idle.
	 */
	static final int VSYNC_MS = 10;

	public final SlServer server;
	public final StandInGl gl = new StandInGl();
	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;
	public final Application app;
	private final List<Intent> intents = new ArrayList<Intent>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	/** The display's refresh: any run of the main looper moves its clock on one period at a time. */
	private final Runnable vsync = new Runnable() {
		@Override
		public void run() {
			handler.postDelayed(this, VSYNC_MS);
		}
	};
	private boolean closed;

	private Device(SlServer server, ActivityController<MainActivity> controller) {
		this.server = server;
		this.controller = controller;
		this.activity = controller.get();
		this.app = activity.getApplication();
	}

	/**
	 * Starts the server, writes the setting and launches the game as the portal would (a null
	 * user or runmode leaves that extra out). Runs the first frame.
	 */
	public static Device start(String user, String runmode, String eventId) throws Exception {
		return start(user, runmode, eventId, false);
	}

	/** As above; debug also turns the app's debug setting on. */
	public static Device start(String user, String runmode, String eventId, boolean debug) throws Exception {
		return start(user, runmode, eventId, debug, null);
	}

	/**
	 * As above; before (if not null) gets the server just before the launch, when the portal is
	 * installed and the battery full, to set up a different start (a failing server, a low battery,
	 * no portal).
	 */
	public static Device start(String user, String runmode, String eventId, boolean debug,
		java.util.function.Consumer<SlServer> before) throws Exception {
		// A fresh process: nothing left from an earlier run in this JVM.
		Statics.reset();
		ShadowChoreographer.setPaused(true);
		ShadowChoreographer.setFrameDelay(Duration.ofMillis(VSYNC_MS));
		SlServer server = SlServer.start();
		server.writeHostSetting(debug);
		Application app = (Application) org.robolectric.RuntimeEnvironment.getApplication();
		Portal.install(app);
		// A device always has a battery state; it starts full.
		battery(app, 100);
		if (before != null) {
			before.accept(server);
		}
		return launch(server, Portal.launchIntent(user, runmode, eventId));
	}

	/**
	 * Ends this process and launches the game again as the portal would, as a new process on the
	 * same device: the app's private files and settings, the battery, the portal and the server
	 * stay as they are. Runs the first frame.
	 */
	public Device relaunch(String user, String runmode, String eventId) throws Exception {
		end();
		ShadowDialog.reset();
		ShadowAlertDialog.reset();
		ShadowProcess.clearKilledProcesses();
		Statics.reset();
		return launch(server, Portal.launchIntent(user, runmode, eventId));
	}

	private static Device launch(SlServer server, Intent intent) {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent);
		controller.setup();
		Device device = new Device(server, controller);
		SpriteRenderer renderer = device.activity.renderer;
		renderer.onSurfaceCreated(device.gl.gl, null);
		renderer.onSurfaceChanged(device.gl.gl, MainActivity.width, MainActivity.height);
		device.handler.postDelayed(device.vsync, VSYNC_MS);
		return device;
	}

	static ShadowLooper looper() {
		return shadowOf(Looper.getMainLooper());
	}

	/**
	 * Runs the main looper through the display's next refresh: a view shown or changed holds the
	 * looper's other work back until then.
	 */
	public void idle() {
		looper().idleFor(Duration.ofMillis(VSYNC_MS));
	}

	/**
	 * Runs n frames at GameLoop's pace: waits for its post, runs the main looper for one frame period (RenderTask,
	 * fades, dialogs, tasks) and draws the frame when RenderTask asked for it. While the activity is
	 * paused only the main looper runs.
	 */
	public void frames(int n) throws InterruptedException {
		for (int i = 0; i < n && !killed(); i++) {
			// GameLoop sets drawPending just before its post, once per frame period.
			long deadline = System.currentTimeMillis() + 1000;
			while (!activity.paused && activity.glView != null && !activity.glView.drawPending
				&& System.currentTimeMillis() < deadline) {
				Thread.sleep(1);
			}
			Thread.sleep(1);
			looper().idleFor(Duration.ofMillis(FRAME_MS));
			SpriteRenderer view = activity.glView;
			if (view != null && view.drawPending && !activity.paused) {
				gl.beginFrame();
				view.onDrawFrame(gl.gl);
			}
			collectIntents();
		}
	}

	/** Runs frames until the current scene is of the given class, at most max frames. */
	public boolean framesUntil(Class<?> scene, int max) throws InterruptedException {
		for (int i = 0; i < max; i++) {
			if (scene.isInstance(SceneManager.currentScene) && activity.fadeOutState == 0) {
				return true;
			}
			frames(1);
		}
		return scene.isInstance(SceneManager.currentScene) && activity.fadeOutState == 0;
	}

	/** Taps at a point of the 320-wide logical screen (down, then up). */
	public void tap(int x, int y) {
		float px = x * MainActivity.width / 320f;
		float py = y * MainActivity.width / 320f;
		long t = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, px, py, 0);
		MotionEvent up = MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, px, py, 0);
		activity.dispatchTouchEvent(down);
		activity.dispatchTouchEvent(up);
		down.recycle();
		up.recycle();
	}

	/** Taps the middle of the current scene's active button with this command. */
	public void tapCommand(int command) {
		ButtonSet b = SceneManager.currentScene.buttons;
		for (int i = 0; i < b.command.length; i++) {
			if (b.command[i] == command && b.kind[i] != 0 && b.kind[i] != 2) {
				tap(b.left[i] + b.rightOffset[i] / 2, b.top[i] + b.bottomOffset[i] / 2);
				return;
			}
		}
		throw new IllegalArgumentException("no active button " + command + " on " + scene());
	}

	/** The back key: to the dialog on top if one shows, as on a device; else to the activity. */
	public void back() {
		Dialog top = null;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) {
				top = dialog;
			}
		}
		if (top == null) {
			activity.onBackPressed();
			return;
		}
		top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}

	public void pause() {
		controller.pause();
	}

	public void resume() {
		controller.resume();
	}

	/** Sends the sticky battery broadcast with this level out of 100. */
	public void battery(int level) {
		battery(app, level);
		idle();
	}

	static void battery(Application app, int level) {
		// Only level and scale are set, unlike the system's own battery broadcast, which also
		// carries status, plugged source, health and more, so app code that reads those extras
		// gets the defaults it passes to the getters.
		Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
		intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
		intent.putExtra(BatteryManager.EXTRA_SCALE, 100);
		app.sendStickyBroadcast(intent);
	}

	/**
	 * Leaves the app's private files with modification times this many minutes ahead of the clock,
	 * as a clock set back leaves them; returns how many files.
	 */
	public int filesAhead(int minutes) {
		long time = System.currentTimeMillis() + minutes * 60000L;
		int n = 0;
		for (File f : app.getFilesDir().listFiles()) {
			if (f.isFile() && f.setLastModified(time)) {
				n++;
			}
		}
		return n;
	}

	/**
	 * Presses a dialog button or a view whose text (or description) is the given text, or an image
	 * button showing the drawable of that name; dialogs on top come first. Returns false when
	 * nothing matches.
	 */
	public boolean press(String text) {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			Dialog dialog = dialogs.get(i);
			if (!dialog.isShowing()) {
				continue;
			}
			if (dialog instanceof AlertDialog) {
				int[] which = { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL };
				for (int w : which) {
					Button b = ((AlertDialog) dialog).getButton(w);
					if (b != null && b.getVisibility() == View.VISIBLE && text.contentEquals(b.getText())) {
						b.performClick();
						idle();
						return true;
					}
				}
			}
			View found = find(dialog.getWindow().getDecorView(), text);
			if (found != null) {
				found.performClick();
				idle();
				return true;
			}
		}
		View found = find(activity.getWindow().getDecorView(), text);
		if (found != null) {
			found.performClick();
			idle();
			return true;
		}
		return false;
	}

	private View find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (text.equals(buttonImage(view))) {
			return view;
		}
		if (view.getContentDescription() != null && text.contentEquals(view.getContentDescription())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View v = find(group.getChildAt(i), text);
				if (v != null) {
					return v;
				}
			}
		}
		return null;
	}

	// ---- what is shown ----

	public String scene() {
		Scene s = SceneManager.currentScene;
		return s == null ? "none" : s.getClass().getSimpleName();
	}

	public int fade() {
		return activity.fadeOutState;
	}

	/** Active button regions of the current scene: command, rectangle and drawable. */
	public List<String> buttons() {
		List<String> out = new ArrayList<String>();
		Scene s = SceneManager.currentScene;
		if (s == null || s.buttons == null) {
			return out;
		}
		ButtonSet b = s.buttons;
		for (int i = 0; i < b.command.length; i++) {
			if (b.kind[i] != 0 && b.kind[i] != 2) {
				out.add("cmd " + b.command[i] + " at " + b.left[i] + "," + b.top[i] + " " + b.rightOffset[i] + "x"
					+ b.bottomOffset[i] + (b.spriteId[i] >= 0 ? " " + resName(b.spriteId[i]) : ""));
			}
		}
		return out;
	}

	/** The last frame's draws: drawable name or atlas frame, position and size. */
	public List<String> drawn() {
		List<String> out = new ArrayList<String>();
		SpriteRenderer r = activity.renderer;
		for (StandInGl.Draw d : gl.lastFrame()) {
			String what;
			if (d.texture == 0) {
				what = "rect";
			} else {
				int slot = slotOf(r.spriteCache, d.texture);
				if (slot >= 0) {
					what = resName(0x7f020000 + slot);
				} else {
					slot = r.overlayCache == null ? -1 : slotOf(r.overlayCache, d.texture);
					what = slot >= 0 ? "frame " + slot : "texture " + d.texture;
				}
			}
			out.add(what + " at " + d.x + "," + d.y + " " + d.width + "x" + d.height
				+ (d.alpha < 255 ? " alpha " + d.alpha : ""));
		}
		return out;
	}

	static int slotOf(TextureCache cache, int texture) {
		try {
			Field f = TextureCache.class.getDeclaredField("textureIds");
			f.setAccessible(true);
			int[] ids = (int[]) f.get(cache);
			for (int i = 0; i < ids.length; i++) {
				if (ids[i] == texture) {
					return i;
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return -1;
	}

	String resName(int id) {
		try {
			return activity.getResources().getResourceEntryName(id);
		} catch (Exception e) {
			return "0x" + Integer.toHexString(id);
		}
	}

	/** The drawable an image button shows, by name; null for other views. */
	private String buttonImage(View view) {
		if (!(view instanceof ImageView) || !view.isClickable() || ((ImageView) view).getDrawable() == null) {
			return null;
		}
		int id = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
		return id > 0 ? resName(id) : null;
	}

	/**
	 * Texts of visible views (TextOverlay labels too) and of showing dialogs, with the dialogs'
	 * image buttons by the name of their drawable.
	 */
	public List<String> texts() {
		List<String> out = new ArrayList<String>();
		texts(activity.getWindow().getDecorView(), out, false);
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) {
				out.add("[dialog]");
				texts(dialog.getWindow().getDecorView(), out, true);
			}
		}
		return out;
	}

	private void texts(View view, List<String> out, boolean buttons) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (buttons && buttonImage(view) != null) {
			out.add("button " + buttonImage(view));
		}
		if (view instanceof TextOverlay) {
			try {
				Field f = TextOverlay.class.getDeclaredField("labels");
				f.setAccessible(true);
				for (String s : (String[]) f.get(view)) {
					out.add(s);
				}
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		} else if (view instanceof TextView) {
			CharSequence t = ((TextView) view).getText();
			if (t != null && t.length() > 0) {
				out.add(t.toString());
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				texts(group.getChildAt(i), out, buttons);
			}
		}
	}

	private void collectIntents() {
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
			intents.add(intent);
		}
	}

	/** Every intent started so far. */
	public List<Intent> intents() {
		collectIntents();
		return new ArrayList<Intent>(intents);
	}

	public List<String> notifications() {
		List<String> out = new ArrayList<String>();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		for (Notification n : shadowOf(nm).getAllNotifications()) {
			CharSequence title = n.extras.getCharSequence(Notification.EXTRA_TITLE);
			CharSequence text = n.extras.getCharSequence(Notification.EXTRA_TEXT);
			if (title == null && text == null && n.contentView != null) {
				// A custom layout: its texts as the status bar would show them.
				List<String> texts = new ArrayList<String>();
				texts(n.contentView.apply(app, new android.widget.FrameLayout(app)), texts, false);
				out.add(String.join(" / ", texts));
				continue;
			}
			out.add((title != null ? title : "") + (text != null ? " / " + text : "")
				+ (n.tickerText != null ? " (" + n.tickerText + ")" : ""));
		}
		return out;
	}

	/** True once the app asked the OS to end its process. */
	public boolean killed() {
		return ShadowProcess.wasKilled(android.os.Process.myPid());
	}

	/** True once the activity is finishing (the process may live on). */
	public boolean finished() {
		return activity.isFinishing();
	}

	/** Ends the process and stops the server; the app's statics are cleared for the next run. */
	public void close() throws InterruptedException {
		if (closed) {
			return;
		}
		end();
		server.stop();
		Statics.reset();
	}

	/**
	 * Ends the process: the loop thread (it releases the scenes itself), the activity, and the
	 * process's work still posted to the main looper or running as view animations.
	 */
	private void end() throws InterruptedException {
		closed = true;
		collectIntents();
		handler.removeCallbacks(vsync);
		activity.running = false;
		long deadline = System.currentTimeMillis() + 3000;
		while (MainActivity.current != null && System.currentTimeMillis() < deadline) {
			Thread.sleep(5);
		}
		idle();
		try {
			controller.pause().stop().destroy();
		} catch (RuntimeException e) {
			// already finished
		}
		stopAnimations(activity.getWindow().getDecorView());
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			stopAnimations(dialog.getWindow().getDecorView());
		}
		try {
			Field head = MessageQueue.class.getDeclaredField("mMessages");
			Field next = Message.class.getDeclaredField("next");
			head.setAccessible(true);
			next.setAccessible(true);
			Map<Runnable, Handler> posts = new HashMap<Runnable, Handler>();
			Message m = (Message) head.get(Looper.getMainLooper().getQueue());
			for (; m != null; m = (Message) next.get(m)) {
				// the app's own Runnables; the framework's (frames, window work) stay
				String name = m.getCallback() == null ? "android." : m.getCallback().getClass().getName();
				if (!name.startsWith("android.") && !name.startsWith("org.robolectric.")) {
					posts.put(m.getCallback(), m.getTarget());
				}
			}
			for (Map.Entry<Runnable, Handler> post : posts.entrySet()) {
				post.getValue().removeCallbacks(post.getKey());
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void stopAnimations(View view) {
		view.clearAnimation();
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				stopAnimations(group.getChildAt(i));
			}
		}
	}
}
