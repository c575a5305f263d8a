package com.brarofen.p4.campaign;

/**
 * An object a web page of the store reaches through JavaScript (its @JavascriptInterface methods).
 */
public interface JsPlugin
{
}
