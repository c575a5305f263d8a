package com.brarofen.p4.app.detail.model;

import android.content.Context;

import com.ixvilin.R;
import com.brarofen.base.utils.TextUtil;
import com.brarofen.entities.app.AppDetailInfo;

/**
 * Turns what the APIs send into the models the detail page shows.
 */
public final class CommentParser
{
  private CommentParser()
  {
  }

  public static CommentModel parse(CommentJson json)
  {
    CommentModel model = new CommentModel();
    model.uid = json.getAuthorId();
    model.authorName = json.getAuthorName();
    model.avatar = json.getAvatar();
    model.content = json.getContent();
    model.date = json.getDate();
    model.enjoy = json.getEnjoy();
    return model;
  }

  public static AppDetailModel parse(Context context, AppDetailInfo info)
  {
    AppDetailModel model = new AppDetailModel();
    model.title = info.getTitle();
    model.iconUrl = info.getAppDetailIcon();
    model.versionName = info.getAppDetailVersionName();
    model.sizeText = TextUtil.formatSizeInfo(info.getAppDetailSize());
    String count = info.getAppLiteDownloadCountStr();
    model.downloadCountText = count == null ? null : count + context.getString(R.string.download_count);
    model.tagline = info.getTagline();
    return model;
  }
}
