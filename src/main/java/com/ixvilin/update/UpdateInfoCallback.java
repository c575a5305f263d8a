package com.ixvilin.update;

import android.content.Intent;

import com.ixvilin.R;
import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.download.AppDownloadService;
import com.ixvilin.download.DownloadInfo;
import com.ixvilin.image.ImageLoader;
import com.ixvilin.utils.JsonParser;
import com.ixvilin.utils.Logger;
import com.ixvilin.utils.MainThreadHandler;
import com.brarofen.base.utils.SystemUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Asks the update server for the newest release on the executor. When it is newer than this
 * build, onUpdateInfo gets it on the main thread; by default the package is downloaded quietly,
 * so that a later dialog can offer it at once.
 */
public class UpdateInfoCallback implements Runnable {

    static final String UPDATE_URL = "http://api.example/api/v1/update/";

    @Override
    public final void run() {
        final UpdateInfo info;
        try {
            Map<String, String> params = new HashMap<String, String>();
            ImageLoader.DEFAULT.addCommonParams(params);
            String json = ImageLoader.DEFAULT.httpGet(UPDATE_URL, params);
            info = JsonParser.parseObject(UpdateInfo.class, new JSONObject(json));
        } catch (IOException | JSONException e) {
            Logger.error("check update failed", e);
            return;
        }
        if (info != null && info.downloadUrl != null
                && info.versionCode > SystemUtil.getVersionCode(IxviLinApplication.getInstance())) {
            MainThreadHandler.instance.post(new Runnable() {
                @Override
                public void run() {
                    onUpdateInfo(info);
                }
            });
        }
    }

    protected void onUpdateInfo(UpdateInfo info) {
        DownloadInfo download = new DownloadInfo();
        download.name = IxviLinApplication.getString2(R.string.app_name);
        download.packageName = "com.ixvilin";
        download.iconUrl = "icon://com.ixvilin";
        download.downloadUrl = info.downloadUrl;
        download.fileSize = info.fileSize;
        download.md5 = info.md5;
        download.autoInstall = false;

        Intent intent = new Intent(IxviLinApplication.getInstance(), AppDownloadService.class);
        intent.setAction("app.download.download");
        intent.putExtra("task", download);
        IxviLinApplication.getInstance().startService(intent);
    }
}
