package com.brarofen.p4.game.util;

import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What a game list asks about the device: its Android level and its first ABI.
 */
public class GameRequestParams {
  private final Map<String, String> params = new LinkedHashMap<String, String>();

  public static GameRequestParams getDefault() {
    GameRequestParams requestParams = new GameRequestParams();
    requestParams.params.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
    requestParams.params.put("abi", Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "");
    return requestParams;
  }

  public Map<String, String> toParams() {
    return params;
  }
}
