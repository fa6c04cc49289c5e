/*
 * A plain holder of four public values that callers read and write directly; AnimTable fills
 * length and label and leaves modified and offset at 0.
 */
package util.pool;

/**
 * Where an LED animation runs and what it is: its line (slot 0..7; 8 and 9 run on no slot), its
 * asset, its LED mask row and its flags (2: a finished track stays dark; 4 and 8 together: the line
 * goes back to its default before another such animation starts).
 */
public final class FileInfo {
    public int length;
    public String label;
    public long modified;
    public long offset;

    public FileInfo(int length, String label, long modified, long offset) {
        this.length = length;
        this.label = label;
        this.modified = modified;
        this.offset = offset;
    }
}
