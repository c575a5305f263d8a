/*
 * Lists the content kinds a subscription item can hold; Gson maps each JSON string to the matching
 * constant.
 */
package com.brarofen.p4.subscribe.core;

import com.google.gson.annotations.SerializedName;

public enum SubscribeItemType {
  @SerializedName("APP")
  APP,
  @SerializedName("VIDEO")
  VIDEO,
  @SerializedName("EBOOK")
  EBOOK,
  @SerializedName("MUSIC")
  MUSIC,
  @SerializedName("WALLPAPER")
  WALLPAPER,
  @SerializedName("GAME")
  GAME,

}
