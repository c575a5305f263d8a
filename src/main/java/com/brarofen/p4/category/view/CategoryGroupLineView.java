/*
 * Renders one category item as a row with an icon, a title and an optional description, inflated
 * from either of two layouts that differ by the arrow. Views are found in onFinishInflate, which
 * also installs an ItemClickListener for the row. bind stores the group and item on the view
 * before setting the texts and starting the icon load.
 */
package com.brarofen.p4.category.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.category.model.CategoryV3;
import com.brarofen.utils.ViewInflater;

public class CategoryGroupLineView extends RelativeLayout
{
  private AsyncImageView icon;
  CategoryV3.Item item;
  private TextView title;
  private TextView description;
  private CategoryV3 group;

  public CategoryGroupLineView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  /**
   * Both inflaters cast the view returned by ViewInflater to this class, so the root of each
   * layout must be a CategoryGroupLineView.
   */
  public static CategoryGroupLineView inflate(ViewGroup parent)
  {
    return (CategoryGroupLineView)ViewInflater.inflate(parent, R.layout.category_group_line_view);
  }

  public static CategoryGroupLineView inflateNoArrow(ViewGroup parent)
  {
    return (CategoryGroupLineView)ViewInflater.inflate(parent, R.layout.category_group_line_view_no_arrow);
  }

  public final void bind(CategoryV3 category, CategoryV3.Item categoryItem)
  {
    // A null group or item leaves the row unchanged, including any content bound earlier.
    if ((category == null) || (categoryItem == null))
      return;
    this.group = category;
    this.item = categoryItem;
    this.title.setText(categoryItem.name);
    // Only set when the inflated layout provided a description view.
    if (this.description != null)
      this.description.setText(categoryItem.description);
    // A placeholder drawable is shown while the icon URL loads.
    this.icon.loadImage(categoryItem.icon, R.drawable.game_category_icon_loading);
    PhoenixApplication.getLogger();
    ViewLogPackage.Element element = ViewLogPackage.Element.BUTTON;
    ViewLogPackage.Action action = ViewLogPackage.Action.REDIRECT;
    if (TextUtils.isEmpty(this.group.name))
    {
      if (TextUtils.equals(this.group.id, "head"))
      {
        String label = getContext().getString(R.string.tab_app_choice) + "#" + this.item.name;
      }
      else
      {
        String label = this.item.name;
      }
    }
    else
    {
      String label = this.group.name + "#" + this.item.name;
    }
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    this.icon = ((AsyncImageView)findViewById(R.id.icon));
    this.title = ((TextView)findViewById(R.id.title));
    this.description = ((TextView)findViewById(R.id.description));
    setOnClickListener(new ItemClickListener(this));
  }
}
