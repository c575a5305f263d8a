/*
 * Serializable description of a page's playable media, built from an Intent's extras. The
 * constructor reads the title, page URL and provider name, then asks getMediasFromIntent for the
 * media list. It rejects an empty page URL or an empty media list with IllegalArgumentException.
 * The base getMediasFromIntent returns an empty list, so a working media list has to come from a
 * subclass override.
 */
package com.brarofen.p4.webdownload.player.model;

import android.content.Intent;
import android.text.TextUtils;

import com.brarofen.base.utils.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * PlayExp的 mediaInfo，是一个可以传递的媒体对象
 */
public class PlayExpMediaInfo implements Serializable {

  private static final long serialVersionUID = 2321679528694583081L;

  public static class Media implements Serializable {
    private static final long serialVersionUID = 5275481602493515600L;

    public String url;
    /**
     * Per-media flags. For example, the video subclass stores an is_ads boolean here.
     */
    public HashMap<String, Object> extras;

    public Media(String url, HashMap extras) {
      this.url = url;
      this.extras = extras;
    }

  }

  public static final String INTENT_EXTRA_PAGE_URL = "pageUrl";

  public static final String INTENT_EXTRA_TITLE = "title";

  public static final String INTENT_EXTRA_PROVIDER_NAME = "providerName";

  public String pageUrl;

  public List<Media> medias;

  public String title;

  public String providerName;

  public PlayExpMediaInfo(Intent intent) {
    this.title = intent.getStringExtra(INTENT_EXTRA_TITLE);

    // get pageUrl
    pageUrl = intent.getStringExtra(INTENT_EXTRA_PAGE_URL);
    // The page URL is checked before the media lookup because subclasses use it as the lookup key.
    if (TextUtils.isEmpty(pageUrl)) {
      throw new IllegalArgumentException("can't get pageUrl from intent");
    }

    providerName = intent.getStringExtra(INTENT_EXTRA_PROVIDER_NAME);

    // get medias
    this.medias = getMediasFromIntent(pageUrl, intent);
    if (CollectionUtils.isEmpty(medias)) {
      throw new IllegalArgumentException("can't get media from intent");
    }

  }

  /**
   * 从 intent 中获得 medias，需要子类进行实现
   */
  protected List<Media> getMediasFromIntent(String pageUrl, Intent intent) {
    return new ArrayList<PlayExpMediaInfo.Media>();
  }


}
