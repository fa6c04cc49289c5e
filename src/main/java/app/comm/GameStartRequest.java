/*
 * Call 6000 combines the header, event definition, event id and message tasks, and adds one step
 * after processing.
 */
package app.comm;

import app.session.GameSession;

/**
 * ゲーム開始API共通処理(6000)
 * 
 */
public final class GameStartRequest extends ApiRequest {

	public GameStartRequest(GameSession client) {
		super(client);

		requestCode = 6000;

		addTask(0, new HeaderRequest(client));
		addTask(1, new EventDefinitionRequest(client));
		addTask(2, new EventIdTask(client));
		addTask(3, new MessageTask(client));
		initTasks();
	}

	/**
	 * Calls getEnabled on the game state only when every task has parsed and applied.
	 */
	@Override
	public final synchronized boolean processResponse() {

		boolean result = super.processResponse();


		if (result) {
			client.getGameState().getEnabled();
		}
		return result;
	}
}
