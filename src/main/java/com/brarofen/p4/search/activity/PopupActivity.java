/*
 * Shows a cancelable popup describing an in-app search result for a local app, built from two
 * serialized extras. If either extra is missing or of the wrong type, the activity finishes
 * without showing anything. Cancel clicks, open clicks and dismissal go to listener objects that
 * receive this activity, and the click listeners also receive the popup.
 */
package com.brarofen.p4.search.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.activity.BaseActivity;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.log.LogPageUriParams;
import com.brarofen.p4.search.model.InAppSearchResult;
import com.brarofen.p4.search.view.InAppContentPopupView;
import com.brarofen.p4.view.CommonPopupView;

import org.apache.http.message.BasicNameValuePair;

public class PopupActivity extends BaseActivity {
  LocalAppInfo appInfo;
  InAppSearchResult searchResult;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The instanceof check rejects both a missing extra (null) and one of another type, and in
    // either case the field stays null.
    Object data = getIntent().getSerializableExtra("key_app_info");
    if (data instanceof LocalAppInfo) {
      this.appInfo = (LocalAppInfo) data;
    }
    data = getIntent().getSerializableExtra("key_in_app_search_result");
    if (data instanceof InAppSearchResult) {
      this.searchResult = (InAppSearchResult) data;
    }

    // The content view needs both values to bind, so the activity closes when either is absent.
    if (appInfo == null || searchResult == null) {
      finish();
    } else {
      CommonPopupView popupView = CommonPopupView.create(this);
      popupView.setCancelable(true);
      popupView.setOnDismissListener(new PopupDismissListener(this));
      InAppContentPopupView contentView = InAppContentPopupView.inflate(this);
      contentView.bind(searchResult, appInfo);
      contentView.setOnCancelClickListener(new InAppActionListener(this, popupView));
      contentView.setOnOpenClickListener(new InAppCloseListener(this, popupView));
      // The content fills the width and takes only the height it needs.
      popupView.setContent(contentView, new FrameLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      PhoenixApplication.getLogger();
      BasicNameValuePair[] params = new BasicNameValuePair[1];
      params[0] = new BasicNameValuePair(LogPageUriParams.PACKAGE.getKey(), appInfo.getPackageName());
      UrlPackage.Vertical vertical = UrlPackage.Vertical.SEARCH;
      LogModule module = LogModule.DIALOG;
      // The popup is shown last, after its content and all listeners are attached.
      popupView.show();
    }
  }
}
