/*
 * A row of two related-category thumbnails. bind fills the left and right image slots from two
 * tags, and a null tag hides its slot. Each shown slot loads the tag's thumbnail over a
 * header-colored placeholder and gets a click handler that holds this row and the tag.
 */
package com.brarofen.p4.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixvilin.R;
import com.brarofen.entities.app.TagInfo;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.log.LogModule;
import com.brarofen.utils.ViewInflater;

public class AppCategoryRelatedLineView extends LinearLayout {
  private AsyncImageView leftIcon;
  private AsyncImageView rightIcon;

  public AppCategoryRelatedLineView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static AppCategoryRelatedLineView inflate(ViewGroup viewGroup) {
    return (AppCategoryRelatedLineView) ViewInflater.inflate(viewGroup, R.layout.app_category_related_line_view);
  }

  private void bindItem(TagInfo relatedTagInfo, AsyncImageView view) {
    // INVISIBLE, rather than GONE, keeps the empty slot's space in the layout, so a lone left
    // image keeps its position.
    view.setVisibility(relatedTagInfo == null ? View.INVISIBLE : View.VISIBLE);
    if (relatedTagInfo != null) {
      String parentName = getResources().getString(R.string.related_category) + "#" + relatedTagInfo.getName();
      PhoenixApplication.getLogger();
      ViewLogPackage.Element element = ViewLogPackage.Element.BUTTON;
      ViewLogPackage.Action action = ViewLogPackage.Action.REDIRECT;
      LogModule module = LogModule.SUB_CATEGORY;
      // The placeholder color shows until the thumbnail has loaded.
      view.loadImage(relatedTagInfo.getThumbnail(), R.color.app_sub_category_header_color);
      view.setOnClickListener(new RelatedClickListener(this, relatedTagInfo));
    }
  }

  public final void bind(TagInfo leftTag, TagInfo rightTag) {
    // Both slots are set on every bind, so a slot filled earlier is hidden again when its new tag
    // is null.
    bindItem(leftTag, leftIcon);
    bindItem(rightTag, rightIcon);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Both icons must be found here before bind is called.
    leftIcon = (AsyncImageView) findViewById(R.id.image_icon_left);
    rightIcon = (AsyncImageView) findViewById(R.id.image_icon_right);
  }
}
