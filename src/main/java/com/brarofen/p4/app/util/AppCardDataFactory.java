package com.brarofen.p4.app.util;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.brarofen.appmanager.AppManager;
import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.entities.app.IAppLiteInfo;
import com.brarofen.entities.app.ITag;
import com.brarofen.mvc.Action;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.app.view.model.CardViewModelAppImpl;
import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.DownloadManager;
import com.brarofen.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The derived texts and badges of an app card.
 */
public final class AppCardDataFactory
{
  private AppCardDataFactory()
  {
  }

  /**
   * UPDATE when the app is installed in an older version than the store offers.
   */
  public static CardViewModel.BadgeType getBadgeType(IAppLiteInfo app)
  {
    LocalAppInfo installed = AppManager.getInstance().getInstalledApp(app.getAppLitePackageName());
    if (installed != null && installed.getVersionCode() < app.getAppLiteVersionCode())
    {
      return CardViewModel.BadgeType.UPDATE;
    }
    return CardViewModel.BadgeType.NONE;
  }

  /**
   * DOWNLOADED once the app's download has finished.
   */
  public static List<CardViewModel.SubBadgeType> getSubBadges(IAppLiteInfo app, CardViewModelAppImpl.AppType appType)
  {
    List<CardViewModel.SubBadgeType> badges = new ArrayList<CardViewModel.SubBadgeType>();
    DownloadInfo info = DownloadManager.getInstance().getDownloadInfo(app.getAppLitePackageName());
    if (info != null && info.getStatus() == DownloadInfo.Status.SUCCESS)
    {
      badges.add(CardViewModel.SubBadgeType.DOWNLOADED);
    }
    return badges;
  }

  /**
   * The download count (the weekly one in rankings) and the size.
   */
  public static CharSequence getSubTitle(IAppLiteInfo app, CardViewModelAppImpl.AppType appType)
  {
    String count = appType == CardViewModelAppImpl.AppType.RANKING ? app.getAppLiteWeeklyDownloadCountStr()
        : app.getAppLiteDownloadCountStr();
    String size = Formatter.formatShortFileSize(PhoenixApplication.getAppContext(),
        app.getAppLiteSize());
    return TextUtils.isEmpty(count) ? size : count + "  " + size;
  }

  /**
   * With TAG, the app's first tag, else its category; NONE shows none.
   */
  public static String getTag(IAppLiteInfo app, CardViewModel.TagType tagType)
  {
    if (tagType != CardViewModel.TagType.TAG)
    {
      return null;
    }
    List<? extends ITag> tags = app.getTags();
    if (tags != null && !tags.isEmpty() && !TextUtils.isEmpty(tags.get(0).getName()))
    {
      return tags.get(0).getName();
    }
    return app.getAppLiteCateName();
  }

  /**
   * With TAG, a press on the tag opens the app list of the tag.
   */
  public static Action getTagAction(final Context context, IAppLiteInfo app, CardViewModel.TagType tagType)
  {
    final String tag = getTag(app, tagType);
    if (TextUtils.isEmpty(tag))
    {
      return null;
    }
    return new Action()
    {
      @Override
      public void execute()
      {
        ActivityUtils.openTagAppList(context, tag);
      }
    };
  }
}
