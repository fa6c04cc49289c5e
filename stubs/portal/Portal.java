package portal;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.robolectric.shadows.ShadowPackageManager;

/**
 * Stand-in for the portal ("home") app that signs the user in and launches the game: the launch
 * Intent it sends to MainActivity (extras {@code unisiteusr}, {@code runmode}, {@code event_id}),
 * its package registered with Robolectric's package manager so LauncherHelper finds and starts it,
 * and the intents the game sends to it (cnrcd, app_id, pack_name).
 */
public final class Portal {

	/** LauncherHelper's package for server type 0 (no "server" key in the setting). */
	public static final String PACKAGE = "com.tellenix.portal";
	public static final String GAME_PACKAGE = "com.tellenix.ue0195";
	public static final String GAME_ACTIVITY = GAME_PACKAGE + ".MainActivity";

	private Portal() {
	}

	/** Installs the portal: a launcher activity in {@link #PACKAGE}. */
	public static void install(Context context) {
		ShadowPackageManager pm = shadowOf(context.getPackageManager());
		ComponentName home = new ComponentName(PACKAGE, PACKAGE + ".HomeActivity");
		pm.addActivityIfNotPresent(home);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		pm.addIntentFilterForActivity(home, filter);
	}

	/** Removes the portal again (a device without it). */
	public static void uninstall(Context context) {
		shadowOf(context.getPackageManager()).removeActivity(new ComponentName(PACKAGE, PACKAGE + ".HomeActivity"));
	}

	/**
	 * The Intent the portal starts the game with; a null argument leaves its extra out (a start
	 * that did not come from the portal has no user).
	 */
	public static Intent launchIntent(String user, String runmode, String eventId) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setClassName(GAME_PACKAGE, GAME_ACTIVITY);
		if (user != null) {
			intent.putExtra("unisiteusr", user);
		}
		if (runmode != null) {
			intent.putExtra("runmode", runmode);
		}
		if (eventId != null) {
			intent.putExtra("event_id", eventId);
		}
		return intent;
	}

	/** Whether the Intent is addressed to the portal (one the game sends to it). */
	public static boolean isFor(Intent intent) {
		String pkg = intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getPackage();
		return PACKAGE.equals(pkg);
	}
}
