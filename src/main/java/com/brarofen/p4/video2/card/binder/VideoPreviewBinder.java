package com.brarofen.p4.video2.card.binder;

import android.view.View;

import com.ixvilin.R;
import com.brarofen.p4.video2.card.view.VideoDetailPreviewView;
import com.brarofen.p4.video2.model.VideoDetailModel;
import com.brarofen.p4.video2.play.VideoOnlinePlayAction;

/** Shows a preview of a video; a press plays it online. */
public final class VideoPreviewBinder {

  public void bind(VideoDetailPreviewView view, VideoDetailModel.PreviewEpisodeModel model) {
    view.getCover().loadImage(model.smallCover, R.color.bg_list_content);
    view.setOnClickListener(new PreviewClickListener(model.videoId, model.episodeId));
  }

  private static final class PreviewClickListener implements View.OnClickListener {
    private final long videoId;
    private final long episodeId;

    PreviewClickListener(long videoId, long episodeId) {
      this.videoId = videoId;
      this.episodeId = episodeId;
    }

    @Override
    public void onClick(View view) {
      new VideoOnlinePlayAction(view.getContext(), videoId, episodeId)
          .setSource(VideoOnlinePlayAction.Source.DETAIL).execute();
    }
  }
}
