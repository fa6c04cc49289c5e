/*
 * Drives the SDK for a host Activity: it builds the session and its queues, reads launch
 * parameters and saved state, forwards game events, and tears everything down. The expected order
 * is construction, initialize with the game's callbacks, checkAuthRequired, gameplay calls, and
 * finally onAppEnd. Nearly every method dereferences objects created in initialize or released in
 * onAppEnd, so calls outside that window throw. The shared GameSession carries state between this
 * class, the NetworkThread that serves the show requests, and the queues that deliver actions,
 * dialogs and notices back to the game.
 */
package app.session;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.webkit.WebView;

import app.comm.NetworkThread;
import app.config.AppInfo;
import app.config.JsonDataStore;
import app.config.ServerConfig;
import app.config.ServerInfo;
import app.event.ActionQueue;
import app.event.ActionTarget;
import app.event.GameCallbacks;
import app.event.GameSettings;
import app.event.LauncherHelper;
import app.event.LinkItem;
import app.event.ListEntry;
import app.event.MessageQueue;
import app.event.NoticeItem;
import app.event.NoticeQueue;
import app.event.ScheduledNotice;
import app.scoring.Achievement;
import app.scoring.Notice;
import app.scoring.ProgressManager;
import app.util.CryptoUtil;
import app.util.Logger;
import app.util.ValueCodec;

/**
 * [機能]
 *  SDKのエントリーポイントとしてライフサイクルを管理する。
 */
public final class SdkController {

    /**
     * Only the session exists after construction; the queues, callbacks and data store stay null
     * until initialize. The static AppInfo and ServerInfo defaults are reset here and again by the
     * new session.
     */
    public SdkController(Activity activity) {
        AppInfo.resetAppDefaults();
        ServerInfo.resetServerDefaults();

        this.pendingAction = 0;
        this.pollTimer = null;
        this.userId = "";
        this.activity = activity;
        this.eventSink = null;
        this.dataLoader = null;
        this.messenger = null;
        this.dialogs = null;
        this.config = null;
        this.eventData = null;
        this.session = new GameSession(this);
    }

    /**
     * Restores saved state from the callbacks' player-name string, which holds three
     * comma-separated fields: server id, level and encrypted payload. A split limit of 3 keeps any
     * further commas inside the payload. A null string means there is nothing to restore and
     * counts as success. Fewer than three fields, a failed JSON load or any exception returns
     * false. The payload is decrypted and loaded only when isLevelAtLeast(1) holds for the decoded
     * level; otherwise only the two ServerInfo values are restored.
     */
    private boolean loadSavedState() {
        String raw = config.getPlayerName();

        if (raw != null) {
            String[] parts = raw.split(",", 3);
            if (parts.length < 3) {
                return false;
            }

            try {
                ServerInfo.serverId = ValueCodec.decodeValue(parts[0]);

                ServerInfo.level = ValueCodec.decodeValue(parts[1]);

                if (ServerInfo.isLevelAtLeast(1) == true) {
                    Logger.logDebug("ロード(複合化前):" + parts[2]);
                    String decrypted = CryptoUtil.decryptBase64(parts[2]);
                    Logger.logDebug("ロード(複合化後):" + decrypted);

                    boolean ok = this.eventData.loadSaveJson(this.session, decrypted);
                    if (ok == false) {
                        return false;
                    }
                }
            }
            catch (Exception e) {
                Logger.logDebug("ロード 読み込みエラー:" + raw);
                e.printStackTrace();
                return false;
            }
        }

        return true;
    }

