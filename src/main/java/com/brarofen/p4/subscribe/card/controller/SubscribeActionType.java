/*
 * Lists the kinds of subscribe action; Gson reads and writes each constant as a JSON string equal
 * to its own name.
 */
package com.brarofen.p4.subscribe.card.controller;

import com.google.gson.annotations.SerializedName;

public enum SubscribeActionType
{
  @SerializedName("VIEW") VIEW,
  @SerializedName("SUBSCRIBE_PUBLISHER") SUBSCRIBE_PUBLISHER,
  @SerializedName("SUBSCRIBE_TIMELINE") SUBSCRIBE_TIMELINE,
  @SerializedName("APP") APP,
  @SerializedName("GAME") GAME,
  @SerializedName("VIDEO") VIDEO;
}
