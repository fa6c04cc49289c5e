/*
 * Calls PollTask on a single background thread about once a second, from start until stop.
 */
package app.session;

import app.util.Logger;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * [機能]
 * 一定間隔で定期実行します。
 */
public final class PeriodicTimer {

    public PeriodicTimer(SdkController controller) {
        this.controller = controller;
        this.pollTask = null;
        this.executor = null;
    }

    /**
     * Creates the executor lazily and cancels any earlier task before scheduling, so repeated
     * calls keep exactly one poll running. The first run comes after 1 ms, and each later run
     * starts 1000 ms after the previous one finishes.
     */
    public final void start() {
        if (this.executor == null) {
            this.executor = Executors.newSingleThreadScheduledExecutor();
        }

        if (this.executor != null) {
            Logger.logDebug("パネルタイマーセット:1000");

            if (this.pollTask != null) {
                this.pollTask.cancel(true);
                this.pollTask = null;
            }

            this.pollTask = this.executor.scheduleWithFixedDelay(
                    new PollTask(this), 1L, 1000L, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Shutting down ends the periodic task. The fields are cleared so that a later start builds a
     * fresh executor.
     */
    public final void stop() {
        if (this.executor != null) {
            Logger.logDebug("タイマー スレッド停止");
            this.executor.shutdown();
            this.executor = null;
            this.pollTask = null;
        }
    }

    SdkController controller;
    private ScheduledFuture pollTask;
    private ScheduledExecutorService executor;
}
