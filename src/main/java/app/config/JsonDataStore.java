/*
 * Converts game-session state to and from a JSON save string. buildSaveJson writes an "initstart"
 * value, a "system" object of counters and modes, and an "event" object. loadSaveJson does not
 * write back into the session apart from screen mode. It parses the same layout into private
 * fields, which callers read afterwards through the getters. Both loadSaveJson and
 * buildRequestParams begin with reset, so values from an earlier load are lost when either runs.
 */
package app.config;

import app.session.GameSession;
import app.util.Logger;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonDataStore
{
	private int psCode;
	private int gameMode;
	private int eventId;
	private int setting;
	private int seqCode;
	private JSONObject eventJson;



	private void reset()
	{
		psCode = 0;
		eventId = 0;
		seqCode = 0;
		setting = 0;
		gameMode = 0;
		eventJson = null;
	}



	/**
	 * セーブ用JSONを作る
	 * 
	 * @param  session ゲームセッション
	 * @return セーブデータ
	 */
	public final String buildSaveJson(GameSession session)
	{
		try
		{
			StringBuffer buffer = new StringBuffer();
			JSONObject json = new JSONObject();
			Logger.logDebug("セーブ(共通) 開始");

			json.put("initstart", session.getScreenMode());

			JSONObject jsonSystem = new JSONObject();
			jsonSystem.put("ps_code", session.getPendingCount());
			// Outside game mode 1, the event id saved is whatever this store holds from the last
			// load, or 0 after a reset.
			if (session.getGameMode() == 1)
			{
				jsonSystem.put("event_id", session.getEventId());
			}
			else
			{
				jsonSystem.put("event_id", eventId);
			}
			jsonSystem.put("seq_code", session.getStatusView().getRetryCount());
			jsonSystem.put("setting", session.getDisplayFlag());
			jsonSystem.put("gameMode", session.getGameMode());
			json.put("system", jsonSystem);

			Logger.logDebug("セーブ(イベント) 開始");
			json.put("event", session.getGameState().toJson());

			Logger.logDebug("セーブ(フリー) 開始");

			// 変換完了
			buffer.append(json.toString());


			return buffer.toString();
		}
		catch (JSONException e)
		{
			Logger.error(getClass().getSimpleName(), "セーブデータが不正です");
			e.printStackTrace();
		}


		// Reached only when a JSONException was thrown; callers get an empty string instead of a
		// partial save.
		return "";
	}



	/**
	 * JSONからセーブデータを読み込む
	 * 
	 * @param  data セーブデータ
	 * @return ロード成否
	 */
	public final boolean loadSaveJson(GameSession session, String data)
	{
		try
		{
			// Clearing first means a save with no "system" object loads as all zeros and eventJson
			// as null.
			reset();

			JSONObject json = new JSONObject(data);
			Logger.logDebug("ロード(共通) 開始");

			if (json.has("initstart"))
			{
				session.setScreenMode(json.getInt("initstart"));
			}

			if (json.has("system"))
			{
				JSONObject jsonSystem = json.getJSONObject("system");
				// A missing key inside "system" throws a JSONException. The method then returns
				// false with some of the fields already overwritten.
				eventId = jsonSystem.getInt("event_id");
				// The key name depends on the server level: level 2 or higher reads "ps_code",
				// level 1 reads "pc_code". A lower level, or a serverId below 0, leaves psCode at
				// 0.
				if (ServerInfo.isLevelAtLeast(2))
				{
					psCode = jsonSystem.getInt("ps_code");
				}
				else if (ServerInfo.isLevelAtLeast(1))
				{
					psCode = jsonSystem.getInt("pc_code");
				}
				seqCode = jsonSystem.getInt("seq_code");
				setting = jsonSystem.getInt("setting");
				gameMode = jsonSystem.getInt("gameMode");
			}

			eventJson = null;
			if (json.has("event"))
			{
				Logger.logDebug("ロード(イベント) 取得");
				eventJson = json.getJSONObject("event");
			}

			Logger.logDebug("ロード(フリー) 開始");
		}
		catch (JSONException e)
		{
			Logger.error(getClass().getSimpleName(), "ロードデータが不正です");
			e.printStackTrace();
			return false;
		}


		return true;
	}



	/**
	 * 通信リクエストで使用するJSON
	 * 
	 * @param  session ゲームセッション
	 * @return JSON文字列
	 */
	public final String buildRequestParams(GameSession session)
	{
		String result = "";


		try
		{
			reset();

			StringBuffer buffer = new StringBuffer();
			JSONObject json = new JSONObject();
			Logger.logDebug("セーブ(共通) 開始");

			// Only the screen mode is written, giving something like {"initstart":3}.
			json.put("initstart", session.getScreenMode());

			Logger.logDebug("セーブ(イベント) 開始");
			Logger.logDebug("セーブ(フリー) 開始");

			// 変換完了
			buffer.append(json.toString());


			result = buffer.toString();
		}
		catch (JSONException e)
		{
			Logger.error(getClass().getSimpleName(), "リクエストパラメーターが不正です");
			e.printStackTrace();
		}


		return result;
	}



	public final int getEventId()
	{
		return eventId;
	}



	public final int getGameMode()
	{
		return gameMode;
	}



	public final int getSetting()
	{
		return setting;
	}



	public final int getPsCode()
	{
		return psCode;
	}



	public final JSONObject getEventJson()
	{
		return eventJson;
	}



	public final int getSeqCode()
	{
		return seqCode;
	}



	/**
	 * @return json有り:true, 無し:false
	 */
	public final boolean hasEvent()
	{
		return eventJson != null;
	}


}
