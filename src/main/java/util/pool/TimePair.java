/*
 * Two mutable longs, which SlotPool.add copies field by field.
 */
package util.pool;

/**
 * The two animation numbers carried by an LED request.
 */
public final class TimePair {
    public long primary;
    public long secondary;
}
