/*
 * Adapts a VideoMetaModel into the card interface, supplying title, cover icon, description,
 * subtitle, tag label, badges and the actions fired on tap. The constructor computes the subtitle,
 * the tag label and a log model once and stores them in final fields, so these getters do not
 * follow later changes to the meta. The tagType picks both the tag text built in the constructor
 * and the navigation built in getTagAction, so the two switches must stay in step. A download
 * identity is exposed only for movies and short videos that have at least one kind of download
 * URL.
 */
package com.brarofen.p4.video2.card.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ixvilin.R;
import com.brarofen.entities.video.VideoCategory;
import com.brarofen.mvc.Action;
import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.VerticalItem;
import com.brarofen.p4.action.VerticalAction;
import com.brarofen.p4.button.views.SubActionButton;
import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.download.data.model.DownloadableModel;
import com.brarofen.p4.video.action.VideoDetailAction;
import com.brarofen.p4.feed.SubscribeManager;
import com.brarofen.p4.video.model.VideoType;
import com.brarofen.p4.video.util.ProviderNameUtil;
import com.brarofen.p4.video2.VideoCategoryNavigator;
import com.brarofen.p4.video2.action.VideoCategoryAction;
import com.brarofen.p4.video2.fragment.detail.VideoDetailItem;
import com.brarofen.p4.video2.model.VideoLogModel;
import com.brarofen.p4.video2.model.VideoMetaModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoCardViewModel implements CardViewModel, DownloadableModel, BaseModel {

  /**
   * Tag label fixed at construction; null when tagType is null or NONE, or when a TAG card has no
   * usable first category.
   */
  private final String categories;
  private final Style style;

  public enum Style {
    NORMAL,
    SUBSCRIBE
  }

  public VideoCardViewModel(VideoMetaModel videoMeta, CardViewModel.TagType tagType) {
    this(videoMeta, tagType, Style.NORMAL);
  }

  /**
   * videoMeta is assigned before buildSubTitle is called because that method reads it; a subclass
   * overriding buildSubTitle runs before its own fields are initialized.
   */
  public VideoCardViewModel(VideoMetaModel videoMeta, CardViewModel.TagType tagType, Style style) {
    this.videoMeta = videoMeta;
    this.tagType = tagType;
    this.style = style;
    logModel = new VideoLogModel().setVideoInfo(videoMeta);
    subTitle = buildSubTitle();

    // Collected in a local so the final categories field is assigned exactly once, after the
    // switch.
    String myCateogries = null;
    if (tagType != null) {
      switch (tagType) {
        case VERTICAL :
          myCateogries = PhoenixApplication.getAppContext().getString(R.string.vertical_title_video);
          break;
        // Only the first category is used; a null list, an empty list or a null first element all
        // leave the tag null.
        case TAG : {
          if (videoMeta.videoCategories != null && !videoMeta.videoCategories.isEmpty()) {
            VideoCategory category = videoMeta.videoCategories.get(0);
            if (category != null) {
              myCateogries = category.getName();
            }
          }
          break;
        }
      }
    }
    categories = myCateogries;
  }

  @Override
  public final String getDownloadIdentity() {
    // Both conditions must hold: a default episode with at least one of its two no-URL flags
    // false, and type MOVIE or SHORT_VIDEO; a TV show with download URLs still gets null.
    if (videoMeta.defaultEpisode != null && (!videoMeta.defaultEpisode.noDownloadUrls || !videoMeta.defaultEpisode.noPrivateDownloadUrls)
        && (videoMeta.videoType == VideoType.MOVIE || videoMeta.videoType == VideoType.SHORT_VIDEO)) {
      return videoMeta.defaultEpisode.downloadIdentity;
    }
    return null;
  }

  protected final VideoMetaModel videoMeta;
  private final CharSequence subTitle;
  protected final CardViewModel.TagType tagType;

  protected final VideoLogModel logModel;

  /**
   * Joins the formatted download count with episode or variety info using two spaces; with
   * downloadCount 0 and type TV the result is two spaces followed by the episode info, and for
   * other types it is just the count or an empty string.
   */
  protected CharSequence buildSubTitle() {
    String str = "";
    if (videoMeta.downloadCount > 0L) {
      str = ProviderNameUtil.formatDownloadCount(videoMeta.downloadCount);
    }
    if (videoMeta.videoType != null) {
      switch (videoMeta.videoType) {
        case TV :
        case COMIC :
          str += "  " + ProviderNameUtil.formatEpisodeInfo(videoMeta);
          break;
        case VARIETY :
          str += "  " + ProviderNameUtil.formatVarietyInfo(videoMeta);
          break;
      }
    }
    return str;
  }

  @Override
  public String getBanner() {
    return null;
  }

  @Override
  public BadgeType getBadgeType() {
    return null;
  }

  @Override
  public Action getCardAction(View view) {
    return new VideoDetailAction(view.getContext(), videoMeta.videoId, videoMeta.videoTitle, videoMeta.videoType,
        videoMeta.subType, VideoDetailItem.PLAY);
  }

  @Override
  public CharSequence getDescription() {
    // TextUtils.isEmpty treats both null and "" as empty, so either falls back to the description.
    if (!TextUtils.isEmpty(videoMeta.recommend)) {
      return videoMeta.recommend;
    } else {
      return videoMeta.description;
    }
  }

  @Override
  public String getIcon() {
    return videoMeta.largeCoverUrl;
  }

  public VideoMetaModel getVideoMeta() {
    return videoMeta;
  }

  @Override
  public List<SubActionButton.ActionItem> getSubActions(View view) {
    return null;
  }

  public final Style getStyle() {
    return style;
  }

  @Override
  public List<SubBadgeType> getSubBadges() {
    // Always returns a new list, either empty or holding SUBSCRIBED; unlike the subtitle,
    // subscription is checked again on every call.
    List<SubBadgeType> list = new ArrayList<SubBadgeType>();
    if (!TextUtils.isEmpty(videoMeta.subscribeUrl)) {
      boolean subscribed = SubscribeManager.getInstance().isSubscribed(videoMeta.subscribeUrl);
      if (subscribed) {
        list.add(SubBadgeType.SUBSCRIBED);
      }
    }
    return list;
  }
  
  public String getSubLabel() {
    return null;
  }

  @Override
  public CharSequence getSubTitle() {
    return subTitle;
  }

  @Override
  public CharSequence getTag() {
    return getCategories();
  }

  @Override
  public Action getTagAction(View view) {
    Context context = view.getContext();
    Action action = null;
    // tagType must be non-null here, since switching on a null enum throws NullPointerException.
    switch (tagType) {
      case VERTICAL :
        action = new VerticalAction(context, VerticalItem.VIDEO);
        break;
      case TAG :
        Map<String, String> payload = new HashMap<String, String>();
        // For a TAG card with no category this puts a null value under the key.
        payload.put("categories", categories);
        action = new VideoCategoryAction(context, VideoCategoryNavigator.buildContentUrl(videoMeta.videoType, payload));
        break;
      case NONE :
      default :
        break;
    }
    return action;
  }

  @Override
  public CharSequence getTitle() {
    return videoMeta.videoTitle;
  }

  public String getCategories() {
    return categories;
  }

  public final VideoLogModel getLogModel() {
    return logModel;
  }

}
