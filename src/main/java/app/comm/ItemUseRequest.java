/*
 * Call 3003 combines the header, sequence and server time tasks, then prepares the sendable ones.
 */
package app.comm;

import app.session.GameSession;

/**
 * アイテム使用API共通処理(3003)
 * 
 */
public final class ItemUseRequest extends ApiRequest {

	public ItemUseRequest(GameSession client) {
		super(client);

		requestCode = 3003;

		addTask(0, new HeaderRequest(client));
		addTask(1, new SequenceRequest(client));
		addTask(2, new ServerTimeRequest(client));
		initTasks();
	}
}
