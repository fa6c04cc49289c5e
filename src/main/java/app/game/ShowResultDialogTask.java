/*
 * Shows the next queued notice from the network manager as a non-cancellable alert, with buttons
 * chosen by the notice's rank. Before that it shows the platform's loading view on some screens
 * and copies pendingNetId into pendingAction. Each button gets a listener holding this task and
 * the notice, so the choice can reach the controller.
 */
package app.game;

import android.app.AlertDialog;

import app.event.NoticeItem;

/**
 * お知らせ情報の種別に応じたダイアログを表示する
 */
final class ShowResultDialogTask implements Runnable {
    final GameController screen;
    ShowResultDialogTask(final GameController gameController) {
        screen = gameController;
    }

    public final synchronized void run() {
		// Only screens 3, 6 and 8 show the loading view first.
		if(screen.screenId == 3
				|| screen.screenId == 6
				|| screen.screenId == 8)
			screen.platform.showLoading();

		screen.pendingAction = screen.pendingNetId;//アクションID転送
		//お知らせダイアログを表示
		final NoticeItem info = screen.netManager.getDialogQueue();
		AlertDialog.Builder b = new AlertDialog.Builder(screen.activity);
		b.setCancelable(false);// back key processing ignored
		b.setTitle(info.getTitle());
		b.setMessage(info.getUrl());
		// Rank 2 offers exit or site; 3 exit or retry; 4 exit, retry or site; 5 exit or version
		// update; 6 site only; 7 a single confirm button; 8 yes or site. Rank 1 and any unknown
		// rank get exit only.
		switch(info.getRank()){
			case 2:
				b.setPositiveButton("アプリ終了", new ChoiceClickMode0B(this, info));
				b.setNegativeButton("サイトへ", new ChoiceClickMode2B(this, info));
				break;
			case 3:
				b.setPositiveButton("アプリ終了", new ChoiceClickMode0C(this, info));
				b.setNegativeButton("リトライ", new ChoiceClickMode1A(this, info));
				break;
			case 4:
				b.setPositiveButton("アプリ終了", new ChoiceClickMode0D(this, info));
				b.setNeutralButton("リトライ", new ChoiceClickMode1B(this, info));
				b.setNegativeButton("サイトへ", new ChoiceClickMode2C(this, info));
				break;
			case 5:
				b.setPositiveButton("アプリ終了", new ChoiceClickMode0A(this, info));
				b.setNegativeButton("バージョンアップ", new ChoiceClickMode3(this, info));
				break;
			case 6:
				b.setPositiveButton("サイトへ", new ChoiceClickMode2A(this, info));
				break;
			case 7:
				b.setPositiveButton("確認", new DismissAndResetClick(this));
				break;
			case 8:
				b.setPositiveButton("はい", new ChoiceClickMode4(this, info));
				b.setNegativeButton("サイトへ", new ChoiceClickMode2D(this, info));
				break;
			case 1:
			default:
				b.setPositiveButton("アプリ終了", new ChoiceClickMode0E(this, info));
				break;
		}
		b.show();
	}
}
