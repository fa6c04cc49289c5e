/*
 * Fetches the server time. parse reads server_dt from the top level of the response rather than
 * from under a tag, and apply increments the status view's retry count and records that time as
 * the session's start stamp.
 */
package app.comm;

import app.session.GameSession;
import org.json.JSONException;
import org.json.JSONObject;

final class ServerTimeRequest extends BaseTask {

	String serverTime;

	public ServerTimeRequest( GameSession client )
	{
		super.init( client, "",
				false, // リクエストヘッダが送信されたかどうかのチェックで、falseの場合はチェックしない
				true); // 動作対象アプリか否か
	}


	@Override
	public final void prepare( ApiRequest IGet) {

		serverTime = "";

	}
	/**
	 * サーバー時間リクエストからレスポンスを受け取る
	 */
	@Override
	public final boolean parse( JSONObject agClass) throws JSONException {
		if( isReceivable() ){
			serverTime = agClass.getString("server_dt");
		}
		return true;
	}

	@Override
	public final boolean apply() {
		client.getStatusView().incrementRetryCount();
		client.setStartStamp(serverTime);

		return true;
	}

	
	

	@Override
	public final String buildParams() {
		StringBuffer jsonRequests = new StringBuffer();
		return jsonRequests.toString();
	}
}
