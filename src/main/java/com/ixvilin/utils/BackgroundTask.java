package com.ixvilin.utils;

/**
 * A task run on an executor thread: doInBackground runs on the calling thread, then
 * onPostExecute on the main thread. publishProgress hands a value to onProgressUpdate on the main
 * thread, in order.
 */
public abstract class BackgroundTask<Progress> implements Runnable {

    protected abstract void doInBackground();

    protected void onPostExecute() {
    }

    protected void onProgressUpdate(Progress value) {
    }

    protected final void publishProgress(Progress value) {
        MainThreadHandler.instance.post(new ProgressRunnable(value));
    }

    @Override
    public final void run() {
        try {
            doInBackground();
        } finally {
            MainThreadHandler.instance.post(new PostExecuteRunnable());
        }
    }

    private class ProgressRunnable implements Runnable {
        private final Progress value;

        ProgressRunnable(Progress value) {
            this.value = value;
        }

        @Override
        public void run() {
            onProgressUpdate(value);
        }
    }

    private class PostExecuteRunnable implements Runnable {
        @Override
        public void run() {
            onPostExecute();
        }
    }
}
