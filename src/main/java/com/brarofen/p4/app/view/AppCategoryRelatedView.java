/*
 * Lays out a list of related tags as rows of two, each row a line view stretched to the
 * container's width. A null or empty list leaves the container unchanged. Otherwise, old rows are
 * removed and new ones built in list order.
 */
package com.brarofen.p4.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixvilin.R;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.entities.app.TagInfo;
import com.brarofen.utils.ViewInflater;

import java.util.List;

public class AppCategoryRelatedView extends LinearLayout {
  private LinearLayout container;

  public AppCategoryRelatedView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static AppCategoryRelatedView inflate(ViewGroup viewGroup) {
    return (AppCategoryRelatedView) ViewInflater.inflate(viewGroup, R.layout.app_category_related_view);
  }

  public final void bind(List<TagInfo> relateds) {
    if (!CollectionUtils.isEmpty(relateds)) {
      container.removeAllViews();
      TagInfo leftTag;
      TagInfo rightTag;
      AppCategoryRelatedLineView view;
      // two tags per line; the right slot stays empty for an odd count
      for (int i = 0; i < relateds.size(); i = i + 2) {
        leftTag = relateds.get(i);
        // For example, 5 tags give i = 0, 2 and 4, which makes the rows (0,1), (2,3) and (4,null).
        rightTag = (i + 1 < relateds.size()) ? relateds.get(i + 1) : null;
        view = AppCategoryRelatedLineView.inflate(container);
        view.bind(leftTag, rightTag);
        // These explicit params, full width and height wrapping the content, are used in place of
        // any the inflated row had.
        container.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
      }
    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // bind relies on this container, so it must run after inflation.
    container = (LinearLayout) findViewById(R.id.related_category_item_container);
  }
}
