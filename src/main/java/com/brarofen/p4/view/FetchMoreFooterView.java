/*
 * Provides a list footer that shows one of three states at a time: a loading indicator, an
 * end-of-list image, or an empty-text view. create inflates it, hides everything and appends it to
 * a ListView as a non-selectable footer. The child views and end drawable are looked up in
 * onFinishInflate, so the show and hide methods only work on an instance inflated from the footer
 * layout.
 */
package com.brarofen.p4.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.utils.ViewInflater;

public class FetchMoreFooterView extends FrameLayout {

  private View loadingView;
  private ImageView noMoreView;
  private Drawable endDrawable;
  private TextView emptyView;

  public FetchMoreFooterView(Context context) {
    super(context);
  }

  public FetchMoreFooterView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FetchMoreFooterView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public static FetchMoreFooterView inflate(ViewGroup parent) {
    // The cast holds only if the layout's root element is this class.
    return (FetchMoreFooterView) ViewInflater.inflate(parent, R.layout.p4_load_more_list_footer);
  }

  /**
   * Inflates a footer and adds it at the end of the list, hidden until a state is shown.
   */
  public static FetchMoreFooterView create(ListView listView) {
    FetchMoreFooterView footer = inflate(listView);
    footer.hideAll();
    listView.addFooterView(footer, null, false);
    return footer;
  }

  public final void showLoading() {
    loadingView.setVisibility(View.VISIBLE);
    noMoreView.setVisibility(View.GONE);
    // The loading state clears the image, while the end and empty states set the end drawable as a
    // background.
    noMoreView.setImageDrawable(null);
    emptyView.setVisibility(View.GONE);
  }

  public final void showNoMore() {
    loadingView.setVisibility(View.GONE);
    noMoreView.setVisibility(View.VISIBLE);
    noMoreView.setBackgroundDrawable(endDrawable);
    emptyView.setVisibility(View.GONE);
  }

  public final void showEmpty() {
    loadingView.setVisibility(View.GONE);
    noMoreView.setVisibility(View.GONE);
    noMoreView.setBackgroundDrawable(endDrawable);
    emptyView.setVisibility(View.VISIBLE);
  }

  public final void hideAll() {
    loadingView.setVisibility(View.GONE);
    noMoreView.setVisibility(View.GONE);
    emptyView.setVisibility(View.GONE);
  }

  /**
   * Every field is null until this runs, so showLoading, showNoMore, showEmpty and hideAll need an
   * XML-inflated instance.
   */
  protected void onFinishInflate() {
    super.onFinishInflate();
    loadingView = findViewById(R.id.loading);
    noMoreView = (ImageView) findViewById(R.id.no_more);
    emptyView = (TextView) findViewById(R.id.empty);
    // The drawable is loaded once per inflation and shared by showNoMore and showEmpty.
    endDrawable = getResources().getDrawable(R.drawable.ic_explore_end);
  }
}
