/*
 * Row kinds: PROMOTION and SECTION become banner or text rows, APP becomes app rows.
 */
package com.ixvilin.app.ui.view.ads_list_view;

public enum AdType {
  PROMOTION, APP, SECTION
}
