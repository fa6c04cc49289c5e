/*
 * Builds and reads the common "header" block. prepare copies app and interface identifiers, the
 * pending count, the session message and the resume index into fields under the object lock, and
 * buildParams serialises them. parse takes if_result and a new s_code from the response, and apply
 * stores that s_code on the session as its message, which the next buildParams then sends.
 */
package app.comm;

import app.config.AppInfo;
import app.config.ServerInfo;
import app.session.GameSession;
import app.util.Logger;
import org.json.JSONException;
import org.json.JSONObject;

final class HeaderRequest extends BaseTask {

	String appId;
	String appVer;
	String ifId;
	String ifVer;
	int sessionCode;
	String sCode;
	String unisiteUser;
	String ifResult;
	int jsonVer;

	public HeaderRequest(GameSession client) {
		super.init(client, "header", 
				true, // リクエストヘッダが送信されたかどうかのチェックで、falseの場合はチェックしない
				true // 動作対象アプリか否か
		);
		appId = "";
		appVer = "";
		ifId = "";
		ifVer = "";
		sessionCode=0;
		sCode = "";
		ifResult = "";
		// Read at construction as well as in prepare, so buildParams has a user value even before
		// any prepare.
		unisiteUser = repository.getUnisiteUser();
		jsonVer = client.getResumeIndex();
	}

	@Override
	public final void prepare(ApiRequest request) {
		synchronized (this) {
			appId = Integer.toString(AppInfo.appCode);
			appVer = AppInfo.deviceId;
			ifId = Integer.toString(request.requestCode);
			ifVer = ServerInfo.appVersion;
			sessionCode = client.getPendingCount();
			sCode = client.getMessage();
			ifResult = "";
			unisiteUser = repository.getUnisiteUser();
			jsonVer = client.getResumeIndex();
		}
	}



	@Override
	public final boolean parse(JSONObject agJSON) throws JSONException {

		JSONObject headerJSON;

		if( isReceivable() ){

			headerJSON = agJSON.getJSONObject(getTag());
			if(headerJSON==null)
				return false;
			
			ifResult = headerJSON.getString("if_result");
			sCode = headerJSON.getString("s_code");
			
		} else
			return true;

		return true;
	}

	@Override
	public final boolean apply() {
		client.setMessage(sCode);
		return true;
	}



	@Override
	public final String buildParams() {
		StringBuffer jsonRequest = new StringBuffer();
		JSONObject tHeader;

		// Both values are re-read here instead of taken from prepare, so a message set by apply
		// after prepare is still sent.
		sessionCode = client.getPendingCount();
		sCode = client.getMessage();
		try {
			tHeader = new JSONObject();
			jsonRequest.append("\"").append(this.getTag()).append("\"")
					.append(":");

			tHeader.put("app_id", appId);
			tHeader.put("app_ver", appVer);
			tHeader.put("if_id", ifId);
			tHeader.put("if_ver", ifVer);
			tHeader.put("session_code", sessionCode);
			tHeader.put("s_code", sCode);
			tHeader.put("unisiteusr", unisiteUser);
			tHeader.put("json_ver", jsonVer);

			jsonRequest.append(tHeader.toString());

		} catch (JSONException e) {
			Logger.error(this.getClass().getSimpleName(),"リクエストパラメーターが不正です");
			e.printStackTrace();
		}
		return jsonRequest.toString();
	}
}
