/*
 * Exchanges the player's event progress with the server under the "event" tag. prepare snapshots
 * the ProgressManager's current StageProgress, and buildParams serialises that snapshot plus the
 * manager's point counters into a JSON fragment. parse fills the snapshot from the response,
 * creating one if needed, and apply copies it back into the manager. The eventData field is the
 * state these steps share, so prepare or parse must have set it before buildParams dereferences
 * it.
 */
package app.comm;

import app.scoring.ProgressManager;
import app.scoring.StageProgress;
import app.session.GameSession;
import app.util.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class EventRequest extends BaseTask {

	/**
	 * Snapshot passed from prepare or parse to buildParams and apply; null until one of those
	 * fills it.
	 */
	private StageProgress eventData;
	private ProgressManager eventStore;

	public EventRequest(GameSession client, boolean requestStamp,
			boolean activate) {

		super.init(client, "event", requestStamp, activate);

		eventData = null;
		// The manager reference is taken once, at construction, and used by every later step.
		this.eventStore = client.getGameState();
	}

	@Override
	public final void prepare(ApiRequest IGet) {

		//リクエストの準備
		synchronized (this) {
			eventData = eventStore.getProgressState();
		}
	}

	@Override
	public final boolean parse(JSONObject agJSON) throws JSONException {


		StageProgress temp = null;
		JSONObject bechData;
		JSONArray intar;
		int[] recInts;
		
		// A response without an "event" object leaves eventData untouched and parse still returns
		// true.
		if (isReceivable() && hasKey(agJSON, getTag())) {

			bechData = agJSON.getJSONObject(getTag());

			// If no snapshot was prepared, a new StageProgress is built so apply has an object to
			// pass on; otherwise the prepared snapshot is edited in place.
			if (eventData == null) {
				temp = new StageProgress();
				eventData = temp;
			} else {
				temp = eventData;
			}
			
			temp.setId(bechData.getInt("usr_event_id"));
			
			// 作業カウント
			if (hasKey(bechData, "usr_event_data_works")) {
				intar = bechData.getJSONArray("usr_event_data_works");
				int scount = intar.length();
				if (scount > 0) {

					// The first two entries are the start point and its maximum, which go to the
					// manager, and the rest are work counts, e.g. [5, 20, 1, 2, 3] gives start 5,
					// max 20 and counts {1, 2, 3}.
					eventStore.setStartPoint(intar.getInt(0));
					eventStore.setStartPointMax( intar.getInt(1) );
					
					recInts = new int[scount - 2];

					for (int t = 0; t < recInts.length; ++t) {
						recInts[t] = intar.getInt(t + 2);
					}
					temp.setWorkCounts(recInts);
				}
			}

			// 会計
			if (hasKey(bechData, "usr_event_data_achieves")) {
				// Every entry here is copied as-is; an empty array skips the setter, so totals
				// already in the snapshot stay.
				intar = bechData.getJSONArray("usr_event_data_achieves");
				int scount = intar.length();
				if (scount > 0) {
					recInts = new int[scount];
					for (int t = 0; t < recInts.length; ++t) {
						recInts[t] = intar.getInt(t);
					}
					temp.setAchieveTotals(recInts);
				}
			}
			// 精算
			if (hasKey(bechData, "usr_event_data_calculates")) {
				intar = bechData.getJSONArray("usr_event_data_calculates");
				int scount = intar.length();
				if (scount > 0) {
					recInts = new int[scount];
					for (int t = 0; t < recInts.length; ++t) {
						recInts[t] = intar.getInt(t);
					}
					temp.setBounds(recInts);
				}
			}
		}
		return true;
	}

	@Override
	public final boolean apply() {

		// ターゲットに転写
		eventStore.applyState(eventData);
		return true;
	}

	@Override
	public final String buildParams() {

		StringBuffer reqParams = new StringBuffer();
		int ip;
		
		JSONObject bech;
		JSONArray bechWorks;
		JSONArray bechAchieves;
		JSONArray bechCalculates;
		JSONArray bechRequirement;
		try {
			bech = new JSONObject();
			
			bechWorks = new JSONArray();
			bechAchieves = new JSONArray();
			bechCalculates = new JSONArray();
			bechRequirement = new JSONArray();
			
			// The result is a bare "event": {...} member, not a complete JSON document.
			reqParams.append("\"").append(this.getTag()).append("\"")
					.append(":");
			bech.put("usr_event_id", eventData.getId());
			bech.put("usr_event_point", eventStore.getPoint());

			// 作業カウント
			if (eventData.hasWorkCounts()) {
				int[] workCounts = eventData.getWorkCounts();
				// Mirrors parse, but the first entry sent is start point plus current point, e.g.
				// start 5 and point 3 send 8, followed by the max and then the work counts.
				bechWorks.put(
						this.eventStore.getStartPoint()
						+ this.eventStore.getPoint() );
				bechWorks.put(this.eventStore.getStartPointMax() );
				for (ip = 0; ip < workCounts.length; ip++) {
					bechWorks.put(workCounts[ip]);
				}
			}
			// The works, achieves and calculates keys are put in every case, as empty arrays when
			// the snapshot lacks that data.
			bech.put("usr_event_data_works", bechWorks);

			// 会計
			if (eventData.hasAchieveTotals()) {
				int[] achieveTotals = eventData.getAchieveTotals();
				for (ip = 0; ip < achieveTotals.length; ip++) {
					bechAchieves.put(achieveTotals[ip]);
				}
			}
			bech.put("usr_event_data_achieves", bechAchieves);

			// 精算
			if (eventData.hasBounds()) {
				int[] calculates = eventData.getBounds();
				for (ip = 0; ip < calculates.length; ip++) {
					bechCalculates.put(calculates[ip]);
				}
			}
			bech.put("usr_event_data_calculates", bechCalculates);

			// 到達済イベント
			if (eventData.hasRequirements()) {
				JSONObject setting;//項目名部分
				JSONArray arrayStreams;//[付き部分
				
				// Types and value rows are paired by index, so getRequirementTypes needs at least
				// as many entries as there are rows.
				int[][] destsc = eventData.getRequirementValues();
				int[] destsct = eventData.getRequirementTypes();
				for (ip = 0; ip < destsc.length; ip++) {
					setting = new JSONObject();
					arrayStreams = new JSONArray();
					
					setting.put("score_type", destsct[ip]);
					for (int jp = 0; jp < destsc[ip].length; jp++) {
						arrayStreams.put(destsc[ip][jp]);
					}
					setting.put("score_val", arrayStreams);
					bechRequirement.put(setting);
				}
			}
			bech.put("usr_event_score", bechRequirement);
			reqParams.append(bech.toString());
		} catch (JSONException e) {
			Logger.error(this.getClass().getSimpleName(),
					"リクエストパラメーターが不正です");
			e.printStackTrace();
		}

		return reqParams.toString();
	}

}
