/*
 * Receive-only task that reads an optional "message" object with title and msg. When one was
 * found, apply shows it through the status view with code 7 and "000".
 */
package app.comm;

import org.json.JSONException;
import org.json.JSONObject;

import app.session.GameSession;

/**
 * メッセージ処理(共通)
 * 
 */
final class MessageTask extends BaseTask {

	private String title;
	private String message;
	/**
	 * False by default and set only by parse. initTasks skips prepare for this non-sendable task,
	 * so the reset in prepare is not reached that way.
	 */
	private boolean hasMessage;
	
	private NetworkThread reporter = null;


	public MessageTask(GameSession client) {
		init(client, "message", false, true);
		reporter = client.getStatusView();
	}

	@Override
	public final void prepare(ApiRequest api) {
		synchronized (this) {
			hasMessage = false;
			title = "";
			message = "";
		}
	}

	@Override
	public final boolean parse(JSONObject json) throws JSONException {
		boolean result = true;

		if (!isReceivable()) {
			return result;
		}

		// A missing message key is not an error; apply then shows nothing.
		if (!hasKey(json, getTag())) {
			return result;
		}

		JSONObject item = json.getJSONObject(getTag());

		if (item != null) {
			title = item.getString("title");
			message = item.getString("msg");
			hasMessage = true;
		} else {
			result = false;
		}

		return result;
	}

	@Override
	public final boolean apply() {

		if (hasMessage) {
			reporter.showError(title, message, 7,"000");
		}

		return true;
	}

	@Override
	public final String buildParams() {
		StringBuffer params = new StringBuffer();

		return params.toString();
	}
}
