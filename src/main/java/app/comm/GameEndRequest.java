/*
 * Call 6002 combines the header, session and item tasks. The session and item tasks send nothing
 * and only read the reply.
 */
package app.comm;

import app.session.GameSession;

/**
 * ゲーム終了API共通処理(6002)
 * 
 */
public final class GameEndRequest extends ApiRequest {

	public GameEndRequest(GameSession client) {
		super(client);

		requestCode = 6002;

		addTask(0, new HeaderRequest(client));
		addTask(1, new SessionTask(client));
		addTask(2, new ItemTask(client));

		initTasks();
	}
}
