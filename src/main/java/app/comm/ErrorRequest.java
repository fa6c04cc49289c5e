/*
 * Holds the error title and message that a server response carries under the "error" tag. It sends
 * nothing of its own, and apply changes no state.
 */
package app.comm;

import app.session.GameSession;
import app.util.Logger;
import org.json.JSONException;
import org.json.JSONObject;

final class ErrorRequest extends BaseTask {

	String errTitle;
	String errMsg;

	public ErrorRequest(GameSession client) {
		super.init(client, "error",
		        false, // リクエストヘッダが送信されたかどうかのチェックで、falseの場合はチェックしない
		        true // 動作対象アプリか否か
		);
		errTitle = "";
		errMsg = "";
	}

	@Override
	public final void prepare(ApiRequest IGet) {
		Logger.error(this.getClass().getSimpleName(),"★★★使用されないはず");	
	}

	@Override
	public final boolean parse(JSONObject resJSON) throws JSONException {
		if( isReceivable() ) {
			JSONObject errJson = resJSON.getJSONObject(getTag());
			if (errJson == null) {
				return false;
			}
			// Both keys are read with getString, so a response missing either one throws
			// JSONException out of parse instead of returning false.
			errTitle = errJson.getString("err_title");
			errMsg = errJson.getString("err_msg");
		}
		return true;
	}

	@Override
	public final boolean apply() {
		return true;
	}

	@Override
	public final String buildParams() {
		Logger.error(this.getClass().getSimpleName(),"★★★使用されないはず");	
		return null;
	}

}
