/*
 * A titled group that lists a category's tags, one line view per tag, stacked in a LinearLayout.
 * For a null category, or one without tags, binding does nothing and leaves earlier content in
 * place. Otherwise it replaces the title and every line.
 */
package com.brarofen.p4.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.entities.app.TagInfo;
import com.brarofen.p4.categories.Category;
import com.brarofen.utils.ViewInflater;

public class AppCategoryGroupView extends LinearLayout {
  private TextView groupName;
  private LinearLayout gridContainer;

  public AppCategoryGroupView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static AppCategoryGroupView inflate(ViewGroup viewGroup) {
    return (AppCategoryGroupView) ViewInflater.inflate(viewGroup, R.layout.app_category_group_view);
  }

  public final void bind(Category category) {
    if (category != null && !CollectionUtils.isEmpty(category.getTags())) {
      groupName.setText(category.getName());
      // Old lines are cleared only once the new data is known to be usable.
      gridContainer.removeAllViews();
      AppCategoryGroupLineView view;
      for (TagInfo info : category.getTags()) {
        // Each line is inflated against the container and added to it. It is then bound with the
        // category name as its parent name.
        view = AppCategoryGroupLineView.inflate(gridContainer);
        gridContainer.addView(view);
        view.bind(info, category.getName());
      }
    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    groupName = (TextView) findViewById(R.id.group_name);
    gridContainer = (LinearLayout) findViewById(R.id.grid_container);
  }
}
