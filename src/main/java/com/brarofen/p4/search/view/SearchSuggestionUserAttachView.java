package com.brarofen.p4.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.mvc.BaseView;

/**
 * Suggestion row view that exposes its text view, found by the suggestion_text id.
 */
public class SearchSuggestionUserAttachView extends LinearLayout
  implements BaseView
{
  private TextView suggestionText;

  public SearchSuggestionUserAttachView(Context paramContext)
  {
    super(paramContext);
  }

  public SearchSuggestionUserAttachView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public SearchSuggestionUserAttachView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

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
    // Stays null until inflation finishes, so getSuggestionText must not be called before then.
    this.suggestionText = ((TextView)findViewById(R.id.suggestion_text));
  }
}
