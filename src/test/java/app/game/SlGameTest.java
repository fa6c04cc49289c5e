/*
 * Runs the app from MainActivity's start on the device rig, against the test server and portal. It
 * checks the controller's start-up gates (portal sign-in, missing portal, clock check, low
 * battery) and the title's play-mode choices. It also covers mission scoring, settlement,
 * save-and-exit, the game-count panels, the debug overlay, and how each server error dialog's
 * buttons act. Each test stores its rig so tearDown closes it; a test that needs a second start
 * closes the first rig itself.
 */
package app.game;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.BatteryManager;

import com.tellenix.ue0195.MainActivity;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.input.ChannelHub;
import app.input.Output;
import app.scenes.TitleMenuScreenTest;
import app.text.ToggleImageButton;
import device.Device;
import portal.Portal;
import server.SlServer;

/**
 * The SL controller's jobs (GameController and its dialogs) in the program as MainActivity starts
 * it on the device, with GameBridge as its game, against the server and portal stand-ins.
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

	/** The program's start; before readies the server or the device first. */
	private SlRig start(String user, Consumer<SlServer> before) throws Exception {
		// Without a user, the play mode is null too. before runs against the server before the app
		// starts, so broadcasts, queued failures or an uninstalled portal are in place for
		// start-up.
		return rig = new SlRig(Device.start(user, user == null ? null : "normal", null, false, before));
	}

	private SlRig on(Device device) {
		return rig = new SlRig(device);
	}

	private static List<ToggleImageButton> buttons(android.app.Dialog panel) {
		// The custom image buttons of a panel dialog, in view-tree order.
		return SlRig.views(panel.getWindow().getDecorView(), ToggleImageButton.class);
	}

	/** Without a user id the portal is asked to sign in and the app ends; nothing is sent. */
	@Test
	public void noUserGoesToPortalSignIn() throws Exception {
		start(null, null);
		Intent auth = rig.portalIntent();
		assertEquals("auth", auth.getStringExtra("cnrcd"));
		assertEquals("4", auth.getStringExtra("app_id"));
		assertTrue(rig.activity.isFinishing());
		assertEquals(Collections.emptyList(), rig.server.received());
	}

	@Test
	public void noPortalOffersDownload() throws Exception {
		start(null, s -> Portal.uninstall(RuntimeEnvironment.getApplication()));
		AlertDialog d = rig.dialog();
		assertTrue(shadowOf(d).getMessage().toString().startsWith("ホームアプリがインストールされていません。"));
		assertEquals("はい", SlRig.button(d, BUTTON_POSITIVE));
		// The negative answer declines the download and ends the app.
		rig.click(d, BUTTON_NEGATIVE);
		assertTrue(rig.activity.isFinishing());
	}

	/** A save dated after the clock (a wound-back clock) blocks the start with its dialog. */
	@Test
	public void securityFindingBlocksStart() throws Exception {
		File save = new File(RuntimeEnvironment.getApplication().getFilesDir(), "uksaveA.dat");
		// Written before start because the clock check runs during start-up; one day ahead is far
		// past the five-minute tolerance.
		java.nio.file.Files.write(save.toPath(), "0,0,x".getBytes());
		save.setLastModified(System.currentTimeMillis() + 86400000L);
		start(SlServer.USER, null);
		AlertDialog d = rig.awaitDialog("エラー");
		assertTrue(shadowOf(d).getMessage().toString().startsWith("端末の日時が不正に変更されています。"));
		rig.click(d, BUTTON_POSITIVE);
		assertTrue(rig.await(rig.device::killed));
		// The check blocks start-up before the first server request.
		assertEquals(Collections.emptyList(), rig.server.received());
	}

	/**
	 * Title choices: event play of an event the play data is not from goes to the portal's event
	 * start. Without a running event the title offers no event play; the controller's event choice
	 * then shows its dialog and falls back to normal play.
	 */
	@Test
	public void titleChoiceOfPlayMode() throws Exception {
		on(TitleMenuScreenTest.toTitle("5", false));
		// Choice 1 is the event choice; after its dialog, the controller's game mode reads 2.
		rig.gc.handleChoice(1);
		rig.click(rig.awaitDialog("参加できるイベントはありません。"), BUTTON_POSITIVE);
		assertEquals(2, rig.gc.netManager.getGameMode());
		// Closed here because the next line replaces the field and tearDown closes only the last
		// rig.
		rig.close();

		on(TitleMenuScreenTest.toTitle("1", false));
		// With this title state, the event command leads to the portal's event start within 50
		// frames, and the app ends.
		rig.device.tapCommand(1);
		rig.device.frames(50);
		assertEquals("start_appli", rig.portalIntent().getStringExtra("cnrcd"));
		assertTrue(rig.device.killed());
	}

	/** A control code in a round completes the event mission; settlement uploads it. */
	@Test
	public void eventMissionScoredAndUploaded() throws Exception {
		on(TitleMenuScreenTest.toEventPlay());
		assertEquals(0, rig.gc.netManager.getItemCount());
		// The same values the device layer forwards during play; together they complete one
		// mission.
		MainActivity.forwardArray(new int[] {1, 2});
		MainActivity.dispatchCounts(new int[] {5});
		assertEquals(1, rig.gc.netManager.getItemCount());
		rig.gc.requestBonus();
		// requestBonus settles, so a 2000 request carries the event data.
		assertTrue(rig.await(() -> rig.server.lastRequest(2000) != null));
		JSONObject event = rig.server.lastRequest(2000).getJSONObject("event");
		assertEquals(1, event.getJSONArray("usr_event_data_achieves").getInt(0));
		// The one achieved mission scores 50 points.
		assertEquals(50, event.getInt("usr_event_point"));
	}

	/** Settlement wipes the play data and reveals the setting; its button returns to the portal. */
	@Test
	public void settlementRevealsSettingAndReturnsToPortal() throws Exception {
		on(TitleMenuScreenTest.toNormalPlay());
		// The game plays at the setting the server assigned and has bet 3000 so far.
		assertEquals(rig.server.setting() - 1, game.SaveStore.optionData[7]);
		// Settlement must clear the bets set here, as the getTotalBets check below shows.
		Output.gameData[48] = 3000;
		rig.gc.requestBonus();
		assertTrue(rig.await(() -> rig.gc.panelA != null && rig.gc.panelA.isShowing()));
		rig.idle();
		assertEquals("今回の設定は 「 " + rig.server.setting() + " 」 でした", SlRig.text(rig.gc.panelA));
		assertEquals(0, ChannelHub.getTotalBets());
		// The panel's first button opens the portal's end screen and ends the app.
		buttons(rig.gc.panelA).get(0).performClick();
		rig.idleFor(1000);
		assertEquals("end_appli", rig.portalIntent().getStringExtra("cnrcd"));
		assertTrue(rig.device.killed());
	}

	/** Save-and-exit from the game menu keeps the server's play session and leaves for the portal's site. */
	@Test
	public void saveAndExit() throws Exception {
		on(TitleMenuScreenTest.toNormalPlay());
		rig.device.back();
		// Back opens the main menu within 20 frames; command 14 there is save-and-exit.
		assertTrue(rig.device.framesUntil(app.scenes.MainMenuScene.class, 20));
		rig.device.tapCommand(14);
		assertTrue(rig.await(() -> rig.gc.panelC != null && rig.gc.panelC.isShowing()));
		assertEquals("途中データを保存してアプリを終了します。", SlRig.text(rig.gc.panelC));
		buttons(rig.gc.panelC).get(0).performClick();
		rig.idleFor(1000);
		assertEquals("site", rig.portalIntent().getStringExtra("cnrcd"));
		assertTrue(rig.device.killed());
		// A non-zero session means the server's play session stayed open for the next start.
		assertNotEquals(0, rig.server.playSession());
	}

	/** The game-count panel: restart opens the item list. */
	@Test
	public void gameCountPanel() throws Exception {
		on(TitleMenuScreenTest.toNormalPlay());
		// postNotify brings up the game-count panel without playing up to the count.
		rig.gc.postNotify();
		rig.idle();
		assertEquals("規定ゲーム数に到達しました", SlRig.text(rig.gc.panelB));
		List<ToggleImageButton> buttons = buttons(rig.gc.panelB);
		assertEquals(2, buttons.size());
		// The second button restarts play and opens the item list.
		buttons.get(1).performClick();
		assertTrue(rig.await(() -> rig.gc.getSubScreen() != null));
	}

	/** The game that makes 20,000 brings the panel, which offers only settlement. */
	@Test
	public void gameCountLimitPanelSettles() throws Exception {
		on(TitleMenuScreenTest.toNormalPlay());
		java.lang.reflect.Field rounds = ChannelHub.class.getDeclaredField("roundCount");
		rounds.setAccessible(true);
		// The private round counter is set by reflection to one short of 20,000, so a single game
		// reaches the limit.
		rounds.setInt(ChannelHub.activeHub, 19999);
		app.input.ChannelHubTest.playGame(rig.device);
		assertTrue(rig.await(() -> rig.gc.panelB != null && rig.gc.panelB.isShowing()));
		assertEquals("規定ゲーム数の限界2万ゲームに到達しました", SlRig.text(rig.gc.panelB));
		List<ToggleImageButton> buttons = buttons(rig.gc.panelB);
		// Only one button, and it settles: the click sends 2000.
		assertEquals(1, buttons.size());
		buttons.get(0).performClick();
		assertTrue(rig.await(() -> rig.server.received().contains(2000)));
	}

	/** Debug mode adds the overlay of the round data and a banner with the machine setting. */
	@Test
	public void debugOverlayAndSettingBanner() throws Exception {
		on(TitleMenuScreenTest.toEventPlay());
		// The analytics overlay is attached directly to the root layout.
		assertSame(rig.gc.getRootLayout(), rig.gc.analytics.getView().getParent());
		String setting = "現在の設定は「 " + ChannelHub.getLevel() + " 」です。";
		// The setting banner shows the hub's current level.
		assertTrue(rig.await(() -> SlRig.text(rig.gc.panel.getContainer()).contains(setting)));
	}

	@Test
	public void lowBatteryEndsApp() throws Exception {
		// A sticky broadcast sent before start is delivered to the battery receiver as soon as it
		// registers, so start-up sees 5 of 100 at once.
		start(SlServer.USER, s -> RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 5).putExtra(BatteryManager.EXTRA_SCALE, 100)));
		assertTrue(rig.awaitDialog("バッテリー残量低下").isShowing());
		// No button is pressed; the app ends by itself after the dialog has shown for a while.
		rig.idleFor(10000);
		assertTrue(rig.await(rig.device::killed));
	}

	/** Server error codes: each dialog button does what its label says. */
	@Test
	public void siteButtonOpensPortalSite() throws Exception {
		on(TitleMenuScreenTest.toTitle("5", false));
		// Code 101 offers the portal site on the negative button.
		rig.server.failNext(101);
		rig.gc.requestHelp();
		AlertDialog d = rig.awaitDialog("エラー");
		assertEquals("サイトへ", SlRig.button(d, BUTTON_NEGATIVE));
		rig.click(d, BUTTON_NEGATIVE);
		assertEquals("site", rig.portalIntent().getStringExtra("cnrcd"));
	}

	@Test
	public void versionUpButtonOpensPortalVersionUp() throws Exception {
		on(TitleMenuScreenTest.toTitle("5", false));
		// Code 200 offers the version-up page on the negative button.
		rig.server.failNext(200);
		rig.gc.requestHelp();
		AlertDialog d = rig.awaitDialog("エラー");
		assertEquals("バージョンアップ", SlRig.button(d, BUTTON_NEGATIVE));
		rig.click(d, BUTTON_NEGATIVE);
		assertEquals("vp", rig.portalIntent().getStringExtra("cnrcd"));
	}

	@Test
	public void yesButtonForcesNewSession() throws Exception {
		on(TitleMenuScreenTest.toEventPlay());
		// Kept to show that the session is replaced, not reused.
		int first = rig.server.playSession();
		// Answering yes to code 204 starts a new session and sends force_f as "1" with 6001.
		rig.server.failNext(204);
		rig.gc.requestReconnect();
		AlertDialog d = rig.awaitDialog("エラー");
		assertEquals("はい", SlRig.button(d, BUTTON_POSITIVE));
		rig.click(d, BUTTON_POSITIVE);
		assertTrue(rig.await(() -> rig.server.playSession() != first && rig.server.playSession() != 0));
		assertEquals("1", rig.server.lastRequest(6001).getString("force_f"));
		rig.device.frames(2);
		// The game must still play after the new session.
		app.input.ChannelHubTest.playGame(rig.device);
	}

	/** The game rests while an error dialog shows; a retry that succeeds, or 確認, lets it play on. */
	@Test
	public void anAnsweredErrorInPlayLetsTheGamePlayOn() throws Exception {
		on(TitleMenuScreenTest.toEventPlay());
		// Code 100 is answered with retry, so the time request 2002 appears twice: once failed and
		// once resent.
		rig.server.failNext(100);
		rig.gc.requestReconnect();
		rig.click(rig.awaitDialog("エラー"), BUTTON_NEUTRAL);
		assertTrue(rig.awaitRequests(1000, 6000, 6001, 2002, 2002));
		rig.device.frames(2);
		app.input.ChannelHubTest.playGame(rig.device);
		// Code 1 is answered with its confirm button, and play goes on just as it did after the
		// retry.
		rig.server.failNext(1);
		rig.gc.requestReconnect();
		rig.click(rig.awaitDialog("エラー"), BUTTON_POSITIVE);
		rig.device.frames(2);
		app.input.ChannelHubTest.playGame(rig.device);
		// One spin after each answered error.
		assertEquals(2, ChannelHub.getSpins());
	}

	/** The play start's error answered after the loading: its retry leads into play at the server's setting. */
	@Test
	public void aPlayStartErrorAnsweredLateLeadsIntoPlay() throws Exception {
		on(TitleMenuScreenTest.toTitle("1", true));
		// The failure is queued before the command, so the play start's own request fails.
		rig.server.failNext(100);
		rig.device.tapCommand(1);
		assertTrue(rig.device.framesUntil(ChannelHub.class, 150));
		// The error is answered only after the play scene is running and 20 more frames have
		// passed.
		rig.device.frames(20);
		rig.click(rig.awaitDialog("エラー"), BUTTON_NEUTRAL);
		assertTrue(rig.await(() -> rig.server.setting() != 0));
		rig.device.frames(2);
		// The retry still applies the server's setting to the running game.
		assertEquals(rig.server.setting() - 1, game.SaveStore.optionData[7]);
		app.input.ChannelHubTest.playGame(rig.device);
	}

	/** With no server the retry's connection error shows again, and the title does not come. */
	@Test
	public void withNoServerTheRetryShowsItsErrorAgain() throws Exception {
		// The server is stopped before start, so the first request fails with a connection error.
		start(SlServer.USER, SlServer::stop);
		AlertDialog d = rig.awaitDialog("通信エラー");
		rig.click(d, BUTTON_NEGATIVE);
		// Retry shows a new dialog instance, not the old one again.
		assertTrue(rig.await(() -> rig.dialog() != d && rig.dialog().isShowing()));
		rig.device.frames(60);
		// Sixty frames on, the app is still on its logo scene.
		assertEquals("LogoScene", rig.device.scene());
	}

	@Test
	public void confirmButtonGoesOn() throws Exception {
		// Code 1 fails a start-up request; confirming it lets the start chain go on to 6000.
		start(SlServer.USER, s -> s.failNext(1));
		AlertDialog d = rig.awaitDialog("エラー");
		assertEquals("確認", SlRig.button(d, BUTTON_POSITIVE));
		rig.click(d, BUTTON_POSITIVE);
		assertTrue(rig.awaitRequests(1000, 6000));
	}
}
