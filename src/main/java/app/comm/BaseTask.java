/*
 * Forms one piece of an API call. init stores the session, its controller, a tag, and the sendable
 * and receivable flags. ApiRequest checks the sendable flag before prepare and buildParams, and
 * the tasks check the receivable flag inside parse. The static helpers write JSON "key":"value"
 * pairs into a StringBuffer and quote every value, numbers included.
 */
package app.comm;

import org.json.JSONException;
import org.json.JSONObject;

import app.session.GameSession;
import app.session.SdkController;

/**
 *  API共通処理
 * 
 */
public abstract class BaseTask {

	protected SdkController repository = null;
	protected GameSession client = null;
	private boolean sendable;
	private boolean receivable;
	private String tag;

	/**
	 * For example, appendIntField(params, "event_id", 5) on an empty buffer gives "event_id":"5".
	 */
	public static void appendIntField(StringBuffer params, String key, int val) {
		String valstr = Integer.toString(val);
		appendField(params, key, valstr);
	}

	public static boolean hasKey(JSONObject item, String key){

		if(item.has(key)){
			return true;
		}
		return false;
	}

	/**
	 * A comma is added only when the buffer already has content. The key and value are written as
	 * given.
	 */
	public static void appendField(StringBuffer params, String key, String val) {
		if (!params.toString().equals(""))
			params.append(",");

		params.append("\"");
		params.append(key);
		params.append("\"");
		params.append(":");
		params.append("\"");
		params.append(val);
		params.append("\"");
	}

	/**
	 * Each subclass constructor must call this first, because the constructors read repository and
	 * client right after it.
	 */
	public final void init(GameSession client, String tag, boolean send,
			boolean receive) {

		this.repository = client.getController();
		this.client = client;
		this.tag = tag;
		this.sendable = send;
		this.receivable = receive;
	}

	public abstract void prepare(ApiRequest api);

	public abstract boolean parse(JSONObject responseJson)
			throws JSONException;

	public abstract boolean apply();

	public abstract String buildParams();

	public final boolean isSendable() {
		return sendable;
	}

	public final boolean isReceivable() {
		return receivable;
	}

	public final String getTag() {
		return tag;
	}

}
