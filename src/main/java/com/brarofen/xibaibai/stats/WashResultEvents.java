package com.brarofen.xibaibai.stats;

import com.brarofen.p4.configs.Const;
import com.brarofen.xibaibai.action.IgnoreUselessAppAction;
import com.brarofen.xibaibai.model.card.UselessAppInfo;

import java.util.HashMap;

/**
 * The fields of an analytics event about what the user did with an app the wash found.
 */
public final class WashResultEvents {

  private WashResultEvents() {}

  public static HashMap<String, String> buildWashEventMap(UselessAppInfo appInfo, String signature,
      Const.WashResultActionType actionType, IgnoreUselessAppAction.IgnoreFrom from) {
    HashMap<String, String> map = new HashMap<String, String>();
    map.put("package_name", appInfo.getPackageName());
    map.put("md5", appInfo.getMd5());
    map.put("signature", signature);
    map.put("action", actionType.name());
    map.put("from", from.name());
    return map;
  }
}
