/*
 * Test rig for the SL layer. It has two modes. In the first, it starts a server, launches an
 * Activity from the portal's launch intent, and builds a GameController with itself as the
 * GameListener, so every game callback is logged by name in calls and the getters return fixed
 * values. In the second, it wraps a Device and reuses the server, activity and controller that the
 * running program already made. Tests call open() or started() first and then drive the looper
 * with idle, idleFor or await. close() shuts down whichever mode was used.
 */
package app.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.config.ServerConfig;
import app.model.Stats;
import app.scoring.Threshold;
import app.text.GameListener;
import device.Device;
import portal.Portal;
import server.SlServer;

/**
 * Test rig: the program on the device (the SL layer's jobs), or, for the network rules, the SL
 * server and portal stand-ins, an Activity started by the portal's launch intent, and a
 * GameController made as MainActivity makes it, over a game that records the calls it gets.
 */
public final class SlRig implements GameListener {
	/**
	 * In the portal mode this server is started by the rig itself; in the device mode it is the
	 * device's own server.
	 */
	public final SlServer server;
	public final Activity activity;
	public final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Left null by the private constructor until open() builds the controller; the device
	 * constructor takes it from MainActivity instead.
	 */
	public GameController gc;
	/**
	 * Names of the GameListener methods the controller has called, in order; started() clears it
	 * so tests see only later calls.
	 */
	public final List<String> calls = new ArrayList<String>();
	/** Set when the rig is the program itself on the device (the game is GameBridge, not this rig). */
	public Device device;

	/** A portal start of the server's user in this mode. */
	private SlRig(String runmode, String eventId) throws IOException {
		server = SlServer.start();
		server.writeHostSetting(false);
		new ServerConfig();
		// Robolectric's setup() takes the Activity through create, start and resume, so the launch
		// intent is already delivered when a test reads activity.
		activity = Robolectric.buildActivity(Activity.class, Portal.launchIntent(SlServer.USER, runmode, eventId)).setup().get();
	}

	/**
	 * The program on the device, with the controller MainActivity made (MainActivity.snsManager).
	 * Calls to the game go through GameBridge, so {@link #calls} stays empty.
	 */
	public SlRig(Device device) {
		this.device = device;
		server = device.server;
		activity = device.activity;
		// The controller comes from a static field, so it is whatever the program on the device
		// last stored there.
		gc = com.tellenix.ue0195.MainActivity.snsManager;
	}

	public static SlRig normal() throws IOException {
		// Normal mode carries no event id; event() passes "1".
		return new SlRig("normal", null);
	}

	public static SlRig event() throws IOException {
		return new SlRig("event", "1");
	}

	/** new GameController(this, "ue0195", userCode, platformAPI), as MainActivity.onCreate. */
	public GameController open(String userCode) {
		Portal.install(app);
		// A sticky battery broadcast of level 80 on a scale of 100 is in place before the
		// controller is built, so anything that reads it on registration gets 80%.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
		gc = new GameController(activity, "ue0195", userCode, this);
		// Runs the tasks the constructor posted to the main looper, so the controller is settled
		// when it is returned.
		idle();
		return gc;
	}

	public GameController open() {
		return open("");
	}

	/** Opens the controller as MainActivity does and answers the start-up news. */
	public void started() {
		open();
		// The wait result is not checked. If 6000 never arrives, the next step still runs after
		// the 10 s timeout.
		await(() -> server.received().contains(6000));
		click(awaitDialog("お知らせ"), android.content.DialogInterface.BUTTON_POSITIVE);
		// Clearing here drops the callbacks from start-up and from answering the dialog.
		calls.clear();
	}

	public app.banner.MenuView menu() {
		return gc.menuView;
	}

	public app.banner.PanelView banner() {
		return gc.panel;
	}

	public void idle() {
		if (device != null) {
			// In the device mode the device runs its own loop, so the main looper is not touched
			// here.
			device.idle();
			return;
		}
		// Runs only tasks that are already due; the looper clock does not move, so delayed posts
		// stay queued.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper with its clock moved on by ms (delayed posts, animations). */
	public void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
	}

