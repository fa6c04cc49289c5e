/*
 * Send-only task that puts the session's event id into the request as event_id. prepare reads the
 * id, and parse and apply change nothing.
 */
package app.comm;

import org.json.JSONObject;

import app.session.GameSession;
import app.util.Logger;

/**
 * イベントID送信処理(6000)
 * 
 */
final class EventIdTask extends BaseTask {

	int eventId;

	public EventIdTask(GameSession client) {
		// Not receivable, so the log branch in parse is not reached.
		init(client, "", true, false);
		eventId = 0;
	}

	@Override
	public final void prepare(ApiRequest api) {
		eventId = client.getEventId();
	}

	@Override
	public final boolean parse(JSONObject json) {
		if (isReceivable()) {
			Logger.error(getClass().getSimpleName(), "★★★使用されないはず");
		}

		return true;
	}

	@Override
	public final boolean apply() {
		return true;
	}

	@Override
	public final String buildParams() {
		StringBuffer params = new StringBuffer();

		BaseTask.appendIntField(params, "event_id", eventId);

		return params.toString();
	}

}
