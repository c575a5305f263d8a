package com.brarofen.p4.app.card.model;

import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.p4.app.view.model.AppCardModelImpl;
import com.brarofen.p4.app.view.model.CardViewModelAppImpl;
import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.http.json.GsonHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Card models of apps that are known only by their download: the app's package, title, icon and
 * apk (version, size, address) come from the download.
 */
public final class AppCardModelFactory {

  private AppCardModelFactory() {}

  public static AppCardModel create(DownloadInfo info, CardViewModelAppImpl.AppType appType) {
    JsonObject downloadUrl = new JsonObject();
    downloadUrl.addProperty("url", info.getUrl());
    JsonObject apk = new JsonObject();
    apk.addProperty("versionCode", info.getExtraInt("version"));
    apk.addProperty("bytes", info.getTotalBytes());
    apk.add("downloadUrl", downloadUrl);
    JsonArray apks = new JsonArray();
    apks.add(apk);
    JsonObject icons = new JsonObject();
    icons.addProperty("px78", info.getIconUrl());
    JsonObject app = new JsonObject();
    app.addProperty("packageName", info.getPackageName());
    app.addProperty("title", info.getTitle());
    app.add("icons", icons);
    app.add("apks", apks);
    return new AppCardModelImpl(GsonHolder.getGson().fromJson(app, AppLiteInfo.class), appType,
        CardViewModel.TagType.NONE);
  }
}
