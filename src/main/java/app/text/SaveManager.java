/*
 * Watches battery broadcasts and decides whether the game may keep running. The constructor
 * registers a receiver for ACTION_BATTERY_CHANGED, and release unregisters it. checkBattery reads
 * the level, scale and health fields. When the charge is 10% or less, it posts a LowBatteryAlert
 * to the game controller's handler and returns false.
 */
package app.text;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import app.config.ServerConfig;
import app.game.GameController;

public final class SaveManager
{
	Activity activity = null;
	/**
	 * Set by LowBatteryAlert once its dialog is up; while it is true, checkBattery posts no
	 * further alert.
	 */
	boolean alertShown = false;
	Dialog alertDialog = null;
	float scale = 0.0f;
	float level = 0.0f;
	int batteryHealth = 0;
	private BroadcastReceiver receiver = new BatteryReceiver(this);
	
    public SaveManager(Activity activity)
    {
        super();
        
        this.activity = activity;
        
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        this.activity.registerReceiver(receiver, filter);
    }

	public final void release()
	{
		// Unregistering a receiver that is not registered throws IllegalArgumentException; it is
		// caught so release may be called more than once.
		try
		{
			activity.unregisterReceiver(receiver);
		}
		catch(IllegalArgumentException e)
		{
			e.printStackTrace();
		}
	}
	
	public final boolean checkBattery(boolean paused)
	{
		boolean ret = true;
		// In debug mode the check is skipped and the method returns true.
		if(ServerConfig.isDebugMode())
		{
			GameController.logDebug("デバッグ : バッテリー非チェック");
		}
		else
		{
	    	// The health value is only logged and never affects the result.
	    	switch(batteryHealth)
	    	{
	    	case BatteryManager.BATTERY_HEALTH_UNKNOWN:
	    		GameController.logDebug("バッテリー状態 : BATTERY_HEALTH_UNKNOWN");
	    		break;
	    	case BatteryManager.BATTERY_HEALTH_GOOD:
	    		GameController.logDebug("バッテリー状態 : BATTERY_HEALTH_GOOD");
	    		break;
	    	case BatteryManager.BATTERY_HEALTH_OVERHEAT:
	    		GameController.logDebug("バッテリー状態 : BATTERY_HEALTH_OVERHEAT");
	    		break;
	    	case BatteryManager.BATTERY_HEALTH_DEAD:
	    		GameController.logDebug("バッテリー状態 : BATTERY_HEALTH_DEAD");
	    		break;
	    	case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
	    		GameController.logDebug("バッテリー状態 : BATTERY_HEALTH_OVER_VOLTAGE");
	    		break;
	    	case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
	    		GameController.logDebug("バッテリー状態 : BATTERY_HEALTH_UNSPECIFIED_FAILURE");
	    		break;
	    	}
	    	
	    	// Example: level 9 on scale 100 gives 9, which counts as low. Before any reading both
	    	// are 0, and 0/0 is NaN, which casts to 0, so the scale > 0 test below keeps that case
	    	// from counting as low.
	    	int residual = (int)((level / scale) * 100);
	    	GameController.logDebug("バッテリー残量:" + residual + "%");
	    	
	    	if(scale > 0.0f && residual <= 10)
	    	{
	    		if(!alertShown)
	    		{
	    	    	GameController.instance.mHandler.post(new LowBatteryAlert(this, paused));
	    		}
	    		ret = false;
	    	}
		}
    	return ret;
	}
}
