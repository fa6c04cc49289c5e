/*
 * Call 3002 combines the header and sequence tasks, then prepares the sendable ones.
 */
package app.comm;

import app.session.GameSession;

/**
 * アイテム購入API共通処理(3002)
 * 
 */
public final class ItemPurchaseRequest extends ApiRequest {

	public ItemPurchaseRequest(GameSession client) {
		super(client);

		requestCode = 3002;

		addTask(0, new HeaderRequest(client));
		addTask(1, new SequenceRequest(client));

		initTasks();
	}
}
