/*
 * Upgrade summary view that, once inflated, wraps a detail-info container and a negative stateful
 * button into a SummaryViews holder for callers.
 */
package com.brarofen.p4.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixvilin.R;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.view.PairTextContainer;

public class UpgradeSummaryView extends LinearLayout implements BaseView {

  private SummaryViews summaryViews;

  public UpgradeSummaryView(Context context) {
    super(context);
  }

  public UpgradeSummaryView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static UpgradeSummaryView inflate(ViewGroup parent) {
    return (UpgradeSummaryView) ViewInflater.inflate(parent, R.layout.p4_pop_detail_upgrade_summary);
  }

  /**
   * Null until onFinishInflate has run.
   */
  public final SummaryViews getSummaryViews() {
    return summaryViews;
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  protected void onFinishInflate() {
    summaryViews = new SummaryViews(
        (PairTextContainer) findViewById(R.id.detail_infos),
        (StatefulButton) findViewById(R.id.negative_button));
  }

  public static final class SummaryViews {

    public final PairTextContainer detailInfos;
    public final ButtonStateListener negativeButton;

    public SummaryViews(PairTextContainer detailInfos,
        StatefulButton negativeButton) {
      this.detailInfos = detailInfos;
      // The negative button shows for any non-null type, NONE included, as the card header's
      // negative button does.
      this.negativeButton = new ButtonStateListener(negativeButton) {

        @Override
        protected boolean shouldVisible(Type type) {
          return type != null;
        }
      };
    }
  }
}
