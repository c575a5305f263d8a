/*
 * Shows a spelling-correction notice for a search result and makes it clickable. bindResult parses
 * the confidence range, registers the view with the logger and attaches the search keyword and
 * session. It then chooses the text and the click handler by confidence, and finally attaches an
 * error-correction log package built from the text it just set. The correction listener field is
 * package-private, so the click listener classes in this package can reach it.
 */
package com.brarofen.p4.search.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.log.LogHelper3;
import com.brarofen.p4.log.LoggerV3;
import com.brarofen.p4.log.model.packages.SearchErrorCorrectionPackage;
import com.brarofen.p4.log.model.packages.SearchPackage;
import com.brarofen.p4.search.model.BaseSearchResult;
import com.brarofen.utils.ViewInflater;

public class TypoCardView extends TextView
{
  CorrectionListener listener;

  public TypoCardView(Context context)
  {
    super(context);
  }

  public TypoCardView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public TypoCardView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  public static TypoCardView inflate(ViewGroup parent)
  {
    return (TypoCardView)ViewInflater.inflate(parent, R.layout.card_typo);
  }

  public final void bindResult(BaseSearchResult result)
  {
    String query = result.query;
    String correctedQuery = result.correctQuery;
    BaseSearchResult.CorrConfRange range = BaseSearchResult.CorrConfRange.parse(result.correctionConfidenceRange);
    PhoenixApplication.getLogger().withCard(this, LoggerV3.CardType.SEARCH_ERROR_CORRECTION);
    LogHelper3.attachPackage(this, new SearchPackage.Builder().keyword(result.query).search_session(result.sessionId).build());
    // High confidence: the text shows the corrected query together with the original, and the
    // click listener is given the original query. Low confidence: the text offers the corrected
    // query, and the click listener is given the corrected query.
    if (BaseSearchResult.CorrConfRange.HIGH == range)
    {
      setText(Html.fromHtml(getContext().getString(R.string.high_conf_correction_tip, new Object[] { correctedQuery, query })));
      setOnClickListener(new OriginalQueryClickListener(this, query));
    }
    else if (BaseSearchResult.CorrConfRange.LOW == range)
    {
      setText(Html.fromHtml(getContext().getString(R.string.wanner_query, new Object[] { correctedQuery })));
      setOnClickListener(new CorrectQueryClickListener(this, correctedQuery));
    }
    // With any other range neither branch runs, so the logged content title is whatever text the
    // view already held.
    LogHelper3.attachPackage(this, new SearchErrorCorrectionPackage.Builder().content_title(getText().toString()).keyword(query).correct_keyword(correctedQuery).error_correction_conf(range.name()).build());
  }

  public final void setCorrectionListener(CorrectionListener correctionListener)
  {
    this.listener = correctionListener;
  }

  public static abstract interface CorrectionListener
  {
    public abstract void onCorrect(String query, boolean forceRawQuery);
  }
}
