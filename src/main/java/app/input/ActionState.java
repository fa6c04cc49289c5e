/*
 * reset sets one static flag shared by all instances; isPendingReset returns and clears it, so one
 * reset yields one true.
 */
package app.input;

/**
 * Sub-handler of controller code 5: entering it marks a reset, which the lottery consumes once.
 */
public final class ActionState {
    private static boolean pendingReset;

    public static void noOp() {
    }

    public void reset() {
        pendingReset = true;
    }

    public static boolean isPendingReset() {
        boolean pending = pendingReset;
        pendingReset = false;
        return pending;
    }
}
