/*
 * Keeps the queued copies in a singly linked list with head, tail and a count. first, nextSlot and
 * last walk the list, and removeSlot unlinks an entry.
 */
package util.pool;

/**
 * The queue of LED requests of one tick, in the order they were added. add keeps a copy, so the
 * caller may refill the same request.
 */
public final class SlotPool {
    private PoolSlot head;
    private PoolSlot tail;
    private int count;

    /**
     * The count of queued entries, which is also the index the next add would take.
     */
    public int getFreeIndex() {
        return count;
    }

    public void add(PoolSlot slot) {
        PoolSlot copy = new PoolSlot();
        copy.posX = slot.posX;
        copy.posY = slot.posY;
        copy.depth = slot.depth;
        copy.visible = slot.visible;
        copy.active = slot.active;
        copy.dirtyFlag = slot.dirtyFlag;
        copy.times.primary = slot.times.primary;
        copy.times.secondary = slot.times.secondary;
        if (tail == null) {
            head = copy;
        } else {
            tail.next = copy;
        }
        tail = copy;
        count++;
    }

    public PoolSlot first() {
        return head;
    }

    public PoolSlot last() {
        return tail;
    }

    public PoolSlot nextSlot(PoolSlot slot) {
        return slot.next;
    }

    /**
     * Matches by identity, so only entries obtained from first, nextSlot or last can be removed,
     * never the caller's original; an unknown slot changes nothing.
     */
    public void removeSlot(PoolSlot slot) {
        PoolSlot prev = null;
        for (PoolSlot s = head; s != null; prev = s, s = s.next) {
            if (s == slot) {
                if (prev == null) {
                    head = s.next;
                } else {
                    prev.next = s.next;
                }
                if (tail == s) {
                    tail = prev;
                }
                // The link is cleared, so while iterating, take nextSlot before removing. Example:
                // removing C from A, B, C sets B.next to null, tail to B and count to 2.
                s.next = null;
                count--;
                return;
            }
        }
    }
}
