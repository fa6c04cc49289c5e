/*
 * Buffers ActionTarget requests in FIFO order for the GameCallbacks owner. Producers call enqueue,
 * and dispatchPending asks the callbacks to handle actions only when something is waiting. The
 * handler then drains entries with dequeue, which returns null once the queue is empty.
 */
package app.event;

import java.util.LinkedList;

public final class ActionQueue
{
    private GameCallbacks callbacks;
    private LinkedList pending;

    public ActionQueue(GameCallbacks gameCallbacks)
    {
        callbacks = gameCallbacks;
        pending = new LinkedList();
    }

    public final synchronized boolean enqueue(ActionTarget actionTarget)
    {
        pending.add(actionTarget);
        return true;
    }

    /**
     * Copies the entries in queue order without removing them; an empty queue yields null rather
     * than a zero-length array.
     */
    public final ActionTarget[] toArray()
    {
        ActionTarget aactiontarget[];
        if(pending.size() > 0)
        {
            aactiontarget = new ActionTarget[pending.size()];
            for(int i = 0; i < pending.size(); i++)
            {
                aactiontarget[i] = (ActionTarget)pending.get(i);
            }

        } else
        {
            aactiontarget = null;
        }
        return aactiontarget;
    }

    public final ActionTarget dequeue()
    {
        synchronized(this)
        {
            ActionTarget actiontarget;
            if(pending.size() > 0)
            {
                actiontarget = (ActionTarget)pending.remove();
            } else
            {
                actiontarget = null;
            }
            return actiontarget;
        }
    }

    /**
     * The callback runs while this queue is locked, so enqueue calls from other threads block
     * until it returns.
     */
    public final void dispatchPending()
    {
        synchronized(this)
        {
            if(pending.size() > 0)
            {
                callbacks.dispatchActions();
            }
        }
    }
}
