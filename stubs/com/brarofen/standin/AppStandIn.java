package com.brarofen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * STAND-IN: the store's app web APIs that need more than a data route, which can't be had, on the
 * stand-in server. The apps related to one app are the others of "app_details" (in
 * standin/store_app.json) that share one of its categories; a posted comment joins the
 * "app_comments" records, newest first, so "comments/list" lists it; taking a gift answers its
 * code when the gift exists and has some left, 404 otherwise. A tag's sub-category pages are the
 * "app_subcategories" records of that tag. A report of an app joins "app_reports". Each package
 * link of the store's records (http://apk.example/…) serves a package file of the record's
 * "bytes" that names the record's app, and a record that gives an md5 gives that file's. The
 * upgrades of installed apps ("packages": name:versionCode,…) are the "app_details" records of a
 * newer version code than the one sent.
 */
public final class AppStandIn {

  private AppStandIn() {}

  static void register(final StandInServer server) {
    for (String name : server.collectionNames()) {
      servePackageFiles(server, server.collection(name), null);
    }
    // A tag's sub-category pages ("app_subcategories" whose tag has the asked name), as a bare list.
    server.addEndpoint("/v1/apps/subcategories", request -> {
      String tag = request.param("tag", "");
      JsonArray pages = new JsonArray();
      for (JsonElement page : server.collection("app_subcategories")) {
        if (page.getAsJsonObject().getAsJsonObject("tag").get("name").getAsString().equals(tag)) {
          pages.add(page);
        }
      }
      return pages;
    });
    server.addEndpoint("/v1/apps/related", request -> {
      String packageName = request.param("packageName", "");
      JsonArray apps = server.collection("app_details");
      java.util.Set<String> categories = new java.util.HashSet<String>();
      for (JsonElement app : apps) {
        if (app.getAsJsonObject().get("packageName").getAsString().equals(packageName)) {
          categories.addAll(categoryNames(app.getAsJsonObject()));
        }
      }
      JsonArray related = new JsonArray();
      for (JsonElement app : apps) {
        JsonObject record = app.getAsJsonObject();
        if (!record.get("packageName").getAsString().equals(packageName)
            && !java.util.Collections.disjoint(categories, categoryNames(record))) {
          related.add(record);
        }
      }
      int start = Math.max(0, request.intParam("start", 0));
      int max = request.intParam("max", 20);
      JsonArray page = new JsonArray();
      for (int i = start; i < related.size() && i < start + max; i++) {
        page.add(related.get(i));
      }
      JsonObject answer = new JsonObject();
      answer.addProperty("total", related.size());
      answer.addProperty("start", start);
      answer.add("apps", page);
      return answer;
    });
    server.addEndpoint("/v1/comments/add", request -> {
      String packageName = request.param("packageName", "");
      String content = request.param("content", "");
      if (packageName.isEmpty() || content.isEmpty()) {
        return StandInServer.Response.json(400, error("packageName and content are needed"));
      }
      JsonObject comment = new JsonObject();
      comment.addProperty("packageName", packageName);
      comment.addProperty("content", content);
      String enjoy = request.param("enjoy", "UNKNOWN");
      if (!"UNKNOWN".equals(enjoy)) {
        comment.addProperty("enjoy", "YES".equals(enjoy));
      }
      comment.addProperty("authorId", request.param("uid", ""));
      comment.addProperty("authorName", request.param("authorName", ""));
      comment.addProperty("date", new SimpleDateFormat("yyyy-M-d").format(new Date()));
      synchronized (server) {
        // newest first
        JsonArray comments = server.collection("app_comments");
        JsonArray reordered = new JsonArray();
        reordered.add(comment);
        reordered.addAll(comments);
        while (comments.size() > 0) {
          comments.remove(0);
        }
        comments.addAll(reordered);
      }
      return comment;
    });
    // A report of an app (the report address's "/post", a JSON body): kept in "app_reports".
    server.addEndpoint("/post", request -> {
      JsonElement report = JsonParser.parseString(new String(request.body, StandardCharsets.UTF_8));
      if (!report.isJsonObject() || !report.getAsJsonObject().has("packagename")) {
        return StandInServer.Response.json(400, error("a report names its packagename"));
      }
      JsonObject answer = new JsonObject();
      synchronized (server) {
        server.collection("app_reports").add(report);
        answer.addProperty("id", server.collection("app_reports").size());
      }
      return answer;
    });
    server.addEndpoint("/v1/apps/upgrade", request -> {
      JsonArray upgrades = new JsonArray();
      for (String installed : request.param("packages", "").split(",")) {
        String[] nameAndCode = installed.split(":", 2);
        for (JsonElement app : server.collection("app_details")) {
          JsonObject record = app.getAsJsonObject();
          JsonObject apk = record.getAsJsonArray("apks").get(0).getAsJsonObject();
          if (nameAndCode.length == 2
              && record.get("packageName").getAsString().equals(nameAndCode[0])
              && apk.get("versionCode").getAsInt() > Integer.parseInt(nameAndCode[1])) {
            JsonObject upgrade = new JsonObject();
            upgrade.addProperty("packageName", nameAndCode[0]);
            upgrade.add("versionCode", apk.get("versionCode"));
            upgrade.add("versionName", apk.get("versionName"));
            upgrade.add("url", apk.getAsJsonObject("downloadUrl").get("url"));
            upgrade.add("size", apk.get("bytes"));
            upgrades.add(upgrade);
          }
        }
      }
      return upgrades;
    });
    server.addEndpoint("/v1/gifts/take", request -> {
      String id = request.param("id", "");
      for (JsonElement gift : server.collection("gifts")) {
        JsonObject record = gift.getAsJsonObject();
        if (record.get("id").getAsString().equals(id) && record.get("remnantCount").getAsInt() > 0) {
          JsonObject answer = new JsonObject();
          answer.addProperty("id", id);
          answer.addProperty("cdKey", "GIFT-" + id + "-" + Math.abs(request.param("uid", "").hashCode()));
          return answer;
        }
      }
      return StandInServer.Response.json(404, error("no such gift left"));
    });
  }

