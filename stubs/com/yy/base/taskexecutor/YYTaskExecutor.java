// Stand-in for the host app's task executor (com.yy.base.taskexecutor): the main thread through a
// Handler on the main Looper, background work through a thread pool; delayed tasks can be removed
// before they run.
package com.yy.base.taskexecutor;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class YYTaskExecutor {

    /** A Runnable that callers subclass; it carries one argument set before it runs. */
    public abstract static class RunnableEx implements Runnable {
        private volatile Object arg;

        public Object getArg() {
            return arg;
        }

        public void setArg(Object arg) {
            this.arg = arg;
        }
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    // Background work runs on as many threads as it needs (a task that waits does not hold up the
    // others); the timer only hands delayed tasks to them.
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor();
    private static final Map<Runnable, ScheduledFuture<?>> DELAYED = new ConcurrentHashMap<>();

    private YYTaskExecutor() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void postToMainThread(Runnable task) {
        MAIN.post(task);
    }

    public static void postToMainThread(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    public static void removeRunnableFromMainThread(Runnable task) {
        MAIN.removeCallbacks(task);
    }

    public static void execute(Runnable task) {
        execute(task, 0L);
    }

    public static void execute(final Runnable task, long delayMillis) {
        if (delayMillis <= 0) {
            BACKGROUND.execute(task);
            return;
        }
        DELAYED.put(task, TIMER.schedule(new Runnable() {
            @Override
            public void run() {
                DELAYED.remove(task);
                BACKGROUND.execute(task);
            }
        }, delayMillis, TimeUnit.MILLISECONDS));
    }

    /** Runs task in the background, then callback on the main thread. */
    public static void execute(final Runnable task, final Runnable callback) {
        BACKGROUND.execute(new Runnable() {
            @Override
            public void run() {
                task.run();
                if (callback != null) {
                    postToMainThread(callback);
                }
            }
        });
    }

    /** Removes a task, whether it waits in the background or on the main thread. */
    public static void removeTask(Runnable task) {
        if (task == null) {
            return;
        }
        ScheduledFuture<?> future = DELAYED.remove(task);
        if (future != null) {
            future.cancel(false);
        }
        MAIN.removeCallbacks(task);
    }

    public static IQueueTaskExecutor createAQueueExcuter() {
        final ExecutorService queue = Executors.newSingleThreadExecutor();
        return new IQueueTaskExecutor() {
            @Override
            public void execute(final Runnable task, final long delayMillis) {
                queue.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (delayMillis > 0) {
                            try {
                                Thread.sleep(delayMillis);
                            } catch (InterruptedException e) {
                                Thread.currentThread().interrupt();
                                return;
                            }
                        }
                        task.run();
                    }
                });
            }
        };
    }
}
