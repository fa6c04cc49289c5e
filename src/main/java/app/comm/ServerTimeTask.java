/*
 * Receive-only task that reads server_dt from the top level of the reply and stores it in the
 * session as the start stamp. It contributes an empty request fragment.
 */
package app.comm;

import org.json.JSONException;
import org.json.JSONObject;

import app.session.GameSession;
import app.util.Logger;

/**
 * サーバ時刻処理(2002)
 * 
 */
final class ServerTimeTask extends BaseTask {

	private String serverTime;

	public ServerTimeTask(GameSession client) {
		init(client, "2002_data", false, true);
	}

	@Override
	public final void prepare(ApiRequest api) {
		// initTasks skips this receive-only task, so serverTime stays null until parse runs.
		serverTime = "";
	}

	@Override
	public final boolean parse(JSONObject json) throws JSONException {


		Logger.logDebug("通信 レスポンス(2002):"+isReceivable());

		if (!isReceivable()) {
			return true;
		}

		// A missing server_dt throws JSONException, which processResponse reports as code 4.
		serverTime = json.getString("server_dt");

		return true;
	}

	@Override
	public final boolean apply() {

		client.setStartStamp(serverTime);

		return true;
	}

	@Override
	public final String buildParams() {

		StringBuffer params = new StringBuffer();

		Logger.logDebug("通信 リクエスト(2002)");

		return params.toString();
	}
}
