/*
 * A card that shows a title above a flow layout of PersonalizationItemView tiles wrapped in an
 * expandable panel. Adapter code adds, fetches and removes tiles through the item methods, which
 * all act only on the flow layout. While measuring, the flow layout is measured first, and its
 * line count sets the panel's collapsed height before the panel and the card are measured. A
 * configuration change collapses the panel. Of the CardPresenter getters, only the title view is
 * returned, and the others return null, so callers must handle null.
 */
package com.brarofen.p4.startpage.view.card;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.p4.button.views.SubActionButton;
import com.brarofen.p4.card.views.CardPresenter;
import com.brarofen.p4.view.ExpandablePanel;
import com.brarofen.p4.view.FlowLayout;

public class PersonalizationCardView extends LinearLayout implements CardPresenter {

  /**
   * Holds the item tiles; every child must be a PersonalizationItemView for getItemView's cast to
   * work.
   */
  private FlowLayout contentLayout;
  private TextView titleView;
  private ExpandablePanel expandablePanel;
  TextView actionMoreView;

  /**
   * Width from the last full measure, starting at 0, so the first pass always runs the full path.
   */
  private int lastMeasuredWidth;
  private final int maxVisibleCount = 2;
  /**
   * Height in pixels of one row of items, read from resources in each constructor.
   */
  private final int itemHeight;

  public PersonalizationCardView(Context context, AttributeSet attrs) {
    super(context, attrs);

    itemHeight = getResources().getDimensionPixelOffset(R.dimen.personalization_item_height);
  }

  public PersonalizationCardView(Context context) {
    super(context);

    itemHeight = getResources().getDimensionPixelOffset(R.dimen.personalization_item_height);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    contentLayout = (FlowLayout) findViewById(R.id.content);
    titleView = (TextView) findViewById(R.id.title);
    expandablePanel = (ExpandablePanel) findViewById(R.id.expandable_area);
    actionMoreView = (TextView) findViewById(R.id.action_more);
    // The listener gets this card so that it can act on the card when the panel expands.
    expandablePanel.setOnExpandListener(new PersonalizationExpandListener(this));
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    // The collapsed height depends on the width and the items, so an unchanged width with no item
    // changed since the last layout reuses it and skips the extra child measures.
    if (lastMeasuredWidth == width && !contentLayout.isLayoutRequested()) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }

    lastMeasuredWidth = width;
    // The content is measured before its line count is read, so that the count matches the new
    // width.
    measureChild(contentLayout, widthMeasureSpec, heightMeasureSpec);

    // The collapsed panel shows at most two rows of items.
    int height = 0;
    // Examples with itemHeight 40: five lines give 40 * 2 = 80, one line gives 40, and no items
    // give 0, which collapses the panel fully.
    int visibleCount = contentLayout.getLineCount();
    if (visibleCount > maxVisibleCount) {
      height = itemHeight * 2;
    } else {
      height = itemHeight * visibleCount;
    }

    expandablePanel.setCollapsedHeight(height);
    // The panel is measured after its collapsed height is set, so this pass uses the new height.
    measureChild(expandablePanel, widthMeasureSpec, heightMeasureSpec);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  protected void onConfigurationChanged(Configuration newConfig) {
    // Collapses the panel, since after a rotation the row count at the new width can differ from
    // the expanded state.
    expandablePanel.setExpanded(false);
  }

  @Override
  public final TextView getTitleView() {
    return titleView;
  }

  /**
   * Returns null, like the other unused CardPresenter views below, because this card has none of
   * these parts.
   */
  @Override
  public final SubActionButton getActionButton() {
    return null;
  }

  @Override
  public final TextView getTextView() {
    return null;
  }

  @Override
  public final ImageView getLogoView() {
    return null;
  }

  @Override
  public final AsyncImageView getThumbView() {
    return null;
  }

  @Override
  public final AsyncImageView getCoverView() {
    return null;
  }

  @Override
  public final TextView getSubtitleView() {
    return null;
  }

  @Override
  public final View getActionView() {
    return null;
  }

  /**
   * Returns the tile at this position in the flow layout. As with ViewGroup.getChildAt, an index
   * out of range gives null.
   */
  public final PersonalizationItemView getItemView(int index) {
    return (PersonalizationItemView) contentLayout.getChildAt(index);
  }

  /**
   * Removes only item tiles; the title and the panel stay in place.
   */
  @Override
  public void removeViews(int start, int count) {
    contentLayout.removeViews(start, count);
  }

  public final void addItemView(PersonalizationItemView itemView) {
    contentLayout.addView(itemView);
  }

  public final int getItemCount() {
    return contentLayout.getChildCount();
  }

  @Override
  public final TextView getTagView() {
    return null;
  }

  @Override
  public View getView() {
    return this;
  }

}
