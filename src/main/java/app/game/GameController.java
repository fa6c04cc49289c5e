/*
 * Runs one game screen on Android and links it to a network session layer, save files on the
 * device, and a home app. The constructor builds the Handler, SaveManager, ToastView and
 * SdkController, runs the start or security check, and builds the 640x960 root layout scaled to
 * the display. Each request method records a pendingNetId and calls netManager. onEvent gets the
 * outcome, and a result dialog routes its buttons through showChoice, which can retry the request
 * named by pendingAction. UI work is posted to mHandler as runnables, most of them created once
 * per controller. Progress is kept in FileStorage: two save slots written in turn, an older single
 * save file, and a clear-data fallback, chosen by getPlayerName and written by saveGame.
 */
package app.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Process;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

import app.comm.Progress;
import app.config.AppInfo;
import app.config.ServerConfig;
import app.event.GameCallbacks;
import app.event.GameSettings;
import app.event.LauncherHelper;
import app.event.LinkItem;
import app.event.ListEntry;
import app.labels.LabelTable;
import app.model.ItemData;
import app.model.Stats;
import app.model.ViewAttrs;
import app.scoring.Threshold;
import app.security.SecurityChecker;
import app.session.SdkController;
import app.banner.MenuView;
import app.banner.OverlayView;
import app.banner.PanelView;
import app.banner.SubScreenView;
import app.text.GameListener;
import app.text.SaveManager;
import app.text.SpriteLayer;
import app.text.ToastView;

public final class GameController implements GameCallbacks
{
	/**
	 * Points at the most recently constructed controller; getPlayerName sets loadSource through
	 * it.
	 */
	public static GameController instance = null;
	LabelTable analytics = null;
	Activity activity = null;
	public Handler mHandler = null;
	private Display display = null;

	RelativeLayout rootLayout = null;
	RelativeLayout gameLayout = null;
	MenuView menuView = null;
	SubScreenView subScreen = null;
	PanelView panel = null;
	private OverlayView overlay = null;

	public DigitPanel stage = null;
	GameListener platform = null;
	public LoadingIndicator messageBox = null;
	SpriteLayer panelA = null;
	SpriteLayer panelB = null;
	SpriteLayer panelC = null;
	SpriteLayer panelD = null;
	SpriteLayer panelE = null;
	private SpriteLayer panelF = null;

	public ToastView messageView = null;

	/**
	 * Integer codes restored from direction.dat in the constructor and extended by addDirection
	 * with no duplicates; getWeights returns them in the order they were added.
	 */
	ArrayList directions = null;

	public int screenId = 0;
	public float scale = 0;
	public float scaleSmall = 0;
	/**
	 * Id of the network request last issued; each request method sets it before calling
	 * netManager, and onEvent logs it when a request fails.
	 */
	int pendingNetId = 0;
	private int appType = 0;
	private String userId = "";
	private String userCode = "";
	public SdkController netManager = null;
	public GameSettings[] buttons = new GameSettings[4];
	ListEntry[] buttonsAlt = null;
	boolean paused = false;
	boolean busy = false;
	private boolean netError = false;
	public boolean active = true;
	public boolean visible = true;
	public boolean locked = false;
	private boolean liteMode = false;
	boolean dialogShown = false;
	/** The start chain has answered (tryStartGame ran with the battery enough); the logo waits for it. */
	public boolean startAnswered = false;
	private boolean hasCode = false;
	private boolean loadedFromSave = false;
	public boolean pauseLocked = false;
	/**
	 * Set when onCommandResult gets a final flag of 1 and cleared by onPurchaseResult; while it is
	 * set, onResume keeps active false.
	 */
	private boolean pendingClear = false;
	public boolean skipNext = false;
	public boolean reserveShown = false;
	public boolean directionLocked = false;
	/**
	 * 0 means free; otherwise the step that has claimed the screen (1 sub screen, 2 overlay, 3
	 * menu dialog). setPendingStep only records a step while this is 0, and onResume resets it to
	 * 0.
	 */
	public int pendingStep = 0;

	public ViewAttrs clock = null;
	public SaveManager saveManager = null;
	/**
	 * Slot the next saveGame writes: 0 writes uksaveA.dat, 1 writes uksaveB.dat, and each call
	 * flips it.
	 */
	private int saveSlot = 0;
	/**
	 * Source picked by getPlayerName: 0 none, 1 slot A, 2 slot B, 3 the single uksave.dat file.
	 */
	public int loadSource = 0;

	private boolean sendEnabled = false;

	private boolean extraDelay = false;

	SpriteLayer unusedPanel = null;
	/**
	 * Built once per controller, so each post queues the same runnable object again rather than a
	 * new one.
	 */
	private final Runnable refreshRunnable = new RefreshStateRunnable(this);
	private final Runnable updateRunnable = new OverlayRefreshRunnable(this);
	final Runnable sceneRunnable = new UpdateDisplayTask(this);
	private final Runnable resumeRunnable = new DrawTask(this);
	private final Runnable tickRunnable = new UpdateIconTask(this);
	private final Runnable reloadRunnable = new RefreshViewTask(this);
	private final Runnable closeRunnable = new StopTask(this);
	/**
	 * Incremented by clearSettings; counts settlements.
	 */
	int retryCount = 0;

	private String lastMessage = "";

