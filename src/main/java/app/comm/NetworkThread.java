/*
 * Opens a communication thread for a game session and turns request numbers and error codes into
 * work and error dialogs. runRequest builds one ApiRequest subclass for the given number and hands
 * it to execute. Error codes go through sendErrorCode or showCommError, which choose a dialog kind
 * and scene. Both reach showErrorDialog, which queues a NoticeItem on the repository's dialog
 * queue. A retry counter starts at 1 and is kept here for callers to read, set and increment.
 */
package app.comm;

import app.session.GameSession;
import app.session.SdkController;
import app.event.NoticeItem;
import app.util.Logger;

public final class NetworkThread extends BaseCommThread
{
	/**
	 * Starts at 1, not 0, both here and in the constructor; only setRetryCount and
	 * incrementRetryCount change it afterwards.
	 */
	int retryCount = 1;


	public NetworkThread(SdkController sdk, GameSession session)
	{
		super(session);

		sdk.getActivity();
		retryCount = 1;

		Logger.logDebug("通信ｎスレッド 開始");
		// The thread is started as the constructor's last step, after the retry count is set.
		start();
	};



	/**
	 * エラーコードに応じてエラーダイアログ表示を行う
	 */
	public final void sendErrorCode(String code, ErrorRequest err)
	{
		// Any code not listed below keeps these defaults (kind 4, scene 2); "101" matches a branch
		// but changes neither. For example, "200" gives kind 5 and scene 5, and "201" gives kind 5
		// and scene 2.
		int kind = 4;
		int scene = 2;


		if (code.equals("001"))
		{
			scene = 7;
		}
		else if (code.equals("100"))
		{
			scene = 4;
		}
		else if (code.equals("101"))
		{
		}
		else if (code.equals("102"))
		{
			scene = 1;
		}
		else if (code.equals("200"))
		{
			kind = 5;
			scene = 5;
		}
		else if (code.equals("201"))
		{
			kind = 5;
		}
		else if (code.equals("202"))
		{
			kind = 7;
			scene = 6;
		}
		else if (code.equals("203"))
		{
			kind = 6;
			scene = 6;
		}
		else if (code.equals("204"))
		{
			kind = 3;
			scene = 8;
		}
		else if (code.equals("900"))
		{
			kind = 6;
			scene = 6;
		}


		showErrorDialog(err.errTitle, err.errMsg, scene, code, kind);

		return;
	}

	public final void showError(String title, String msg, int scene, String code)
	{
		showErrorDialog(title, msg, scene, code, 4);
	}



	public final void setRetryCount(int count)
	{
		retryCount = count;
	}



	/**
	 * 通信開始
	 * 
	 * @param  request 通信リクエスト区分
	 * @return true:成功, false:失敗
	 */
	public final synchronized boolean runRequest(int request)
	{
		boolean result = false;
		ApiRequest r = null;


		// Numbers 6 and anything above 11 match no case, so r stays null and false is returned
		// without calling execute. Numbers 8 and 9 build the same request type and differ only in
		// its second argument, 0 or 1.
		switch (request)
		{
			case 0:
				r = new NewsRequest(client);
				break;
			case 1:
				r = new ConnectRequest(client);
				break;
			case 2:
				r = new TimeSyncRequest(client);
				break;
			case 3:
				r = new ItemListRequest(client);
				break;
			case 4:
				r = new ItemPurchaseRequest(client);
				break;
			case 5:
				r = new ItemUseRequest(client);
				break;
			case 7:
				r = new GameStartRequest(client);
				break;
			case 8:
				r = new GameResultRequest(client, 0);
				break;
			case 9:
				r = new GameResultRequest(client, 1);
				break;
			case 10:
				r = new GameEndRequest(client);
				break;
			case 11:
				r = new ResourceListRequest(client);
				break;

		}


		if (r != null)
		{
			result = execute(r);
		}


		return result;
	}



	/**
	 * CommErrorに応じて処理
	 * 
	 * @param errorId エラー種別
	 */
	public final void showCommError(int errorId)
	{
		String title = "通信エラー";
		String message = "通信に失敗しました。電波の良いところで再度実行していただけますようお願いいたします。";

		// Ids other than 2, 3 and 4 show no dialog at all. Ids 2 and 3 share the same text and
		// differ only in scene, 3 or 1.
		switch (errorId)
		{
			case 2:
				showError(title, message, 3, "0");
				break;

			case 3:
				showError(title, message, 1, "0");
				break;

			case 4:
				showError(title, "受信データ解析エラー発生", 1, "0");
				break;

		}


		return;
	}



	/**
	 * エラーダイアログを表示
	 */
	public final void showErrorDialog(String title, String msg, int scene, String code, int kind)
	{
		NoticeItem noticeItem = new NoticeItem();


		noticeItem.setDetailed(title, msg, scene, code, kind);
		// The notice is queued before dispatchIfPending runs, so the dispatch can pick up this
		// dialog straight away.
		repository.getDialogs().enqueue(noticeItem);
		Logger.logDebug("表示要求 エラーダイアログ");
		repository.getDialogs().dispatchIfPending();


		return;
	}



	public final int getRetryCount()
	{
		return retryCount;
	}



	public final void incrementRetryCount()
	{
		++retryCount;
	}


}
