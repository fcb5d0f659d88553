/*
 * Wraps one executor that has a single worker thread and an unbounded queue, so runnables run one
 * after another in the order they were submitted. Callers reach it through a shared instance that
 * is created on first use.
 */
package com.belvilor.ability.qiniu.batch;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MyThreadPool
{
    private ThreadPoolExecutor executor;
    private static MyThreadPool threadPool;

    private MyThreadPool()
    {
        // Core and maximum size of 1 with a LinkedBlockingQueue means extra tasks wait in the
        // queue rather than being rejected, and at most one runs at a time.
        executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>());
    }

    public static MyThreadPool getInstance()
    {
        if (threadPool == null)
        {
            threadPool = new MyThreadPool();
        }
        return threadPool;
    }

    public void addRunable(Runnable runable)
    {
        if (runable == null)
        {
            return;
        }
        executor.execute(runable);
    }

    /**
     * A null list or null entries are skipped, and the rest are queued in list order.
     */
    public <T extends Runnable> void addRunables(List<T> runables)
    {
        if (runables == null)
        {
            return;
        }
        for (T runable : runables)
        {
            if (runable == null)
            {
                continue;
            }
            executor.execute(runable);
        }
    }

    public void removeRunnable(Runnable runable)
    {
        if (runable == null)
        {
            return;
        }
        // ThreadPoolExecutor.remove only drops a task still waiting in the queue; a task that is
        // already running carries on.
        executor.remove(runable);
    }
}
