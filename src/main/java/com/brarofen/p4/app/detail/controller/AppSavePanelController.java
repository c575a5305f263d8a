/*
 * Fills a safety panel from one safety-info model: the safety status, the ads type and the play
 * count each pick an icon, a text and sometimes a text colour on the panel view. bind is the
 * generic entry point and casts its arguments before handing them to render, so a view or model of
 * another type fails with ClassCastException. render stores the view, the model and the view's
 * context in fields, and only render reads them.
 */
package com.brarofen.p4.app.detail.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseModel;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.app.detail.model.AppSafetyInfo;
import com.brarofen.p4.app.detail.view.AppSafetyPanelView;

public final class AppSavePanelController implements BaseController
{
  private AppSafetyInfo panelModel;
  private AppSafetyPanelView panelView;
  private Context context;
  
  /**
   * Each constant's string equals its own name, so render maps the model string back with valueOf;
   * a string that matches no name makes valueOf throw IllegalArgumentException.
   */
  public enum SafeStatus
  {
    SAFE("SAFE"),
    MAYSAFE("MAYSAFE"),
    UNKNOWN("UNKNOWN"),
    DANGER("DANGER");
    
    private final String status;

    private SafeStatus(String status)
    {
      this.status = status;
    }

    public final String getStatus()
    {
      return this.status;
    }
  }

  /**
   * Uses the same scheme as SafeStatus, where the string equals the constant name; render gives
   * POP and BOTH the same strong-warning look.
   */
  public enum AdsType
  {
    NONE("NONE"),
    EMBEDED("EMBEDED"),
    POP("POP"),
    BOTH("BOTH");

    private final String type;

    private AdsType(String type)
    {
      this.type = type;
    }

    public final String getType()
    {
      return this.type;
    }
  }

  public final void render(AppSafetyPanelView view, AppSafetyInfo model)
  {
    this.panelView = view;
    this.panelModel = model;
    String safeStatus;
    String adsType;
    int playCount;
    ImageView playIcon;
    TextView playText;
    // The context comes from the panel's root view and is needed for the colour and string lookups
    // below.
    this.context = view.getView().getContext();
    ImageView safeIcon = this.panelView.getSafeIcon();
    TextView safeText = this.panelView.getSafeText();
    safeStatus = this.panelModel.getSafeStatus();
    // A null or empty status hides only the icon; the text view keeps whatever it showed before.
    if (TextUtils.isEmpty(safeStatus)) {
      safeIcon.setVisibility(View.GONE);
    }
    else {
      switch (SafeStatus.valueOf(safeStatus)) {
      case SAFE:
        // SAFE sets the icon and text but leaves the text colour as it was, unlike the other three
        // cases.
        safeIcon.setImageResource(R.drawable.aa_app_detail_safe);
        safeText.setText(R.string.app_detail_safe);
        break;
      case MAYSAFE:
        safeIcon.setImageResource(R.drawable.aa_app_detail_warn_little);
        safeText.setTextColor(this.context.getResources().getColor(R.color.
          app_detail_warn));
        safeText.setText(R.string.app_detail_suspicious);
        break;
      case UNKNOWN:
        safeIcon.setImageResource(R.drawable.aa_app_detail_unknown);
        safeText.setTextColor(this.context.getResources().getColor(R.color.
          app_detail_unknown));
        safeText.setText(R.string.app_detail_unknown);
        break;
      case DANGER:
        safeIcon.setImageResource(R.drawable.aa_app_detail_warn_strong);
        safeText.setTextColor(this.context.getResources().getColor(R.color.
          app_detail_danger));
        safeText.setText(R.string.app_detail_danger);
      }
    }
    adsType = this.panelModel.getAdsType();

    ImageView adsIcon = this.panelView.getAdsIcon();
    TextView adsText = this.panelView.getAdsText();
    // A null or empty ads type hides only the ads icon, as for the safety status above.
    if (TextUtils.isEmpty(adsType)) {
      adsIcon.setVisibility(View.GONE);
    } else {
      switch (AdsType.valueOf(adsType)) {
      case EMBEDED:
        adsIcon.setImageResource(R.drawable.aa_app_detail_warn_little);
        adsText.setText(R.string.app_detail_ads_embeded);
        break;
      case POP:
      case BOTH:
        adsIcon.setImageResource(R.drawable.aa_app_detail_warn_strong);
        adsText.setText(R.string.app_detail_ads_notification);
        adsText.setTextColor(this.context.getResources().getColor(R.color.app_detail_danger));
        break;
      case NONE:
        adsIcon.setImageResource(R.drawable.aa_app_detail_safe);
        adsText.setText(R.string.app_detail_ads_safe);
        adsText.setTextColor(this.context.getResources().getColor(R.color.safe_color_normal));
      }
    }
    playCount = this.panelModel.getPlayCount();
    playIcon = this.panelView.getPlayIcon();
    playText = this.panelView.getPlayText();
    // The play row is optional in the panel view; without it, rendering ends after the ads row.
    if ((playIcon == null) || (playText == null)) {
      return;
    }

    playText.setText(this.context.getString(R.string.app_detail_play));
    // Only a count of two or more gets the safe look; a count of 1 or 0, for example, falls to the
    // unknown icon and colour.
    if (playCount > 1) {
      playText.setTextColor(this.context.getResources().getColor(R.color.safe_color_normal));
      playIcon.setImageResource(R.drawable.aa_app_detail_safe);
    } else {
      playText.setTextColor(this.context.getResources().getColor(R.color.app_detail_unknown));
      playIcon.setImageResource(R.drawable.aa_app_detail_unknown);
    }
  }

  @Override
  public final void bind(BaseView view, BaseModel model) {
    render((AppSafetyPanelView)view, (AppSafetyInfo)model);
  }
}
