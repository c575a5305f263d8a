package com.brarofen.p4.tips;

import com.ixvilin.R;

/**
 * The tips a view can carry. A full tip covers the content it is shown on (loading, empty and
 * error states); a floating tip is a bar over the top of the content that leaves it usable.
 */
public enum TipsType
{
  LOADING(R.layout.p4_tips_loading, R.string.tips_loading, false),
  LOADING_TOP(R.layout.p4_tips_loading, R.string.tips_loading, true),
  LOADING_IMAGE(R.layout.p4_tips_loading, R.string.tips_loading, false),
  NO_SEARCH_RESULT(R.layout.p4_tips_text, R.string.tips_no_search_result, false),
  NO_GAME_RESULT(R.layout.p4_tips_text, R.string.tips_no_search_result, false),
  SEARCH_MUSIC_EMPTY(R.layout.p4_tips_text, R.string.tips_no_search_result, false),
  FILTER_NOTHING(R.layout.p4_tips_text, R.string.tips_filter_nothing, false),
  NO_NETWORK(R.layout.p4_tips_text, R.string.tips_no_network, false),
  NO_NETWORK_FLOATING(R.layout.p4_tips_floating, R.string.tips_no_network, true),
  NO_FLOW_TIPS(R.layout.p4_tips_text, R.string.tips_no_flow, false),
  NO_FLOW_TIPS_FLOATING(R.layout.p4_tips_floating, R.string.tips_no_flow, true),
  NO_PIC_MODE_FLOATING(R.layout.p4_tips_floating, R.string.tips_no_pic_mode, true),
  USB_CONNECT_FLOATING(R.layout.p4_tips_floating, R.string.tips_usb_connect, true),
  FETCH_FAILED_FLOATING(R.layout.p4_tips_floating, R.string.tips_fetch_failed, true),
  AUTO_INSTALL_NO_TURN_LEGAL(R.layout.p4_tips_floating, R.string.tips_auto_install, true),
  NO_SDCARD(R.layout.p4_tips_text, R.string.tips_no_sdcard, false),
  MY_THING_NO_SDCARD(R.layout.p4_tips_text, R.string.tips_no_sdcard, false),
  MY_THING_DOWNLOAD_EMPTY(R.layout.p4_tips_text, R.string.tips_download_empty, false),
  MY_THING_VIDEO_EMPTY(R.layout.p4_tips_text, R.string.tips_video_empty, false),
  NO_VIDEO_PRODUCTS(R.layout.p4_tips_text, R.string.tips_no_products, false),
  NO_EBOOK_PRODUCTS(R.layout.p4_tips_text, R.string.tips_no_products, false),
  NO_THIS_APP(R.layout.p4_tips_text, R.string.tips_no_this_app, false),
  NO_FEEDBACK(R.layout.p4_tips_text, R.string.tips_no_content, false),
  NO_COMMENTS(R.layout.p4_tips_text, R.string.tips_no_comments, false),
  COMMUNITY_NO_TOPIC(R.layout.p4_tips_text, R.string.tips_no_content, false),
  COMMUNITY_NO_FEATURE_TOPIC(R.layout.p4_tips_text, R.string.tips_no_content, false),
  TOPIC_NO_CONTENT(R.layout.p4_tips_text, R.string.tips_no_content, false),
  COMMUNITY_NEED_LOGIN(R.layout.p4_tips_text, R.string.tips_need_login, false);

  final int layoutId;
  final int textId;
  final boolean floating;

  TipsType(int layoutId, int textId, boolean floating)
  {
    this.layoutId = layoutId;
    this.textId = textId;
    this.floating = floating;
  }

  public boolean isFloating()
  {
    return floating;
  }
}
