/*
 * Call 1000 combines the header, message, URL, news and marquee tasks. It clears the session's
 * message and pending count before preparing the sendable ones.
 */
package app.comm;

import app.session.GameSession;

/**
 * お知らせAPI共通処理(1000)
 * 
 */
public final class NewsRequest extends ApiRequest {

	public NewsRequest(GameSession client) {
		super(client);

		requestCode = 1000;

		addTask(0, new HeaderRequest(client));
		addTask(1, new MessageTask(client));
		addTask(2, new UrlRequest(client));
		addTask(3, new NewsTask(client));
		addTask(4, new MarqueeTask(client));

		// Runs before initTasks, so these values are already cleared when the sendable tasks
		// prepare.
		client.setMessage(""); // お知らせメッセージクリア
		client.setPendingCount(0);

		initTasks();
	}
}
