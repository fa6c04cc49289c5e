package com.tellenix.ue0195;

// posted once from releaseResources so layout removal happens on the main looper
final class ClearViewsTask implements Runnable
{
    final MainActivity activity;

    ClearViewsTask(MainActivity a) { activity = a; }

    @Override
    public final void run()
    {
        activity.scene.removeAllViews();
    }
}
