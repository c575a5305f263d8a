/*
 * Shows one category group as an optional title above a column of item rows, with a footer that
 * folds or expands the rows. bind resets the group, marks it folded, clears the container and adds
 * one CategoryGroupLineView per item to show; the fold state lives in a view tag rather than a
 * field. FoldClickListener either removes the rows past visibleCount and shows an expand label
 * with the hidden count, or appends the missing rows and switches to the fold label.
 * onFinishInflate must have run before bind, since bind and the listener use the views it looks
 * up.
 */
package com.brarofen.p4.category.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.category.model.CategoryV3;
import com.brarofen.utils.ViewInflater;

public class CategoryGroupView extends LinearLayout
  implements BaseView
{
  private TextView title;
  private LinearLayout container;
  private View footer;
  private ImageView footerIcon;
  private TextView footerText;
  /**
   * Number of rows kept when folded; it starts at 10, but bind overwrites it with the group's item
   * count.
   */
  private int visibleCount = 10;
  private CategoryV3 group = null;
  /**
   * Chooses which row layout addLine inflates; bind sets it to false, so rows added after bind use
   * the no-arrow layout.
   */
  private boolean showArrow = true;

  public CategoryGroupView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public static CategoryGroupView inflate(ViewGroup parent)
  {
    return (CategoryGroupView)ViewInflater.inflate(parent, R.layout.category_group_view);
  }

  /**
   * Shows the expanded state: up arrow, fold text, and the fold tag set to
   * false.
   */
  private void showExpanded()
  {
    this.footerIcon.setImageResource(R.drawable.arrow_up);
    this.footerText.setText(PhoenixApplication.getAppContext().getResources().getString(R.string.category_group_fold));
    setFolded(false);
  }

  /**
   * Rows are appended in call order, so callers must add items by ascending index.
   */
  private void addLine(CategoryV3.Item item, int position)
  {
    CategoryGroupLineView lineView;
    if (this.showArrow)
      lineView = CategoryGroupLineView.inflate(this.container);
    else
      lineView = CategoryGroupLineView.inflateNoArrow(this.container);
    PhoenixApplication.getLogger();
    this.container.addView(lineView);
    lineView.bind(this.group, item);
  }

  private void setFolded(boolean folded)
  {
    setTag(R.id.tag_catetory_group_fold, Boolean.valueOf(folded));
  }

  /**
   * A missing tag counts as folded, which matches the state bind sets.
   */
  private boolean isFolded()
  {
    Boolean folded = (Boolean)getTag(R.id.tag_catetory_group_fold);
    return folded != null ? folded.booleanValue() : true;
  }

  public final void bind(CategoryV3 category, boolean paramBoolean1, boolean paramBoolean2)
  {
    // Null or empty groups return before anything is reset, so the view keeps its previous rows.
    if ((category == null) || (category.items == null) || (category.items.isEmpty()))
      return;
    this.showArrow = false;
    setTag(R.id.tag_catetory_group_id, category.id);
    setFolded(true);
    this.group = category;
    if (TextUtils.isEmpty(category.name))
    {
      this.title.setVisibility(View.GONE);
    }
    else
    {
      this.title.setVisibility(View.VISIBLE);
      this.title.setText(category.name);
    }
    // Every item is shown, so the footer stays hidden.
    this.visibleCount = category.items.size();
    this.footer.setVisibility(View.GONE);
    if (category.items.size() <= this.visibleCount)
    {
      this.footer.setVisibility(View.GONE);
    }
    else
    {
      this.footer.setVisibility(View.VISIBLE);
      showExpanded();
    }
    this.container.removeAllViews();
    int itemCount = category.items.size();
    // For example, 12 items with visibleCount 10 while folded would add only 10 rows; here
    // visibleCount equals the item count, so all 12 are added.
    int lineCount = isFolded() ? Math.min(this.visibleCount, itemCount) : itemCount;
    for (int i = 0; i < lineCount; i++)
      addLine(category.items.get(i), i);
  }

  @Override
  public View getView()
  {
    return this;
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    this.title = ((TextView)findViewById(R.id.group_title));
    this.container = ((LinearLayout)findViewById(R.id.group_container));
    this.footer = findViewById(R.id.group_footer);
    this.footerIcon = ((ImageView)findViewById(R.id.group_footer_icon));
    this.footerText = ((TextView)findViewById(R.id.group_footer_text));
    this.footer.setOnClickListener(new FoldClickListener());
  }

  final class FoldClickListener
    implements View.OnClickListener
  {
    private FoldClickListener()
    {
    }

    @Override
    public final void onClick(View view)
    {
      PhoenixApplication.getLogger();
      View footerView = CategoryGroupView.this.footer;
      ViewLogPackage.Element element = ViewLogPackage.Element.BUTTON;
      ViewLogPackage.Action action = ViewLogPackage.Action.REDIRECT;
      CategoryGroupView.this.footerText.getText().toString();
      PhoenixApplication.getLogger();
      if (!CategoryGroupView.this.isFolded())
      {
        // Folding drops the rows beyond visibleCount; with 12 children and visibleCount 10,
        // removeViews(10, 2) leaves the first 10.
        int removeCount = CategoryGroupView.this.container.getChildCount() - CategoryGroupView.this.visibleCount;
        CategoryGroupView.this.container.removeViews(CategoryGroupView.this.visibleCount, removeCount);
        // The label counts the items hidden after folding, for example 12 - 10 = 2.
        int hiddenCount = CategoryGroupView.this.group.items.size() - CategoryGroupView.this.visibleCount;
        String expandText = PhoenixApplication.getAppContext().getResources().getString(R.string.category_group_expand_num, new Object[] { Integer.valueOf(hiddenCount) });
        CategoryGroupView.this.footerIcon.setImageResource(R.drawable.arrow_down);
        CategoryGroupView.this.footerText.setText(expandText);
        CategoryGroupView.this.setFolded(true);
        return;
      }
      // Expanding appends rows from index visibleCount up to the last item, then switches the
      // footer to the fold state.
      for (int i = CategoryGroupView.this.visibleCount; ; i++)
      {
        if (i >= CategoryGroupView.this.group.items.size())
        {
          CategoryGroupView.this.showExpanded();
          break;
        }
        CategoryGroupView.this.addLine(CategoryGroupView.this.group.items.get(i), i);
      }
    }
  }
}
