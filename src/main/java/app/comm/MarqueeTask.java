/*
 * Receive-only task that reads the "marquee" array of a reply into ScheduledNotice objects and
 * queues them on the controller's data loader. The task does all its work in parse; apply does
 * nothing.
 */
package app.comm;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.session.GameSession;
import app.event.ScheduledNotice;

/**
 * お知らせ情報取得処理(1000,2002,3001)
 * 
 */
final class MarqueeTask extends BaseTask {

	public MarqueeTask(GameSession client) {
		init(client, "marquee", false, true);
	}

	@Override
	public final void prepare(ApiRequest api) {
	}

	/**
	 * Returns false when the task is not receivable or the marquee key is absent. processResponse
	 * turns false into code 4, so any call with this task needs the key in its reply.
	 */
	@Override
	public final boolean parse(JSONObject json) throws JSONException {
		// マーキー情報が無い場合は false を返す
		boolean result = false;
		String keyDataStr = getTag();

		if (isReceivable()) {
			if (hasKey(json, keyDataStr)) {
				JSONArray marqueeData = json.getJSONArray(keyDataStr);
				// Runs only when the key is present, and before the new notices are queued.
				repository.getDataLoader().retainPinned();
				for (int i = 0; i < marqueeData.length(); i++) {
					ScheduledNotice notice = new ScheduledNotice();
					JSONObject data;
					data = marqueeData.getJSONObject(i);
					notice.message = data.getString("marquee_msg");
					notice.remaining = data.getInt("marquee_count");
					notice.kind = data.getInt("marquee_blanktime");
					notice.startDate = data.getString("marquee_start");
					notice.endDate = data.getString("marquee_end");
					repository.getDataLoader().enqueue(notice);
				}
				result = true;
			}
		}

		return result;
	}

	@Override
	public final boolean apply() {
		return true;
	}

	@Override
	public final String buildParams() {

		// Not sendable, so ApiRequest never calls this.
		return null;
	}

}
