package com.brarofen.p4.video2.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.brarofen.p4.feed.SubscribeManager;
import com.brarofen.p4.video2.card.model.MyThingsVideoModel;
import com.brarofen.p4.video2.model.VideoPlayRecordModel;
import com.brarofen.p4.video2.record.PlayRecordManager;

import java.util.ArrayList;
import java.util.List;

/** Lists the videos played here that the user follows, for the subscribed tab. */
final class SubscribedLoadTask extends AsyncTask<Object, Void, List<MyThingsVideoModel>> {
  private final VideoMyThingsFragment fragment;
  private final SubscribedVideoAdapter adapter;

  SubscribedLoadTask(VideoMyThingsFragment fragment, SubscribedVideoAdapter adapter) {
    this.fragment = fragment;
    this.adapter = adapter;
  }

  @Override
  protected List<MyThingsVideoModel> doInBackground(Object... params) {
    List<MyThingsVideoModel> videos = new ArrayList<MyThingsVideoModel>();
    for (VideoPlayRecordModel record : PlayRecordManager.getPlayRecords()) {
      String subscribeUrl = record.metaModel == null ? null : record.metaModel.subscribeUrl;
      if (!TextUtils.isEmpty(subscribeUrl)
          && SubscribeManager.getInstance().isSubscribed(subscribeUrl)) {
        videos.add(new MyThingsVideoModel(record.metaModel, record.metaModel.recommend,
            record.getTimestamp()));
      }
    }
    return videos;
  }

  @Override
  protected void onPostExecute(List<MyThingsVideoModel> videos) {
    if (fragment.isAdded()
        && fragment.currentTag == VideoMyThingsFragment.VideoMyThingsTag.SUBSCRIBED) {
      VideoMyThingsFragment.showVideos(fragment, adapter, videos);
    }
  }
}
