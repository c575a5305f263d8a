package com.brarofen.p4.video2.fragment.detail;

import android.content.Context;
import android.content.Intent;

import com.brarofen.p4.video2.model.VideoDetailModel;
import com.brarofen.url_shorten.ShortUrlTask;

/** Shares the video's text, with its short address when one came back, through the share sheet. */
final class ShareUrlCallback implements ShortUrlTask.Callback {
  private final Context context;
  private final VideoDetailModel detailModel;
  private final String shareText;

  ShareUrlCallback(Context context, VideoDetailModel detailModel, String shareText) {
    this.context = context;
    this.detailModel = detailModel;
    this.shareText = shareText;
  }

  @Override
  public void onShortUrl(String url) {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_SUBJECT, detailModel.getVideoMetaModel().videoTitle);
    intent.putExtra(Intent.EXTRA_TEXT, url == null ? shareText : url);
    context.startActivity(Intent.createChooser(intent, detailModel.getVideoMetaModel().videoTitle));
  }
}
