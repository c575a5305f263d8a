package com.brarofen.base.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** The libraries' background threads, in a normal and a low priority pool. */
public final class ThreadPool {

  public enum Priority {
    NORMAL(Thread.NORM_PRIORITY), LOW(Thread.MIN_PRIORITY);

    private final int threadPriority;

    Priority(int threadPriority) {
      this.threadPriority = threadPriority;
    }
  }

  public static final ExecutorService NORMAL_PRIOR_EXECUTOR = newPool(Priority.NORMAL, 4);
  public static final ExecutorService LOW_PRIOR_EXECUTOR = newPool(Priority.LOW, 2);

  private ThreadPool() {}

  private static ExecutorService newPool(final Priority priority, int threads) {
    ThreadPoolExecutor executor = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS,
        new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
          private final AtomicInteger count = new AtomicInteger();

          @Override
          public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable,
                "ThreadPool-" + priority.name().toLowerCase() + "-" + count.incrementAndGet());
            thread.setPriority(priority.threadPriority);
            thread.setDaemon(true);
            return thread;
          }
        });
    executor.allowCoreThreadTimeOut(true);
    return executor;
  }

  public static void execute(Runnable runnable) {
    execute(runnable, Priority.NORMAL);
  }

  public static void execute(Runnable runnable, Priority priority) {
    Executor executor = priority == Priority.LOW ? LOW_PRIOR_EXECUTOR : NORMAL_PRIOR_EXECUTOR;
    executor.execute(runnable);
  }
}
