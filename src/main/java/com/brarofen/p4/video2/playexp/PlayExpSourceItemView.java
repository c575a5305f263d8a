/*
 * Shows one row in the source list: the provider icon, the provider name and a play-by-app marker,
 * all inflated from source_selected_item_view.
 */
package com.brarofen.p4.video2.playexp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.video2.model.VideoPlayModel;

public class PlayExpSourceItemView extends RelativeLayout {

  public PlayExpSourceItemView(Context context) {
    super(context);
    initViews();
  }

  public PlayExpSourceItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  public PlayExpSourceItemView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initViews();
  }

  /**
   * Every constructor calls this, so the child views exist before bindModel or setPlayByAppVisible
   * runs.
   */
  private void initViews() {
    View.inflate(getContext(), R.layout.source_selected_item_view, this);
    iconView = (AsyncImageView) findViewById(R.id.provider_icon);
    nameView = (TextView) findViewById(R.id.provider_name);
    playByAppView = findViewById(R.id.provider_play_by_app);
    PhoenixApplication.getLogger();
    LogModule module = LogModule.ITEM;
  }

  public final void bindModel(VideoPlayModel model) {
    // A null model leaves the row unchanged. The icon is loaded from the network when provider
    // info is present, and otherwise shows the plain list colour.
    if (model != null) {
      if (model.providerInfo != null) {
        iconView.loadNetworkImage(model.providerInfo.getIconUrl(), R.color.bg_list_content);
      } else {
        iconView.loadLocalImage(R.color.bg_list_content);
      }
      nameView.setText(model.providerName);
      PhoenixApplication.getLogger();
      ViewLogPackage.Element element = ViewLogPackage.Element.LIST_ITEM;
      String providerName = model.providerName;
    }
  }

  public final void setPlayByAppVisible(boolean visible) {
    // GONE rather than INVISIBLE, so a hidden marker takes no room in the row.
    playByAppView.setVisibility(visible ? VISIBLE : GONE);
  }

  private AsyncImageView iconView;
  private TextView nameView;
  private View playByAppView;
}
