/*
 * A card for one app category, with a clickable header showing the category name and a list of app
 * rows. Binding orders the apps so uninstalled ones come before installed ones and converts them
 * to card models for an adapter. The first rows, up to the category's default count, are added
 * straight into a LinearLayout, and a show event is sent for each row. Child views are found in
 * onFinishInflate, so bind must come after inflation.
 */
package com.brarofen.p4.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.appmanager.AppManager;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.entities.app.TagAppsInfo;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.Analytics;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.app.card.model.AppCardModel;
import com.brarofen.p4.app.view.model.converters.AppCardConverter;
import com.brarofen.p4.adapter.ItemAdapter;
import com.brarofen.p4.log.LogPageUriParams;
import com.brarofen.p4.suggest.SuggestViewConfig;
import com.brarofen.utils.ViewInflater;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppCategoryCardView extends RelativeLayout implements SuggestViewConfig {
  /**
   * Receives a category name.
   */
  public interface OnCategoryClickListener {
    void onCategoryClick(String categoryName);
  }

  private RelativeLayout header;
  private LinearLayout subItemContainer;
  private TextView title;
  /**
   * Set through setListener; it stays null until a listener is set.
   */
  OnCategoryClickListener listener;

  public AppCategoryCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Inflates the card layout into the given parent; the cast assumes the layout's root element is
   * this class.
   */
  public static AppCategoryCardView inflate(ViewGroup viewGroup) {
    return (AppCategoryCardView) ViewInflater.inflate(viewGroup, R.layout.app_category_card_view);
  }

  public final void bind(TagAppsInfo tagAppsInfo) {
    String categoryName = tagAppsInfo.getCategory().getName();
    title.setText(categoryName);
    // A new click handler is made on each bind, holding this card and the current name, so a
    // rebound card carries the new name.
    header.setOnClickListener(new HeaderClickListener(this, categoryName));
    ItemAdapter<AppCardModel> adapter = new AppListAdapter(this);
    List<AppLiteInfo> apps = tagAppsInfo.getApps();
    List<AppLiteInfo> displayApps;
    if (CollectionUtils.isEmpty(apps)) {
      // A null or empty list, as CollectionUtils judges it, gives no rows in the loop below.
      displayApps = Collections.emptyList();
    } else {
      // apps that are not installed come first, installed ones after them
      List<AppLiteInfo> installedApps = new ArrayList<AppLiteInfo>();
      List<AppLiteInfo> uninstalledApps = new ArrayList<AppLiteInfo>();
      for (AppLiteInfo app : apps) {
        if (AppManager.getInstance().isInstalled(app.getAppLitePackageName())) {
          installedApps.add(app);
        } else {
          uninstalledApps.add(app);
        }
      }
      // Each group keeps its input order: for example, [A installed, B, C installed, D] becomes
      // [B, D, A, C].
      displayApps = new ArrayList<AppLiteInfo>(uninstalledApps);
      displayApps.addAll(installedApps);
    }
    // The adapter holds the whole reordered list, but only the first subItemCount positions are
    // turned into views below.
    adapter.setData(new AppCardConverter().convert(displayApps));
    // Rows from an earlier bind are removed before new ones are added.
    subItemContainer.removeAllViews();
    // For example, 7 apps with a default count of 4 give 4 rows, while 2 apps give 2 rows.
    int subItemCount = Math.min(displayApps.size(), tagAppsInfo.getCategory().getDefaultAppCount());
    for (int i = 0; i < subItemCount; i++) {
      // Each row is built with no recycled view and inserted at index i, which keeps the display
      // order.
      View subItemView = adapter.getView(i, null, subItemContainer);
      subItemContainer.addView(subItemView, i);
      Map<String, String> eventData = new HashMap<String, String>();
      eventData.put("pn", displayApps.get(i).getAppLitePackageName());
      // One app_show event is sent per visible row, with the package name under the key pn.
      Analytics.getInstance().onEvent("app", "sub_category_summary", "app_show", eventData);
    }
    PhoenixApplication.getLogger();
    RelativeLayout header = this.header;
    ViewLogPackage.Element element = ViewLogPackage.Element.BUTTON;
    ViewLogPackage.Action action = ViewLogPackage.Action.REDIRECT;
    String logUri = LogPageUriParams.CATEGORY + "#" + categoryName;
  }

  public final void setListener(OnCategoryClickListener listener) {
    this.listener = listener;
  }

  @Override
  public final SuggestViewConfig.ConfigMode getConfigMode() {
    // Reports the enabled mode in every case.
    return SuggestViewConfig.ConfigMode.ENABLE;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Finds the header, row container and title that bind depends on.
    header = (RelativeLayout) findViewById(R.id.header_layout);
    subItemContainer = (LinearLayout) findViewById(R.id.sub_item_container);
    title = (TextView) findViewById(R.id.title);
  }
}
