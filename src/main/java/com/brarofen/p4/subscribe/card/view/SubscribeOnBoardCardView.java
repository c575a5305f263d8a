/*
 * Onboarding card with a picture, a check mark and two text lines, driven through the OnBoardView
 * setters. onFinishInflate binds the child views. setChecked shows or hides the check mark and
 * picks its image from the onboarding type.
 */
package com.brarofen.p4.subscribe.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.p4.subscribe.http.model.SubscribeOnBoardModel;
import com.brarofen.utils.ViewInflater;

public class SubscribeOnBoardCardView extends RelativeLayout implements OnBoardView {
  private ImageView checkIcon;
  private AsyncImageView pic;

  private TextView subTitle;
  private TextView title;

  public SubscribeOnBoardCardView(Context context) {
    super(context);
  }

  public SubscribeOnBoardCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SubscribeOnBoardCardView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public static SubscribeOnBoardCardView inflate(ViewGroup container) {
    return (SubscribeOnBoardCardView) ViewInflater.inflate(container, R.layout.subscribe_onboard_card);
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  public final void setChecked(SubscribeOnBoardModel.OnBoardType type, Boolean checked) {
    if (!checked) {
      checkIcon.setVisibility(View.GONE);
    } else {
      checkIcon.setVisibility(View.VISIBLE);
      // Calling equals on the constant means a null type does not throw; it simply matches neither
      // branch.
      if (SubscribeOnBoardModel.OnBoardType.BUNDLE.equals(type)) {
        checkIcon.setImageResource(R.drawable.ic_follow_popup_checkbox);
      } else if (SubscribeOnBoardModel.OnBoardType.PUBLISHER.equals(type)) {
        checkIcon.setImageResource(R.drawable.ic_follow_popup_checkbox_round);
      }
    }
  }


  @Override
  public final void setIcon(String url, int placeholderId) {
    pic.loadImage(url, placeholderId);
  }

  @Override
  public final void setTitle(CharSequence title) {
    this.title.setText(title);
  }

  @Override
  public final void setSubTitle(CharSequence text) {
    subTitle.setText(text);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    title = (TextView) findViewById(R.id.item_title);
    subTitle = (TextView) findViewById(R.id.item_subTitle);
    pic = (AsyncImageView) findViewById(R.id.item_pic);
    checkIcon = (ImageView) findViewById(R.id.item_pic_check);
  }
}
