package com.brarofen.p4.subscribe.fragment;

import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.http.delegate.DelegateHttpRequest;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.subscribe.http.model.SubscribeOnBoardModel;
import com.brarofen.utils.ActivityUtils;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

/**
 * Loads the on-board pages of the fragment's type (and business id, when given) from the
 * subscribe server, then shows them; a failed load leaves the model null, which shows the
 * no-network tip.
 */
final class OnBoardLoadTask extends AsyncTask<Void, Void, SubscribeOnBoardModel> {

  static final String URL = "http://subscribe.example/api/v1/subscribe/onboard";

  private final SubscribeOnBoardFragment fragment;

  OnBoardLoadTask(SubscribeOnBoardFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  protected SubscribeOnBoardModel doInBackground(Void... params) {
    try {
      Uri.Builder url = Uri.parse(URL).buildUpon()
          .appendQueryParameter("type", String.valueOf(fragment.onBoardType));
      if (!TextUtils.isEmpty(fragment.pageId)) {
        url.appendQueryParameter("id", fragment.pageId);
      }
      DelegateHttpRequest request = new DelegateHttpRequest();
      request.setRequest(new HttpGet(url.build().toString()));
      HttpResponse response = PhoenixApplication.getDataCache().execute(request);
      if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
        return null;
      }
      return GsonHolder.getGson().fromJson(EntityUtils.toString(response.getEntity()),
          SubscribeOnBoardModel.class);
    } catch (Exception e) {
      return null;
    }
  }

  @Override
  protected void onPostExecute(SubscribeOnBoardModel model) {
    if (ActivityUtils.isAlive(fragment.getActivity()) && fragment.getView() != null) {
      SubscribeOnBoardFragment.bindModel(fragment, model);
    }
  }
}
