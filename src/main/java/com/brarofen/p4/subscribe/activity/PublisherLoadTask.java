package com.brarofen.p4.subscribe.activity;

import android.net.Uri;

import com.brarofen.account.AccountConfig;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.http.delegate.DelegateHttpRequest;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.subscribe.http.model.SubscribePublisher;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

/**
 * Loads the profile's publisher by id and type, as the signed-in user sees it, from the subscribe
 * server, then shows it; the screen closes when none comes.
 */
final class PublisherLoadTask implements Runnable {

  private final SubscribePublisherProfileActivity activity;

  PublisherLoadTask(SubscribePublisherProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    final SubscribePublisher publisher = load();
    PhoenixApplication.getMainHandler().post(new Runnable() {
      @Override
      public void run() {
        if (publisher == null) {
          activity.finish();
          return;
        }
        activity.publisher = publisher;
        activity.showProfileFragment();
      }
    });
  }

  private SubscribePublisher load() {
    try {
      String url = Uri.parse("http://subscribe.example/api/v1/publisher").buildUpon()
          .appendQueryParameter("id", activity.publisherId)
          .appendQueryParameter("type", activity.publisherType.name())
          .appendQueryParameter("uid", AccountConfig.getWDJUid()).build().toString();
      DelegateHttpRequest request = new DelegateHttpRequest();
      request.setRequest(new HttpGet(url));
      HttpResponse response = PhoenixApplication.getDataCache().execute(request);
      if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
        return null;
      }
      return GsonHolder.getGson().fromJson(EntityUtils.toString(response.getEntity()),
          SubscribePublisher.class);
    } catch (Exception e) {
      return null;
    }
  }
}
