/*
 * Holds the mutable runtime state of one SDK session: server addresses, store link, mode and stage
 * numbers, pending counters, slot and list data, and the start time. SdkController creates it and
 * hands it to the components it builds, which read and write the same instance, so a value set by
 * one is seen by all. Most members are plain getters and setters. The event id is the exception,
 * because it lives in the ProgressManager rather than in this object. The constructor also resets
 * the AppInfo and ServerInfo static defaults, so creating a session clears those process-wide
 * settings.
 */
package app.session;

import app.comm.NetworkThread;
import app.config.AppInfo;
import app.config.ServerInfo;
import app.event.GameSettings;
import app.event.LinkItem;
import app.event.ListEntry;
import app.scoring.ProgressManager;
import app.util.DateUtil;

/**
 * [機能]
 * 実行時ゲームの状態を保持するクラス
 */
public final class GameSession {

    /**
     * Host, store and message texts start as empty strings rather than null, so callers can
     * compare or concatenate them before any setter runs. Screen mode starts at 1 and every other
     * number at zero.
     */
    public GameSession(SdkController controller) {
        AppInfo.resetAppDefaults();
        ServerInfo.resetServerDefaults();

        this.controller = controller;
        this.statusView = null;
        this.gameState = null;
        this.host = "";
        this.storeUrl = "";
        this.secondaryHost = "";
        this.screenMode = 1;
        this.displayFlag = 0;
        this.pendingCount = 0;
        this.startTime = 0L;
        this.pendingInfo = null;
        this.startStamp = null;
        this.slots = null;
        this.items = null;
        this.gameMode = 0;
        this.stage = 0;
        this.message = "";
        this.resumeIndex = 0;
    }

    public final void setPendingInfo(LinkItem info) {
        this.pendingInfo = info;
    }

    public final void setGameState(ProgressManager state) {
        this.gameState = state;
    }

    public final void setStatusView(NetworkThread thread) {
        this.statusView = thread;
    }

    public final void setItems(ListEntry[] entries) {
        this.items = entries;
    }

    public final void setSlots(GameSettings[] slots) {
        this.slots = slots;
    }

    public final void setScreenMode(int mode) {
        this.screenMode = mode;
    }

    public final void setDisplayFlag(int flag) {
        this.displayFlag = flag;
    }

    public final void setPendingCount(int count) {
        this.pendingCount = count;
    }

    /**
     * Writes through to the game state's mode field, so setGameState must have been called first;
     * with no game state this throws NullPointerException, and getEventId behaves the same way.
     */
    public final void setEventId(int id) {
        this.gameState.mode = id;
    }

    public final void setGameMode(int mode) {
        this.gameMode = mode;
    }

    public final void setStage(int stage) {
        this.stage = stage;
    }

    public final void setResumeIndex(int index) {
        this.resumeIndex = index;
    }

    public final int getEventId() {
        return this.gameState.mode;
    }

    public final int getGameMode() {
        return this.gameMode;
    }

    /**
     * Hands the list over only once: the field is cleared before returning, so a second call
     * returns null until setItems stores a new array.
     */
    public final ListEntry[] takeItems() {
        ListEntry[] tmp = this.items;
        this.items = null;
        return tmp;
    }

    public final int getStage() {
        return this.stage;
    }

    public final String getMessage() {
        return this.message;
    }

    public final int getResumeIndex() {
        return this.resumeIndex;
    }

    public final SdkController getController() {
        return this.controller;
    }

    public final NetworkThread getStatusView() {
        return this.statusView;
    }

    public final ProgressManager getGameState() {
        return this.gameState;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final String getHost() {
        return this.host;
    }

    public final String getSecondaryHost() {
        return this.secondaryHost;
    }

    public final String getStoreUrl() {
        return this.storeUrl;
    }

    public final int getScreenMode() {
        return this.screenMode;
    }

    public final int getDisplayFlag() {
        return this.displayFlag;
    }

    public final int getPendingCount() {
        return this.pendingCount;
    }

    public final LinkItem getPendingInfo() {
        return this.pendingInfo;
    }

    public final GameSettings[] getSlots() {
        return this.slots;
    }

    public final void setHost(String host) {
        this.host = host;
    }

    public final void setSecondaryHost(String host) {
        this.secondaryHost = host;
    }

    public final void setStoreUrl(String url) {
        this.storeUrl = url;
    }

    /**
     * Stores the stamp and back-dates startTime by the duration DateUtil parses from it, so
     * elapsed time measured later includes that duration. Example: a parsed 5000 ms set at clock
     * 100000 gives startTime 95000, and a read at 102000 yields 7000.
     */
    public final void setStartStamp(String timeStamp) {
        this.startStamp = timeStamp;
        long elapsedMs = DateUtil.parseTimeMillis(timeStamp);
        this.startTime = System.currentTimeMillis() - elapsedMs;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    private SdkController controller;
    private NetworkThread statusView;
    private ProgressManager gameState;
    private long startTime;
    private String host;
    private String secondaryHost;
    private String storeUrl;
    private int screenMode;
    private int displayFlag;
    private int pendingCount;
    private LinkItem pendingInfo;
    private String startStamp;
    private GameSettings[] slots;
    private ListEntry[] items;
    private int gameMode;
    private int stage;
    private String message;
    private int resumeIndex;
}
