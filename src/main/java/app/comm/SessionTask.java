/*
 * Receive-only task that reads play_session_code and setting_n and writes them to the session's
 * pending count and display flag. It contributes an empty request fragment.
 */
package app.comm;

import org.json.JSONException;
import org.json.JSONObject;

import app.session.GameSession;

/**
 * セッション関連処理(6002)
 * 
 */
final class SessionTask extends BaseTask {

	int playSessionCode;
	int settingN;

	public SessionTask(GameSession client) {
		init(client, "", false, true);
		// settingN has no explicit default and starts at 0.
		playSessionCode = 0;
	}

	@Override
	public final void prepare(ApiRequest api) {
	}

	@Override
	public final boolean parse(JSONObject json) throws JSONException {
		if (isReceivable()) {

			playSessionCode = json.getInt("play_session_code");
			settingN = json.getInt("setting_n");
		}

		return true;
	}

	@Override
	public final boolean apply() {
		client.setDisplayFlag(settingN);
		client.setPendingCount(playSessionCode);

		return true;
	}

	@Override
	public final String buildParams() {

		StringBuffer params = new StringBuffer();

		return params.toString();
	}

}
