package com.brarofen.p4.subscribe.fragment;

import android.net.Uri;
import android.view.View;

import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.http.delegate.DelegateHttpRequest;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.subscribe.http.model.SubscribePublisher;
import com.brarofen.utils.ActivityUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

/**
 * Loads the guide's publishers for the user from the subscribe server; each starts checked when
 * the server selects it by default.
 */
final class GuideLoadTask implements Runnable {

  private final SubscribeGuideFragment fragment;

  GuideLoadTask(SubscribeGuideFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    final List<SubscribePublisher> loaded = load();
    PhoenixApplication.getMainHandler().post(new Runnable() {
      @Override
      public void run() {
        if (loaded == null || !ActivityUtils.isAlive(fragment.getActivity())) {
          return;
        }
        List<Boolean> states = new ArrayList<Boolean>();
        for (SubscribePublisher publisher : loaded) {
          states.add(publisher.defaultSelected);
        }
        fragment.publishers = loaded;
        fragment.checkedStates = states;
        fragment.adapter.setData(loaded);
        fragment.noMorePublisherText.setVisibility(loaded.isEmpty() ? View.VISIBLE : View.GONE);
        SubscribeGuideFragment.updateSubscribeButton(fragment);
      }
    });
  }

  private List<SubscribePublisher> load() {
    try {
      String url = Uri.parse("http://subscribe.example/api/v1/publisher/guide").buildUpon()
          .appendQueryParameter("uid", String.valueOf(fragment.uid)).build().toString();
      DelegateHttpRequest request = new DelegateHttpRequest();
      request.setRequest(new HttpGet(url));
      HttpResponse response = PhoenixApplication.getDataCache().execute(request);
      if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
        return null;
      }
      JsonObject answer = GsonHolder.getGson().fromJson(EntityUtils.toString(response.getEntity()),
          JsonObject.class);
      return GsonHolder.getGson().fromJson(answer.get("publishers"),
          new TypeToken<List<SubscribePublisher>>() {}.getType());
    } catch (Exception e) {
      return null;
    }
  }
}
