/*
 * Starts the controller through the rig against the test server and checks each network path. The
 * checks use the request codes the server received, the dialogs shown and the calls the rig's game
 * recorded. Paths covered are the start chain, the resource list, event and normal play start,
 * settlement, error buttons, lost-connection retries and the save round trip.
 */
package app.game;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;

import android.app.AlertDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The SL jobs of the network side (requests through SdkController and app.comm), through
 * GameController as MainActivity creates it, against the SL server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SlNetTest {
	private SlRig rig;

	@After
	public void tearDown() {
		if (rig != null) {
			rig.close();
		}
	}

	/** 1000 then 6000 ends in the server's news; OK starts the game. */
	@Test
	public void startChainEndsInNewsDialog() throws Exception {
		rig = SlRig.normal();
		rig.open();
		assertTrue(rig.awaitRequests(1000, 6000));
		AlertDialog news = rig.awaitDialog("お知らせ");
		assertEquals("OK", SlRig.button(news, BUTTON_POSITIVE));
		// The game starts only after the news dialog is answered.
		rig.click(news, BUTTON_POSITIVE);
		rig.idle();
		assertTrue(rig.calls.contains("start"));
	}

	/** With a user code the resource list (15000, GET) comes between; no news starts the game. */
	@Test
	public void userCodeFetchesResourceList() throws Exception {
		rig = SlRig.normal();
		// Empty news means no dialog, so the game starts without a click.
		rig.server.setNews("", "");
		// With a user code, the resource list request 15000 comes between 1000 and 6000.
		rig.open("1");
		assertTrue(rig.awaitRequests(1000, 15000, 6000));
		assertTrue(rig.await(() -> rig.calls.contains("start")));
		// The resource list gives the alternate button set four entries.
		assertEquals(4, rig.gc.buttonsAlt.length);
	}

	@Test
	public void eventPlayTakesServerSetting() throws Exception {
		rig = SlRig.event();
		rig.started();
		// switchEventMode returns 1 for event play and sends 6001; in normal play it returns 0 and
		// sends 6002.
		assertEquals(1, rig.gc.switchEventMode());
		assertTrue(rig.awaitRequests(1000, 6000, 6001));
		assertTrue(rig.await(() -> rig.calls.contains("start")));
		// The controller's setting number equals the server's as is, without the minus one the
		// game's stored option uses.
		assertEquals(rig.server.setting(), rig.gc.getSettingNum());
		assertTrue(rig.gc.hasNetItem());
	}

	@Test
	public void normalPlayTakesServerSetting() throws Exception {
		rig = SlRig.normal();
		rig.started();
		assertEquals(0, rig.gc.switchEventMode());
		assertTrue(rig.awaitRequests(1000, 6000, 6002));
		assertTrue(rig.await(() -> rig.calls.contains("start")));
		assertEquals(rig.server.setting(), rig.gc.getSettingNum());
	}

	/** 2000 uploads the play data and closes the server's play session, then the setting reveal. */
	@Test
	public void settlementUploadsAndClosesSession() throws Exception {
		rig = SlRig.normal();
		rig.started();
		rig.gc.switchEventMode();
		assertTrue(rig.await(() -> rig.calls.contains("start")));
		rig.gc.requestBonus();
		assertTrue(rig.awaitRequests(1000, 6000, 6002, 2000));
		// A session of 0 means the server closed the play session.
		assertTrue(rig.await(() -> rig.server.playSession() == 0));
		JSONObject session = rig.server.lastRequest(2000).getJSONObject("session");
		// The upload carries this play's setting and coin values.
		assertEquals(4, session.getInt("usr_ply_setting_n"));
		assertEquals(350, session.getInt("usr_ply_coin"));
		assertTrue(rig.await(() -> rig.calls.contains("endRound")));
	}

	/** A server error code shows its dialog with its buttons; retry sends the request again. */
	@Test
	public void serverErrorShowsItsButtons() throws Exception {
		rig = SlRig.normal();
		rig.started();
		rig.server.failNext(100);
		rig.gc.requestHelp();
		AlertDialog d = rig.awaitDialog("エラー");
		assertEquals("アプリ終了", SlRig.button(d, BUTTON_POSITIVE));
		assertEquals("リトライ", SlRig.button(d, BUTTON_NEUTRAL));
		assertEquals("サイトへ", SlRig.button(d, BUTTON_NEGATIVE));
		// Retry resends the failed 3001, which then opens the item screen.
		rig.click(d, BUTTON_NEUTRAL);
		assertTrue(rig.awaitRequests(1000, 6000, 3001, 3001));
		assertTrue(rig.await(() -> rig.gc.getSubScreen() != null));
	}

	/** A lost connection offers retry three times, then only exit. */
	@Test
	public void lostConnectionRetriesThenOnlyExit() throws Exception {
		rig = SlRig.normal();
		rig.started();
		rig.server.setOffline(true);
		rig.gc.requestHelp();
		// Retry is offered for three rounds.
		for (int i = 0; i < 3; i++) {
			AlertDialog d = rig.awaitDialog("通信エラー");
			assertEquals("リトライ", SlRig.button(d, BUTTON_NEGATIVE));
			rig.click(d, BUTTON_NEGATIVE);
			rig.idle();
		}
		rig.awaitDialog("通信エラー");
		// The fourth dialog drops retry and leaves only exit, which leads to exitGame.
		assertTrue(rig.await(() -> SlRig.button(rig.dialog(), BUTTON_NEGATIVE) == null));
		assertEquals("アプリ終了", SlRig.button(rig.dialog(), BUTTON_POSITIVE));
		rig.click(rig.dialog(), BUTTON_POSITIVE);
		assertTrue(rig.await(() -> rig.calls.contains("exitGame")));
	}

	/** The SDK save keeps the open play session: the next start resumes it with a notice. */
	@Test
	public void saveRoundTripResumesSession() throws Exception {
		rig = SlRig.event();
		rig.started();
		rig.gc.switchEventMode();
		assertTrue(rig.await(() -> rig.calls.contains("start")));
		int setting = rig.server.setting();
		// The save keeps the play session open before the rig is closed.
		rig.gc.saveGame(false);
		rig.close();

		// A normal rig opened next resumes the saved session: the notice appears and the earlier
		// setting is kept.
		rig = SlRig.normal();
		rig.open();
		AlertDialog notice = rig.awaitDialog("ご注意");
		assertEquals("確認", SlRig.button(notice, BUTTON_POSITIVE));
		assertEquals(setting, rig.gc.getSettingNum());
	}
}
