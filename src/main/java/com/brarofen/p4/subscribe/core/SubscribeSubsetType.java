package com.brarofen.p4.subscribe.core;

import com.google.gson.annotations.SerializedName;

/**
 * Whether a subset holds one item or a list, bound from JSON by Gson.
 */
public enum SubscribeSubsetType {
  @SerializedName("SINGLE")
  SINGLE,
  @SerializedName("LIST")
  LIST;
}
