/*
 * FIFO buffer of NoticeItem objects for the GameCallbacks owner. enqueue appends, and
 * dispatchIfPending calls dispatchMessages only when something is waiting. The callbacks then pull
 * items with dequeue until it returns null.
 */
package app.event;

import java.util.LinkedList;

public final class MessageQueue
{
    private GameCallbacks callbacks;
    private LinkedList pending;

    public MessageQueue(GameCallbacks gameCallbacks)
    {
        callbacks = gameCallbacks;
        pending = new LinkedList();
    }

    public final synchronized boolean enqueue(NoticeItem noticeItem)
    {
        pending.add(noticeItem);
        return true;
    }

    /**
     * The callback runs under this queue's lock, so enqueue calls from other threads block until
     * it returns.
     */
    public final void dispatchIfPending()
    {
        synchronized(this)
        {
            if(pending.size() > 0)
            {
                callbacks.dispatchMessages();
            }
        }
    }

    public final NoticeItem dequeue()
    {
        synchronized(this)
        {
            NoticeItem noticeitem;
            if(pending.size() > 0)
            {
                noticeitem = (NoticeItem)pending.remove();
            }
            else
            {
                noticeitem = null;
            }
            return noticeitem;
        }
    }
}
