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

/**
 * Row for one hot search query; the background is picked by search type and a "new" mark is shown
 * beside the text.
 */
public class SearchHotQueryItem
    extends LinearLayout
{
  private TextView queryView;
  private View newMarkView;

  public SearchHotQueryItem(Context paramContext)
  {
    super(paramContext);
  }

  public SearchHotQueryItem(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public static SearchHotQueryItem inflate(ViewGroup paramViewGroup)
  {
    return (SearchHotQueryItem)ViewInflater.inflate(paramViewGroup, R.layout.view_search_hot_item);
  }

  /**
   * Binds a query and its type; attaches a search log package carrying the keyword and search type
   * to this view.
   */
  public final void bindQuery(SearchConst.SearchType paramSearchType, SearchHotQueries.HotQuery paramHotQuery)
  {
    String str = paramHotQuery.query;
    PhoenixApplication.getLogger();
    ViewLogPackage.Element localElement = ViewLogPackage.Element.TEXT_LINK;
    ViewLogPackage.Action localAction = ViewLogPackage.Action.SEARCH;
    LogHelper3.attachPackage(this, new SearchPackage.Builder().keyword(str).search_type(SearchLogger.getLogSearchType(paramSearchType)).build());
    TextView localTextView = queryView;
    int j;
    switch (paramSearchType)
    {
    case APP:
      j = R.drawable.bg_search_hot_app_item;
      break;
    case GAME:
      j = R.drawable.bg_search_hot_game_item;
      break;
    case VIDEO:
      j = R.drawable.bg_search_hot_video_item;
      break;
    case MUSIC:
      j = R.drawable.bg_search_hot_music_item;
      break;
    case EBOOK:
      j = R.drawable.bg_search_hot_ebook_item;
      break;
    case WALLPAPER:
      j = R.drawable.bg_search_hot_wallpaper_item;
      break;
    // Types not listed get resource 0, which clears any background left from an earlier bind when
    // the row is reused.
    default:
      j = 0;
      break;
    }
    localTextView.setBackgroundResource(j);
    queryView.setText(str);
    View localView = newMarkView;
    boolean bool = paramHotQuery.isNew();
    // 0 is VISIBLE and 8 is GONE, so the new mark takes no space unless the query is new.
    int i = 0;
    if (!bool)
      i = 8;
    localView.setVisibility(i);
  }

  @Override
  protected void onDraw(Canvas paramCanvas)
  {
    super.onDraw(paramCanvas);
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    this.queryView = ((TextView)findViewById(R.id.query));
    this.newMarkView = findViewById(R.id.mark_new);
  }

  /**
   * When the width is constrained and the mark is visible, the query text is measured again so it
   * never pushes the mark out of the row.
   */
  @Override
  protected void onMeasure(int paramInt1, int paramInt2)
  {
    super.onMeasure(paramInt1, paramInt2);
    // Mode 0 is UNSPECIFIED; with no width limit there is nothing to share, so the first pass
    // stands.
    if ((View.MeasureSpec.getMode(paramInt1) != 0) && (this.newMarkView.getVisibility() == 0))
    {
      LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)this.newMarkView.getLayoutParams();
      this.newMarkView.measure(paramInt1, paramInt2);
      // Width left for the text, e.g. 400 measured, 10+10 padding, 60 mark, 4+4 margins gives 312.
      int i = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - this.newMarkView.getMeasuredWidth() - localLayoutParams.leftMargin - localLayoutParams.rightMargin;
      // -2147483648 is AT_MOST, so the text may be narrower than the space left but never wider.
      this.queryView.measure(View.MeasureSpec.makeMeasureSpec(i, -2147483648), paramInt2);
    }
  }
}
