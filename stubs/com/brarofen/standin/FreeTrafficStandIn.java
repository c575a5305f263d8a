package com.brarofen.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * STAND-IN: the store's free-traffic server (the requests of
 * com.brarofen.p4.app.freetraffic.http.request), which can't be had, on the stand-in server. An
 * account's traffic (MB) and what it exchanged are a record of "free_traffic_accounts"
 * (standin/store_freetraffic.json), found by the uid its auth token is signed in as. An exchange
 * costs 15 MB per yuan of phone credit or per coin and lowers the traffic; installing an app of
 * "free_traffic_apps" downloaded for free gives its size back once. A verification code asked for
 * a phone number must come with every exchange to that number, and is good for one try; it is
 * texted to that number ({@link #texts}, which the launcher's device receives), and
 * {@link #codeSentTo} tells it to a test. Answers have the server's shape:
 * {"error": code, "msg": text, "data": text}.
 */
public final class FreeTrafficStandIn {

  static final int COST_PER_UNIT = 15;

  private static final Map<String, String> CODES = new ConcurrentHashMap<String, String>();
  private static final Map<String, JsonObject> EXCHANGES = new ConcurrentHashMap<String, JsonObject>();
  private static final Set<String> RETURNED = ConcurrentHashMap.newKeySet();
  private static final List<String> TEXTS = new CopyOnWriteArrayList<String>();
  private static final SecureRandom RANDOM = new SecureRandom();

  private FreeTrafficStandIn() {}

  /** The verification code last sent to the phone number and not used yet, or null. */
  public static String codeSentTo(String mobileno) {
    return CODES.get(mobileno);
  }

  /** The texts sent to phone numbers so far, oldest first, each as "NUMBER: TEXT". */
  public static List<String> texts() {
    return TEXTS;
  }

  public static StandInServer register(final StandInServer server) {
    for (JsonElement element : server.collection("free_traffic_apps")) {
      JsonObject app = element.getAsJsonObject();
      final String packageName = app.get("packageName").getAsString();
      String path = "/freetraffic/apk/" + packageName + ".apk";
      server.addEndpoint(path, request -> new StandInServer.Response(200,
          "application/vnd.android.package-archive", apk(packageName)));
      JsonObject apk = app.getAsJsonArray("apks").get(0).getAsJsonObject();
      apk.addProperty("bytes", apk(packageName).length);
      apk.addProperty("md5", md5(apk(packageName)));
      JsonObject url = new JsonObject();
      url.addProperty("url", "http://apk.appmarket.example" + path);
      apk.add("downloadUrl", url);
    }
    server.addEndpoint("/v1/freetraffic/info", request -> {
      JsonObject account = account(server, request);
      return account == null ? notSignedIn()
          : answer(0, "", accountData(account.get("coins").getAsDouble(), account));
    });
    server.addEndpoint("/v1/freetraffic/exchange/options", request -> {
      JsonObject account = account(server, request);
      if (account == null) {
        return notSignedIn();
      }
      String field = "CARD".equals(request.param("type", "")) ? "card" : "coins";
      return answer(0, "", accountData(account.get(field).getAsDouble(), account));
    });
    server.addEndpoint("/v1/freetraffic/identify", request -> {
      String mobileno = request.param("mobileno", "");
      if (account(server, request) == null) {
        return notSignedIn();
      }
      if (mobileno.isEmpty()) {
        return answer(6, "No phone number", null);
      }
      String code = String.format(Locale.ROOT, "%04d", RANDOM.nextInt(10000));
      CODES.put(mobileno, code);
      TEXTS.add(mobileno + ": Your free-traffic exchange verification code is " + code);
      return answer(0, "A code was sent to " + mobileno, null);
    });
    server.addEndpoint("/v1/freetraffic/exchange", request -> {
      JsonObject account = account(server, request);
      if (account == null) {
        return notSignedIn();
      }
      String type = request.param("type", "");
      long amount = request.intParam("amount", 0);
      String mobileno = request.param("mobileno", "");
      String code = CODES.get(mobileno);
      if (amount <= 0 || !("CARD".equals(type) || "COIN".equals(type))) {
        return answer(7, "Nothing to exchange", null);
      }
      if ("CARD".equals(type) && mobileno.isEmpty()) {
        return answer(6, "No phone number", null);
      }
      if (code == null || !code.equals(request.param("code", ""))) {
        CODES.remove(mobileno);
        return answer(5, "Wrong verification code", null);
      }
      double cost = amount * COST_PER_UNIT;
      double traffic = account.get("traffic").getAsDouble();
      if (traffic < cost) {
        return answer(2, "Not enough traffic", null);
      }
      CODES.remove(mobileno);
      String field = "CARD".equals(type) ? "card" : "coins";
      account.addProperty("traffic", traffic - cost);
      account.addProperty(field, account.get(field).getAsLong() + amount);
      JsonObject exchange = new JsonObject();
      exchange.addProperty("uid", account.get("uid").getAsString());
      exchange.addProperty("type", type);
      exchange.addProperty("amount", amount);
      exchange.addProperty("mobileno", mobileno);
      String key = UUID.randomUUID().toString();
      EXCHANGES.put(key, exchange);
      return answer(0, "", key);
    });
    server.addEndpoint("/v1/freetraffic/exchange/status", request -> {
      JsonObject account = account(server, request);
      JsonObject exchange = EXCHANGES.get(request.param("key", ""));
      if (account == null || exchange == null
          || !exchange.get("uid").equals(account.get("uid"))) {
        return answer(3, "No such exchange", null);
      }
      long amount = exchange.get("amount").getAsLong();
      return answer(0, "CARD".equals(exchange.get("type").getAsString())
          ? amount + " yuan of phone credit go to " + exchange.get("mobileno").getAsString()
          : amount + " coins were added to your account", null);
    });
    server.addEndpoint("/v1/freetraffic/return", request -> {
      JsonObject account = account(server, request);
      if (account == null) {
        return notSignedIn();
      }
      String packageName = request.param("packageName", "");
      boolean offered = false;
      for (JsonElement app : server.collection("free_traffic_apps")) {
        offered |= packageName.equals(app.getAsJsonObject().get("packageName").getAsString());
      }
      if (!offered) {
        return answer(8, "This app downloads with traffic", null);
      }
      if (!RETURNED.add(account.get("uid").getAsString() + "/" + packageName)) {
        return answer(4, "The traffic of this app was returned already", null);
      }
      double megabytes = Long.parseLong(request.param("traffic", "0")) / 1048576.0;
      account.addProperty("traffic", account.get("traffic").getAsDouble() + megabytes);
      return answer(0, String.format(Locale.ROOT, "%.2f MB were returned", megabytes), null);
    });
    return server;
  }

  /** The free-traffic record of the signed-in account, made when it has none; null if signed out. */
  private static JsonObject account(StandInServer server, StandInServer.Request request) {
    String uid = AccountStandIn.uidOf(request.param("auth", ""));
    if (uid == null) {
      return null;
    }
    for (JsonElement element : server.collection("free_traffic_accounts")) {
      if (uid.equals(element.getAsJsonObject().get("uid").getAsString())) {
        return element.getAsJsonObject();
      }
    }
    JsonObject account = new JsonObject();
    account.addProperty("uid", uid);
    account.addProperty("traffic", 0.0);
    account.addProperty("card", 0);
    account.addProperty("coins", 0);
    server.collection("free_traffic_accounts").add(account);
    return account;
  }

  private static String accountData(double balance, JsonObject account) {
    JsonObject data = new JsonObject();
    data.addProperty("balance", balance);
    data.add("traffic", account.get("traffic"));
    return data.toString();
  }

  private static JsonObject notSignedIn() {
    return answer(1, "Please log in", null);
  }

  private static JsonObject answer(int error, String msg, String data) {
    JsonObject answer = new JsonObject();
    answer.addProperty("error", String.valueOf(error));
    answer.addProperty("msg", msg);
    answer.addProperty("data", data);
    return answer;
  }

  /** A package file's bytes: not an installable package, but fixed per name. */
  private static byte[] apk(String packageName) {
    StringBuilder content = new StringBuilder();
    for (int i = 0; i < 256; i++) {
      content.append(packageName).append('\n');
    }
    return content.toString().getBytes(StandardCharsets.UTF_8);
  }

  private static String md5(byte[] bytes) {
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
