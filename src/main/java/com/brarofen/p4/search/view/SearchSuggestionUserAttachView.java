/*
 * Exposes the text view of a suggestion row as a BaseView. onFinishInflate finds the text view by
 * id, so getSuggestionText returns null until the layout has been inflated, while getView returns
 * the layout itself.
 */
package com.brarofen.p4.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.mvc.BaseView;

public class SearchSuggestionUserAttachView extends LinearLayout
  implements BaseView
{
  private TextView suggestionText;

  public SearchSuggestionUserAttachView(Context context)
  {
    super(context);
  }

  public SearchSuggestionUserAttachView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public SearchSuggestionUserAttachView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  /**
   * Callers set the text through the returned view; this class keeps no suggestion data of its
   * own.
   */
  public final TextView getSuggestionText()
  {
    return this.suggestionText;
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
    this.suggestionText = ((TextView)findViewById(R.id.suggestion_text));
  }
}
