package com.brarofen.p4.plugin.impl;

import com.brarofen.plugin.bridge.function.GsonFunction;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON conversion for plugins through one shared Gson.
 */
public class GsonFunctionImpl implements GsonFunction {

  private static final Gson gson = new Gson();

  @Override
  public String toJson(Object obj) {
    return gson.toJson(obj);
  }

  @Override
  public <T> T fromJson(String json, Type type) {
    return gson.fromJson(json, type);
  }
}
