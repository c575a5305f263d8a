/*
 * Shows images in views and provides the app's HTTP helpers. On the main thread, display tags the
 * view with the url and tries images weakly kept in bitmapRefs. Failing that, it starts one
 * BitmapLoadTask per url, tracked in pendingKeys. That task calls loadBitmap, which tries the
 * CacheManager file and then the network, and afterwards fills the views recorded in viewRefs. The
 * HTTP side sends GET queries and form POSTs that carry the common params, and parses the JSON
 * replies.
 */
package com.ixvilin.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ixvilin.R;
import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.config.CacheRecord;
import com.ixvilin.config.ConfigData;
import com.ixvilin.cache.CacheManager;
import com.ixvilin.utils.FileUtils;
import com.ixvilin.utils.JsonParser;
import com.ixvilin.utils.MainThreadHandler;
import com.ixvilin.utils.StorageUtils;
import com.brarofen.base.config.GlobalConfig;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.udid.UDIDUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ImageLoaderImpl implements ImageLoader {
    /**
     * Urls whose BitmapLoadTask has started but not finished; this keeps a second load for the
     * same url from starting.
     */
    final Set<String> pendingKeys = new HashSet<String>();
    /**
     * Views waiting for an image, matched by their url tag. BitmapLoadTask removes cleared refs
     * and the views it has served.
     */
    final List<WeakReference<ImageView>> viewRefs = new ArrayList<WeakReference<ImageView>>();
    private final MainThreadHandler network = new MainThreadHandler();
    /**
     * Weakly kept results, possibly several per url; lookups use the first live match.
     */
    final List<BitmapRef> bitmapRefs = new LinkedList<BitmapRef>();
    private final Executor executor;
    private String storageListUrl;
    
    ImageLoaderImpl() {
        executor = IxviLinApplication.executor;
    }
    
    /**
     * Downloads and decodes an image. When output is given, the bytes are first written to that
     * file and the bitmap is decoded from it, so the cache file is filled on the way; otherwise
     * the stream is decoded directly. A decode failure yields null, not an exception.
     */
    private Bitmap downloadBitmap(String url, File output) throws IOException {
        URLConnection conn = new URL(GlobalConfig.resolveUrl(url)).openConnection();
        conn.setDoOutput(false);
        InputStream inputStream = conn.getInputStream();
        try {
            if (output != null) {
                OutputStream outputStream = null;
                try {
                    outputStream = new FileOutputStream(output);
                    FileUtils.copyStream(inputStream, outputStream);
                } finally {
                    FileUtils.closeQuietly(outputStream);
                }
                return BitmapFactory.decodeFile(output.getAbsolutePath());
            }
            return BitmapFactory.decodeStream(inputStream);
        } finally {
            FileUtils.closeQuietly(inputStream);
        }
    }
    
    /**
     * Posts params as a form to the storage list url and appends the parsed CacheRecord entries to
     * fileList. Malformed JSON is rethrown as IOException, so callers handle a single failure
     * type.
     */
    private void parseFileList(Map<String, String> params, List<CacheRecord> fileList) throws IOException {
        try {
            JSONArray json = new JSONArray(postForm(getStorageListUrl(), params));
            JsonParser.parseArrayInto(CacheRecord.class, json, fileList);
        } catch (JSONException e) {
            throw new IOException("parse json failed", e);
        }
    }
    
    /**
     * Lazy double-checked build: the common params are read once, on the first call, and fixed
     * into the query used for every later request.
     */
    private String getStorageListUrl() {
        if (storageListUrl == null) {
            synchronized (this) {
                if (storageListUrl == null) {
                    storageListUrl = appendQuery("http://api.example/api/v1/storage/list/", commonParams());
                }
            }
        }
        return storageListUrl;
    }
    
    /**
     * Adds a pkgNameMd5s entry holding a JSON array of {pkgNameMd5, latestModification} objects.
     * Null or empty lists add nothing, and an entry whose put fails is skipped after its trace is
     * printed.
     */
    private void putPkgParams(Map<String, String> params, List<PackageEntry> packages) {
        if (packages == null || packages.isEmpty()) {
            return;
        }
        JSONArray arr = new JSONArray();
        for (PackageEntry p: packages) {
            JSONObject j = new JSONObject();
            try {
                j.put("pkgNameMd5", p.pkgNameMd5);
                j.put("latestModification", p.latestModification);
                arr.put(j);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        params.put("pkgNameMd5s", arr.toString());
    }
    
    /**
     * Null or empty params yield an empty body.
     */
    private byte[] encodeForm(Map<String, String> params) throws UnsupportedEncodingException {
        FormEncoder enc = new FormEncoder();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> e: params.entrySet()) {
                enc.appendParam(e.getKey(), e.getValue());
            }
        }
        return enc.toBytes();
    }
    
    /**
     * Appends each param as an encoded query parameter; with null or empty params the uri is
     * returned untouched.
     */
    private String appendQuery(String uri, Map<String, String> params) {
        if (params != null && !params.isEmpty()) {
            Uri.Builder uriBuilder = Uri.parse(uri).buildUpon();
            for (Map.Entry<String, String> e: params.entrySet()) {
                uriBuilder.appendQueryParameter(e.getKey(), e.getValue());
            }
            return uriBuilder.build().toString();
        }
        return uri;
    }
    
    private Map<String, String> commonParams() {
        Map<String, String> params = new HashMap<String, String>();
        addCommonParams(params);
        return params;
    }
    
    /**
     * Same shape as putPkgParams, under the rootPathMd5s key with rootPathMd5 fields.
     */
    private void putRootParams(Map<String, String> params, List<RootPathEntry> roots) {
        if (roots == null || roots.isEmpty()) {
            return;
        }
        JSONArray arr = new JSONArray();
        for (RootPathEntry r: roots) {
            JSONObject j = new JSONObject();
            try {
                j.put("rootPathMd5", r.rootPathMd5);
                j.put("latestModification", r.latestModification);
                arr.put(j);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        params.put("rootPathMd5s", arr.toString());
    }
    
    /**
     * Drops refs whose image has been collected; BitmapLoadTask calls this after each finished
     * load.
     */
    final void purgeRefs() {
        ListIterator<BitmapRef> listIterator = bitmapRefs.listIterator();
        while (listIterator.hasNext()) {
            if (listIterator.next().get() == null) {
                // remove collected ref
                listIterator.remove();
            }
        }
    }

    /**
     * Returns null when nothing loads. With onlyCache true the network step is skipped, so only a
     * kept or file-cached image can come back.
     */
    @Override
    public Bitmap loadBitmap(String url, boolean onlyCache) {
        // bitmapRefs is scanned only on the main thread, and only Bitmap values count; a kept
        // Drawable is ignored here.
        if (MainThreadHandler.isMainThread()) {
            // try load retained bitmap on main thread
            for (BitmapRef ref: bitmapRefs) {
                if (TextUtils.equals(ref.url, url)) {
                    final Object value = ref.get();
                    if (value instanceof Bitmap) {
                        return (Bitmap)value;
                    }
                }
            }
        }
        
        Bitmap retValue = null;
        // load from local
        if (url.equals("icon://com.ixvilin")) {
            retValue = BitmapFactory.decodeResource(IxviLinApplication.getInstance().getResources(),
                    R.drawable.ic_launcher);
            return retValue; 
        }
        // A null or missing cache file falls through; a null output also makes downloadBitmap skip
        // writing to disk.
        File output = CacheManager.instance.getFileFor(url);
        if (output != null && output.isFile()) {
            retValue = BitmapFactory.decodeFile(output.getAbsolutePath());
        }
        
        // load from server
        if (retValue == null && !onlyCache) {
            try {
                retValue = downloadBitmap(url, output);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        
        return retValue;
        
    }

    /**
     * GETs the meta list with the common params in the query and maps the JSON object onto
     * ConfigData; bad JSON is rethrown as IOException.
     */
    @Override
    public ConfigData fetchMeta() throws IOException {
        final String json = httpGet("http://api.example/api/v1/meta/list/", commonParams());
        try {
            return JsonParser.parseObject(ConfigData.class, new JSONObject(json));
        } catch (JSONException e) {
            throw new IOException("parse json failed", e);
        }
    }

    /**
     * Reads the whole body as a string only on status 200. Any other code throws IOException
     * carrying the code and message, for example "status 404 Not Found".
     */
    @Override
    public String httpGet(String url, Map<String, String> params) throws IOException {
        URL u = new URL(GlobalConfig.resolveUrl(appendQuery(url, params)));
        HttpURLConnection conn = (HttpURLConnection)u.openConnection();
        conn.setDoInput(true);
        conn.setDoOutput(false);
        int code = conn.getResponseCode();
        if (code == HttpURLConnection.HTTP_OK) {
            InputStream inputStream = conn.getInputStream();
            try {
                return FileUtils.readStream(inputStream);
            } finally {
                FileUtils.closeQuietly(inputStream);
            }
        }
        throw new IOException(String.format("status %d %s", code, conn.getResponseMessage()));
    }

    /**
     * Streams body with a fixed length equal to body.length. Only status 200 returns the response
     * text; other codes throw as in httpGet.
     */
    @Override
    public String httpPost(String url, byte[] body, String contentType) throws IOException {
        URL u = new URL(GlobalConfig.resolveUrl(url));
        HttpURLConnection conn = (HttpURLConnection)u.openConnection();
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", contentType);
        conn.setFixedLengthStreamingMode(body.length);
        OutputStream outputStream = conn.getOutputStream();
        try {
            outputStream.write(body);
        } finally {
            FileUtils.closeQuietly(outputStream);
        }
        int code = conn.getResponseCode();
        if (code == HttpURLConnection.HTTP_OK) {
            InputStream inputStream = conn.getInputStream();
            try {
                return FileUtils.readStream(inputStream);
            } finally {
                FileUtils.closeQuietly(inputStream);
            }
        }
        throw new IOException(String.format("status %d %s", code, conn.getResponseMessage()));
    }

    /**
     * Makes up to two form posts, one for package entries and one for root paths, and appends both
     * results to one list. A null or empty input skips its request, so two empty inputs return an
     * empty list with no network use. A failure in the first request throws before the second is
     * sent.
     */
    @Override
    public List<CacheRecord> queryFiles(List<PackageEntry> pkgEntries,
            List<RootPathEntry> rootPathEntries) throws IOException {
        Map<String, String> params = new HashMap<String, String>(1);
        List<CacheRecord> recordList = new ArrayList<CacheRecord>();
        if (pkgEntries != null && !pkgEntries.isEmpty()) {
            // request package name for file list
            params.clear();
            putPkgParams(params, pkgEntries);
            parseFileList(params, recordList);
        }
        if (rootPathEntries != null && !rootPathEntries.isEmpty()) {
            // request root path for file list
            params.clear();
            putRootParams(params, rootPathEntries);
            parseFileList(params, recordList);
        }
        return recordList;
    }

    /**
     * Shows the placeholder at once, then the image when it is available. A null view still
     * triggers a load, which fills the kept refs for later calls.
     */
    @Override
    public void display(String url, int imageResId, ImageView imageView) {
        if (!MainThreadHandler.isMainThread()) {
            network.post(new DisplayTask(this, url, imageResId, imageView));
            return;
        }
        
        // An empty url leaves the view as it was, with no placeholder and no tag.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        
        // update image view tag
        if (imageView != null) {
            imageView.setImageResource(imageResId);
            // The tag records which url the view wants now. If the view is reused for another url,
            // an older load that finishes later no longer matches and leaves the view alone.
            imageView.setTag(R.id.tag_string, url);
            viewRefs.add(new WeakReference<ImageView>(imageView));
        }
        
        if (imageView != null) {
            // find retained drawable
            for (BitmapRef ref: bitmapRefs) {
                if (TextUtils.equals(ref.url, url)) {
                    final Object value = ref.get();
                    // Recycled bitmaps are skipped, so the search moves on to other refs or to a
                    // new load.
                    if (value instanceof Bitmap && !((Bitmap)value).isRecycled()) {
                        imageView.setImageBitmap((Bitmap)value);
                        return;
                    } else if (value instanceof Drawable) {
                        imageView.setImageDrawable((Drawable)value);
                        return;
                    }
                }
            }
        }
        
        // load bitmap async
        if (!pendingKeys.contains(url)) {
            pendingKeys.add(url);
            executor.execute(new BitmapLoadTask(this, url, imageResId));
        }
    }
    
    /**
     * Puts five params (f, v, vc, u, ch) into the given map, replacing any values already under
     * those keys.
     */
    @Override
    public void addCommonParams(Map<String, String> params) {
        params.put("f", "ixvilin");
        params.put("v", SystemUtil.getVersionName(IxviLinApplication.getInstance()));
        params.put("vc", Integer.toString(SystemUtil.getVersionCode(IxviLinApplication.getInstance())));
        params.put("u", UDIDUtil.getUDID(IxviLinApplication.getInstance()));
        params.put("ch", StorageUtils.getChannel());
    }
    
    /**
     * Form-encodes params as UTF-8 and posts them with the matching content type.
     */
    public String postForm(String url, Map<String, String> params) throws IOException {
        byte[] body = encodeForm(params);
        return httpPost(url, body, "application/x-www-form-urlencoded;charset=utf-8");
    }
}
