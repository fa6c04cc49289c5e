/*
 * Keeps the SaveManager's battery fields current from the system's battery broadcasts; any other
 * action is ignored.
 */
package app.text;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Copies level, scale and health of each ACTION_BATTERY_CHANGED broadcast into the SaveManager.
 */
final class BatteryReceiver extends BroadcastReceiver
{
	final SaveManager monitor;
	
	BatteryReceiver(SaveManager manager){super(); monitor = manager;}
	
	@Override
	public final void onReceive(Context context, Intent intent)
	{
		if(Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction()))
		{
			monitor.level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
			// Level is relative to this scale, so level 5 with scale 100 is 5 percent. Missing
			// extras fall back to level 0, scale 100 and unknown health.
			monitor.scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
			monitor.batteryHealth = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
		}
	}
}
