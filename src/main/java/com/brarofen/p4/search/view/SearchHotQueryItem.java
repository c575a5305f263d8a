/*
 * Shows one hot search query as a tappable text chip with an optional "new" mark beside it. The
 * static inflate method builds it from a layout, and onFinishInflate then looks up the query text
 * view and the mark. bindQuery fills them from a hot query, picks a background by search type and
 * attaches a search log package to the view. onMeasure relies on bindQuery having set the mark's
 * visibility: while the mark shows, it re-measures the text so that the text and the mark both fit
 * in the row's width.
 */
package com.brarofen.p4.search.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.log.LogHelper3;
import com.brarofen.p4.log.model.packages.SearchPackage;
import com.brarofen.p4.search.model.SearchHotQueries;
import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.p4.search.utils.SearchLogger;
import com.brarofen.utils.ViewInflater;

public class SearchHotQueryItem
    extends LinearLayout
{
  private TextView queryView;
  private View newMarkView;

  public SearchHotQueryItem(Context context)
  {
    super(context);
  }

  public SearchHotQueryItem(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  /**
   * The cast holds only if the layout's root element is this class; the child lookups happen in
   * onFinishInflate during this inflation.
   */
  public static SearchHotQueryItem inflate(ViewGroup parent)
  {
    return (SearchHotQueryItem)ViewInflater.inflate(parent, R.layout.view_search_hot_item);
  }

  public final void bindQuery(SearchConst.SearchType searchType, SearchHotQueries.HotQuery hotQuery)
  {
    String query = hotQuery.query;
    PhoenixApplication.getLogger();
    ViewLogPackage.Element element = ViewLogPackage.Element.TEXT_LINK;
    ViewLogPackage.Action action = ViewLogPackage.Action.SEARCH;
    // Ties the query and the search type, mapped for logging, to this view for the logging helper.
    LogHelper3.attachPackage(this, new SearchPackage.Builder().keyword(query).search_type(SearchLogger.getLogSearchType(searchType)).build());
    TextView textView = queryView;
    int background;
    switch (searchType)
    {
    case APP:
      background = R.drawable.bg_search_hot_app_item;
      break;
    case GAME:
      background = R.drawable.bg_search_hot_game_item;
      break;
    case VIDEO:
      background = R.drawable.bg_search_hot_video_item;
      break;
    case MUSIC:
      background = R.drawable.bg_search_hot_music_item;
      break;
    case EBOOK:
      background = R.drawable.bg_search_hot_ebook_item;
      break;
    case WALLPAPER:
      background = R.drawable.bg_search_hot_wallpaper_item;
      break;
    // Search types without their own drawable get resource 0, which removes the background instead
    // of keeping one set by an earlier binding.
    default:
      background = 0;
      break;
    }
    textView.setBackgroundResource(background);
    queryView.setText(query);
    View markView = newMarkView;
    boolean isNew = hotQuery.isNew();
    // The new mark is GONE, taking no space, unless the query is new.
    int visibility = View.VISIBLE;
    if (!isNew)
      visibility = View.GONE;
    markView.setVisibility(visibility);
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    this.queryView = ((TextView)findViewById(R.id.query));
    this.newMarkView = findViewById(R.id.mark_new);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // In UNSPECIFIED mode, with no width limit there is nothing to share, so the first pass
    // stands.
    if ((View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.UNSPECIFIED) && (this.newMarkView.getVisibility() == View.VISIBLE))
    {
      LinearLayout.LayoutParams markParams = (LinearLayout.LayoutParams)this.newMarkView.getLayoutParams();
      this.newMarkView.measure(widthMeasureSpec, heightMeasureSpec);
      // Example: a measured width of 300, padding of 16 on each side and a mark 40 wide with
      // margins 8 and 0 leave 300 - 32 - 40 - 8 = 220 pixels for the text.
      int availableWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - this.newMarkView.getMeasuredWidth() - markParams.leftMargin - markParams.rightMargin;
      // The text may be narrower than the space left but never wider.
      this.queryView.measure(View.MeasureSpec.makeMeasureSpec(availableWidth, View.MeasureSpec.AT_MOST), heightMeasureSpec);
    }
  }
}
