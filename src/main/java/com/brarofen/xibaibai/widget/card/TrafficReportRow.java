/*
 * Fills one row of a traffic report with a formatted byte total, a title, up to five ranked app
 * icons and a message, in one of three modes. Colours and icon sizes are read once in the
 * constructor from the application context's resources. The child views are bound in
 * onFinishInflate, so showReport must run after inflation.
 */
package com.brarofen.xibaibai.widget.card;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.model.TrafficAppInfo;
import com.brarofen.utils.ByteFormatter;
import com.brarofen.utils.ByteFormatter.FormattedSize;
import com.brarofen.xibaibai.controller.TrafficAppComparators;
import com.brarofen.xibaibai.model.card.TrafficReportInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TrafficReportRow extends RelativeLayout {

  private final int totalMobileColor;
  private final int backgroundMobileColor;

  private final int iconSize;
  private final int iconMargin;

  private TextView bytesText;
  private TextView unitText;
  private TextView titleText;
  private LinearLayout iconsContainer;
  private TextView rankMessage;

  public TrafficReportRow(Context context, AttributeSet attrs) {
    super(context, attrs);
    totalMobileColor = PhoenixApplication.getAppContext().getResources().getColor(
        R.color.traffic_report_total_mobile_color);

    backgroundMobileColor = PhoenixApplication.getAppContext().getResources().getColor(
        R.color.traffic_report_background_mobile_color);

    iconSize = PhoenixApplication.getAppContext().getResources().getDimensionPixelSize(
        R.dimen.app_icon_size_small);

    iconMargin = PhoenixApplication.getAppContext().getResources().getDimensionPixelSize(
        R.dimen.text_size_micro);

  }

  public enum ReportRowType {
    TOTAL_MOBILE, BACKGROUND_MOBILE, COLLECTING
  }

  /**
   * Returns early on a null report or type, leaving the row as it was.
   */
  public final void showReport(TrafficReportInfo report, ReportRowType type) {
    if (report == null || type == null) {
      return;
    }
    // Shows the total mobile bytes in the total colour with the collecting message and hides the
    // title and icons. It returns before the icon container is cleared, so any old icons stay in
    // it, hidden.
    if (type == ReportRowType.COLLECTING) {
      bytesText.setTextColor(totalMobileColor);
      unitText.setTextColor(totalMobileColor);
      FormattedSize showSize = ByteFormatter.formatTraffic(report.getTotalMobileBytes());
      bytesText.setText(showSize.getValue());
      unitText.setText(showSize.getUnit());

      titleText.setVisibility(GONE);
      iconsContainer.setVisibility(GONE);
      rankMessage.setText(R.string.traffic_report_collecting);
      return;
    }

    titleText.setVisibility(VISIBLE);
    iconsContainer.setVisibility(VISIBLE);
    // Sorts a copy, so the report's own list keeps its order. At most five icons are shown: eight
    // apps give five, three apps give three.
    List<TrafficAppInfo> trafficAppList = new ArrayList<TrafficAppInfo>(report.getTrafficApps());
    int maxCount = Math.min(5, trafficAppList.size());
    boolean showIcons = true;

    switch (type) {
      case TOTAL_MOBILE:
        bytesText.setTextColor(totalMobileColor);
        unitText.setTextColor(totalMobileColor);
        FormattedSize showSize = ByteFormatter.formatTraffic(report.getTotalMobileBytes());
        bytesText.setText(showSize.getValue());
        unitText.setText(showSize.getUnit());
        titleText.setText(R.string.traffic_report_total_mobile);
        // A zero total replaces the icon ranking with the no-cost message and, further down, a
        // congratulations text.
        if (report.getTotalMobileBytes() == 0) {
          showIcons = false;
          rankMessage.setText(R.string.traffic_report_no_mobile_cost);
        } else {
          rankMessage.setText(R.string.traffic_report_total_rank);
        }
        Collections.sort(trafficAppList, TrafficAppComparators.totalMobileComparator);
        break;
      case BACKGROUND_MOBILE:
        bytesText.setTextColor(backgroundMobileColor);
        unitText.setTextColor(backgroundMobileColor);
        showSize = ByteFormatter.formatTraffic(report.getTotalBackgroundBytes());
        bytesText.setText(showSize.getValue());
        unitText.setText(showSize.getUnit());
        titleText.setText(R.string.traffic_report_background_mobile);
        if (report.getTotalBackgroundBytes() == 0) {
          showIcons = false;
          rankMessage.setText(R.string.traffic_report_no_background_cost);
        } else {
          rankMessage.setText(R.string.traffic_report_background_rank);
        }
        Collections.sort(trafficAppList, TrafficAppComparators.backgroundMobileComparator);
        break;
      // COLLECTING has already returned, so none of the listed types reaches this default.
      default:
        break;
    }

    // Clears earlier icons or congratulations text, so showing a report again does not stack
    // views.
    iconsContainer.removeAllViews();
    if (showIcons) {
      // Takes the first maxCount apps of the sorted copy, so the comparator's order sets the icon
      // order from left to right. xibaibai_local_default_icon is passed as the fallback drawable.
      for (int index = 0; index < maxCount; index++) {
        AsyncImageView imageView = new AsyncImageView(getContext());
        TrafficAppInfo trafficApp = trafficAppList.get(index);
        imageView.loadAppIcon(trafficApp.getPackageName(), R.drawable.xibaibai_local_default_icon);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconSize, iconSize);
        params.rightMargin = iconMargin;
        iconsContainer.addView(imageView, params);
      }
    } else {
      // Shown instead of icons when the chosen total is zero, sized in pixels from
      // sub_action_text_size and filling the container's width.
      TextView congratulationsView = new TextView(getContext());
      congratulationsView.setText(R.string.congratulation);
      congratulationsView.setTextColor(getContext().getResources().getColor(
          R.color.safe_color_normal));
      congratulationsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources()
          .getDimension(R.dimen.sub_action_text_size));
      LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
          LayoutParams.WRAP_CONTENT);
      congratulationsView.setLayoutParams(params);
      iconsContainer.addView(congratulationsView);
    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Binds the child views that showReport fills.
    bytesText = (TextView) findViewById(R.id.traffic_bytes);
    unitText = (TextView) findViewById(R.id.traffic_unit);
    titleText = (TextView) findViewById(R.id.traffic_title);
    iconsContainer = (LinearLayout) findViewById(R.id.icons_layout);
    rankMessage = (TextView) findViewById(R.id.traffic_rank_message);

  }

}
