package com.brarofen.p4.app.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.mvc.BaseView;
import com.brarofen.utils.ViewInflater;
import com.ixvilin.R;

/**
 * The label row between a sub-category's banners and its apps: the tag's name and app count.
 */
public class AppSpecialSubCategoryLabelCardView extends LinearLayout implements BaseView
{
  public TextView labelView;

  public AppSpecialSubCategoryLabelCardView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public static AppSpecialSubCategoryLabelCardView newInstance(ViewGroup parent)
  {
    return (AppSpecialSubCategoryLabelCardView) ViewInflater.inflate(parent,
        R.layout.app_special_sub_category_label_card);
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    labelView = (TextView) findViewById(R.id.title);
  }

  @Override
  public View getView()
  {
    return this;
  }
}
