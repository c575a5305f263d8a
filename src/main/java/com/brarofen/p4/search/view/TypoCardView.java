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

/**
 * Text card offering a spelling correction for a search query.
 */
public class TypoCardView extends TextView
{
  CorrectionListener listener;

  public TypoCardView(Context paramContext)
  {
    super(paramContext);
  }

  public TypoCardView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public TypoCardView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  public static TypoCardView inflate(ViewGroup paramViewGroup)
  {
    return (TypoCardView)ViewInflater.inflate(paramViewGroup, R.layout.card_typo);
  }

  /**
   * High confidence shows the corrected results with a link back to the original query; low
   * confidence suggests the corrected query instead.
   */
  public final void bindResult(BaseSearchResult paramBaseSearchResult)
  {
    String str1 = paramBaseSearchResult.query;
    String str2 = paramBaseSearchResult.correctQuery;
    // The parsed range is used with name() below, so it must not be null here.
    BaseSearchResult.CorrConfRange localCorrConfRange = BaseSearchResult.CorrConfRange.parse(paramBaseSearchResult.correctionConfidenceRange);
    PhoenixApplication.getLogger().withCard(this, LoggerV3.CardType.SEARCH_ERROR_CORRECTION);
    LogHelper3.attachPackage(this, new SearchPackage.Builder().keyword(paramBaseSearchResult.query).search_session(paramBaseSearchResult.sessionId).build());
    if (BaseSearchResult.CorrConfRange.HIGH == localCorrConfRange)
    {
      setText(Html.fromHtml(getContext().getString(R.string.high_conf_correction_tip, new Object[] { str2, str1 })));
      setOnClickListener(new OriginalQueryClickListener(this, str1));
    }
    else if (BaseSearchResult.CorrConfRange.LOW == localCorrConfRange)
    {
      setText(Html.fromHtml(getContext().getString(R.string.wanner_query, new Object[] { str2 })));
      setOnClickListener(new CorrectQueryClickListener(this, str2));
    }
    // Logged after setText so the title matches the text shown; for other ranges it is the text
    // left from before.
    LogHelper3.attachPackage(this, new SearchErrorCorrectionPackage.Builder().content_title(getText().toString()).keyword(str1).correct_keyword(str2).error_correction_conf(localCorrConfRange.name()).build());
  }

  public final void setCorrectionListener(CorrectionListener paramCorrectionListener)
  {
    this.listener = paramCorrectionListener;
  }

  public static abstract interface CorrectionListener
  {
    /**
     * Receives the chosen query and a flag whose meaning is set by the click listeners.
     */
    public abstract void onCorrect(String paramString, boolean paramBoolean);
  }
}
