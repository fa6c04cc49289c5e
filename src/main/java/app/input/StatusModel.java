/*
 * One shared instance holds the ready flag, which is false until assigned.
 */
package app.input;

/**
 * Whether the counters may be shown (DialerController's ready flag).
 */
final class StatusModel {
    static StatusModel model = new StatusModel();
    boolean ready;

    boolean isReady() {
        return ready;
    }
}
