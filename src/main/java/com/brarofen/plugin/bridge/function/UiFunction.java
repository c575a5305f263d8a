/*
 * Gives access to the StartpageFunction that renders start page cards.
 */
package com.brarofen.plugin.bridge.function;

public interface UiFunction extends BaseFunction {

  StartpageFunction getStartPageFunction();
}
