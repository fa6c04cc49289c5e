/*
 * Receives the system, store and resource-list URLs under the "url" tag. apply installs them on
 * the session as host, store URL and secondary host; the class sends no parameters of its own.
 */
package app.comm;

import app.session.GameSession;
import app.util.Logger;
import org.json.JSONException;
import org.json.JSONObject;

final class UrlRequest extends BaseTask {
	
	String sysUrl;
	String hallUrl;
	String resourceListUrl;
	
	public UrlRequest(GameSession client) {
		super.init(client, "url",
		        false, // リクエストヘッダが送信されたかどうかのチェックで、falseの場合はチェックしない
		        true // 動作対象アプリか否か
		);
		sysUrl="";
		hallUrl="";
	}
	

	@Override
	public final void prepare(ApiRequest request) {
		// Only sysUrl and hallUrl are cleared here; resourceListUrl keeps its earlier value and is
		// null until a response sets it.
		synchronized (this) { 
			sysUrl="";
			hallUrl="";
		}
	}

	@Override
	public final boolean parse(JSONObject resJSON) throws JSONException {
		if( isReceivable() ) {
			JSONObject urlJson=resJSON.getJSONObject(getTag());
			if(urlJson==null)
				return false;

			sysUrl=urlJson.getString("sys_url");
			hallUrl=urlJson.getString("hall_appli_url");
			resourceListUrl=urlJson.getString("resource_list_url");
		}
		return true;
	}

	@Override
	public final boolean apply() {
		  client.setHost(this.sysUrl);
	      client.setStoreUrl(this.hallUrl);
	      client.setSecondaryHost(this.resourceListUrl);
	     return true;
	}
	
	
	
	@Override
	public final String buildParams() {
		Logger.error(this.getClass().getSimpleName(),"★★★使用されないはず");	
		return null;
	}
	

}
