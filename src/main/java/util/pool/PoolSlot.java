/*
 * A reusable request record whose values SlotPool copies when it queues the record.
 */
package util.pool;

/**
 * An LED request: the animations it asks for and how it is to be applied.
 */
public final class PoolSlot {
    public int posX;
    public int posY;
    public int depth;
    public boolean visible;
    public boolean active;
    public boolean dirtyFlag;
    public TimePair times = new TimePair();
    PoolSlot next;

    /**
     * Clears every value but leaves next alone, so a slot still linked in a SlotPool stays linked.
     */
    public void reset() {
        posX = 0;
        posY = 0;
        depth = 0;
        visible = false;
        active = false;
        dirtyFlag = false;
        times.primary = 0L;
        times.secondary = 0L;
    }
}
