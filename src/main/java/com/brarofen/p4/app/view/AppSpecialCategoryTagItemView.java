/*
 * Shows one sub-category tag as a clickable item with an icon and a name. onFinishInflate finds
 * the two views and makes the whole item clickable through SubCategoryClickListener. bindTag fills
 * the views from a TagInfo and keeps that tag in tagInfo.
 */
package com.brarofen.p4.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.entities.app.TagInfo;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.log.LogModule;
import com.brarofen.utils.ViewInflater;

public class AppSpecialCategoryTagItemView extends LinearLayout
{
  private AsyncImageView iconView;
  private TextView nameView;

  TagInfo tagInfo;
  private final String categoryPrefix;

  public AppSpecialCategoryTagItemView(Context context)
  {
    super(context);
    categoryPrefix = "CATEGORY#";
  }

  public AppSpecialCategoryTagItemView(Context context, AttributeSet attr)
  {
    super(context, attr);
    categoryPrefix = "CATEGORY#";
  }

  public AppSpecialCategoryTagItemView(Context context, AttributeSet attr, int defStyle)
  {
    super(context, attr, defStyle);
    categoryPrefix = "CATEGORY#";
  }

  /**
   * Inflates the item layout against the given parent through ViewInflater and casts the result,
   * so the layout's root must be this class.
   */
  public static AppSpecialCategoryTagItemView inflate(ViewGroup parent)
  {
    return (AppSpecialCategoryTagItemView)ViewInflater.inflate(parent, R.layout.p4_app_sepcial_category_tag_item);
  }

  @Override
  protected void onFinishInflate()
  {
    this.iconView = (AsyncImageView)findViewById(R.id.icon);
    this.nameView = (TextView)findViewById(R.id.name);
    setOnClickListener(new SubCategoryClickListener(this));
  }

  public final void bindTag(TagInfo tag)
  {
    // A null icon leaves the icon view unchanged, so a reused item can keep the previous tag's
    // image.
    if (tag.getIcon() != null)
      this.iconView.loadImage(tag.getIcon(), R.color.white);
    this.nameView.setText(tag.getName());
    this.tagInfo = tag;
    PhoenixApplication.getLogger();
    ViewLogPackage.Element element = ViewLogPackage.Element.BUTTON;
    ViewLogPackage.Action action = ViewLogPackage.Action.REDIRECT;
    String logName = "CATEGORY#" + tag.getName();
    LogModule logModule = LogModule.SUB_CATEGORY;
  }
}
