/*
 * Sends the boot mode, the session's event id and a force flag, and reads play_session_code and
 * setting_n back into the session. prepare takes the boot mode from the play record's kind when
 * the request is prepared, not at construction, so changes between the two are picked up.
 */
package app.comm;

import org.json.JSONException;
import org.json.JSONObject;

import app.session.GameSession;
import app.scoring.Notice;

/**
 * ブート関連処理(6001)
 * 
 */
final class BootTask extends BaseTask {

	private Notice settings = null;
	private int bootMode;
	private int playSessionCode;
	private int eventId;
	private int settingN;
	private int forceFlag;

	public BootTask(GameSession client,int forceFlag) {
		init(client, "", true, true);
		settings = repository.getPlayRecord();
		playSessionCode = 0;
		// These defaults are what apply writes if parse has not replaced them.
		settingN = 1;
		this.forceFlag = forceFlag;
	}

	@Override
	public final void prepare(ApiRequest api) {
		bootMode = settings.kind;
		eventId = client.getEventId();
	}

	@Override
	public final boolean parse(JSONObject json) throws JSONException {
		if (isReceivable()) {

			// Both keys are required at the top level of the reply; a missing key throws
			// JSONException, which processResponse reports as code 4.
			playSessionCode = json.getInt("play_session_code");
			settingN = json.getInt("setting_n");
		}

		return true;
	}

	@Override
	public final boolean apply() {
		// setting_n goes to the display flag and play_session_code to the pending count.
		client.setDisplayFlag(settingN);
		client.setPendingCount(playSessionCode);

		return true;
	}

	@Override
	public final String buildParams() {
		StringBuffer params = new StringBuffer();

		BaseTask.appendIntField(params, "boot_mode", bootMode);
		BaseTask.appendIntField(params, "event_id", this.eventId);
		BaseTask.appendIntField(params, "force_f", forceFlag);

		return params.toString();
	}

}
