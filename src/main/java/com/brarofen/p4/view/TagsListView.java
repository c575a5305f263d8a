/*
 * List that shows a TagsHeaderView above the caller's adapter. While that adapter is empty, it
 * fills the rest of the screen with a placeholder. setAdapter wraps the user adapter in a
 * CardListAdapter with the header, and with headerContainer as placeholder if the adapter is
 * empty. It registers an observer, then wraps everything again in an ItemPaddingAdapter. onMeasure
 * sizes headerContainer to the list height minus the header height.
 */
package com.brarofen.p4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import com.ixvilin.R;
import com.brarofen.p4.adapter.CardListAdapter;
import com.brarofen.p4.adapter.ItemPaddingAdapter;

public class TagsListView
    extends ContentListView
{
  private final TagsHeaderView header;
  CardListAdapter headerAdapter;
  ListAdapter userAdapter;
  final FrameLayout headerContainer;
  private final View placeholderView;
  private int     lastHeaderHeight = 0;
  private int     extraHeight = 0;
  private int     lastMeasuredHeight = 0;

  public final View getPlaceholderView()
  {
    return placeholderView;
  }

  public final TagsHeaderView getHeader()
  {
    return header;
  }

  public TagsListView(Context context)
  {
    this(context, null);
  }

  public TagsListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // The header is inflated with this list as root.
    header = TagsHeaderView.inflate(this);
    headerContainer = new FrameLayout(context);
    // The height starts at zero and is set in onMeasure.
    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0);
    headerContainer.setLayoutParams(layoutParams);
    // Fills headerContainer and is exposed through getPlaceholderView.
    placeholderView = new View(context);
    FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    placeholderView.setLayoutParams(layoutParams1);
    headerContainer.addView(placeholderView);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // The first pass gives the current header and list heights.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int headerHeight = header.getMeasuredHeight();
    int measuredHeight = getMeasuredHeight();
    // Remeasures only when either height changed, so stable sizes cost a single pass. Example: a
    // list of 800 with a header of 200 sets the container to 600.
    if ((headerHeight != lastHeaderHeight) || (measuredHeight != lastMeasuredHeight))
    {
      lastHeaderHeight = headerHeight;
      lastMeasuredHeight = measuredHeight;
      extraHeight = (measuredHeight - headerHeight);
      headerContainer.getLayoutParams().height = extraHeight;
      // A second measure applies the new container height to the list.
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }

  public final ListAdapter getUserAdapter()
  {
    return userAdapter;
  }

  public final CardListAdapter getHeaderAdapter()
  {
    return headerAdapter;
  }

  @Override
  public void setAdapter(ListAdapter userAdapter)
  {
    headerAdapter = new CardListAdapter(null, null, null);
    headerAdapter.setHeader(header);
    headerAdapter.setUserAdapter(userAdapter);
    this.userAdapter = userAdapter;
    // The placeholder is added only if the user adapter is empty at the moment setAdapter is
    // called.
    if (this.userAdapter.getCount() == 0)
      headerAdapter.setPlaceholder(headerContainer);
    headerAdapter.registerDataSetObserver(new TagsListDataObserver(this));
    // The same padding dimension is passed for both padding arguments.
    int padding = getResources().getDimensionPixelSize(R.dimen.app_detail_normal_padding);
    super.setAdapter(new ItemPaddingAdapter(headerAdapter, padding, padding));
  }
}
