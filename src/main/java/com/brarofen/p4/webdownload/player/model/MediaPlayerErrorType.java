package com.brarofen.p4.webdownload.player.model;

/**
 * Kinds of errors passed to LoadingCover.onError.
 */
public enum MediaPlayerErrorType {
  /**
   * 底层 MediaPlayer 返回的错误
   */
  MEDIA_PLAYER_ERROR,

  /**
   * 非法参数
   */
  ILLEGAL_ARGUMENTS_ERROR,

  /**
   * 代理出现的错误
   */
  PROXY_ERROR

}
