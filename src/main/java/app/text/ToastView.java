package app.text;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import app.res.IdRes;
import app.res.LayoutRes;
import app.game.GameController;

/**
 * Posts a notification under a fixed id that reopens this activity when tapped; updateText changes
 * its text line.
 */
public final class ToastView
{
    private Activity activity = null;
    private RemoteViews remoteView = null;
    private NotificationManager notificationManager = null;
    private NotificationCompat.Builder builder = null;
    private ApplicationInfo appInfo = null;
    private Intent intent = null;
    private PendingIntent pendingIntent = null;
    
    private int notificationId = 0;

    public ToastView(Activity activity, int notificationId)
    {
        super(); 
        this.activity = activity;
        this.notificationId = notificationId;
    }
    
    public final void dispose()
    {
    	GameController.logDebug("Notification Dispose");
        if(notificationManager != null)
        {
            // Cancels the notification under its id; the fields are cleared so a later show builds
            // everything anew.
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
        	// The intent targets the running activity's own class, so a tap brings the app back.
        	intent = new Intent(activity.getApplicationContext(), activity.getClass());
        	pendingIntent = PendingIntent.getActivity(activity, 0, intent, 0);
        	try
        	{
        		appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
			}
        	catch(PackageManager.NameNotFoundException e)
        	{
				e.printStackTrace();
			}
            builder = new NotificationCompat.Builder(activity);
            builder.a(pendingIntent);
            builder.f(appInfo.icon);
            builder.Y();
            
            // From API 11 a custom RemoteViews layout carries icon, label and text; older versions
            // set label and text on the builder.
            if(Build.VERSION.SDK_INT >= 11)
            {
                remoteView = new RemoteViews(activity.getPackageName(), LayoutRes.notificationLayout);
                remoteView.setImageViewResource(IdRes.icon, appInfo.icon);
                remoteView.setTextViewText(IdRes.title, appInfo.loadLabel(activity.getPackageManager()));
                remoteView.setTextViewText(IdRes.text, "アプリ起動中です");
                
                builder.a(remoteView);
            }
            else
            {
            	builder.a(appInfo.loadLabel(activity.getPackageManager()));
            	builder.b("アプリ起動中です");
            }
            
            notificationManager = (NotificationManager)activity.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notificationId, builder.build());
        }
    }
    
    /**
     * Must follow show: it reuses the builder and views made there and re-posts under the same id,
     * replacing the shown notification.
     */
    @SuppressWarnings("deprecation")
	public final void updateText(String msg)
    {
        if(Build.VERSION.SDK_INT >= 11)
        {
            remoteView.setTextViewText(IdRes.text, msg);
        }
        else
        {
        	builder.b(msg);
        }
        
        notificationManager.notify(notificationId, builder.build());
    }
}
