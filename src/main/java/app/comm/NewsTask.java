/*
 * Sends the session's screen mode and the app version, and reads news_title, news_msg and
 * server_dt from the top level of the reply. apply hands the news and server time to the session,
 * syncs the controller's state, and resets the screen mode to 0.
 */
package app.comm;

import org.json.JSONException;
import org.json.JSONObject;

import app.session.GameSession;
import app.config.AppInfo;
import app.event.LinkItem;
import app.util.Logger;

/**
 * お知らせ情報取得処理(1000)
 * 
 */
final class NewsTask extends BaseTask {

	private int initStartCheck;
	private String serverTime;
	private String resourceVersion;
	private LinkItem news;

	public NewsTask(GameSession client) {
		init(client, "1000_data", true, true);
	}

	@Override
	public final void prepare(ApiRequest api) {

		// Captured at prepare time and sent as chk_initstart and resource_ver.
		initStartCheck = client.getScreenMode();
		resourceVersion = AppInfo.versionName;
	}

	@Override
	public final boolean parse(JSONObject json) throws JSONException {


		Logger.logDebug("通信 レスポンス(1000):"+isReceivable());

		if (!isReceivable()) {
			return true;

		}

		// Read from the top level of the reply, not from under the "1000_data" tag.
		String newsTitle = json.getString("news_title");
		String newsText = json.getString("news_msg");
		this.news = new LinkItem(newsTitle, newsText);
		serverTime = json.getString("server_dt");

		return true;
	}

	@Override
	public final boolean apply() {

		// These run in order: news, server time, syncState, then screen mode 0. As a result, a
		// later call 1000 sends chk_initstart 0 unless the mode is changed first.
		client.setPendingInfo(news);
		client.setStartStamp(serverTime);


		repository.syncState();

		client.setScreenMode(0);

		return true;
	}

	@Override
	public final String buildParams() {

		StringBuffer params = new StringBuffer();

		appendIntField(params, "chk_initstart", initStartCheck);
		appendField(params, "resource_ver", resourceVersion);

		Logger.logDebug("通信 リクエスト(1000)");

		return params.toString();
	}
}