    /**
     * Builds the layout that loadSavedState splits: encoded 0 as the server id, encoded 2 as the
     * level, then the text from CryptoUtil.encryptAes, joined by commas.
     */
    private static String encodeSaveString(String raw) {

        Logger.logDebug("セーブ(生):" + raw);
        String encrypted = CryptoUtil.encryptAes(raw);
        Logger.logDebug("セーブ(暗号化):" + encrypted);

        StringBuffer out = new StringBuffer();
        out.append(ValueCodec.encodeValue(0));
        out.append(",");
        out.append(ValueCodec.encodeValue(2));
        out.append(",");
        out.append(encrypted);

        Logger.logDebug("セーブ(完全):" + out.toString());
        return out.toString();
    }

    /**
     * Must run before any other call. The game state has to exist before its variables are set and
     * before anything touches the event id. The data store is created just before loadSavedState,
     * which reads into it.
     */
    public final boolean initialize(GameCallbacks cfg) {
        Log.d("UKSDK", "SDK v" + this.activity.getString(app.session.ResIds.sdkLabelRes));

        this.session.setHost(ServerInfo.apiUrl);
        this.eventSink = new LauncherHelper();

        this.config = cfg;
        this.config.onStart();

        if (ServerConfig.isDebugMode() == true) {
            Logger.logEnabled = true;
        }

        this.session.setStage(ServerConfig.getServerType());
        this.session.setHost(ServerConfig.getHost());
        // The server type indexes a four-entry array; for example, type 1 picks the second entry.
        // A type outside 0 to 3 throws ArrayIndexOutOfBoundsException here.
        this.session.setStoreUrl(
                new String[] {
                        "market://details?id=com.example.launcher",
                        "market://details?id=com.example.standard",
                        "market://details?id=com.example.client",
                        "market://details?id=com.example.client"
                }[ServerConfig.getServerType()]);

        // A failed package lookup is ignored, which leaves AppInfo.deviceId at the default set by
        // resetAppDefaults.
        PackageManager pm = this.activity.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(this.activity.getPackageName(), 1);
            AppInfo.deviceId = info.versionName;
            Logger.logDebug("onCreate appVer:" + info.versionName);
        }
        catch (Exception e) {
            // ignore
        }

        // This WebView exists only to read the platform's default user-agent string and is
        // destroyed right after.
        WebView tmpView = new WebView(this.activity);
        ServerInfo.serverName = tmpView.getSettings().getUserAgentString();
        Logger.verbose("UserAgent", ServerInfo.serverName);
        tmpView.destroy();

        int schemaVersion = AppInfo.schemaVersion;
        String seedName = AppInfo.seedName;
        CryptoUtil.validateBytes(AppInfo.keyTable);

        this.messenger = new ActionQueue(cfg);
        this.dialogs = new MessageQueue(cfg);
        this.dataLoader = new NoticeQueue(this.session);
        this.session.setGameState(new ProgressManager(this.session));
        this.session.getGameState().setVariables(cfg.getItems());
        this.session.setStatusView(new NetworkThread(this, this.session));
        this.eventData = new JsonDataStore();

