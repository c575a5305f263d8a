package com.brarofen.base.concurrent;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * At most "capacity" threads, made when work comes and ended after a minute idle; waiting work can
 * be taken back before it starts.
 */
public class CachedThreadPoolExecutorWithCapacity {

  private final ThreadPoolExecutor executor;
  private final ConcurrentHashMap<Runnable, Thread> running =
      new ConcurrentHashMap<Runnable, Thread>();

  public CachedThreadPoolExecutorWithCapacity(int capacity) {
    executor = new ThreadPoolExecutor(capacity, capacity, 60, TimeUnit.SECONDS,
        new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
          @Override
          public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "CachedThreadPool");
            thread.setDaemon(true);
            return thread;
          }
        }) {
          @Override
          protected void beforeExecute(Thread thread, Runnable runnable) {
            running.put(runnable, thread);
          }

          @Override
          protected void afterExecute(Runnable runnable, Throwable throwable) {
            running.remove(runnable, Thread.currentThread());
          }
        };
    executor.allowCoreThreadTimeOut(true);
  }

  public void execute(Runnable runnable) {
    executor.execute(runnable);
  }

  /**
   * Takes back work that has not started; work that runs is interrupted only if asked. True when
   * the work was taken back.
   */
  public boolean cancel(Runnable runnable, boolean mayInterruptIfRunning) {
    boolean removed = executor.remove(runnable);
    if (!removed && mayInterruptIfRunning) {
      Thread thread = running.get(runnable);
      if (thread != null) {
        thread.interrupt();
      }
    }
    return removed;
  }
}
