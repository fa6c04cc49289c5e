/*
 * Call 3001 combines the header, item list, marquee and message tasks, then prepares the sendable
 * ones.
 */
package app.comm;

import app.session.GameSession;

/**
 * アイテム取得(設定)API共通処理(3001)
 * 
 */
public final class ItemListRequest extends ApiRequest {

	public ItemListRequest(GameSession client) {
		super(client);

		requestCode = 3001;

		addTask(0, new HeaderRequest(client));
		addTask(1, new ItemTask(client));
		addTask(2, new MarqueeTask(client));
		addTask(3, new MessageTask(client));
		initTasks();
	}
}
