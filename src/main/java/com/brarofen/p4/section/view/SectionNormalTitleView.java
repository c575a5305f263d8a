/*
 * A section header that switches between a text header, holding a title, an optional subtitle and
 * an action button, and an image header holding a banner. The show methods toggle which layout is
 * visible and reposition the title in the text header. Without a subtitle, the header takes the
 * action bar height and the title is centered vertically. With a subtitle, the header wraps its
 * content and the title sits under a top margin. The two header layouts are only set in
 * onFinishInflate, so the show methods, getTitle and getActionButton must not run before inflation
 * ends.
 */
package com.brarofen.p4.section.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.button.views.StatefulButton;

public class SectionNormalTitleView extends FrameLayout implements BaseView {

  private TextView titleTextView;
  private TextView subTitleTextView;
  private StatefulButton actionButton;
  private TextView viewAllView;

  private AsyncImageView bannerImage;
  private View headerWithSubTitleLayout;
  private View headerWithImageLayout;

  public SectionNormalTitleView(Context context) {
    super(context);
  }

  public SectionNormalTitleView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SectionNormalTitleView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  private void findTitle(View v) {
    titleTextView = (TextView) v.findViewById(R.id.section_title);
  }

  private void findActionButton(View v) {
    actionButton = (StatefulButton) v.findViewById(R.id.action_button);
  }

  /**
   * Title and button are found again inside the subtitle layout on each call, so the cached fields
   * always point at that layout's children.
   */
  public final void showWithoutSubTitle() {
    headerWithSubTitleLayout.setVisibility(View.VISIBLE);
    headerWithImageLayout.setVisibility(View.GONE);
    // Searches the whole view tree, so the first view with this id is the one hidden.
    findViewById(R.id.section_sub_title).setVisibility(View.GONE);
    findTitle(headerWithSubTitleLayout);
    findActionButton(headerWithSubTitleLayout);
    int height =
        PhoenixApplication.getAppContext().getResources()
            .getDimensionPixelOffset(R.dimen.actionbar_height);
    // The params object is edited in place and then set back, which makes the header request a new
    // layout pass.
    ViewGroup.LayoutParams params = headerWithSubTitleLayout.getLayoutParams();
    params.height = height;
    headerWithSubTitleLayout.setLayoutParams(params);
    // The cast requires the title's parent to be a RelativeLayout. The top margin is cleared
    // because vertical centering takes over from the offset that showWithSubTitle applies.
    RelativeLayout.LayoutParams newParams =
        (RelativeLayout.LayoutParams) titleTextView.getLayoutParams();
    newParams.topMargin = 0;
    titleTextView.setLayoutParams(newParams);
    ((RelativeLayout.LayoutParams) titleTextView.getLayoutParams()).addRule(
        RelativeLayout.CENTER_VERTICAL);
  }

  public final void showWithSubTitle() {
    headerWithSubTitleLayout.setVisibility(View.VISIBLE);
    headerWithImageLayout.setVisibility(View.GONE);
    findViewById(R.id.section_sub_title).setVisibility(View.VISIBLE);
    findTitle(headerWithSubTitleLayout);
    findActionButton(headerWithSubTitleLayout);
    ViewGroup.LayoutParams params = headerWithSubTitleLayout.getLayoutParams();
    // Wrap content lets the header grow to fit both title and subtitle, undoing the fixed height
    // that showWithoutSubTitle sets.
    params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
    headerWithSubTitleLayout.setLayoutParams(params);
    RelativeLayout.LayoutParams newParams =
        (RelativeLayout.LayoutParams) titleTextView.getLayoutParams();
    newParams.topMargin =
        PhoenixApplication
            .getAppContext()
            .getResources()
            .getDimensionPixelOffset(
                R.dimen.card_game_section_twelve_margin);
    ((RelativeLayout.LayoutParams) titleTextView.getLayoutParams()).addRule(
        RelativeLayout.CENTER_VERTICAL,
        0);
    titleTextView.setLayoutParams(newParams);
  }

  /**
   * Only visibility changes here; the cached title and button fields keep whatever views they held
   * before.
   */
  public final void showImageHeader() {
    headerWithSubTitleLayout.setVisibility(View.GONE);
    headerWithImageLayout.setVisibility(View.VISIBLE);
  }

  /**
   * When no show method has set the title yet, it is looked up lazily inside the subtitle layout.
   */
  public final TextView getTitle() {
    if (titleTextView == null) {
      headerWithSubTitleLayout.getVisibility();
      findTitle(headerWithSubTitleLayout);
    }
    return titleTextView;
  }

  public final TextView getSubTitle() {
    if (subTitleTextView == null)
      subTitleTextView = (TextView) findViewById(R.id.section_sub_title);
    return subTitleTextView;
  }

  public final StatefulButton getActionButton() {
    // The button is looked up in the subtitle layout first, then overwritten by a search from this
    // view downward. The final value is therefore the first action_button found in the whole tree.
    if (actionButton == null) {
      headerWithSubTitleLayout.getVisibility();
      findActionButton(headerWithSubTitleLayout);
      actionButton = (StatefulButton) findViewById(R.id.action_button);
    }
    return actionButton;
  }

  /**
   * Banner, subtitle and view-all views are searched from this view's whole tree on first use and
   * cached; a null result is searched for again on the next call.
   */
  public final AsyncImageView getBanner() {
    if (bannerImage == null)
      bannerImage = (AsyncImageView) findViewById(R.id.banner);
    return bannerImage;
  }

  @Override
  public View getView() {
    return this;
  }

  public final TextView getViewAll() {
    if (viewAllView == null)
      viewAllView = (TextView) findViewById(R.id.view_all);
    return viewAllView;
  }

  @Override
  protected void onFinishInflate() {
    // Only the two header layouts are resolved here; all other children are found on demand by the
    // show methods or the getters.
    super.onFinishInflate();
    headerWithSubTitleLayout = findViewById(R.id.section_header_layout_with_sub_title);
    headerWithImageLayout = findViewById(R.id.section_header_layout_with_image);
  }

}
