package com.brarofen.p4.subscribe.task;

import android.content.Context;

import com.brarofen.account.AccountConfig;
import com.brarofen.base.utils.ThreadPool;
import com.brarofen.mvc.Action;
import com.brarofen.p4.account.manager.AccountManager2;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.http.delegate.DelegateHttpRequest;
import com.brarofen.p4.startpage.action.OpenUrlAction;
import com.brarofen.p4.subscribe.activity.SubscribePublisherProfileActivity;
import com.brarofen.p4.subscribe.core.SubscribeInfo;
import com.brarofen.p4.subscribe.core.SubscribeManager;
import com.brarofen.p4.subscribe.http.model.SubscribePublisher;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * The subscribe actions: subscribing to a publisher or unsubscribing through the subscribe server,
 * and opening a publisher, a subset or an item list.
 */
public final class SubscribeTask implements Action {

  static final String SUBSCRIBE_URL = "http://subscribe.example/api/v1/subscribe/";

  private final SubscribeInfo info;
  private final boolean subscribe;

  private SubscribeTask(SubscribeInfo info, boolean subscribe) {
    this.info = info;
    this.subscribe = subscribe;
  }

  public static Action createSubscribeAction(SubscribeInfo info) {
    return new SubscribeTask(info, true);
  }

  public static Action createUnsubscribeAction(SubscribeInfo info) {
    return new SubscribeTask(info, false);
  }

  public static Action getSubscribeListener(SubscribeInfo info) {
    return createSubscribeAction(info);
  }

  public static Action getUnsubscribeListener(SubscribeInfo info) {
    return createUnsubscribeAction(info);
  }

  /** Opens the profile of a publisher. */
  public static Action forPublisher(final Context context, final String publisherId) {
    return new Action() {
      @Override
      public void execute() {
        SubscribePublisherProfileActivity.startByAccount(context, publisherId);
      }
    };
  }

  /** Opens the page of a subset of a publisher. */
  public static Action forSubset(Context context, String subsetId) {
    return new OpenUrlAction(context, "wdj://detail/subscribe/topic/" + subsetId);
  }

  /** Opens an item list. */
  public static Action createItemListAction(Context context, String itemlistId) {
    return new OpenUrlAction(context, "wdj://list/" + itemlistId);
  }

  /**
   * Sends the change in the background; the listeners hear of its start and of its end, with the
   * state the server confirmed (the old one when the request failed). A confirmed change has the
   * account fetched again, since its subscriber role follows it.
   */
  @Override
  public void execute() {
    SubscribeManager.getInstance().notifyStateChanged(info, true, subscribe);
    ThreadPool.execute(new Runnable() {
      @Override
      public void run() {
        boolean changed = send();
        boolean subscribed = changed ? subscribe : info.hasSubscribed();
        if (changed && info instanceof SubscribePublisher) {
          ((SubscribePublisher) info).setSubscribeStatus(subscribe);
        }
        if (changed) {
          AccountManager2.getInstance().refresh();
        }
        SubscribeManager.getInstance().notifyStateChanged(info, false, subscribed);
      }
    });
  }

  private boolean send() {
    try {
      List<NameValuePair> params = new ArrayList<NameValuePair>();
      params.add(new BasicNameValuePair("id", info.getId()));
      params.add(new BasicNameValuePair("uid", AccountConfig.getWDJUid()));
      params.add(new BasicNameValuePair("action", subscribe ? "subscribe" : "unsubscribe"));
      HttpPost post = new HttpPost(SUBSCRIBE_URL);
      post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
      DelegateHttpRequest request = new DelegateHttpRequest();
      request.setRequest(post);
      HttpResponse response = PhoenixApplication.getDataCache().execute(request);
      return response.getStatusLine().getStatusCode() == HttpStatus.SC_OK;
    } catch (Exception e) {
      return false;
    }
  }
}
