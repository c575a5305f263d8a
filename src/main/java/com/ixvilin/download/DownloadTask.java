/*
 * Downloads one app file in the background and reports to AppDownloadService. doInBackground first
 * checks whether the existing file already matches the expected MD5 and downloads only when it
 * does not. Percentages reach the service through onProgressUpdate. onPostExecute clears started,
 * settles finished and hands the result to the service, which shares the same DownloadState.
 */
package com.ixvilin.download;

import android.text.TextUtils;

import com.ixvilin.utils.BackgroundTask;
import com.ixvilin.utils.FileHashUtils;
import com.ixvilin.utils.FileUtils;
import com.ixvilin.utils.Logger;
import com.brarofen.base.config.GlobalConfig;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Background task for downloading app.
 * 
 *
 */
class DownloadTask extends BackgroundTask<Number> {

    final AppDownloadService service;

    private final DownloadInfo task;
    private final DownloadState state;
    /**
     * Set when the transfer throws. It decides success in onPostExecute when no hash is known.
     */
    private volatile boolean downloadFailed;

    public DownloadTask(AppDownloadService service, DownloadInfo task, DownloadState state) {
        this.service = service;
        this.task = task;
        this.state = state;
    }

    /**
     * finished becomes true only when the expected md5 equals the file's computed hash, and an
     * IOException while hashing makes it false.
     */
    private void verifyFile() {
        try {
            state.finished = TextUtils.equals(task.md5, FileHashUtils.computeMd5(state.file));
        } catch (IOException e) {
            state.finished = false;
        }
    }

    private void downloadFile() throws IOException {
        URL url = new URL(GlobalConfig.resolveUrl(task.downloadUrl));
        URLConnection conn = url.openConnection();
        conn.setDoInput(true);
        conn.setDoOutput(false);

        InputStream is = conn.getInputStream();
        try {
            final long totalSize = task.fileSize;
            // The buffer is about one hundredth of the expected size, clamped to between 8,192
            // bytes and 1 MB. A 52,428,800-byte file gives 524,288, while a 102,400-byte file
            // gives 1,024, which is raised to 8,192. A size of zero gives 8,192.
            int bufferSize = (int)Math.max(8192, Math.min(1024 * 1024, totalSize / 100));
            byte[] buffer = new byte[bufferSize];
            int downloadedSize = 0;
            OutputStream os = new FileOutputStream(state.file);
            try {
                int progress;
                while ((progress = is.read(buffer, 0, bufferSize)) >= 0) {
                    downloadedSize += progress;
                    os.write(buffer, 0, progress);
                    // With a total of 52,428,800 and 26,214,400 bytes read, this reports 50, and
                    // the 100L keeps the multiplication in long range. A non-positive total always
                    // reports 0, and since progress is published per chunk the same percent may
                    // repeat.
                    publishProgress(Long.valueOf(totalSize > 0 ? downloadedSize * 100L / totalSize : 0));
                }
            } finally {
                // Each stream is closed in its own finally, so a write failure still releases both
                // the file and the connection stream.
                FileUtils.closeQuietly(os);
            }
        } finally {
            FileUtils.closeQuietly((Object) is);
        }
    }

    @Override
    protected void doInBackground() {
        verifyFile();
        if (!state.finished) {
            try {
                downloadFile();
            } catch (IOException e) {
                Logger.error("download failed", e);
                downloadFailed = true;
            }
        }
    }

    @Override
    protected void onProgressUpdate(Number percent) {
        service.onProgress(task, state, percent.intValue());
    }

    @Override
    protected void onPostExecute() {
        state.started = false;
        // A file already verified is not rechecked. Without a hash, a transfer that threw no
        // IOException counts as finished; with a hash, the file is hashed again, so a truncated or
        // corrupt download leaves finished false.
        if (!state.finished) {
            if (TextUtils.isEmpty(task.md5)) {
                state.finished = !downloadFailed;
            } else {
                verifyFile();
            }
        }
        // The service is notified whether the download succeeded or failed, after started has been
        // cleared.
        service.onDownloadFinished(task, state);
    }
}
