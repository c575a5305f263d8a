/*
 * Shows a popup card for one in-app search result: a cover image, a title, a line naming the
 * source app and an HTML-formatted hint about launching that app, with cancel and open buttons
 * below. Callers create it through inflate, which looks up every child view once and keeps them in
 * fields. bind then fills those views from an InAppSearchResult and a LocalAppInfo. The two
 * listener setters wrap the caller's listener, together with this view, in a click listener object
 * before attaching it to the matching button.
 */
package com.brarofen.p4.search.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.search.model.InAppSearchResult;
import com.brarofen.utils.ViewInflater;

public class InAppContentPopupView extends RelativeLayout {

  private AsyncImageView coverImage;
  private TextView titleView;
  private TextView subTitleView;
  private TextView descriptionView;
  /**
   * Package-private, so other classes in this package can reach the buttons without getters.
   */
  StatefulButton cancelButton;
  StatefulButton openButton;

  public InAppContentPopupView(Context context) {
    super(context);
  }

  public InAppContentPopupView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public InAppContentPopupView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Child lookups happen here rather than in onFinishInflate, so a view built by a constructor
   * alone keeps null fields and bind would throw on it.
   */
  public static InAppContentPopupView inflate(Context context) {
    InAppContentPopupView view = (InAppContentPopupView) ViewInflater
        .inflate(context, R.layout.in_app_card_popup_view);
    view.coverImage = (AsyncImageView) view.findViewById(R.id.cover);
    view.titleView = (TextView) view.findViewById(R.id.title);
    view.subTitleView = (TextView) view.findViewById(R.id.sub_title);
    view.descriptionView = (TextView) view.findViewById(R.id.description);
    view.cancelButton = (StatefulButton) view.findViewById(R.id.cancel_btn);
    view.openButton = (StatefulButton) view.findViewById(R.id.open_btn);

    return view;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    PhoenixApplication.getLogger();
    LogModule module = LogModule.DIALOG;
  }

  public final void bind(InAppSearchResult model, LocalAppInfo localAppInfo) {
    coverImage.loadImage(model.getCover(), R.color.bg_list_content);
    titleView.setText(model.getTitle());
    // The source app's title fills the format specifier in the from_app string.
    subTitleView.setText(String.format(PhoenixApplication.getAppContext()
            .getString(R.string.from_app),
        localAppInfo.getTitle()));
    // Formatting runs before Html.fromHtml, so the app title lands inside the resource's markup
    // and the whole string is rendered as styled text.
    descriptionView.setText(Html.fromHtml(String.format(PhoenixApplication
            .getAppContext()
            .getString(R.string.launching_app_tips),
        localAppInfo.getTitle())));
  }

  public final void setOnCancelClickListener(final View.OnClickListener clickListener) {
    PhoenixApplication.getLogger();
    ViewLogPackage.Element element = ViewLogPackage.Element.BUTTON;
    PhoenixApplication.getAppContext().getString(R.string.cancel);
    // The caller's listener is not set on the button itself; PopupCancelClickListener receives it
    // along with this popup and decides what runs on click.
    cancelButton.setOnClickListener(new PopupCancelClickListener(this, clickListener));
  }

  public final void setOnOpenClickListener(final View.OnClickListener clickListener) {
    PhoenixApplication.getLogger();
    ViewLogPackage.Element element = ViewLogPackage.Element.BUTTON;
    PhoenixApplication.getAppContext().getString(R.string.open);
    openButton.setOnClickListener(new PopupOpenClickListener(this, clickListener));
  }
}
