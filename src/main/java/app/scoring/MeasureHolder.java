/*
 * Parses app_measures into ArrayPair entries, one per element, whose first array comes from
 * programs and second from calcs; AppConfigParser stores the result as the config's pairs.
 */
package app.scoring;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class MeasureHolder {
    final AppConfigParser parser;

	ArrayPair [] measures;
	
	MeasureHolder( AppConfigParser ap )
	{
		parser = ap;
	}
	

	final void parse( JSONObject jparent) throws JSONException
	{
		JSONObject programsJson;
		
		JSONArray progsJson;
		int[] programsJarray = null;

		JSONArray op;
		int[] calcsJarray = null;

		int optai;
		int jx;
		int jy;
		int optaj;

		// #4 手順の解析
		if (EventParser.hasKey(jparent, "app_measures")) {
			progsJson = jparent.getJSONArray("app_measures");
			jy = progsJson.length();
			if (jy > 0) {
				
				measures = new ArrayPair [jy];
				
				for (jx = 0; jx < jy; ++jx) {
					programsJson = progsJson.getJSONObject(jx);
					// Each element gets a pair even when neither key is present, so the array has
					// no null slots; an absent or empty list just leaves that side unset.
					measures[jx] = new ArrayPair();
					
					if (EventParser.hasKey(programsJson, "programs")) {
						op = programsJson.getJSONArray("programs");
						optai = op.length();
						if (optai > 0) {
							// A new int array per element keeps entries from sharing storage.
							programsJarray = new int[optai];
							for (optaj = 0; optaj < optai; ++optaj) {
								programsJarray[optaj] = op.getInt(optaj);
							}
							measures[jx].setFirst( programsJarray);
						}
					}
					if (EventParser.hasKey(programsJson, "calcs")) {
						op = programsJson.getJSONArray("calcs");
						optai = op.length();
						if (optai > 0) {
							calcsJarray = new int[optai];
							for (optaj = 0; optaj < optai; ++optaj) {
								calcsJarray[optaj] = op.getInt(optaj);
							}
							measures[jx].setSecond( calcsJarray);
							
						}
					}					
				}
			}
		}
	}

	
}
