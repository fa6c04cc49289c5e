/*
 * Static fields with defaults: atDefault and flag start true and slot starts at zero. The getters
 * only read them.
 */
package app.input;

/**
 * The LCD status AudioMode checks before it refreshes: default or not, its flag and its slot.
 */
final class Status {
    static boolean atDefault = true;
    static boolean flag = true;
    static int slot;

    static boolean isDefault() {
        return atDefault;
    }

    static boolean hasFlag() {
        return flag;
    }

    static int getSlot() {
        return slot;
    }
}
