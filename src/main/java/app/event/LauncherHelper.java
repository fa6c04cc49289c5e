/*
 * Builds and checks intents for a companion app whose package name is chosen by
 * ServerConfig.getServerType through getTargetPackage. isTargetInstalled reports whether that
 * package owns any launcher activity, and createSectionIntent builds its launch intent with
 * section extras.
 */
package app.event;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import app.config.AppInfo;
import app.config.ServerConfig;
import app.util.Logger;

import java.util.List;

public final class LauncherHelper
{

    /**
     * i indexes the nine-entry section-code table, so valid values are 0 through 8. Index 0 is the
     * empty code, for which no extras are added; any other index adds the code, the app code and
     * this app's package name.
     */
    public static Intent createSectionIntent(Context context, int i)
    {
        Logger.logDebug((new StringBuilder("SIM->HOLL type:")).append(i).toString());
        String s = getTargetPackage();
        String as[] = {
            "", "auth", "shop", "my_page", "site", "vp", "end_appli", "start_appli", "event_appli"
        };
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(s);
        // 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets the intent be started from a
        // context that is not an activity.
        intent.setFlags(0x10000000);
        if(as[i] != "")
        {
            intent.putExtra("cnrcd", as[i]);
            intent.putExtra("app_id", (new StringBuilder()).append(AppInfo.appCode).toString());
            intent.putExtra("pack_name", (new StringBuilder()).append(context.getPackageName()).toString());
        }
        Logger.logDebug((new StringBuilder("SIM->HOLL package=")).append(s).append(" cnrcd=").append(as[i]).append(" app_id=").append(AppInfo.appCode).append(" pack_name=").append(context.getPackageName()).toString());
        return intent;
    }

    /**
     * The server type indexes a four-entry table, so it must be 0 through 3; types 2 and 3 map to
     * the same package.
     */
    private static String getTargetPackage()
    {
        int i = ServerConfig.getServerType();
        String as[] = {
            "com.tellenix.portal", "net.commseed.st.unig", "net.commseed.t.unig", "net.commseed.t.unig"
        };
        return as[i];
    }

    public static boolean isTargetInstalled(Context context)
    {
        Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.addCategory("android.intent.category.LAUNCHER");
        List list = context.getPackageManager().queryIntentActivities(intent, 0);
        String s = getTargetPackage();
        java.util.Iterator iterator = list.iterator();
        // Returns true on the first launcher activity whose package matches, and false once the
        // list is exhausted.
        do
        {
            if(iterator.hasNext())
            {
                if(!((ResolveInfo)iterator.next()).activityInfo.packageName.equals(s))
                {
                    continue;
                }
                return true;
            }
            return false;
        } while(true);
    }
}
