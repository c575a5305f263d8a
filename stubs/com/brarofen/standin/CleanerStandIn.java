package com.brarofen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN: the cleaner's junk-rule, update and recommendation web APIs (com.ixvilin.image.ImageLoader,
 * com.ixvilin.update.UpdateInfoCallback, ads_list_view.AdsRepository and AdsLoader), which can't be
 * had, on the stand-in server. The data is in standin/cleaner.json: junk categories, rules with
 * plain paths and package names, releases, recommended apps, the result page's cards and the
 * package files that pages name. Rules travel the way the client stores them: looked
 * up by the MD5 of a package name or of a storage-relative folder, with paths and package names in
 * URL-safe Base64 (com.brarofen.base.utils.EncryptUtils, KeyUtils).
 */
public final class CleanerStandIn {

  private CleanerStandIn() {}

  static void register(final StandInServer server) {
    // The category config: {"contentTypes", "labels", "whiteList"}.
    server.addEndpoint("/api/v1/meta/list/", request -> {
      JsonObject meta = new JsonObject();
      meta.add("contentTypes", server.collection("cleaner_content_types"));
      meta.add("labels", server.collection("cleaner_labels"));
      meta.add("whiteList", server.collection("cleaner_white_list"));
      return meta;
    });
    // The rules for the asked packages or root folders that changed since the client's copy.
    server.addEndpoint("/api/v1/storage/list/", request -> {
      Map<String, Long> packages = keys(request.params.get("pkgNameMd5s"), "pkgNameMd5");
      Map<String, Long> roots = keys(request.params.get("rootPathMd5s"), "rootPathMd5");
      JsonArray answer = new JsonArray();
      for (JsonElement element : server.collection("cleaner_rules")) {
        JsonObject rule = element.getAsJsonObject();
        long version = rule.get("latestModification").getAsLong();
        Long known = null;
        if (rule.has("packageName")) {
          known = packages.get(md5(rule.get("packageName").getAsString()));
        }
        if (known == null && rule.has("rootPath")) {
          known = roots.get(md5(rule.get("rootPath").getAsString()));
        }
        if (known != null && version > known) {
          answer.add(record(rule));
        }
      }
      return answer;
    });
    // The newest release of the cleaner.
    server.addEndpoint("/api/v1/update/", request -> {
      JsonObject newest = null;
      for (JsonElement element : server.collection("cleaner_releases")) {
        JsonObject release = element.getAsJsonObject();
        if (newest == null
            || release.get("versionCode").getAsInt() > newest.get("versionCode").getAsInt()) {
          newest = release;
        }
      }
      return newest;
    });
    // Recommended apps, paged by start/max, in the app store's shape.
    server.addEndpoint("/api/v1/ads", request -> {
      JsonArray apps = server.collection("cleaner_apps");
      int start = request.intParam("start", 0);
      int max = request.intParam("max", apps.size());
      JsonArray answer = new JsonArray();
      for (int i = start; i < apps.size() && i < start + max; i++) {
        answer.add(storeApp(server, apps.get(i).getAsJsonObject()));
      }
      return answer;
    });
    // The second section of recommendations: none.
    server.addEndpoint("/tools/ixvilin/IxviLinSectionConfig0901.txt", request -> new JsonArray());
    // The cards of a tab of the start page (the result page's "clean"), paged by start/max; each
    // page with cards names the next one, and the empty page after the last card ends the list.
    for (JsonElement element : server.collection("cleaner_tabs")) {
      final String tab = element.getAsJsonObject().get("tab").getAsString();
      if (server.endpoint("/five/v3/tabs/" + tab) != null) {
        continue;
      }
      server.addEndpoint("/five/v3/tabs/" + tab, request -> {
        JsonArray cards = new JsonArray();
        for (JsonElement card : server.collection("cleaner_tabs")) {
          if (tab.equals(card.getAsJsonObject().get("tab").getAsString())) {
            cards.add(card);
          }
        }
        int start = request.intParam("start", 0);
        int max = request.intParam("max", 10);
        JsonArray entity = new JsonArray();
        for (int i = start; i < cards.size() && i < start + max; i++) {
          entity.add(tabCard(server, cards.get(i).getAsJsonObject()));
        }
        JsonObject page = new JsonObject();
        page.addProperty("next_url", entity.size() == 0 ? "" : server.baseUrl() + request.path
            + "?forcePageName=" + request.param("forcePageName", tab) + "&start=" + (start + entity.size())
            + "&max=" + max);
        page.add("entity", entity);
        return page;
      });
    }
    // Package files that cards and pages name by their path, of the size the data gives; the ETag
    // is their MD5, as the CDN's.
    for (JsonElement element : server.collection("cleaner_files")) {
      final JsonObject file = element.getAsJsonObject();
      server.addEndpoint(file.get("path").getAsString(), request -> {
        byte[] bytes = AppStandIn.packageFile(file.get("packageName").getAsString(), request.path,
            file.get("bytes").getAsInt());
        return new StandInServer.Response(200, "application/vnd.android.package-archive", bytes)
            .header("ETag", "\"" + md5(bytes) + "\"");
      });
    }
    // Each recommended app's and release's package file.
    for (JsonElement element : server.collection("cleaner_apps")) {
      final String packageName = element.getAsJsonObject().get("packageName").getAsString();
      server.addEndpoint(apkPath(packageName), request -> new StandInServer.Response(200,
          "application/vnd.android.package-archive", apk(packageName)));
    }
    // A release's file is the cleaner's own package with the release's version code.
    for (JsonElement element : server.collection("cleaner_releases")) {
      final JsonObject release = element.getAsJsonObject();
      final int versionCode = release.get("versionCode").getAsInt();
      final String path = apkPath("com.ixvilin-" + versionCode);
      final byte[] apk = AppStandIn.packageFile("com.ixvilin", versionCode, path, 0);
      server.addEndpoint(path, request -> new StandInServer.Response(200,
          "application/vnd.android.package-archive", apk));
      release.addProperty("downloadUrl", "http://apps.market.example" + path);
      release.addProperty("fileSize", apk.length);
      release.addProperty("md5", md5(apk));
    }
  }

