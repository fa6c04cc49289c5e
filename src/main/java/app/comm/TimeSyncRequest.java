/*
 * Call 2002 combines the header, marquee, message and server time tasks. The marquee task makes
 * the call fail unless the reply carries a marquee array.
 */
package app.comm;

import app.session.GameSession;

/**
 * 時刻更新API共通処理(2002)
 * 
 */
public final class TimeSyncRequest extends ApiRequest {

	public TimeSyncRequest(GameSession client) {
		super(client);

		requestCode = 2002;

		addTask(0, new HeaderRequest(client));
		addTask(1, new MarqueeTask(client));
		addTask(2, new MessageTask(client));
		addTask(3, new ServerTimeTask(client));

		initTasks();
	}
}
