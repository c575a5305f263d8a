package com.brarofen.plugin.bridge.function.log;

/**
 * Plugin对外提供的卡片类型
 */
public enum CardType {
  
  /**
   * Card types the plugin exposes; the order matters if any caller persists ordinal().
   */
  APP,
  GAME,
  VIDEO, // 视频
  EBOOK, //小说
  WALLPAPER, //壁纸
  BANNER,
  WEB,
  DIVERSION,
  GUIDE,
  LIST,
  APP_UPDATE,
  SELF_UPDATE,
  FREE_FLOW,
  CATEGORY,
  BACKUP,
  PROFILE, //个人中心
  CLEAN,
  IAS_CONTENT,
  VIDEO_TICKET_SHARE,
  SECTION,
  IAS_BANNER,
  PERSON,
  MUSIC,
  MUSIC_ALBUM,  //专辑
  MUSIC_PLAYLIST,  //歌单
  MUSIC_RANKING,  //榜单
  MUSIC_SONG,  //歌曲
  MUSIC_SINGER,  //歌手
  VIDEO_EPISODES;  //视频选集

}
