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

/**
 * A titled list of category rows with a footer that can fold the list back to visibleCount rows or
 * expand it to all items.
 */
public class CategoryGroupView extends LinearLayout
  implements BaseView
{
  private TextView title;
  private LinearLayout container;
  private View footer;
  private ImageView footerIcon;
  private TextView footerText;
  private int visibleCount = 10;
  private CategoryV3 group = null;
  private boolean showArrow = true;

  public CategoryGroupView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public static CategoryGroupView inflate(ViewGroup paramViewGroup)
  {
    return (CategoryGroupView)ViewInflater.inflate(paramViewGroup, R.layout.category_group_view);
  }

  /**
   * Despite its name this shows the expanded state: up arrow, fold text, and the fold tag set to
   * false.
   */
  private void collapse()
  {
    this.footerIcon.setImageResource(R.drawable.arrow_up);
    this.footerText.setText(PhoenixApplication.getAppContext().getResources().getString(R.string.category_group_fold));
    setFolded(false);
  }

  private void addLine(CategoryV3.Item paramItem, int paramInt)
  {
    CategoryGroupLineView localCategoryGroupLineView;
    if (this.showArrow)
      localCategoryGroupLineView = CategoryGroupLineView.inflate(this.container);
    else
      localCategoryGroupLineView = CategoryGroupLineView.inflateNoArrow(this.container);
    PhoenixApplication.getLogger();
    this.container.addView(localCategoryGroupLineView);
    localCategoryGroupLineView.bind(this.group, paramItem);
  }

  private void setFolded(boolean paramBoolean)
  {
    setTag(R.id.tag_catetory_group_fold, Boolean.valueOf(paramBoolean));
  }

  /**
   * A missing tag counts as folded, so a group never bound starts folded.
   */
  private boolean isFolded()
  {
    Boolean localBoolean = (Boolean)getTag(R.id.tag_catetory_group_fold);
    return localBoolean != null ? localBoolean.booleanValue() : true;
  }

  /**
   * Null or empty groups are ignored and the old content stays; rows are always built without the
   * arrow.
   */
  public final void bind(CategoryV3 paramCategoryV3, boolean paramBoolean1, boolean paramBoolean2)
  {
    if ((paramCategoryV3 == null) || (paramCategoryV3.items == null) || (paramCategoryV3.items.isEmpty()))
      return;
    this.showArrow = false;
    setTag(R.id.tag_catetory_group_id, paramCategoryV3.id);
    setFolded(true);
    this.group = paramCategoryV3;
    if (TextUtils.isEmpty(paramCategoryV3.name))
    {
      this.title.setVisibility(View.GONE);
    }
    else
    {
      this.title.setVisibility(View.VISIBLE);
      this.title.setText(paramCategoryV3.name);
    }
    // Every item is shown, so the footer stays hidden.
    this.visibleCount = paramCategoryV3.items.size();
    this.footer.setVisibility(View.GONE);
    if (paramCategoryV3.items.size() <= this.visibleCount)
    {
      this.footer.setVisibility(View.GONE);
    }
    else
    {
      this.footer.setVisibility(View.VISIBLE);
      collapse();
    }
    this.container.removeAllViews();
    int j = paramCategoryV3.items.size();
    // While folded only the first visibleCount rows are added; for example 12 items with
    // visibleCount 10 give 10 rows.
    int k = isFolded() ? Math.min(this.visibleCount, j) : j;
    for (int l = 0; l < k; l++)
      addLine(paramCategoryV3.items.get(l), l);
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

  /**
   * Toggles between showing visibleCount rows and showing every item, keeping the fold tag in
   * step.
   */
  final class FoldClickListener
    implements View.OnClickListener
  {
    private FoldClickListener()
    {
    }

    @Override
    public final void onClick(View paramView)
    {
      PhoenixApplication.getLogger();
      View localView = CategoryGroupView.this.footer;
      ViewLogPackage.Element localElement = ViewLogPackage.Element.BUTTON;
      ViewLogPackage.Action localAction = ViewLogPackage.Action.REDIRECT;
      CategoryGroupView.this.footerText.getText().toString();
      PhoenixApplication.getLogger();
      if (!CategoryGroupView.this.isFolded())
      {
        // Removes every row past visibleCount; with 12 rows and visibleCount 10, two rows go and
        // the footer reads a count of 2.
        int i = CategoryGroupView.this.container.getChildCount() - CategoryGroupView.this.visibleCount;
        CategoryGroupView.this.container.removeViews(CategoryGroupView.this.visibleCount, i);
        int j = CategoryGroupView.this.group.items.size() - CategoryGroupView.this.visibleCount;
        String str = PhoenixApplication.getAppContext().getResources().getString(R.string.category_group_expand_num, new Object[] { Integer.valueOf(j) });
        CategoryGroupView.this.footerIcon.setImageResource(R.drawable.arrow_down);
        CategoryGroupView.this.footerText.setText(str);
        CategoryGroupView.this.setFolded(true);
        return;
      }
      // Appends the rows that folding removed, from index visibleCount to the end, then switches
      // the footer to its expanded state.
      for (int i = CategoryGroupView.this.visibleCount; ; i++)
      {
        if (i >= CategoryGroupView.this.group.items.size())
        {
          CategoryGroupView.this.collapse();
          break;
        }
        CategoryGroupView.this.addLine(CategoryGroupView.this.group.items.get(i), i);
      }
    }
  }
}