  /**
   * Finds the package links under a record ({"bytes", "md5", "downloadUrl": {"url"}}, in an app
   * record that names its "packageName").
   */
  private static void servePackageFiles(StandInServer server, JsonElement element,
      String packageName) {
    if (element.isJsonArray()) {
      for (JsonElement child : element.getAsJsonArray()) {
        servePackageFiles(server, child, packageName);
      }
      return;
    }
    if (!element.isJsonObject()) {
      return;
    }
    JsonObject record = element.getAsJsonObject();
    if (record.has("packageName") && record.get("packageName").isJsonPrimitive()) {
      packageName = record.get("packageName").getAsString();
    }
    JsonElement link = record.get("downloadUrl");
    if (link != null && link.isJsonObject() && record.has("bytes") && packageName != null) {
      String url = link.getAsJsonObject().get("url").getAsString();
      if (url.startsWith("http://apk.example/")) {
        String path = url.substring("http://apk.example".length());
        String name = packageName;
        int size = record.get("bytes").getAsInt();
        server.addEndpoint(path, request -> new StandInServer.Response(200,
            "application/vnd.android.package-archive", packageFile(name, path, size)));
        if (record.has("md5")) {
          record.addProperty("md5", CleanerStandIn.md5(packageFile(name, path, size)));
        }
      }
    }
    for (java.util.Map.Entry<String, JsonElement> entry : record.entrySet()) {
      servePackageFiles(server, entry.getValue(), packageName);
    }
  }

  /** A package file of version code 0 (see below). */
  static byte[] packageFile(String packageName, String path, int size) {
    return packageFile(packageName, 0, path, size);
  }