	/**
	 * Read by showChoice when the retry button is pressed, to pick which request to send again.
	 */
	int pendingAction = 0;
	private Runnable showDialogRunnable = new ShowResultDialogTask(this);
	ProgressDialog progressDialog = null;
	private Runnable warnRunnable = new NetworkProgressRunnable(this);
	private Runnable errorRunnable = new DismissProgressRunnable(this);
	private Runnable netErrorRunnable = new NetworkResultHandler(this);

	/**
	 * Order matters here: netManager must be initialized and have read the launch intent before
	 * checkAuthRequired is asked, and screenId is set to 3 only after the ToastView has been
	 * created with the earlier value 0.
	 */
	public GameController(Activity activity , String userId , String userCode , GameListener platform){
		GameController.instance = this;
		this.activity = activity;
		this.mHandler = new Handler();
		this.appType = 4;
		this.userId = userId;
		this.userCode = userCode;
		// hasCode decides in requestRanking whether the logout request (15000) is sent or the
		// update request is used instead.
		if (this.userCode.equals("")) {
			this.hasCode = false;
		}else{
			this.hasCode = true;
		}
		this.display = ((WindowManager)activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		this.platform = platform;
		this.saveManager = new SaveManager(this.activity);
		this.messageView = new ToastView(this.activity , this.screenId);
		this.netManager = new SdkController(this.activity);
		this.netManager.initialize(this);
		this.netManager.readLaunchIntent(this.activity);
		// Only when auth is not required does the security check run. A non-null result is a title
		// and body pair, shown in a dialog that cannot be cancelled and has a ResetListener
		// button, and the start request is skipped. A null result calls requestStart at once.
		if(!this.netManager.checkAuthRequired()){
			boolean bool = true;
			String[] message = new SecurityChecker(this.activity).getErrorMessage();
			if(message != null){
				bool = false;
				this.platform.showLoading();
				AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
				builder.setTitle(message[0]);
				builder.setMessage(message[1]);
				builder.setCancelable(false);
				builder.setPositiveButton("OK", new ResetListener(this));
				builder.show();
			}
			if(!bool){}
			else this.requestStart();
		}
		// Set before createLayoutParams below, so the root layout gets the screenId 3 top offset.
		this.screenId = 3;
		this.clock = new ViewAttrs();
		activity = this.activity;
		// Scale factors relative to design widths of 640 and 320 pixels; for example, a
		// 1080-pixel-wide display gives scale 1.6875 and scaleSmall 3.375.
		this.scale = this.display.getWidth() / 640f;
		this.scaleSmall = this.display.getWidth() / 320f;
		this.rootLayout = new RelativeLayout(this.activity);
		this.rootLayout.setLayoutParams(this.createLayoutParams(640, 960 , 0 , 0 , false));
		this.stage = new DigitPanel(this.activity);
		this.messageBox = new LoadingIndicator(this.activity);
		this.menuView = new MenuView(this.activity);
		this.panel = new PanelView(this.activity);
		if(isDebug()) analytics = new LabelTable(this.activity);
		this.active = true;
		this.visible = true;
		this.setMenuEnabled(true);
		// A missing or unreadable direction.dat comes back as null and is replaced by an empty
		// list.
		this.directions = (ArrayList)FileStorage.loadObject(this.activity, "direction.dat");
		if(this.directions == null)
		this.directions = new ArrayList();
	}

	/**
	 * Returns the printed stack trace as text; if printing fails, it falls back to t.toString().
	 */
	public static String stackTraceOf(Throwable t) {
		StringWriter writer = null;
		try {
			writer = new StringWriter();
			t.printStackTrace(new PrintWriter(writer));
			return writer.toString();
		} catch (Exception e) {
		} finally {
			try {
				if (writer != null)
					writer.close();
			} catch (Exception e) {
			}
		}
		return t.toString();
	}

	// Handles a button press on a network result dialog.
	static void showChoice(GameController controller, DialogInterface dialog, int which, String code, int selection) {
		// Reset on every button so dispatchMessages can show the next result dialog.
		// (before a retry is sent: a retry that fails at once shows its dialog too)
		controller.dialogShown = false;
		// Button codes: 0 exits, 1 resumes and retries the pending request, 2 selects a home app
		// section (wiping all data first on code 202), 3 selects section 5, and 4 resumes (showing
		// the SDK confirm screen on code 204).
		switch (which) {
		case 0:
			controller.platform.exitGame();
			break;
		case 1:
			// The game stopped for the dialog goes on; a retry that fails stops it again.
			controller.platform.start();
			switch (controller.pendingAction) {
			case 1000:
				controller.requestStart();
				break;
			case 2000:
				// requestBonus does nothing while busy is set, so it must be cleared first or the
				// retry would be dropped.
				controller.busy = false;
				controller.requestBonus();
				break;
			case 2002:
				controller.requestReconnect();
				break;
			case 3001:
				controller.requestHelp();
				break;
			case 3002:
				// requestPurchase is guarded by reserveShown in the same way and needs it cleared
				// to send again.
				controller.reserveShown = false;
				controller.requestPurchase();
				break;
			case 3003:
				controller.requestReserveCommit();
				break;
			case 6000:
				controller.requestUpdate();
				break;
			case 6001:
				controller.requestSyncA();
				break;
			case 6002:
				controller.requestSyncB();
				break;
			case 15000:
				controller.requestRanking();
				break;
			default:
				break;
			}
			break;
		case 2:
			// On 202 the round is ended (its failure is only printed), every stored file is
			// deleted, and a clear-data snapshot is written back by clearSaveFiles.
			if (code.equals("202")) {
				try {
					controller.platform.endRound();
				} catch (Throwable t) {
					t.printStackTrace();
				}
				FileStorage.deleteAllData(controller.activity);
				controller.clearSaveFiles();
			}
			controller.setSelection(selection);
			break;
		case 3:
			controller.setSelection(5);
			break;
		case 4:
			controller.platform.start();
			if (code.equals("204")) {
				controller.netManager.showConfirm();
			}
			break;
		default:
			break;
		}
		// Runs after every branch, including unknown button codes.
		dialog.dismiss();
	}

	/**
	 * Returns 0 to range-1 for a positive range; for example, range 6 gives 0 to 5. A range of 0
	 * always gives 0.
	 */
	public static int randomInt(int range) {
		return (int) Math.floor(Math.random() * range);
	}

	/**
	 * Keeps the value in 1..6: 0 or a negative value becomes 1, and 9 becomes 6. getPhase applies
	 * the same rule.
	 */
	static int clampPhase(int value) {
		if (value <= 0) {
			value = 1;
		} else if (6 < value) {
			value = 6;
		}
		return value;
	}

	// The SL layer is now attached; reloadIfPaused, retryIfPaused and clearPaused act only after this.
	static void onViewAttached(GameController controller) {
		controller.paused = true;
	}

	// A freshly listed item screen may reserve again.
	static void afterSubScreen(GameController controller) {
		controller.reserveShown = false;
	}

	// Counts the settlement, so a second setting reveal does not wipe the data again.
	static void clearSettings(GameController controller) {
		controller.retryCount++;
	}

	// Lets dispatchMessages show the next result dialog after a dialog closed without showChoice.
	static void resetState(GameController controller) {
		controller.dialogShown = false;
	}

	/**
	 * Does nothing unless checkBattery(false) passes. A pending link item with a title gets an
	 * error dialog in place of a start; otherwise, or when there is no pending item, the platform
	 * starts. The toast is shown in every case where the battery check passed.
	 */
	final void tryStartGame() {
		if (this.saveManager.checkBattery(false)) {
			this.startAnswered = true;
			LinkItem linkItem = this.netManager.getPendingInfo();
			if (linkItem == null) {
				this.platform.start();
			} else if (linkItem.hasTitle()) {
				mHandler.post(new ErrorDialogTask(this , linkItem));
			}else{
				this.platform.start();
			}
			if(this.messageView != null)
				this.messageView.show();
		}
	}

	/**
	 * Writes the load-data snapshot to ukclear.dat before deleting the three save files, so
	 * getPlayerName still has something to fall back to.
	 */
	final void clearSaveFiles(){
		FileStorage.saveText(this.activity, this.netManager.getLoadData(), "ukclear.dat");
		FileStorage.deleteData(this.activity, "uksave.dat");
		FileStorage.deleteData(this.activity, "uksaveA.dat");
		FileStorage.deleteData(this.activity, "uksaveB.dat");
	}

	final void requestReconnect(){
		this.pendingNetId = 2002;
		netManager.showPause();
	}

	/**
	 * In lite mode both sync requests fall back to the reconnect request (2002).
	 */
	final void requestSyncA(){
		if(this.liteMode){
			this.requestReconnect();
		}else{
			this.pendingNetId = 6001;
			netManager.showError();
		}
	}

	final void requestSyncB(){
		if(this.liteMode){
			this.requestReconnect();
		}else{
			this.pendingNetId = 6002;
			netManager.resumeGame();
		}
	}

	public static boolean isDebug(){
		return ServerConfig.isDebugMode();
	}

	public static void logDebug(String s) {
		if (isDebug()) {
			Log.i("SnsLibMng", s);
		}
	}

	/**
	 * The branch depends on the display's aspect ratio. If height/width is under 1.5, it scales by
	 * height/960; otherwise it scales by width/640. For example, at 1200x1600 the ratio is 1.33,
	 * the factor is 1.667, and a width of 100 becomes 166. At 1080x1920 the factor is 1.6875, and
	 * 100 becomes 168.
	 */
	public final ViewGroup.LayoutParams scaleLayoutParams(ViewGroup.LayoutParams params, int layoutWidth, int layoutHeight) {
		int width = display.getWidth();
		int height = this.display.getHeight();
		boolean s = (double)height / (double)width < 1.5D;
		float ratio = s ? (float)height / (float)960 : this.scale;
		params.width = (int)((float)layoutWidth * ratio);
		params.height = (int)(ratio * (float)layoutHeight);
		return params;
	}

	/**
	 * sp is a display wider than 2:3 (ratio under 1.5), and sm is a ratio from 1.5 up to but not
	 * including 1.6. sp takes the status bar off the height and scales by height/960; sm takes
	 * half of it off the width and scales by width/640. px becomes the top offset and py the left
	 * offset.
	 */
	public final RelativeLayout.LayoutParams createLayoutParams(int layoutWidth, int layoutHeight, int marginLeft, int marginTop, boolean relative) {
		int layoutX = display.getWidth();
		int layoutY = display.getHeight();
		boolean sp = (double)layoutY / (double)layoutX < 1.5D;
		float scalePlus = this.scale;
		boolean sm = !sp && (double)layoutY / (double)layoutX < 1.6D;
		if(sp) {
			Rect top = new Rect();
			this.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(top);
			layoutY -= top.top;
			scalePlus = (float)layoutY / 960f;
		}
		if(sm) {
			Rect top = new Rect();
			this.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(top);
			layoutX -= top.top / 2;
			scalePlus = (float)layoutX / 640f;
		}
		// Centers the 960-unit design vertically; for example, at 1080x1920 the scale is 1.6875
		// and px is (1920-1620)/2 = 150.
		float px = ((float)layoutY - 960f * scalePlus) / 2f;
		switch (this.screenId) {
		case 0:
		case 1:
			px += 34f * scalePlus;
			break;
		case 2:
		case 3:
			px =  42.667f * scalePlus;
			break;
		case 8:
			px = 0f * scalePlus;
			break;
		case 5:
			px = 26f;
			break;
		// Falls through into the next group, so screen 14 loses 34 scaled units in total; screen 5
		// uses 26 pixels with no scaling.
		case 14:
			px -= 6f * scalePlus;
		case 13:
		case 16:
		case 17:
		case 18:
		case 20:
			px -= 28f * scalePlus;
			break;
		case 4:
		case 6:
		case 19:
			px = 0f * scalePlus;
			break;
		}
		float py = 0f;
		// On wide displays the design is centered horizontally instead, except on screen 5, which
		// keeps its fixed 26-pixel top offset.
		if(sp) {
			if(this.screenId == 5) {
				py = 0f;
				px = 26f;
			} else {
				px = 0f;
				py = ((float)layoutX - 640f * scalePlus) / 2f;
			}
		}
		if(sm) {
			py = 0f;
			px = 0f;
		}
		// Example at 1080x1920 on screen 0 with marginTop 10: px is 150 + 57.375, then 16.875 is
		// added, giving a top margin of 224.
		int ml = (int)((float)marginLeft * scalePlus + py);
		int mt = (int)((float)marginTop * scalePlus + px);
		int mr = (int)(0f * scalePlus);
		int mb = (int)(0f * scalePlus);
		// Removes the centering offsets so the margins apply inside a parent that is already
		// offset.
		if(relative) {
			ml = (int)((float)ml - py);
			mt = (int)((float)mt - px);
		}

		// -1 is MATCH_PARENT; a width or height of -1 keeps it, and any other value is scaled.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
		layoutParams.setMargins(ml, mt, mr, mb);
		if(layoutWidth != -1) {
			layoutParams.width = (int)((float)layoutWidth * scalePlus);
		}
		if(layoutHeight != -1) {
			layoutParams.height = (int)((float)layoutHeight * scalePlus);
		}
		return layoutParams;
	}

	/**
	 * Ignored while the SL layer is attached (paused). The first call stores the game layout and
	 * signals phase start. Every call resumes, reactivates, and in debug replays the stored
	 * direction codes to analytics.
	 */
	public final void attachLayout(RelativeLayout object) {
		if (!paused) {
			if(this.gameLayout == null){
				netManager.showPhaseStart();
				this.gameLayout = object;
				this.buttonsAlt = null;
			}
			this.onResume();
			this.active = true;
			this.visible = true;
			if(netManager.getGameMode() != 1)
				this.menuView.clearCardListener();

			if (isDebug()) {
				int idx = 0;
				while (idx < this.directions.size() && this.analytics != null) {
					this.analytics.postIndex((Integer) this.directions.get(idx));
					++idx;
				}
			}

			this.menuView.clearBusy();
			this.mHandler.post(new ViewSetupRunnable(this));
		}
	}

	/**
	 * isActive() false means success: netError is cleared and the result runnable is posted unless
	 * a result dialog is already open. In debug on screen 14, pendingNetId is overwritten with the
	 * response count unless the ranking request (15000) is pending.
	 */
	@Override
	public final void onEvent(Progress progress) {

		logDebug("通信レスポンス Error:" + progress.isActive());
		logDebug("通信レスポンス If_ID:" + progress.getCount());
		if(this.screenId == 14 && isDebug() && this.pendingNetId != 15000)
			this.pendingNetId = progress.getCount();

		if (!progress.isActive()) {
				this.netError = false;
				if(!dialogShown)
					this.mHandler.post(this.netErrorRunnable);
		}else if(progress.isActive()){
				this.netError = true;
				logDebug("通信失敗 net_work_id:" + this.pendingNetId);
		}
	}

	/**
	 * The last element is a finish flag and the others are option values; a non-zero value at
	 * index i selects option i+1. For example, [0,3,0,1] selects option 2 and then finishes round
	 * 1. An empty array returns at once, and a thrown error is printed (and shown in debug).
	 */
	public final void onCommandResult(int[] results) {
		int size = results.length;
		if(size == 0)
			return;

		// A finishing result deactivates play and sets pendingClear before anything is sent, so a
		// resume in between stays inactive.
		if (results[size - 1] == 1) {
			this.active = false;
			refreshAll();
			this.queueUpdate();
			if(isDebug())
				if(this.analytics != null)
					this.analytics.postFirstUpdate();
			this.pendingClear = true;
		}

		try {
			this.netManager.setPendingAction(results[size - 1]);

			int i = 0;
			while (i < size - 1) {
				if (results[i] != 0) {
					if(isDebug() && this.analytics != null)
						this.analytics.postHighlight(i);
					this.netManager.selectOption(i + 1);
				}
				++i;
			}

			if (results[size - 1] == 1) {
				this.netManager.finishRound(1);
			}
		} catch (Throwable t) {
			t.printStackTrace();
			if(isDebug())
				this.mHandler.post(new ControlSendErrorRunnable(this , t));
		}
	}

	public final void onSceneUpdate() {
		this.platform.saveState();
		this.mHandler.post(this.tickRunnable);
	}

	/**
	 * Posts ApplyTask with a one-second delay.
	 */
	public final void scheduleRefresh() {
		this.mHandler.postDelayed(new ApplyTask(this), 1000L);
	}

  public final void startTransition(int transition)
  {
    this.platform.showLoading();
    this.mHandler.post(new PlayDataNoticeRunnable(this , transition));
  }

  /**
   * Choice 0 switches to mode 2. Choice 1 switches to mode 1 in lite mode or in debug when the
   * game is enabled; otherwise it needs the same event, or it sends the player to section 7. With
   * the game disabled it shows the no-event dialog. Other values are ignored.
   */
  public final void handleChoice(int choice) {
		switch (choice) {
		case 0:
			this.netManager.setMode(2);
			return;
		case 1:
			if (this.liteMode) {
				this.netManager.setMode(1);
				return;
			}
			if (this.netManager.isGameEnabled()) {
				if (isDebug()) {
					this.netManager.setMode(1);
				} else {
				if (!this.netManager.isSameEvent()) {
					this.setSelection(7);
				} else {
					this.netManager.setMode(1);
				}
				}
			} else {
				this.platform.showLoading();
				this.mHandler.post(new NoEventDialogRunnable(this));
			}
			break;
		}
	}

	/**
	 * Skips duplicates and anything added while directionLocked is set, and rewrites the whole
	 * list to direction.dat on each addition.
	 */
	public final void addDirection(int tmcode) {
		if (!this.directions.contains(tmcode) && !this.directionLocked) {
			logDebug("AddDirection ID:" + tmcode);
			this.directions.add(tmcode);
			FileStorage.saveObject(this.activity, this.directions, "direction.dat");
			if (isDebug() && this.analytics != null) {
				this.analytics.postIndex(tmcode);
			}
		}
	}

	/**
	 * With the home app installed, a null intent for the section does nothing. Section 1 finishes
	 * the activity (appType is only set to 4, so the kill branch is not taken) and releases the
	 * save manager. Any other section exits the game, unless skipNext is set, in which case the
	 * flag is used up instead. Without the home app, a download prompt is shown.
	 */
	@Override
	public final void setSelection(int section)
	{
		this.netManager.getEventSink();
		if(LauncherHelper.isTargetInstalled(this.activity)){
		Intent intent = LauncherHelper.createSectionIntent(this.activity , section);
		if(intent != null){
			this.activity.startActivity(intent);
			if(section == 1){
				if(this.appType == 6)
					Process.killProcess(Process.myPid());
					else
						this.activity.finish();
				if(this.saveManager != null)
					this.saveManager.release();
			}else if(!this.skipNext)
				this.exitGame();
			else this.skipNext = false;
		}
		}else{
			this.platform.showLoading();
			AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
			builder.setCancelable(false);
			builder.setMessage("ホームアプリがインストールされていません。\nダウンロードしますか？");
			builder.setPositiveButton("はい" , new OpenUrlListener(this));
			builder.setNegativeButton("いいえ" ,new ExitAppListener(this));
			builder.show();
		}
	}

	/**
	 * Only the first claim is kept until onResume resets pendingStep; a step above 3 is ignored,
	 * and step 0 changes nothing.
	 */
	public final void setPendingStep(int step) {
		if (step <= 3) {
		if(this.pendingStep == 0){
			this.pendingStep = step;
		}}
	}

	/**
	 * Each count is sent as evaluation i+1 before round 2 is finished. A null array skips sending,
	 * but play is still reactivated, the next save slot is written, and pendingClear is cleared.
	 */
	public final void onPurchaseResult(int[] counts) {
		if(isDebug())
			if(this.analytics != null)
				this.analytics.postResultStart();
		if (counts != null) {
			try {
				int size = counts.length;
				int i = 0;
				while (i < size) {
					if (counts[i] != 0) {
						if (isDebug() && this.analytics != null)
							this.analytics.postUpdateCounts(i, counts[i]);
					}
					this.netManager.setEvaluation(i + 1, counts[i]);
					++i;
				}
				this.netManager.finishRound(2);
			} catch (Throwable t) {
				t.printStackTrace();
				if(isDebug())
					this.mHandler.post(new EvalSendErrorRunnable(this , t));
			}
		}
		this.active = true;
		this.refreshAll();
		this.queueUpdate();
		this.mHandler.post(this.resumeRunnable);
		this.saveGame(false);
		this.pendingClear = false;
	}

	public final void reloadIfPaused() {
		if (this.paused) {
			this.mHandler.post(this.reloadRunnable);
		}
	}

	public final void exitGame() {
		this.platform.exitGame();
	}

	public final int getValueA()
	{
	return this.platform.getRoundCount();
	}

	public final int getValueB()
	{
	return this.platform.getSpins();
	}

	/**
	 * When pauseLocked is set, the menu stays enabled and active stays true; the platform is
	 * paused either way.
	 */
	public final void onPause(){
		logDebug("GamePause");
		if(!this.pauseLocked){
			this.setMenuEnabled(false);
			this.active = false;
		}
		this.platform.onPause();
		this.refreshAll();
	}

	/**
	 * Releases the view that claimed pendingStep (1 the sub screen, 2 the overlay) and then frees
	 * the step for the next claim.
	 */
	public final void onResume(){
		logDebug("GameResume");
		if(this.pendingClear)
			this.active = false;
		this.platform.onResume();
		this.refreshAll();
		if(this.pendingStep == 1 && this.subScreen != null){
			subScreen.release();
			this.subScreen = null;
			this.reserveShown = false;
		}
		if(this.pendingStep == 2 && this.overlay != null){
			overlay.release();
			this.overlay = null;
		}
		this.pendingStep = 0;
	}

	public final int getValueC()
	{
	return this.platform.getCredits();
	}

	public final int getValueD(){
	return this.platform.getCurrentIndex();
	}

	public final int getValueE(){
	return this.platform.getScore();
	}

	public final int[] getArrayA()
	{
	return this.platform.getStatsB();
	}

	public final int[] getSlotStates()
	{
	return this.platform.getStatsC();
	}

	/**
	 * Each view is released once and set to null, so a second call skips it; netManager.onAppEnd
	 * is called every time.
	 */
	public final void dispose(){
		logDebug("Dispose");
		if(this.overlay != null){overlay.release();overlay = null;}
		if(this.panel != null){panel.release();panel = null;}
		if(this.subScreen != null){subScreen.release();subScreen = null;}
		if(this.menuView != null){this.menuView.release();this.menuView = null;}
		if(this.messageBox != null){this.messageBox.release();this.messageBox = null;}
		if(this.stage != null){this.stage.recycle();this.stage = null;}
		if(this.saveManager != null){this.saveManager.release();this.saveManager = null;}
		if(this.panelA != null){this.panelA.release();panelA = null;}
		if(this.panelB != null){this.panelB.release();panelB = null;}
		if(this.panelC != null){this.panelC.release();panelC = null;}
		if(this.panelD != null){this.panelD.release();panelD = null;}
		if(this.panelE != null){this.panelE.release();panelE = null;}
		netManager.onAppEnd();
		if(this.rootLayout != null){
		this.rootLayout.removeAllViews();
		this.rootLayout = null;}
	}

	public final void setMenuItem(ItemData item){
		if(this.menuView != null)
			this.menuView.playEffect(item);
	}

	public final void showSubScreen(){
		if(this.pendingStep == 0 || this.pendingStep == 1){
			if(this.subScreen == null)
				this.subScreen = new SubScreenView(this.activity);
			this.mHandler.post(new StartProgressTask(this));
		}
	}

	public final void showOverlay(){
		if(this.pendingStep == 0 || this.pendingStep == 2){
			if(this.overlay == null)
				this.overlay = new OverlayView(this.activity);
			this.overlay.show();
		}
	}

	public final void retryIfPaused()
	{
		if(this.paused){
			this.requestReconnect();
		}
	}

	/**
	 * The Handler runs posts in order, so the refresh runs both before and after the tick update.
	 */
	public final void refreshAll(){
		this.mHandler.post(this.refreshRunnable);
		this.mHandler.post(this.tickRunnable);
		this.mHandler.post(this.refreshRunnable);
	}

	public final void queueResume(){
		this.mHandler.post(this.resumeRunnable);
	}

	public final void queueUpdate(){
		this.mHandler.post(this.updateRunnable);
	}

	public final void queueClose(){
		this.mHandler.post(this.closeRunnable);
	}

	public final int getLoadSource(){
		return loadSource;
	}

	public final int getSaveSlot(){
		return saveSlot;
	}

	/**
	 * Loads decideitem0 to decideitem3 (a missing file gives a null entry), submits them, deletes
	 * the files, and saves with touch set.
	 */
	public final void loadDecideItems(){
		Stats[] loadCoins = new Stats[4];
		for(int i = 0;i < 4;i++)
			loadCoins[i] = (Stats)FileStorage.loadObject(activity, "decideitem" + i);
		platform.submitResults(loadCoins);

		FileStorage.deleteData(activity, "decideitem0");
		FileStorage.deleteData(activity, "decideitem1");
		FileStorage.deleteData(activity, "decideitem2");
		FileStorage.deleteData(activity, "decideitem3");
		this.saveGame(true);
	}

	public final void startScene(){
		this.platform.sendPrimaryRequest();
	}

	public final void endScene(){
		this.platform.sendSecondaryRequest();
	}

	public final int getDefaultCount(){
		return 0;
	}

	public final void requestStart() {
		this.platform.showLoading();
		this.pendingNetId = 1000;
		this.netManager.showIntro();
	}

	public final void requestBonus() {
		if (!this.busy) {
			this.busy = true;
			this.pendingNetId = 2000;
			this.netManager.startPlay();
		}
	}

	public final void requestHelp() {
		this.pendingNetId = 3001;
		this.netManager.showResult();
	}

	public final void requestPurchase() {
		if (!this.reserveShown) {
			this.reserveShown = true;
			this.pendingNetId = 3002;
			this.netManager.showRanking();
		}
	}

	/**
	 * Moves each existing reserveitem into the matching decideitem file, saves, and only then
	 * deletes the reserve files and sends request 3003.
	 */
	public final void requestReserveCommit() {
		for (int i = 0; i < 4; ++i) {
			Object object = FileStorage.loadObject(this.activity, "reserveitem" + i);
			if (object != null) {
				FileStorage.saveObject(this.activity, object, "decideitem" + i);
			}
		}

		this.saveGame(false);

		for (int i = 0; i < 4; ++i) {
			FileStorage.deleteData(this.activity, "reserveitem" + i);
		}

		this.pendingNetId = 3003;
		this.netManager.showNotice();
	}

	/**
	 * A fresh start sends the update request (6000). After a load from save it is sent only once
	 * the snapshot is ready; otherwise the start check runs directly.
	 */
	public final void requestUpdate() {
		if (!this.loadedFromSave) {
			this.pendingNetId = 6000;
			this.netManager.showFinish();
		} else if (this.netManager.isSnapshotReady()) {
			this.pendingNetId = 6000;
			this.netManager.showFinish();
		} else {
			this.tryStartGame();
		}
	}

	/**
	 * Without a user code, the ranking step is skipped and the update request is used in its
	 * place.
	 */
	public final void requestRanking(){
		if (this.hasCode) {
			this.pendingNetId = 15000;
			this.netManager.showLogout();
		}else {
			this.requestUpdate();
		}
	}

	/**
	 * Publishes the identity into AppInfo's static fields: userCode becomes the version name, and
	 * userId names the key file kept in the app's files directory.
	 */
	@Override
	public final void onStart(){
		AppInfo.appCode =  this.appType;
		AppInfo.userId = this.userId;
		AppInfo.versionName = this.userCode;
		AppInfo.keyFileName = this.userId;
		AppInfo.keyFileDir = this.activity.getFilesDir().getPath();
	}

	public final boolean getSendEnabled(){
		return this.sendEnabled;
	}

	public final SubScreenView getSubScreen(){
		return this.subScreen;
	}

	public final boolean hasNetItem(){
		return this.netManager.isGameEnabled();
	}

	/**
	 * Mode 1 shows a toast, syncs A and returns 1; mode 2 shows a toast, syncs B and returns 0;
	 * any other mode returns -1 with no request.
	 */
	public final int switchEventMode() {
		switch (this.netManager.getGameMode()) {
		case 1:
			{
				if (this.messageView != null) {
					this.messageView.show("イベントプレイ中です");
				}
				this.requestSyncA();
				return 1;
			}
		case 2:
			{
				if (this.messageView != null) {
					this.messageView.show("通常プレイ中です");
				}
				this.requestSyncB();
				return 0;
			}
		}

		return -1;
	}

	/**
	 * Blocks the calling thread, polling until getDisplayFlag is non-zero, then logs and returns a
	 * fresh read.
	 */
	public final int getSettingNum() {
		while(this.netManager.getDisplayFlag() == 0){}
			logDebug("設定 GetSettingNum:" + this.netManager.getDisplayFlag());
		return this.netManager.getDisplayFlag();
	}

	public final void clearPaused(){
		if(this.paused){
			this.paused = false;
			this.mHandler.post(new ViewTeardownRunnable(this));
		}
	}

	public final RelativeLayout getRootLayout(){
		return this.rootLayout;
	}

	/**
	 * Mode 2 gives 0. Mode 1 gives 1 in lite mode or when the game is enabled; otherwise it
	 * switches to mode 2 and gives 0. Any other mode gives -1.
	 */
	public final int checkStatus() {
		if (this.netManager.getGameMode() != 2) {
			if (this.netManager.getGameMode() == 1) {
				if(this.liteMode){
					return 1;
				}if (this.netManager.isGameEnabled()) {
					return 1;
				}else{
					this.netManager.setMode(2);
					return 0;
				}
			} else {
				return -1;
			}
		}
		return 0;
	}

	public final void postNotify(){
		this.mHandler.post(new GameCountDialogRunnable(this));
	}

/**
 * In debug, when getPhase found an out-of-range phase, an error dialog follows after one second;
 * otherwise the confirm runnable does.
 */
public final void scheduleFinish(){
	if (isDebug() && this.extraDelay) {
		this.mHandler.postDelayed(new SettingsErrorDialogTask(this), 1000L);
	}else {
		this.mHandler.postDelayed(new SettingsConfirmRunnable(this), 1000L);
	}
}

public final void queueDismiss() {
		this.mHandler.post(new SaveExitDialogTask(this));
	}

	public final void queueMenuOpen() {
		if(this.pendingStep == 0 || this.pendingStep == 3)
			this.mHandler.post(new ConfirmDialogTask(this));
	}

	public final void postMessage(String message) {
		this.mHandler.post(new MessageDialogTask(this, message));
	}

	@Override
	public final void dispatchActions() {
		this.mHandler.post(new PostRefreshTask(this));
	}

	@Override
	public final void dispatchMessages() {
		// dialogShown stops a second result dialog from being queued while one is open; it is
		// cleared in showChoice.
		if (!this.dialogShown) {
			this.dialogShown = true;
			this.activity.runOnUiThread(this.showDialogRunnable);
		}
	}

	@Override
	public final void refreshView() {
		this.mHandler.post(this.warnRunnable);
	}

	@Override
	public final void onFinish() {
		this.mHandler.post(this.errorRunnable);
	}

	@Override
	public final Threshold[] getItems() {
		return this.platform.getThresholds();
	}

	/**
	 * Credits from the platform, through getValueC.
	 */
	@Override
	public final int getProgress() {
		return this.getValueC();
	}

	@Override
	public final int getLevel() {
		return this.getValueB();
	}

	@Override
	public final int getLives() {
		return this.platform.getTotalBets();
	}

	@Override
	public final int getTimer() {
		return this.platform.getTotalWins();
	}

	/**
	 * Collects countB from each reserveitem file that exists, in slot order; for example, with
	 * only slots 0 and 2 present the array has two entries.
	 */
	@Override
	public final int[] getSlots() {
		ArrayList slots = new ArrayList();
		for (int i = 0; i < 4; ++i) {
			Stats stats = (Stats)FileStorage.loadObject(this.activity, "reserveitem" + i);
			if (stats != null) {
				slots.add(stats.countB);
			}
		}
		int[] slotIds = new int[slots.size()];
		for (int i = 0; i < slotIds.length; ++i) {
			slotIds[i] = ((Integer)slots.get(i)).intValue();
		}

		slots.clear();
		return slotIds;
	}

	@Override
	public final int[] getColors() {
		if(isDebug())
			if(this.analytics != null){
				this.analytics.startRates();
				for(int i = 0;i < this.platform.getColors().length;i++)
					this.analytics.postUpdateRates(i, this.platform.getColors()[i]);
			}
		return this.platform.getColors();
	}

	/**
	 * Returns the platform phase clamped to 1..6 (0 becomes 1, 7 becomes 6), and in debug sets
	 * extraDelay when the raw value was out of range.
	 */
	@Override
	public final int getPhase(){

		logDebug("設定送信：" + this.platform.getPhase());
		this.extraDelay = false;
		if(isDebug())
			if(this.platform.getPhase() <= 0 || 6 < this.platform.getPhase())
				this.extraDelay = true;
		return this.platform.getPhase() > 0?(6 < this.platform.getPhase())?6:this.platform.getPhase():1;
	}

	/**
	 * Returns null rather than an empty array when no directions are stored.
	 */
	@Override
	public final int[] getWeights() {
		if (!this.directions.isEmpty()) {
			int[] weights = new int[this.directions.size()];

			for(int i = 0; i < this.directions.size(); ++i) {
				weights[i] = ((Integer)this.directions.get(i)).intValue();
				logDebug("Direction No:" + weights[i]);
			}

			return weights;
		} else {
			return null;
		}
	}

	/**
	 * uksave.dat wins when present (loadSource 3). Otherwise text holds slot A and textA holds
	 * slot B. Both missing gives source 0. Only A non-empty picks A, and only B non-empty picks B.
	 * Both non-empty picks B only when it is strictly newer, so for A modified at 1000 and B at
	 * 2000, B loads.
	 */
	@Override
	public final String getPlayerName(){
		String textA;
		String text = FileStorage.loadText(this.activity, "uksave.dat");
		if(text == null){
		text = FileStorage.loadText(this.activity, "uksaveA.dat");
		textA = FileStorage.loadText(this.activity, "uksaveB.dat");

		if(text == null && textA == null){
			logDebug("AB共に存在しません。");
			this.instance.loadSource = 0;
		}else{

		int loader = 0;
		if(text != null && text.length() != 0)
			loader = 0;
		else
			loader = 2;
		if(textA == null || textA.length() == 0)
			loader = (loader == 2)?-1:1;

		if(loader == 0){
		String file1 = this.activity.getFilesDir().getPath() + "/uksaveA.dat";
		String file2 = this.activity.getFilesDir().getPath() + "/uksaveB.dat";
		File dataA = new File(file1);
		File dataB = new File(file2);
		logDebug("A 最終更新:" + dataA.lastModified() + "\nB 最終更新:" + dataB.lastModified());
		// The first comparison adds nothing beyond the strict one, so equal times pick A.
		if(dataA.lastModified() <= dataB.lastModified() && dataA.lastModified() < dataB.lastModified())
		loader = 2;
		else
		loader = 1;
		}

		if(loader == 1){
			logDebug("データA ロード");
			this.instance.loadSource = 1;
		}else if(loader == 2){
			logDebug("データB ロード");
			this.instance.loadSource = 2;
			text = textA;
		}else{
			// Both slots present but empty gives no save text, so the clear-data fallback below is
			// used.
			logDebug("AB共に壊れています。");
			this.instance.loadSource = 0;
			text = null;
		}

		}
		}else{
			this.loadSource = 3;
		}
		logDebug("loadCode:" + this.loadSource);

		// loadedFromSave tells requestUpdate whether to wait for the snapshot; without a save,
		// ukclear.dat (or null) is returned.
		if (text != null) {
			this.loadedFromSave = true;
		} else {
			this.loadedFromSave = false;
			text = FileStorage.loadText(this.activity, "ukclear.dat");
		}

		return text;
	}

	public final void setSendEnabled(boolean enabled){
		this.sendEnabled = enabled;
	}

	public final void setLiteMode(boolean enabled){
		this.liteMode = enabled;
	}

	public final void setMenuEnabled(boolean enabled){
		if(this.menuView != null)
			this.menuView.setButtonsEnabled(enabled);
	}

	public final void setMenuVisible(boolean shown){
		if(this.menuView != null)
			this.menuView.setClickable(shown);
	}

	// Alternates between the two save slots so one intact copy always remains.
	public final void saveGame(boolean bk) {
		if (this.saveSlot == 0) {
			FileStorage.saveText(this.activity, netManager.getSaveData(), "uksaveA.dat");
			if(bk) FileStorage.touchFile(this.activity, "uksaveA.dat");
			this.saveSlot = 1;
		} else {
			FileStorage.saveText(this.activity, netManager.getSaveData(), "uksaveB.dat");
			if(bk) FileStorage.touchFile(this.activity, "uksaveB.dat");
			this.saveSlot = 0;
		}
		// After the first save following a load from uksave.dat, that file is deleted, so later
		// loads pick between slots A and B.
		if(this.loadSource == 3){
		FileStorage.deleteData(this.activity, "uksave.dat");
			this.loadSource = 0;
		}
	}

}