        loadSavedState();
        Logger.ensureInit();
        return false;
    }

    public final void setMode(int mode) {
        this.session.setGameMode(mode);
    }

    public final void setPendingAction(int action) {
        this.pendingAction = action;
    }

    public final void selectOption(int code) {
        this.session.getGameState().addControlCode(code);
    }

    /**
     * Only a result of 2 runs the game-state scripts, flushes queued actions and clears the
     * control codes. Every result resets pendingAction to 0, which disables setEvaluation until
     * setPendingAction(2) is called again.
     */
    public final void finishRound(int result) {
        if (result == 2) {
            ProgressManager state = this.session.getGameState();
            state.runScripts();

            if (this.messenger.toArray() != null) {
                this.messenger.dispatchPending();
            }

            this.session.getGameState().clearControlCodes();
        }

        this.pendingAction = 0;
    }

    /**
     * Maps launch extras onto the session. A runmode of "event" gives game mode 1, any other value
     * gives 2, and a missing extra gives 0. The event id is reset to 0 and is read only in mode 1;
     * a non-numeric event_id is ignored and leaves 0. Example: runmode=event with event_id=12
     * gives mode 1 and event 12, while runmode=x gives mode 2 and event 0.
     */
    public final void readLaunchIntent(Activity activity) {
        Logger.logDebug("インテント スタート");

        Intent intent = activity.getIntent();

        String runmode = intent.getStringExtra("runmode");
        if (runmode != null) {
            if (runmode.equals("event")) {
                this.session.setGameMode(1);
            } else {
                this.session.setGameMode(2);
            }
            Logger.logDebug("インテント game_mode:" + this.session.getGameMode());
        } else {
            this.session.setGameMode(0);
        }

        String user = intent.getStringExtra("unisiteusr");
        if (user != null) {
            this.userId = user;
            Logger.logDebug("インテント unisiteusr:" + this.userId);
        } else {
            this.userId = "";
        }

        this.session.setEventId(0);
        if (this.session.getGameMode() == 1) {
            String eventId = intent.getStringExtra("event_id");
            if (eventId != null) {
                Logger.logDebug("インテント event_id:" + eventId);
                try {
                    this.session.setEventId(Integer.parseInt(eventId));
                }
                catch (Exception e) {
                    // ignore
                }
            }
        }

        // Stage 3 replaces any user from the intent with a fixed id, so checkAuthRequired always
        // finds a user on that stage.
        if (this.session.getStage() == 3) {
            Logger.logDebug("インテント スタブ");
            this.userId = "123456";
        }

        Logger.logDebug("インテント MODE:" + this.session.getGameMode()
                + " Event:" + this.session.getEventId()
                + " Usr:" + this.userId);
    }

    public final boolean isGameEnabled() {
        return this.session.getGameState() != null
                ? this.session.getGameState().getEnabled()
                : false;
    }

    public final int getGameMode() {
        return this.session.getGameMode();
    }

    public final ListEntry[] takeItems() {
        return this.session.takeItems();
    }

    public final NoticeQueue getDataLoader() {
        return this.dataLoader;
    }

    public final ActionQueue getMessenger() {
        return this.messenger;
    }

    public final MessageQueue getDialogs() {
        return this.dialogs;
    }

    public final LauncherHelper getEventSink() {
        return this.eventSink;
    }

    public final GameCallbacks getConfig() {
        return this.config;
    }

    /**
     * Rereads the launch intent so the user id is current. With no user, the callbacks are told to
     * select 1 and true is returned without starting polling. Otherwise a new one-second
     * PeriodicTimer starts and false is returned.
     */
    public final boolean checkAuthRequired() {
        readLaunchIntent(this.activity);
        Logger.logDebug("認証が必要かチェック: Usr:" + this.userId);

        if (this.userId.equals("")) {
            this.config.setSelection(1);
            return true;
        }

        this.pollTimer = new PeriodicTimer(this);
        this.pollTimer.start();
        return false;
    }

    /**
     * The timer is stopped first so no later PollTask tick reaches the data loader. Once the
     * references are cleared, any method using the session, queues or callbacks throws
     * NullPointerException.
     */
    public final void onAppEnd() {
        Logger.logDebug("beginAppEndの実行");

        if (this.pollTimer != null) {
            this.pollTimer.stop();
            this.pollTimer = null;
        }

        this.eventSink = null;
        this.dataLoader = null;
        this.messenger = null;
        this.dialogs = null;
        this.config = null;
        this.activity = null;
        this.session = null;
    }

    public final void showIntro() {
        this.session.getStatusView().runRequest(0);
    }

    /**
     * The game state is updated before request 1 is issued, so the request sees the refreshed
     * state.
     */
    public final void startPlay() {
        this.session.getGameState().updateState();
        this.session.getStatusView().runRequest(1);
    }

    public final void showPause() {
        this.session.getStatusView().runRequest(2);
    }

    public final void showResult() {
        this.session.getStatusView().runRequest(3);
    }

    public final void showRanking() {
        this.session.getStatusView().runRequest(4);
    }

    public final void showNotice() {
        this.session.getStatusView().runRequest(5);
    }

    public final void showFinish() {
        this.session.getStatusView().runRequest(7);
    }

    public final void showError() {
        this.session.getStatusView().runRequest(8);
    }

    public final void showConfirm() {
        this.session.getStatusView().runRequest(9);
    }

    /**
     * Game mode is switched to 2 before request 10, so the handler sees resume mode.
     */
    public final void resumeGame() {
        this.session.setGameMode(2);
        this.session.getStatusView().runRequest(10);
    }

    public final void showLogout() {
        this.session.getStatusView().runRequest(11);
    }

    /**
     * The save and load strings both pass through encodeSaveString, so each has the same
     * three-field encrypted layout.
     */
    public final String getSaveData() {
        String raw = this.eventData.buildSaveJson(this.session);
        return encodeSaveString(raw);
    }

    public final int getProgress() {
        return this.config.getProgress();
    }

    public final int getLevel() {
        return this.config.getLevel();
    }

    public final int getLives() {
        return this.config.getLives();
    }

    public final int getTimer() {
        return this.config.getTimer();
    }

    public final int[] getSlotValues() {
        return this.config.getSlots();
    }

    public final int[] getColors() {
        return this.config.getColors();
    }

    public final int getPhase() {
        return this.config.getPhase();
    }

    public final int[] getWeights() {
        return this.config.getWeights();
    }

    public final String getStoreUrl() {
        return this.session.getStoreUrl();
    }

    public final int getDisplayFlag() {
        return this.session.getDisplayFlag();
    }

    public final LinkItem getPendingInfo() {
        return this.session.getPendingInfo();
    }

    public final GameSettings[] getSlots() {
        return this.session.getSlots();
    }

    public final String getLoadData() {
        String raw = this.eventData.buildRequestParams(this.session);
        return encodeSaveString(raw);
    }

    /**
     * A missing event JSON counts as success. The result is false only when the load returns false
     * or throws.
     */
    public final boolean loadEventData() {
        boolean result = false;

        try {
            if (this.eventData.getEventJson() != null) {
                result = this.session.getGameState().load(this.eventData.getEventJson());
                if (result == false) {
                    return false;
                }
            }
            result = true;
        }
        catch (Exception e) {
            Logger.logError("#########################################################");
            Logger.logError("イベントデータのロードに失敗しました！！");
            Logger.logError("#########################################################");
            Logger.logDebug("イベントデータのロード:" + this.eventData.getEventJson().toString());
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    public final ActionTarget getMessengerInbox() {
        return this.messenger.dequeue();
    }

    public final NoticeItem getDialogQueue() {
        return this.dialogs.dequeue();
    }

    public final ScheduledNotice getLoaderResult() {
        return this.dataLoader.nextNotice();
    }

    /**
     * Queues a start action labelled according to isDebug and dispatches it at once instead of
     * waiting for finishRound.
     */
    public final void showPhaseStart() {
        ActionTarget action = new ActionTarget();

        if (this.session.getGameState().isDebug() == true) {
            action.setWebUrl("イベントプレイ開始");
        } else {
            action.setWebUrl("通常プレイ開始");
        }

        this.messenger.enqueue(action);
        this.messenger.dispatchPending();
    }

    /**
     * Measured from the session's back-dated start time. Before setStartStamp runs, that time is
     * 0, so the result is the current epoch milliseconds.
     */
    public final long getElapsedTime() {
        return System.currentTimeMillis() - this.session.getStartTime();
    }

    public final String getUnisiteUser() {
        return this.userId;
    }

    /**
     * Returns null unless isDebug is true. Otherwise the array is sized by countAchievedNow and
     * filled in order with the names of achievements whose target equals AppInfo.appCode and whose
     * total is positive. If fewer achievements match than the count, the trailing slots stay null.
     */
    public final String[] getEventNames() {
        int count = this.session.getGameState().countAchievedNow();
        String[] names = null;

        if (this.session.getGameState().isDebug() == true) {
            names = new String[count];
            Achievement[] achieves = this.session.getGameState().getAchieves();
            int idx = 0;

            if (achieves != null) {
                for (int i = 0; i < achieves.length; ++i) {
                    if (achieves[i].getTarget() == AppInfo.appCode
                            && achieves[i].getTotal() > 0) {
                        names[idx] = achieves[i].getName();
                        idx++;
                    }
                }
            }
        }

        return names;
    }

    public final Notice getPlayRecord() {
        return this.session.getGameState().getListener();
    }

    public final int getItemCount() {
        return this.session.getGameState().countAchievedNow();
    }

    public final int getPageCount() {
        return this.session.getGameState().countAchievable();
    }

    public final boolean isSnapshotReady() {
        return this.eventData.hasEvent();
    }

    /**
     * The session side is read from the game state's mode field, so the game state must exist.
     */
    public final boolean isSameEvent() {
        return this.eventData.getEventId() == this.session.getEventId();
    }

    /**
     * Adopts the stored play state only when its psCode is positive, and a mode change raises the
     * dialog only if the session mode was non-zero. Example: the intent gave mode 2 and the store
     * has mode 1, event 7 and psCode 3. The session switches to mode 1 and takes pending count 3
     * and event 7, and one resume dialog is queued.
     */
    public final void syncState() {
        boolean needsNotice = false;

        if (this.eventData.getPsCode() > 0) {
            if (this.session.getGameMode() != this.eventData.getGameMode()) {
                if (this.session.getGameMode() != 0) {
                    needsNotice = true;
                }
                this.session.setGameMode(this.eventData.getGameMode());
            }

            this.session.setPendingCount(this.eventData.getPsCode());
            this.session.getStatusView().setRetryCount(this.eventData.getSeqCode());
            this.session.setDisplayFlag(this.eventData.getSetting());

            // The id is zeroed just before the comparison, so in mode 1 any positive stored id
            // differs and always raises the dialog.
            this.session.setEventId(0);
            if (this.eventData.getEventId() > 0) {
                if (this.session.getGameMode() == 1) {
                    if (this.eventData.getEventId() != this.session.getEventId()) {
                        this.session.setEventId(this.eventData.getEventId());
                        needsNotice = true;
                    }
                }
            }
        }

        // A single notice tells the player that play data exists and will resume, and that
        // starting a new play needs settling first.
        if (needsNotice == true) {
            NoticeItem notice = new NoticeItem();
            notice.setSimple("ご注意", "プレイ中データがあるため再開します。新規プレイを始める場合は、一旦精算して下さい。", "000");
            this.dialogs.enqueue(notice);

            Logger.logDebug("表示要求 ダイアログ");
            this.dialogs.dispatchIfPending();
        }
    }

    public final Activity getActivity() {
        return this.activity;
    }

    /**
     * The update is dropped unless pendingAction is 2 and isDebug is true.
     */
    public final void setEvaluation(int id, int value) {
        if (this.pendingAction == 2) {
            ProgressManager state = this.session.getGameState();
            if (state.isDebug() == true) {
                Logger.logDebug("評価項目のセット:" + id + " val:" + value);
                state.getVariable(id).update(value);
            }
        }
    }

    /**
     * Set by setPendingAction and reset to 0 by finishRound; a value of 2 enables setEvaluation.
     */
    private int pendingAction;
    private PeriodicTimer pollTimer;
    private Activity activity;
    private GameSession session;
    private LauncherHelper eventSink;
    private NoticeQueue dataLoader;
    private ActionQueue messenger;
    private MessageQueue dialogs;
    private GameCallbacks config;
    private JsonDataStore eventData;
    private String userId;
}
