/*
 * Call 2000 combines the header, session and event tasks, creating the event task with flags true
 * and false, then prepares the sendable ones.
 */
package app.comm;

import app.session.GameSession;

/**
 * コネクト API共通処理(2000)
 * 
 */
public final class ConnectRequest extends ApiRequest {

	public ConnectRequest(GameSession client) {
		super(client);

		requestCode = 2000;

		addTask(0, new HeaderRequest(client));
		addTask(1, new SessionRequest(client));
		addTask(2, new EventRequest(client, true, false));

		initTasks();
	}
}
