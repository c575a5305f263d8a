/*
 * JSON conversion; fromJson takes a reflect Type so generic targets work.
 */
package com.brarofen.plugin.bridge.function;

import java.lang.reflect.Type;

public interface GsonFunction extends BaseFunction {

  String toJson(Object obj);

  <T> T fromJson(String json, Type type);

}
