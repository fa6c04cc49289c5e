/*
 * Fetches the resource list with a GET request to the session's secondary host under request code
 * 15000. It parses a line-based text reply into ListEntry objects and stores them on the session.
 */
package app.comm;

import app.session.GameSession;
import app.event.ListEntry;
import app.util.Logger;

public final class ResourceListRequest extends ApiRequest
{
	public ResourceListRequest(GameSession client)
	{
		super(client);

		requestCode = 15000;
		url = this.client.getSecondaryHost();
		setType("GET");
	}



	/**
	 * 受信・リソースリストレスポンスの解析
	 * 
	 * @param  data 受信データ
	 * @return パース成功/失敗
	 */
	@Override
	public final boolean parseResponse(byte[] data)
	{
		boolean result = false;
		String message = new String(data);

		Logger.logDebug("通信完了ResList(" + message + ")");


		result = true;
		// 応答コードをチェック
		try
		{
			// Stripping carriage returns lets CRLF replies split the same way as LF replies. split
			// drops trailing empty strings, so a final newline does not add an empty entry.
			message = message.replace("\r", "");
			String[] lines = message.split("\n");

			// The first line must be the status 1. Each following line is name,type,description,
			// for example "1\nsword,2,sharp" gives one entry of type 2. A missing field or a
			// non-integer is caught below, returns false and leaves the session's items unset.
			if (Integer.parseInt(lines[0]) == 1)
			{
				ListEntry[] entries = new ListEntry[lines.length - 1];

				for (int i = 0; i < lines.length - 1; ++i)
				{
					String[] params = lines[i + 1].split(",");

					entries[i] = new ListEntry();
					entries[i].name = params[0];
					entries[i].type = Integer.parseInt(params[1]);

					entries[i].description = params[2];
				}

				client.setItems(entries);

				result = true;
			}
			else
			{
				result = false;
			}

		}
		catch(Exception e)
		{
			e.printStackTrace();
			result = false;
		}

		return result;
	}



	/**
	* 通信リスト取得レスポンスチェック
	 */
	@Override
	public final ResponseCode checkResult(ResponseCode resp)
	{
		// Returns RESP_OK whatever resp holds.
		return ResponseCode.RESP_OK;
	}


}
