package com.ixvilin.utils;

import com.ixvilin.app.IxviLinApplication;

import java.util.LinkedList;
import java.util.concurrent.Semaphore;

/**
 * Work queue processed by at most maxWorkers tasks on the shared executor. add and offer queue an
 * item; awaitAll blocks until every queued item has been processed.
 */
public abstract class ItemQueue<T> {

    private final LinkedList<T> items = new LinkedList<T>();
    private final Semaphore workers;
    private int pending = 0;

    public ItemQueue(int maxWorkers) {
        workers = new Semaphore(maxWorkers);
    }

    protected abstract void process(T item);

    public void offer(T item) {
        add(item);
    }

    public void add(T item) {
        synchronized (items) {
            items.add(item);
            pending++;
        }
        if (workers.tryAcquire()) {
            IxviLinApplication.executor.execute(new Worker());
        }
    }

    public void awaitAll() {
        synchronized (items) {
            while (pending > 0) {
                try {
                    items.wait(100);
                } catch (InterruptedException ignore) {
                }
            }
        }
    }

    private class Worker implements Runnable {
        @Override
        public void run() {
            while (true) {
                T item;
                synchronized (items) {
                    if (items.isEmpty()) {
                        workers.release();
                        return;
                    }
                    item = items.removeFirst();
                }
                try {
                    process(item);
                } catch (RuntimeException e) {
                    Logger.error("queue item failed", e);
                } finally {
                    synchronized (items) {
                        pending--;
                        items.notifyAll();
                    }
                }
            }
        }
    }
}
