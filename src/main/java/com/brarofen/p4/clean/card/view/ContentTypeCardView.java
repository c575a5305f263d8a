/*
 * The header of each card group in GarbageAdapter, paired there with a ContentTypeController and
 * inflated from clean_content_type_card_view. It holds a title, a subtitle, a check box and a
 * SubActionButton, all found once inflation finishes and reached through getters.
 */
package com.brarofen.p4.clean.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.button.views.SubActionButton;
import com.brarofen.utils.ViewInflater;

public class ContentTypeCardView extends RelativeLayout implements BaseView {

  public static ContentTypeCardView inflate(ViewGroup parent) {
    return (ContentTypeCardView) ViewInflater.inflate(parent, R.layout.clean_content_type_card_view);
  }

  public ContentTypeCardView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public ContentTypeCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ContentTypeCardView(Context context) {
    super(context);
  }

  @Override
  public View getView() {
    return this;
  }

  /**
   * All four getters return null unless the view came from its layout, since the fields are set
   * only in onFinishInflate.
   */
  public final TextView getTitleView() {
    return titleView;
  }

  public final TextView getSubTitleView() {
    return subTitleView;
  }

  public final CheckBox getCheckBox() {
    return checkBox;
  }

  public final SubActionButton getSubActionButton() {
    return subActionButton;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Each cast assumes the view type the layout uses for that id; a different type fails with
    // ClassCastException during inflation.
    titleView = (TextView) findViewById(R.id.title);
    subTitleView = (TextView) findViewById(R.id.sub_title);
    subActionButton = (SubActionButton) findViewById(R.id.sub_action_button);
    checkBox = (CheckBox) findViewById(R.id.checkbox);
  }

  private TextView titleView;
  private TextView subTitleView;
  private SubActionButton subActionButton;
  private CheckBox checkBox;

}
