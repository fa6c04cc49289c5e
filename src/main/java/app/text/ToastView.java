/*
 * Manages one ongoing status notification for an activity. show builds everything from scratch: an
 * immutable PendingIntent that relaunches the activity's class, the app's icon and label from its
 * ApplicationInfo, and a low-importance channel named after the app and keyed by the package name.
 * It then uses either a custom RemoteViews layout or a plain title and text. show(String) reuses
 * the builder and views from that call, and recycle cancels the notification and drops them all.
 */
package app.text;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.RemoteViews;

import app.res.IdRes;
import app.res.LayoutRes;
import app.game.GameController;

/**
 * Posts a notification under a fixed id that reopens this activity when tapped; show(String) changes
 * its text line.
 */
public final class ToastView
{
    private Activity activity = null;
    private RemoteViews remoteView = null;
    private NotificationManager notificationManager = null;
    private Notification.Builder builder = null;
    private ApplicationInfo appInfo = null;
    private Intent intent = null;
    private PendingIntent pendingIntent = null;
    
    /**
     * notify and cancel use the same id, so each show replaces the earlier notification.
     */
    private int notificationId = 0;

    public ToastView(Activity activity, int notificationId)
    {
        super(); 
        this.activity = activity;
        this.notificationId = notificationId;
    }
    
    public final void recycle()
    {
    	GameController.logDebug("Notification Dispose");
        if(notificationManager != null)
        {
            // Cancelling by id removes the notification; the rest only drops references, so show()
            // must run again before show(String).
            notificationManager.cancel(notificationId);
            notificationManager = null;
        }
        if(remoteView != null)
        {
            remoteView = null;
        }
        if(builder != null)
        {
            builder = null;
        }
        if(appInfo != null)
        {
        	appInfo = null;
        }
        if(pendingIntent != null)
        {
        	pendingIntent = null;
        }
        if(intent != null)
        {
        	intent = null;
        }
    }

    @SuppressWarnings("deprecation")
	public final void show()
    {
        if(activity != null)
        {
        	intent = new Intent(activity.getApplicationContext(), activity.getClass());
        	// FLAG_IMMUTABLE stops others from filling in or changing the wrapped intent.
        	pendingIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        	try
        	{
        		appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
			}
        	catch(PackageManager.NameNotFoundException e)
        	{
				e.printStackTrace();
			}
            // The package name serves as the channel id, matching the channel created below before
            // notify.
            builder = new Notification.Builder(activity, activity.getPackageName());
            builder.setContentIntent(pendingIntent);
            builder.setSmallIcon(appInfo.icon);
            // Ongoing, so the user cannot swipe the notification away while the app runs.
            builder.setOngoing(true);
            
            if(Build.VERSION.SDK_INT >= 11)
            {
                remoteView = new RemoteViews(activity.getPackageName(), LayoutRes.notificationLayout);
                remoteView.setImageViewResource(IdRes.icon, appInfo.icon);
                remoteView.setTextViewText(IdRes.title, appInfo.loadLabel(activity.getPackageManager()));
                // The default line says the app is running; show(String) replaces it.
                remoteView.setTextViewText(IdRes.text, "アプリ起動中です");
                
                builder.setContent(remoteView);
            }
            else
            {
            	builder.setContentTitle(appInfo.loadLabel(activity.getPackageManager()));
            	builder.setContentText("アプリ起動中です");
            }
            
            notificationManager = (NotificationManager)activity.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel must exist before notify, so show creates it each time it runs.
            notificationManager.createNotificationChannel(new NotificationChannel(activity.getPackageName(), appInfo.loadLabel(activity.getPackageManager()), NotificationManager.IMPORTANCE_LOW));
            notificationManager.notify(notificationId, builder.build());
        }
    }
    
    @SuppressWarnings("deprecation")
	public final void show(String msg)
    {
        // Needs show() to have set remoteView or builder, and notificationManager; the same API
        // check picks which one holds the text.
        if(Build.VERSION.SDK_INT >= 11)
        {
            remoteView.setTextViewText(IdRes.text, msg);
        }
        else
        {
        	builder.setContentText(msg);
        }
        
        notificationManager.notify(notificationId, builder.build());
    }
}