  /** The request's JSON list of {keyName, latestModification} as key to version. */
  private static Map<String, Long> keys(String json, String keyName) {
    Map<String, Long> keys = new HashMap<String, Long>();
    if (json != null && !json.isEmpty()) {
      for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
        JsonObject entry = element.getAsJsonObject();
        keys.put(entry.get(keyName).getAsString(), entry.get("latestModification").getAsLong());
      }
    }
    return keys;
  }

  private static JsonObject record(JsonObject rule) {
    JsonObject record = rule.deepCopy();
    record.remove("packageName");
    record.remove("rootPath");
    record.remove("path");
    record.addProperty("deleted", false);
    record.addProperty("pkgNameEncrypted", encrypt(string(rule, "packageName")));
    record.addProperty("rootPathEncrypted", encrypt(string(rule, "rootPath")));
    record.addProperty("pathEncrypted", encrypt(string(rule, "path")));
    return record;
  }

  private static JsonObject storeApp(StandInServer server, JsonObject app) {
    String packageName = app.get("packageName").getAsString();
    JsonObject answer = new JsonObject();
    answer.addProperty("packageName", packageName);
    answer.addProperty("title", app.get("title").getAsString());
    answer.addProperty("tagline", string(app, "tagline"));
    answer.addProperty("installedCountStr", string(app, "installedCountStr"));
    JsonObject icons = new JsonObject();
    icons.addProperty("px256", server.baseUrl() + "/icons/" + packageName + ".png");
    answer.add("icons", icons);
    JsonObject apk = new JsonObject();
    apk.addProperty("bytes", apk(packageName).length);
    apk.addProperty("md5", md5(apk(packageName)));
    JsonObject url = new JsonObject();
    url.addProperty("url", "http://apps.market.example" + apkPath(packageName));
    apk.add("downloadUrl", url);
    JsonArray apks = new JsonArray();
    apks.add(apk);
    answer.add("apks", apks);
    return answer;
  }

  /** A tab's card in the start page's form: an app card is built from its recommended app. */
  private static JsonObject tabCard(StandInServer server, JsonObject card) {
    JsonObject answer = card.deepCopy();
    answer.remove("tab");
    if (!card.has("packageName")) {
      return answer;
    }
    answer.remove("packageName");
    for (JsonElement element : server.collection("cleaner_apps")) {
      JsonObject app = storeApp(server, element.getAsJsonObject());
      if (app.get("packageName").getAsString().equals(card.get("packageName").getAsString())) {
        JsonObject apk = app.getAsJsonArray("apks").get(0).getAsJsonObject();
        JsonObject url = new JsonObject();
        url.add("url", apk.getAsJsonObject("downloadUrl").get("url"));
        JsonObject tabApk = new JsonObject();
        tabApk.add("bytes_", apk.get("bytes"));
        tabApk.add("md5", apk.get("md5"));
        tabApk.add("download_url", url);
        JsonArray apks = new JsonArray();
        apks.add(tabApk);
        JsonObject detail = new JsonObject();
        detail.add("title", app.get("title"));
        detail.add("icons", app.get("icons"));
        detail.add("installed_count_str", app.get("installedCountStr"));
        detail.add("package_name", app.get("packageName"));
        detail.add("editor_comment", app.get("tagline"));
        detail.add("apk", apks);
        JsonObject appDetail = new JsonObject();
        appDetail.add("app_detail", detail);
        answer.add("detail", appDetail);
      }
    }
    return answer;
  }

  private static String apkPath(String packageName) {
    return "/apk/" + packageName + ".apk";
  }

  /** A recommended app's package file, which names the app (AppStandIn's, of the least size). */
  private static byte[] apk(String packageName) {
    return AppStandIn.packageFile(packageName, apkPath(packageName), 0);
  }

  private static String string(JsonObject object, String name) {
    return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
  }

  private static String encrypt(String text) {
    return text == null ? null
        : Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
  }

  private static String md5(String text) {
    return md5(text.getBytes(StandardCharsets.UTF_8));
  }

  static String md5(byte[] bytes) {
    try {
      StringBuilder hex = new StringBuilder();
      for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
        hex.append(String.format("%02x", b & 0xff));
      }
      return hex.toString();
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }
}