	/** Runs the main looper until the condition holds (10 s at most). */
	public boolean await(BooleanSupplier condition) {
		// The deadline is wall-clock time, while each pass also advances the looper's own clock.
		// Delayed posts therefore move on by 10 ms per pass, and real time passes for the server's
		// threads.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			idleFor(10);
			// The condition is checked after the looper runs, so a condition that is already true
			// still costs one 10 ms step.
			if (condition.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// An interrupt ends the wait as a failure, just like a timeout.
				return false;
			}
		}
		return false;
	}

	/** Waits for the server to have answered these if_ids, in this order. */
	public boolean awaitRequests(Integer... ids) {
		// Compares the whole received list, so extra or reordered ids fail. For example,
		// awaitRequests(6000) holds only while exactly [6000] has been received.
		return await(() -> server.received().equals(java.util.Arrays.asList(ids)));
	}

	public AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	public AlertDialog awaitDialog(String title) {
		// The title must match exactly, and the dialog must be the latest one created and showing.
		await(() -> dialog() != null && dialog().isShowing() && title.equals(shadowOf(dialog()).getTitle().toString()));
		// Returned even after a timeout, so the result may be null or a dialog with another title.
		return dialog();
	}

	/** The views of this type under root, in tree order. */
	public static <T extends android.view.View> List<T> views(android.view.View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// Pre-order, depth first: the root comes before its children, and each child's whole
		// subtree comes before the next child.
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if (root instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) root;
			for (int i = 0; i < g.getChildCount(); i++) {
				found.addAll(views(g.getChildAt(i), type));
			}
		}
		return found;
	}

	/** The text of a panel (SpriteLayer) or other dialog. */
	public static String text(android.app.Dialog d) {
		return text(d.getWindow().getDecorView());
	}

	public static String text(android.view.View root) {
		StringBuilder sb = new StringBuilder();
		for (android.widget.TextView t : views(root, android.widget.TextView.class)) {
			// The texts are joined with no separator, and any TextView subclass such as Button
			// counts too.
			sb.append(t.getText());
		}
		return sb.toString();
	}

	/** Presses a dialog button and runs what it posts. */
	public void click(AlertDialog d, int which) {
		d.getButton(which).performClick();
		// performClick only runs the click listener; the idle runs what it posted, such as
		// dismissal and follow-up work.
		idle();
	}

	public static String button(AlertDialog d, int which) {
		// An INVISIBLE or GONE button gives null rather than its label, so tests can tell a hidden
		// button from an empty one.
		return d.getButton(which).getVisibility() == android.view.View.VISIBLE ? String.valueOf(d.getButton(which).getText()) : null;
	}

	/** The last intent sent to the portal on the device, or null. */
	public Intent portalIntent() {
		Intent last = null;
		// Needs the device mode, because device.intents() is read unguarded.
		for (Intent i : device.intents()) {
			if (Portal.isFor(i)) {
				// Later matches replace earlier ones, so the last portal intent wins.
				last = i;
			}
		}
		return last;
	}

	public void close() {
		if (device != null) {
			try {
				device.close();
			} catch (InterruptedException e) {
				// Puts the interrupt flag back so the test runner still sees the interrupt.
				Thread.currentThread().interrupt();
			}
		} else {
			// Only the server is stopped here; the Activity built in the constructor is left as it
			// is.
			server.stop();
		}
	}

	private void call(String name) {
		calls.add(name);
	}

	public void showLoading() { call("showLoading"); }
	public void submitResults(Stats[] stats) { call("submitResults"); }
	public void start() { call("start"); }
	public void onResume() { call("onResume"); }
	public void onPause() { call("onPause"); }
	public void exitGame() { call("exitGame"); }
	public void beginRound() { call("beginRound"); }
	public void endRound() { call("endRound"); }
	public void sendPrimaryRequest() { call("sendPrimaryRequest"); }
	public void saveState() { call("saveState"); }
	public void sendSecondaryRequest() { call("sendSecondaryRequest"); }
	/**
	 * The getters return fixed values, so the controller always sees the same game state in these
	 * tests.
	 */
	public int getPhase() { return 4; }
	public int getTotalBets() { return 1200; }
	public int getBonus() { return 0; }
	public int getCurrentIndex() { return 1; }
	public int getScore() { return 0; }
	public int getCredits() { return 350; }
	public int getSpins() { return 500; }
	public int[] getColors() { return new int[] {1, 2}; }
	public int[] getStatsB() { return new int[] {0, 0, 0, 0}; }
	public int[] getStatsC() { return new int[] {0, 0, 0, 0}; }
	public Threshold[] getThresholds() { return new Threshold[] {new Threshold("BIG", "BIG", 0)}; }
	public int getTotalWins() { return 900; }
	public int getRoundCount() { return 100; }
}
