/*
 * Contract for image display and loading, plus the app's plain HTTP and server calls. DEFAULT is
 * one shared ImageLoaderImpl, created when the interface is initialized.
 */
package com.ixvilin.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ixvilin.config.CacheRecord;
import com.ixvilin.config.ConfigData;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface ImageLoader {
    static final ImageLoader DEFAULT = new ImageLoaderImpl();

    void addCommonParams(Map<String, String> params);

    Bitmap loadBitmap(String url, boolean b);

    void display(String url, int imageResId, ImageView view);

    ConfigData fetchMeta() throws IOException;

    String httpGet(String url, Map<String, String> params) throws IOException;

    String httpPost(String url, byte[] body, String contentType) throws IOException;

    /**
     * In the implementation, package results and root path results come back together in one list.
     */
    List<CacheRecord> queryFiles(List<PackageEntry> pkgEntries, List<RootPathEntry> rootPathEntries) throws IOException;
}
