/*
 * Receive-only task that turns the "item" array of a reply into GameSettings entries and hands
 * them to the session. parse fills items and apply passes them to setSlots. When the key is
 * absent, items keeps its earlier value, which is null on a new task.
 */
package app.comm;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.session.GameSession;
import app.event.GameSettings;
import app.util.Logger;

/**
 * アイテム取得処理(3001)
 * 
 */
final class ItemTask extends BaseTask {

	GameSettings[] items = null;

	public ItemTask(GameSession client) {
		init(client, "item", false, true);
	}

	@Override
	public final void prepare(ApiRequest api) {
		synchronized (this) {
		}
	}

	@Override
	public final boolean parse(JSONObject json) throws JSONException {

		if (!isReceivable()) {
			return true;
		}

		// An absent item key counts as success, not as an error.
		if (!hasKey(json, getTag())) {
			return true;
		}

		JSONArray item = json.getJSONArray(getTag());
		int length = item.length();
		// The array is sized before the empty check, so an empty reply makes apply pass an empty
		// array rather than null.
		items = new GameSettings[length];

		if (length <= 0) {
			return true;
		}

		for (int i = 0; i < length; i++) {
			JSONObject jtmp = item.getJSONObject(i);
			if (jtmp != null) {
				Logger.logDebug("アイテムデータ:" + jtmp.toString());
				items[i] = new GameSettings();
				// These keys are required. A missing one throws JSONException, which
				// processResponse reports as code 4.
				items[i].versionCode = jtmp.getInt("item_id");
				items[i].versionName = jtmp.getString("item_name");
				items[i].titleText = jtmp.getString("item_detail");
				items[i].soundId = jtmp.getInt("item_genre");
				items[i].iconName = jtmp.getString("item_e_t");
				items[i].colorIndex = jtmp.getInt("item_play_cnt");
				items[i].priority = jtmp.getInt("item_e_n");
				items[i].subtitle = jtmp.getString("item_expire");
				items[i].speed = jtmp.getInt("item_n");
				items[i].lives = jtmp.getInt("item_setting");
				items[i].footer = jtmp.getString("item_param_s");
				items[i].caption = jtmp.getString("item_image_url");
				items[i].maxLevel = jtmp.getInt("item_view_group");
				// item_type and item_usable are optional. When a key is absent or its array is
				// empty, layoutIds or frameIds is not assigned here.
				if(hasKey(jtmp,"item_type")){
					JSONArray jarray = jtmp.getJSONArray("item_type");
					int jlength = jarray.length();
					if(jlength > 0){
						items[i].layoutIds = new int[jlength];
						for(int j = 0; j < jlength; j++){
							items[i].layoutIds[j] = jarray.getInt(j);
						}
					}

				}

				if(hasKey(jtmp,"item_usable")){
					JSONArray jarray = jtmp.getJSONArray("item_usable");
					int jlength = jarray.length();
					if(jlength > 0){
						items[i].frameIds = new int[jlength];
						for(int j = 0; j < jlength; j++){
							items[i].frameIds[j] = jarray.getInt(j);
						}
					}

				}
				// item_param_s is read as four comma-separated integers. For example,
				// "10,20,30,40" gives startX 10, startY 20, endX 30 and endY 40. Any other part
				// count leaves the coordinates unset, and a non-numeric part throws
				// NumberFormatException out of parse.
				if (!items[i].footer.equals("")) {
					String[] pply = items[i].footer.split(",");
					if (pply.length == 4) {
						items[i].startX = Integer.parseInt(pply[0]);
						items[i].startY = Integer.parseInt(pply[1]);
						items[i].endX = Integer.parseInt(pply[2]);
						items[i].endY = Integer.parseInt(pply[3]);
					}
				}
			}
		}

		return true;
	}

	@Override
	public final boolean apply() {
		client.setSlots(items);

		return true;
	}

	@Override
	public final String buildParams() {
		// ApiRequest calls buildParams only for sendable tasks, and this task is not sendable.
		Logger.error(getClass().getSimpleName(), "★★★使用されないはず");
		return null;
	}

}
