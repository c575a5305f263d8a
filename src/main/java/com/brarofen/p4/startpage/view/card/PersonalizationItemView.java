/*
 * A selectable personalization tile that shows a title over a background image loaded from the
 * network. The child views are looked up in onFinishInflate, so the setters work only on an
 * inflated instance. Selection sets the view's selected state, shows or hides a tick, and changes
 * the container's horizontal padding between the normal and the selected pixel values.
 */
package com.brarofen.p4.startpage.view.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.mvc.BaseView;

public class PersonalizationItemView extends RelativeLayout implements BaseView {

  private TextView titleView;
  private AsyncImageView backgroundView;
  private View tickView;
  private LinearLayout containerView;

  /**
   * The padding values are in pixels and are read once per instance during construction.
   */
  private Integer normalPadding = getResources().getDimensionPixelOffset(R.dimen.personalization_item_padding);
  private Integer selectedPadding = getResources().getDimensionPixelOffset(
          R.dimen.personalization_item_selected_padding);

  public PersonalizationItemView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public PersonalizationItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PersonalizationItemView(Context context) {
    super(context);
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // These lookups run after inflation; calling the setters earlier would hit null fields.
    titleView = (TextView) findViewById(R.id.title);
    backgroundView = (AsyncImageView) findViewById(R.id.background);
    tickView = findViewById(R.id.action_tick);
    containerView = (LinearLayout) findViewById(R.id.container);
  }

  public final void setTitleText(String text) {
    titleView.setText(text);
  }

  public final void loadImage(String url) {
    // The colour resource is passed along with the URL to loadNetworkImage.
    backgroundView.loadNetworkImage(url, R.color.bg_list_content);
  }

  /**
   * The argument is unboxed when passed to setSelected, so null throws a NullPointerException.
   */
  public final void setItemSelected(Boolean selected) {
    setSelected(selected);

    if (selected) {
      tickView.setVisibility(View.VISIBLE);

      // Only left and right padding change; top and bottom are set to 0 in both states, replacing
      // any vertical padding from the layout.
      containerView.setPadding(selectedPadding, 0, selectedPadding, 0);
    } else {
      tickView.setVisibility(View.GONE);

      containerView.setPadding(normalPadding, 0, normalPadding, 0);
    }
  }

}
