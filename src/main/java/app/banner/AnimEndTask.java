/*
 * Runnable that calls removeEffect on the menu view reached through its SwitchEndListener.
 */
package app.banner;

final class AnimEndTask implements Runnable
{
	final SwitchEndListener listener;
    
    AnimEndTask(SwitchEndListener endListener){super(); listener = endListener;}

	@Override
	public final void run(){listener.menuView.removeEffect();}
}
