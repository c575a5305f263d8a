/*
 * Names the two app row styles: STYLE_NORMAL becomes view type 1, STYLE_TINY type 2.
 */
package com.ixvilin.app.ui.view.ads_list_view;

public enum AdStyle {
  STYLE_NORMAL, STYLE_TINY
}
