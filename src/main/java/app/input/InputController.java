package app.input;

public final class InputController extends ControlTable {
    private static ControllerState controller = new ControllerState();

    public static void resetController() {
        controller.mode = 8;
        controller.pending = '\0';
    }

    public static void updateMode() {
        char kind = getPressedKind();
        int newMode;
        switch (kind) {
        case '\0':
        case '\u0003':
            newMode = 1;
            break;
        case '\u0004':
        case '\u0007':
            newMode = 5;
            break;
        case '\u0005':
        case '\u0006':
        case '\b':
        case '\t':
        case '\n':
        case '\u000b':
        case '\r':
            newMode = 3;
            break;
        case '\f':
            newMode = 2;
            break;
        default:
            newMode = 9;
            break;
        }
        if (controller.mode != newMode && newMode != 9) {
            if (controller.pending != '\0') {
                initByCode(controller.pending);
                controller.pending = '\0';
            }
            char code;
            switch (newMode) {
            case 3:
                code = '\u0003';
                break;
            case 5:
                code = '\u0004';
                break;
            case 2:
                code = '\u0002';
                break;
            default:
                code = '\u0001';
                break;
            }
            controller.pending = resetByCode(code);
            controller.mode = (short) newMode;
        }
        if (PendingUpdate.active) {
            Output.begin(PendingUpdate.target);
        }
        switch (controller.pending) {
        case '\u0001':
            Output.step();
            break;
        default:
            break;
        }
        if (PendingUpdate.active) {
            Output.end(PendingUpdate.target);
            PendingUpdate.active = false;
        }
    }

    static void flushPending() {
        if (controller.pending != '\0') {
            Output.flush();
        }
    }

    public static void submitPairs(int[] pairs) {
        Output.submit(pairs);
    }
}
