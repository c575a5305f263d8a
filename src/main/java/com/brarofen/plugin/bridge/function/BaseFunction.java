package com.brarofen.plugin.bridge.function;

/**
 * 用于缓存Function的实例
 */
public interface BaseFunction {

}
