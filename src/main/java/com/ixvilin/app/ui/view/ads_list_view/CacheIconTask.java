/*
 * Downloads one ad icon in the background through ImageLoader.DEFAULT. On failure it releases the
 * URL from the owner's pendingIcons, so the icon can be queued again.
 */
package com.ixvilin.app.ui.view.ads_list_view;

import com.ixvilin.image.ImageLoader;
import com.ixvilin.utils.BackgroundTask;

import java.io.IOException;

class CacheIconTask extends BackgroundTask<Void> {

    final AdsScrollListener owner;
    final String packageName;
    /**
     * Set only when httpGet completes without an IOException.
     */
    private boolean cached = false;

    CacheIconTask(AdsScrollListener owner, String packageName) {
        this.owner = owner;
        this.packageName = packageName;
    }

    @Override
    protected void doInBackground() {
        try {
            ImageLoader.DEFAULT.httpGet(packageName, null);
            cached = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute() {
        if (!cached) {
            // A successful URL stays in pendingIcons, so it is not fetched again while the
            // listener lives.
            owner.pendingIcons.remove(packageName);
        }
    }
}