  /**
   * A package file of exactly the given size: a zip with a binary AndroidManifest.xml that names
   * the package and its version code (what the package manager reads from an archive) and a
   * stored filler entry (the path's text, repeated) that makes up the size.
   */
  static byte[] packageFile(String packageName, int versionCode, String path, int size) {
    try {
      byte[] manifest = manifest(packageName, versionCode);
      byte[] empty = zip(manifest, new byte[0]);
      byte[] text = path.getBytes(StandardCharsets.UTF_8);
      byte[] filler = new byte[Math.max(0, size - empty.length)];
      for (int i = 0; i < filler.length; i++) {
        filler[i] = text[i % text.length];
      }
      return zip(manifest, filler);
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  private static byte[] zip(byte[] manifest, byte[] filler) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
      zip.setMethod(ZipOutputStream.STORED);
      for (String name : new String[] {"AndroidManifest.xml", "assets/filler"}) {
        byte[] data = name.startsWith("assets") ? filler : manifest;
        ZipEntry entry = new ZipEntry(name);
        CRC32 crc = new CRC32();
        crc.update(data);
        entry.setSize(data.length);
        entry.setCrc(crc.getValue());
        entry.setTime(315532800000L);
        zip.putNextEntry(entry);
        zip.write(data);
        zip.closeEntry();
      }
    }
    return bytes.toByteArray();
  }

  /** Android's binary XML of {@code <manifest package="NAME" android:versionCode="CODE"/>}. */
  private static byte[] manifest(String packageName, int versionCode) {
    String[] strings = {"versionCode", "package", "manifest", packageName};
    ByteArrayOutputStream pool = new ByteArrayOutputStream();
    int[] offsets = new int[strings.length];
    for (int i = 0; i < strings.length; i++) {
      offsets[i] = pool.size();
      pool.write(strings[i].length() & 0xff);
      pool.write(strings[i].length() >> 8);
      byte[] chars = strings[i].getBytes(StandardCharsets.UTF_16LE);
      pool.write(chars, 0, chars.length);
      pool.write(0);
      pool.write(0);
    }
    while (pool.size() % 4 != 0) {
      pool.write(0);
    }
    int poolSize = 28 + 4 * strings.length + pool.size();
    ByteBuffer xml = ByteBuffer.allocate(8 + poolSize + 12 + 76 + 24)
        .order(ByteOrder.LITTLE_ENDIAN);
    xml.putShort((short) 0x0003).putShort((short) 8).putInt(xml.capacity());
    // the string pool (UTF-16)
    xml.putShort((short) 0x0001).putShort((short) 28).putInt(poolSize)
        .putInt(strings.length).putInt(0).putInt(0).putInt(28 + 4 * strings.length).putInt(0);
    for (int offset : offsets) {
      xml.putInt(offset);
    }
    xml.put(pool.toByteArray());
    // the resource map: string 0 is the attribute android:versionCode
    xml.putShort((short) 0x0180).putShort((short) 8).putInt(12).putInt(0x0101021b);
    // <manifest package="…" versionCode="…">: a string and an integer attribute
    xml.putShort((short) 0x0102).putShort((short) 16).putInt(76).putInt(1).putInt(-1)
        .putInt(-1).putInt(2).putShort((short) 20).putShort((short) 20).putShort((short) 2)
        .putShort((short) 0).putShort((short) 0).putShort((short) 0)
        .putInt(-1).putInt(1).putInt(3).putShort((short) 8).put((byte) 0).put((byte) 0x03)
        .putInt(3)
        .putInt(-1).putInt(0).putInt(-1).putShort((short) 8).put((byte) 0).put((byte) 0x10)
        .putInt(versionCode);
    // </manifest>
    xml.putShort((short) 0x0103).putShort((short) 16).putInt(24).putInt(1).putInt(-1)
        .putInt(-1).putInt(2);
    return xml.array();
  }

  private static java.util.Set<String> categoryNames(JsonObject app) {
    java.util.Set<String> names = new java.util.HashSet<String>();
    if (app.has("categories")) {
      for (JsonElement category : app.getAsJsonArray("categories")) {
        names.add(category.getAsJsonObject().get("name").getAsString());
      }
    }
    return names;
  }

  private static JsonObject error(String message) {
    JsonObject error = new JsonObject();
    error.addProperty("error", message);
    return error;
  }
}
