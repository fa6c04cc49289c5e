package app.game;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.text.SpriteLayer;
import app.text.ToggleImageButton;
import portal.Portal;
import server.SlServer;

/**
 * The SL controller's jobs (GameController and its dialogs), through GameController as
 * MainActivity creates it, against the server and portal stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class SlGameTest {
	private SlRig rig;

	@After
	public void tearDown() {
		if (rig != null) {
			rig.close();
		}
	}

	/** Without a user id the portal is asked to sign in and the app ends; nothing is sent. */
	@Test
	public void noUserGoesToPortalSignIn() throws Exception {
		rig = new SlRig(null, null, null, false);
		rig.open();
		Intent auth = Portal.nextIntent(rig.app);
		assertEquals("auth", auth.getStringExtra("cnrcd"));
		assertEquals("4", auth.getStringExtra("app_id"));
		assertTrue(rig.activity.isFinishing());
		assertEquals(Collections.emptyList(), rig.server.received());
	}

	@Test
	public void noPortalOffersDownload() throws Exception {
		rig = new SlRig(null, null, null, false);
		rig.portal = false;
		rig.open();
		AlertDialog d = rig.dialog();
		assertTrue(shadowOf(d).getMessage().toString().startsWith("ホームアプリがインストールされていません。"));
		assertEquals("はい", SlRig.button(d, BUTTON_POSITIVE));
		rig.click(d, BUTTON_NEGATIVE);
		assertTrue(rig.activity.isFinishing());
	}

	/** A save dated after the clock (a wound-back clock) blocks the start with its dialog. */
	@Test
	public void securityFindingBlocksStart() throws Exception {
		rig = SlRig.normal();
		File save = new File(rig.activity.getFilesDir(), "uksaveA.dat");
		java.nio.file.Files.write(save.toPath(), "0,0,x".getBytes());
		save.setLastModified(System.currentTimeMillis() + 86400000L);
		rig.open();
		AlertDialog d = rig.awaitDialog("エラー");
		assertTrue(shadowOf(d).getMessage().toString().startsWith("端末の日時が不正に変更されています。"));
		rig.click(d, BUTTON_POSITIVE);
		assertTrue(rig.await(() -> rig.calls.contains("exitGame")));
		assertEquals(Collections.emptyList(), rig.server.received());
	}

	/**
	 * Title choices: normal play; event play of an event the play data is not from goes to the
	 * portal's event start; no event → its dialog, then normal play.
	 */
	@Test
	public void titleChoiceOfPlayMode() throws Exception {
		rig = SlRig.event();
		rig.started();
		rig.gc.handleChoice(0);
		assertEquals(2, rig.gc.netManager.getGameMode());
		rig.gc.handleChoice(1);
		assertEquals("start_appli", Portal.nextIntent(rig.app).getStringExtra("cnrcd"));
		assertEquals(2, rig.gc.netManager.getGameMode());
		rig.close();

		rig = new SlRig(SlServer.USER, "event", "5", false);
		rig.started();
		rig.gc.handleChoice(1);
		AlertDialog d = rig.awaitDialog("参加できるイベントはありません。");
		rig.click(d, BUTTON_POSITIVE);
		assertEquals(2, rig.gc.netManager.getGameMode());
		assertTrue(rig.calls.contains("start"));
	}

	/** A control code in a round completes the event mission; settlement uploads it. */
	@Test
	public void eventMissionScoredAndUploaded() throws Exception {
		rig = SlRig.event();
		rig.play();
		assertEquals(1, rig.gc.netManager.getPageCount());
		assertEquals(0, rig.gc.netManager.getItemCount());
		rig.gc.onCommandResult(new int[] {1, 2});
		rig.gc.onPurchaseResult(new int[] {5});
		assertEquals(1, rig.gc.netManager.getItemCount());
		rig.gc.requestBonus();
		assertTrue(rig.await(() -> rig.server.lastRequest(2000) != null));
		JSONObject event = rig.server.lastRequest(2000).getJSONObject("event");
		assertEquals(1, event.getJSONArray("usr_event_data_achieves").getInt(0));
		assertEquals(50, event.getInt("usr_event_point"));
	}

	/** After settlement the setting is revealed; its button returns to the portal. */
	@Test
	public void settlementRevealsSettingAndReturnsToPortal() throws Exception {
		rig = SlRig.normal();
		rig.play();
		rig.gc.requestBonus();
		assertTrue(rig.await(() -> rig.gc.panelA != null && rig.gc.panelA.isShowing()));
		rig.idle();
		assertEquals("今回の設定は 「 4 」 でした", SlRig.text(rig.gc.panelA));
		assertTrue(rig.calls.contains("endRound"));
		SlRig.views(rig.gc.panelA.getWindow().getDecorView(), ToggleImageButton.class).get(0).performClick();
		rig.idleFor(1000);
		assertEquals("end_appli", Portal.nextIntent(rig.app).getStringExtra("cnrcd"));
		assertTrue(rig.calls.contains("exitGame"));
	}

	/** Save-and-exit keeps the play data and leaves for the portal's site. */
	@Test
	public void saveAndExit() throws Exception {
		rig = SlRig.normal();
		rig.play();
		rig.gc.queueDismiss();
		rig.idle();
		assertEquals("途中データを保存してアプリを終了します。", SlRig.text(rig.gc.panelC));
		SlRig.views(rig.gc.panelC.getWindow().getDecorView(), ToggleImageButton.class).get(0).performClick();
		rig.idleFor(1000);
		assertEquals("site", Portal.nextIntent(rig.app).getStringExtra("cnrcd"));
		assertTrue(rig.calls.contains("exitGame"));
		assertNotEquals(0, rig.server.playSession());
	}

	/** The game-count panel: continue settles, restart opens the item list. */
	@Test
	public void gameCountPanel() throws Exception {
		rig = SlRig.normal();
		rig.play();
		rig.gc.postNotify();
		rig.idle();
		assertEquals("規定ゲーム数に到達しました", SlRig.text(rig.gc.panelB));
		java.util.List<ToggleImageButton> buttons = SlRig.views(rig.gc.panelB.getWindow().getDecorView(), ToggleImageButton.class);
		assertEquals(2, buttons.size());
		buttons.get(1).performClick();
		assertTrue(rig.await(() -> rig.gc.getSubScreen() != null));
	}

	/** At 20,000 games the panel offers only settlement. */
	@Test
	public void gameCountLimitPanelSettles() throws Exception {
		rig = SlRig.normal();
		rig.rounds = 20000;
		rig.play();
		rig.gc.postNotify();
		rig.idle();
		assertEquals("規定ゲーム数の限界2万ゲームに到達しました", SlRig.text(rig.gc.panelB));
		java.util.List<ToggleImageButton> buttons = SlRig.views(rig.gc.panelB.getWindow().getDecorView(), ToggleImageButton.class);
		assertEquals(1, buttons.size());
		buttons.get(0).performClick();
		assertTrue(rig.await(() -> rig.server.received().contains(2000)));
	}

	/** Debug mode adds the overlay of the round data and a banner with the machine setting. */
	@Test
	public void debugOverlayAndSettingBanner() throws Exception {
		rig = new SlRig(SlServer.USER, "normal", null, true);
		rig.play();
		assertSame(rig.gc.getRootLayout(), rig.gc.analytics.getView().getParent());
		assertTrue(rig.await(() -> SlRig.text(rig.banner().getContainer()).contains("現在の設定は「 4 」です。")));
	}

	@Test
	public void lowBatteryEndsApp() throws Exception {
		rig = SlRig.normal();
		rig.battery = 5;
		rig.open();
		AlertDialog d = rig.awaitDialog("バッテリー残量低下");
		assertTrue(d.isShowing());
		rig.idleFor(10000);
		assertTrue(rig.await(() -> rig.calls.contains("exitGame")));
	}

	@Test
	public void notificationTellsPlayMode() throws Exception {
		rig = SlRig.event();
		rig.play();
		NotificationManager nm = (NotificationManager) rig.app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		android.view.View v = n.contentView.apply(rig.activity, null);
		assertEquals("イベントプレイ中です", ((android.widget.TextView) v.findViewById(app.res.IdRes.text)).getText().toString());
	}

	/** Server error codes: each dialog button does what its label says. */
	@Test
	public void siteButtonOpensPortalSite() throws Exception {
		rig = SlRig.normal();
		rig.started();
		rig.server.failNext(101);
		rig.gc.requestHelp();
		AlertDialog d = rig.awaitDialog("エラー");
		assertEquals("サイトへ", SlRig.button(d, BUTTON_NEGATIVE));
		rig.click(d, BUTTON_NEGATIVE);
		assertEquals("site", Portal.nextIntent(rig.app).getStringExtra("cnrcd"));
	}

	@Test
	public void versionUpButtonOpensPortalVersionUp() throws Exception {
		rig = SlRig.normal();
		rig.started();
		rig.server.failNext(200);
		rig.gc.requestHelp();
		AlertDialog d = rig.awaitDialog("エラー");
		assertEquals("バージョンアップ", SlRig.button(d, BUTTON_NEGATIVE));
		rig.click(d, BUTTON_NEGATIVE);
		assertEquals("vp", Portal.nextIntent(rig.app).getStringExtra("cnrcd"));
	}

	@Test
	public void yesButtonForcesNewSession() throws Exception {
		rig = SlRig.event();
		rig.play();
		int first = rig.server.playSession();
		rig.server.failNext(204);
		rig.gc.requestReconnect();
		AlertDialog d = rig.awaitDialog("エラー");
		assertEquals("はい", SlRig.button(d, BUTTON_POSITIVE));
		rig.click(d, BUTTON_POSITIVE);
		assertTrue(rig.await(() -> rig.server.playSession() != first && rig.server.playSession() != 0));
		assertEquals("1", rig.server.lastRequest(6001).getString("force_f"));
	}

	@Test
	public void confirmButtonGoesOn() throws Exception {
		rig = SlRig.normal();
		rig.server.failNext(1);
		rig.open();
		AlertDialog d = rig.awaitDialog("エラー");
		assertEquals("確認", SlRig.button(d, BUTTON_POSITIVE));
		rig.click(d, BUTTON_POSITIVE);
		assertTrue(rig.awaitRequests(1000, 6000));
	}
}
