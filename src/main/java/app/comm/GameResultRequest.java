/*
 * Call 6001 sends boot fields, using the given status as the force flag. Its tasks also read
 * session codes, event data and the item list.
 */
package app.comm;

import app.session.GameSession;

/**
 * ゲーム結果API共通処理(6001)
 * 
 */
public final class GameResultRequest extends ApiRequest {

	public GameResultRequest(GameSession client, int status) {
		super(client);

		requestCode = 6001;

		addTask(0, new HeaderRequest(client));
		addTask(1, new BootTask(client,status));
		addTask(2, new EventRequest(client,false,true));
		addTask(3, new ItemTask(client));

		initTasks();
	}
}
