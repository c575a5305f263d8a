/*
 * Starts asynchronous fetches of scene lists and of single scene details through the application's
 * data cache, and reports results to callback interfaces. fetch and fetchWithFlag both end in
 * doFetch with source 3. doFetch builds a SceneListDelegate for five scenes at the given location
 * and activity, then hands it, with a SceneListListener, to the cache. For a non-refresh fetch
 * from source 3, the request parameters and Wi-Fi SSID go into the static requestLog, and
 * buildResponseLog produces the matching response text. fetchSceneDetail does the same for one
 * scene's id and song ids.
 */
package com.brarofen.p4.music.http.fetcher;

import com.brarofen.base.log.Log;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.lbs.LocationFix;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.music.http.delegate.SceneDetailDelegate;
import com.brarofen.p4.music.http.delegate.SceneListDelegate;
import com.brarofen.p4.music.http.model.ScenePlaylist;
import com.brarofen.p4.music.tracker.ActivityRecognizer;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class SceneFetcher {
    static final String TAG = SceneFetcher.class.getSimpleName();
    /**
     * Shared by all instances and overwritten by each qualifying doFetch, so it holds only the
     * last recorded request.
     */
    public static String requestLog;

    public interface SceneListCallback {
        void onScenesFetched(SceneFetcher fetcher, List<ScenePlaylist> scenes);

        void onScenesFailed(SceneFetcher fetcher, ExecutionException exception);
    }
    
    public interface SceneDetailCallback {
        void onSceneDetailFetched(SceneFetcher fetcher, ScenePlaylist scene);

        void onSceneDetailFailed(SceneFetcher fetcher, ExecutionException exception);
    }

    // Describes a scene list response for the debug log.
    static String buildResponseLog(SceneFetcher fetcher, List<ScenePlaylist> scenes) {
        StringBuilder sb = new StringBuilder();
        // A null or empty list is reported as a failure; otherwise the first scene's info is
        // written once, then each scene with its tags.
        if (CollectionUtils.isEmpty(scenes)) {
            sb.append("request failed");
        } else {
            sb.append("response :\n");
            // Elements may be null, so both the first scene and each scene in the loop are guarded
            // and printed as null.
            sb.append("info:").append(scenes.get(0) == null ? null : scenes.get(0).info).append("\n");
            for (ScenePlaylist scene : scenes) {
                sb.append(scene).append("\n");
                sb.append("tags:").append(scene == null ? null : scene.tags).append("\n");
            }
        }
        return sb.toString();
    }

    final void doFetch(LocationFix location, ActivityRecognizer.DetectedActivity activity, boolean pullToRefresh,
            final com.brarofen.p4.music.http.fetcher.SceneFetcher.SceneListCallback callback, int from) {
        Log.i(TAG, "doFetch");

        // pullToRefresh goes both to the delegate and, below, to the listener.
        final SceneListDelegate delegate = new SceneListDelegate(pullToRefresh);
        // Every request asks for exactly five scenes.
        delegate.getRequestBuilder()
                .setLocation(location)
                .setActivity(activity)
                .setCount(5);

        // Record the request parameters for the debug log.
        if (!pullToRefresh && from == 3) {
            // Through fetchWithFlag, from is always 3, so for those calls only the pullToRefresh
            // flag decides whether the log is written.
            String ssid = SystemUtil.getWifiSSID(PhoenixApplication.getAppContext());
            StringBuilder sb = new StringBuilder();
            sb.append("request:\n");
            sb.append("  location : " + (location == null ? null : location.toString()) + "\n");
            sb.append("  detectedActivity : " +  (activity == null ? null : activity.name()) + "\n");
            sb.append(" SSID : " + ssid + "\n");
            requestLog = sb.toString();
        }
        // The listener carries this fetcher, the flag, the callback, the source and the request
        // parameters into the result handling.
        PhoenixApplication.getDataCache().executeAsync(delegate,
                new SceneListListener(this, pullToRefresh, callback, from, location, activity));
    }

    public final void fetch(LocationFix location, ActivityRecognizer.DetectedActivity activity, SceneListCallback callback) {
        fetchWithFlag(location, activity, false, callback);
    }


    public final void fetchWithFlag(LocationFix location, ActivityRecognizer.DetectedActivity activity,
            boolean pullToRefresh, SceneListCallback callback) {
        // 3 is the source value that doFetch checks before recording requestLog.
        doFetch(location, activity, pullToRefresh, callback, 3);
    }


    public final void fetchSceneDetail(final ScenePlaylist scene, final SceneDetailCallback callback) {
        // scene must not be null, since its name is read before the request is built.
        Log.i(TAG, "fetchSceneDetail name : " + scene.name);
        SceneDetailDelegate delegate = new SceneDetailDelegate(scene.id, scene.getSongIds());
        PhoenixApplication.getDataCache().executeAsync(delegate, new SceneDetailListener(this, scene, callback));
    }
    
    public enum FetchErrorReason {
        ALL_FETCHED_OVER,

        EXECUTION_EXCEPTION;
    }
}
