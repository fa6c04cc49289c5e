/*
 * Builds a StageData for the running app from an event JSON. It descends into apps and then into
 * the entry keyed by AppInfo.appCode, and reads the lots grid and the mains sequence itself. It
 * hands that same entry to the calculate, program and measure holders and stores their arrays in
 * the config. When either level is missing it returns true without building a config, so an event
 * with no data for this app still parses.
 */
package app.scoring;

import app.config.AppInfo;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AppConfigParser {

	final EventParser context;
	StageData config;
	private CalculateHolder calculateHolder;
	private ProgramHolder programHolder;
	private MeasureHolder measureHolder;
	
	AppConfigParser( EventParser ctx )
	{
		context = ctx;
		calculateHolder = new CalculateHolder( ctx );
		programHolder = new ProgramHolder( ctx );
		measureHolder = new MeasureHolder( this );
	}
	
	public final boolean parse( JSONObject eventJson) throws JSONException {

		JSONObject appsJson;

		// #1 JSONオブジェクトのルートから apps オブジェクトを取得
		if (EventParser.hasKey(eventJson, "apps")) {
			appsJson = eventJson.getJSONObject("apps");
		} else {
			return true;
		}

		// 実行中のアプリ番号でフィルタしてapplicationオブジェクトを取得
		JSONObject applicationJson;
		if (EventParser.hasKey(appsJson, Integer.toString(AppInfo.appCode))) {
			applicationJson = appsJson
					.getJSONObject(Integer.toString(AppInfo.appCode));
		} else {
			return true;
		}

		// config is replaced only after both lookups succeed; when they fail it keeps its previous
		// value, null on first use.
		config = new StageData();
				
		int gridJagArray[][] = null;
		int sequenceArray[] = null;

		JSONArray gridArray;
		JSONArray gridRow;
		int lw;
		if (EventParser.hasKey(applicationJson, "lots")) {
			gridArray = applicationJson.getJSONArray("lots");
			int y = gridArray.length();
			if (y > 0) {
				gridJagArray = new int[y][];
				for (int line = 0; line < y; line++) {
					gridRow = gridArray.getJSONArray(line);
					lw = gridRow.length();
					// An empty row leaves its slot null, so lots [[1,2],[]] yields rows {1,2} and
					// null.
					if (lw > 0) {
						gridJagArray[line] = new int[lw];
						for (int x = 0; x < lw; x++) {
							gridJagArray[line][x] = gridRow.getInt( x);
						}
					}
				}
			}
		}
		
		
		calculateHolder.parse( applicationJson);
		programHolder.parse( applicationJson);
		JSONArray primaryJson;
		if (EventParser.hasKey(applicationJson, "mains")) {
			primaryJson = applicationJson.getJSONArray("mains");
			lw = primaryJson.length();
			if (lw > 0) {
				sequenceArray = new int[lw];
				for (int index = 0; index < lw; index++) {
					sequenceArray[index] = primaryJson.getInt( index);
				}
			}
		}
		this.measureHolder.parse(applicationJson );
		config.setGrid(gridJagArray);
		config.setSequence(sequenceArray);
		config.setItems( calculateHolder.calculates );
		config.setSlots( programHolder.programs );
		config.setPairs( measureHolder.measures );
		return true;

	}
	
	
}
