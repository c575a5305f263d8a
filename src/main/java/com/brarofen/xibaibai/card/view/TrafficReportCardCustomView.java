/*
 * Card body for traffic report rows that switches between a single collecting row and a pair of
 * total and background mobile rows. inflate creates it from its layout, and onFinishInflate looks
 * up the three rows. updateInfo can therefore be called only after inflation has finished.
 */
package com.brarofen.xibaibai.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixvilin.R;
import com.brarofen.utils.ViewInflater;
import com.brarofen.xibaibai.model.card.TrafficReportInfo;
import com.brarofen.xibaibai.widget.card.TrafficReportRow;

public class TrafficReportCardCustomView extends LinearLayout {

  private TrafficReportRow collectingRow;
  private TrafficReportRow totalRow;
  private TrafficReportRow backgroundRow;

  public TrafficReportCardCustomView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public final void updateInfo(TrafficReportInfo info) {
    // Zero total mobile bytes means no data yet, so only the collecting row is shown. Any nonzero
    // total shows the total and background rows and hides the collecting row.
    if (info.getTotalMobileBytes() == 0) {
      collectingRow.showReport(info, TrafficReportRow.ReportRowType.COLLECTING);
      collectingRow.setVisibility(VISIBLE);
      totalRow.setVisibility(GONE);
      backgroundRow.setVisibility(GONE);
    } else {
      totalRow.showReport(info, TrafficReportRow.ReportRowType.TOTAL_MOBILE);
      backgroundRow.showReport(info, TrafficReportRow.ReportRowType.BACKGROUND_MOBILE);
      collectingRow.setVisibility(GONE);
      totalRow.setVisibility(VISIBLE);
      backgroundRow.setVisibility(VISIBLE);
    }
  }

  /**
   * Inflates the custom view layout under parent; the cast holds only if that layout's root is
   * this class.
   */
  public static TrafficReportCardCustomView inflate(ViewGroup parent) {
    return ( TrafficReportCardCustomView ) ViewInflater.inflate(parent, R.layout.xibaibai_traffic_report_custom_view);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    collectingRow = ( TrafficReportRow ) findViewById(R.id.collecting_row);
    totalRow = ( TrafficReportRow ) findViewById(R.id.total_row);
    backgroundRow = ( TrafficReportRow ) findViewById(R.id.background_row);
  }
}
