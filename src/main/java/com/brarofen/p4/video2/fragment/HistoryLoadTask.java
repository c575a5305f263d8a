package com.brarofen.p4.video2.fragment;

import android.os.AsyncTask;

import com.brarofen.p4.video2.AnimeInfoFormatter;
import com.brarofen.p4.video2.card.model.MyThingsVideoModel;
import com.brarofen.p4.video2.model.VideoPlayRecordModel;
import com.brarofen.p4.video2.record.PlayRecordManager;

import java.util.ArrayList;
import java.util.List;

/** Reads the play records, and the history tab shows each video with the episode last played. */
final class HistoryLoadTask extends AsyncTask<Void, Void, List<MyThingsVideoModel>> {
  private final VideoMyThingsFragment fragment;
  private final HistoryVideoAdapter adapter;

  HistoryLoadTask(VideoMyThingsFragment fragment, HistoryVideoAdapter adapter) {
    this.fragment = fragment;
    this.adapter = adapter;
  }

  @Override
  protected List<MyThingsVideoModel> doInBackground(Void... params) {
    List<MyThingsVideoModel> videos = new ArrayList<MyThingsVideoModel>();
    for (VideoPlayRecordModel record : PlayRecordManager.getPlayRecords()) {
      if (record.metaModel != null) {
        videos.add(new MyThingsVideoModel(record.metaModel,
            AnimeInfoFormatter.format(record.metaModel, record.getEpisodeModel()),
            record.getTimestamp()));
      }
    }
    return videos;
  }

  @Override
  protected void onPostExecute(List<MyThingsVideoModel> videos) {
    if (fragment.isAdded() && fragment.currentTag == VideoMyThingsFragment.VideoMyThingsTag.HISTORY) {
      VideoMyThingsFragment.showVideos(fragment, adapter, videos);
    }
  }
}
