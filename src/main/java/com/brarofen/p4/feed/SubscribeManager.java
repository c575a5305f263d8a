/*
 * Single shared entry point for subscription calls, all sent through one feed client with a user
 * built from the device UDID. The static block creates that client and user once, when the class
 * loads, and needs the application context to exist by then. Each Type gets a TypeState lazily,
 * and creating it also starts an asynchronous fetch of that type's subscriptions. Calls that take
 * a URI first map it to a Type by its lowercase prefix, then pass a set of URIs to a result
 * callback, which gets the manager and the type.
 */
package com.brarofen.p4.feed;

import android.content.Context;
import android.text.TextUtils;

import com.brarofen.base.utils.SystemUtil;
import com.brarofen.feed.FeedClient;
import com.brarofen.feed.model.FeedUser;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.configs.Config;
import com.brarofen.udid.UDIDUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class SubscribeManager {

  private static SubscribeManager instance;
  private static final FeedClient client;
  private static final FeedUser user;

  static {
    Context context = PhoenixApplication.getAppContext();
    if (context == null) {
      throw new IllegalArgumentException("Application is not ready!");
    }
    String channel = Config.getChannel();
    String udid = UDIDUtil.getUDID(context);
    String versionCode = String.valueOf(SystemUtil.getVersionCode(context));
    user = FeedUser.createAsUdid(udid);
    client = new com.brarofen.feed.DefaultFeedClient(
        new com.brarofen.feed.FeedClientConfig("com.brarofen.phoenix2", channel, versionCode, udid),
        FeedCache.getInstance(context, null));
  }

  private SubscribeManager() {}

  public static enum Type {
    APP,
    VIDEO,
    EBOOK,
    MUSIC
  }

  /**
   * Holds one TypeState per Type, created on demand by getTypeState and never removed here.
   */
  final Map<Type, TypeState> typeStates = new HashMap<Type, TypeState>();

  public static synchronized SubscribeManager getInstance() {
    if (instance == null) {
      instance = new SubscribeManager();
    }
    return instance;
  }

  /**
   * The first call for a type creates its state and starts a fetch named by the lowercased type
   * (VIDEO gives "video"); later calls return the stored state and do not fetch again.
   */
  private TypeState getTypeState(Type type) {
    TypeState state = typeStates.get(type);
    if (state == null) {
      state = new TypeState(type);
      typeStates.put(type, state);
      client.fetchSubscriptions(user, type.name().toLowerCase(Locale.ENGLISH), FeedClient.Filter.NONE,
          new TypeFeedsCallback(this, type));
    }
    return state;
  }

  /**
   * Gives other classes in the package a way to reach the private getTypeState, including its lazy
   * fetch on first use.
   */
  static TypeState accessTypeState(SubscribeManager manager, Type type) {
    return manager.getTypeState(type);
  }

  /**
   * Types are tried in declaration order with a case-sensitive prefix test: "video/42" maps to
   * VIDEO, while "Video/42" or "game/1" throws IllegalArgumentException, as does an empty or null
   * URI.
   */
  private static Type parseType(String uri) {
    if (TextUtils.isEmpty(uri)) {
      throw new IllegalArgumentException("Uri is empty!");
    }
    for (Type type : Type.values()) {
      if (uri.startsWith(type.name().toLowerCase(Locale.ENGLISH))) {
        return type;
      }
    }
    throw new IllegalArgumentException("UnSupport Uri:" + uri);
  }

  public final void subscribe(Type type, SubscribeCallback callback) {
    getTypeState(type).addCallback(callback);
  }

  public final void unsubscribe(Type type, SubscribeCallback callback) {
    getTypeState(type).removeCallback(callback);
  }

  public final void unsubscribe(String uri) {
    Type type = parseType(uri);
    Set<String> uris = new HashSet<String>();
    uris.add(uri);
    // The one-element set lets this call share the set-based result callback used for several
    // URIs.
    client.unsubscribe(user, uri, new UnsubscribeResultCallback(this, type, uris));
  }

  public final void subscribe(String uri, SubscribeCallback callback) {
    Type type = parseType(uri);
    Set<String> uris = new HashSet<String>();
    uris.add(uri);
    client.subscribe(user, uri, new SubscribeResultCallback(this, type, uris, callback));
  }

  /**
   * Groups the URIs by type, so ["app/a","video/b","app/c"] gives APP={app/a,app/c} and
   * VIDEO={video/b}; any unsupported URI throws before the client is called, and the client gets
   * the full original list, duplicates included.
   */
  public final void refreshAll(List<String> uris) {
    Map<Type, Set<String>> typeUrisMap = new HashMap<Type, Set<String>>();
    for (String uri : uris) {
      Type type = parseType(uri);
      Set<String> uriSet = typeUrisMap.get(type);
      if (uriSet == null) {
        uriSet = new HashSet<String>();
        typeUrisMap.put(type, uriSet);
      }
      uriSet.add(uri);
    }
    client.subscribeAll(user, uris, new RefreshAllCallback(this, typeUrisMap));
  }

  /**
   * The first query for a type also creates its state and starts that type's fetch, so the answer
   * comes from whatever that state holds at the time.
   */
  public final boolean isSubscribed(String uri) {
    return getTypeState(parseType(uri)).isSubscribed(uri);
  }
}
