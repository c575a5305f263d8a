/*
 * Shows per-app mobile data use for one date range, either a single day or the current month, as a
 * list of cards, with a daily bar chart at the top for the month view. onStartLoading runs a
 * TrafficLoadTask that reads the traffic and similar-app groups off the UI thread, and
 * onPostExecute copies them into appInfos and similarGroups. The results are then turned into card
 * models, and the summed total is sent to the parent TrafficTabHostFragment. The sort menu
 * re-sorts the same appInfos and rebuilds the cards, without loading again.
 */
package com.brarofen.xibaibai.fragment;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.appmanager.AppManager;
import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.base.utils.AsyncTaskUtils;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.CardListAdapter;
import com.brarofen.p4.app.controller.AppMd5ScanController;
import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.fragment.AsyncLoadFragment;
import com.brarofen.p4.log.LogPageUriParams;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.model.LocalTrafficAppInfo;
import com.brarofen.p4.model.TrafficAppInfo;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.p4.traffic.TrafficDataManager;
import com.brarofen.p4.traffic.TrafficDateInfo;
import com.brarofen.utils.ByteFormatter;
import com.brarofen.utils.DateUtils2;
import com.brarofen.xibaibai.adapter.TrafficCardAdapter;
import com.brarofen.xibaibai.card.model.TrafficAppCardModel;
import com.brarofen.xibaibai.controller.TrafficAppComparators;
import com.brarofen.xibaibai.model.card.TrafficReportInfo;
import com.brarofen.xibaibai.model.http.SimilarGroup;
import com.brarofen.xibaibai.model.http.WashApp;
import com.brarofen.xibaibai.util.SimilarAppGrouper;
import com.brarofen.xibaibai.widget.chart.BarChartView;
import com.brarofen.xibaibai.widget.chart.ChartModel;
import com.brarofen.xibaibai.widget.chart.ChartView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class TrafficReportFragment extends AsyncLoadFragment
{

  /**
   * Picks the date range; the tab host passes it in under the "traffic_date_type" argument.
   */
  public enum TrafficDateType
  {
    THIS_MONTH, TODAY
  }

  /**
   * Each value maps to a comparator in getComparator, and the list is ordered by that comparator.
   */
  public enum SortType
  {
    TOTAL_DESC, BACKGROUND_DESC
  }

  /**
   * Filled only on the UI thread, from onPostExecute, and then re-sorted in place by sort();
   * entries must be LocalTrafficAppInfo for the card cast.
   */
  private List<TrafficAppInfo> appInfos = new ArrayList<TrafficAppInfo>();
  /**
   * Keyed by package name; a package with no group gets null in its card model.
   */
  private Map<String, SimilarGroup> similarGroups = new HashMap<String, SimilarGroup>();

  private Date startDate;
  private Date endDate;

  /**
   * THIS_MONTH is the default when the argument is missing or is not a TrafficDateType.
   */
  private TrafficDateType dateType = TrafficDateType.THIS_MONTH;
  private boolean showChart = false;

  private SortType sortType = SortType.TOTAL_DESC;

  /**
   * Unknown values fall back to the total comparator, so a non-null comparator comes back for any
   * non-null type.
   */
  protected static Comparator<TrafficAppInfo> getComparator(SortType sortType)
  {
    switch (sortType)
    {
    case TOTAL_DESC:
      return TrafficAppComparators.totalMobileComparator;
    case BACKGROUND_DESC:
      return TrafficAppComparators.backgroundMobileComparator;
    default:
      return TrafficAppComparators.totalMobileComparator;
    }
  }

  protected ListView appListView;
  private TrafficLoadTask loadTask;

  protected TextView emptyMessageView;
  protected View emptyView;
  protected TrafficCardAdapter cardAdapter;
  protected CardListAdapter adapter;

  @Override
  protected int getLayoutResId()
  {
    return R.layout.xibaibai_traffic_report_fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    Bundle args = getArguments();
    if (args != null)
    {
      Serializable dateTypeArg = args.getSerializable("traffic_date_type");
      if (dateTypeArg instanceof TrafficDateType)
      {
        this.dateType = (TrafficDateType) dateTypeArg;
      }
    }

    // TODAY uses one date as both bounds, so no chart is built; THIS_MONTH spans the month around
    // the date from DateUtils2.getDate(0).
    Date currentDate = DateUtils2.getDate(0);
    switch (this.dateType)
    {
    case TODAY:
      this.startDate = currentDate;
      this.endDate = currentDate;
      this.showChart = false;
      break;
    case THIS_MONTH:
      this.startDate = DateUtils2.getMonthStart(currentDate);
      this.endDate = DateUtils2.getMonthEnd(currentDate);
      this.showChart = true;
      break;
    }
  }

  @Override
  protected void onInflated(View contentView, Bundle savedInstanceState)
  {
    PhoenixApplication.getLogManager();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.XIBAIBAI;
    LogPageUriSegment.buildSegment(LogPageUriSegment.TOOL, LogPageUriSegment.XIBAIBAI,
        LogPageUriSegment.TRAFFIC_REPORT);
    BasicNameValuePair[] logParams = {
        new BasicNameValuePair(LogPageUriParams.TRAFFIC_REPORT_TYPE.getKey(), this.dateType.toString()) };

    // The list shows emptyView while its adapter has no items, so a range with no mobile traffic
    // shows the no-mobile-cost message.
    this.appListView = (ListView) contentView.findViewById(R.id.traffic_app_info_list_view);

    this.emptyView = contentView.findViewById(R.id.empty_layout);
    this.emptyMessageView = (TextView) emptyView.findViewById(R.id.empty_message);
    this.emptyMessageView.setText(R.string.traffic_report_no_mobile_cost);
    this.appListView.setEmptyView(this.emptyView);

    this.cardAdapter = new TrafficCardAdapter();
    // cardAdapter holds the cards, and the wrapping CardListAdapter is the one that later takes
    // the chart header view.
    this.adapter = new CardListAdapter(null, null, cardAdapter);
    this.appListView.setAdapter(adapter);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // Returns true only when the item switches to the other sort. A non-sort item, or the sort
    // already in use, goes to super, so the tab host can tell whether the report took the item.
    SortType target = this.sortType;

    int id = item.getItemId();
    if (id == R.id.sort_by_total)
    {
      target = SortType.TOTAL_DESC;
    }
    else if (id == R.id.sort_by_background)
    {
      target = SortType.BACKGROUND_DESC;
    }

    boolean handled = true;
    if (target != this.sortType)
    {
      this.sortType = target;
      sort(this.sortType);
    }
    else
    {
      handled = super.onOptionsItemSelected(item);
    }
    return handled;
  }

  private void sort(SortType sortType)
  {
    // Before the first load or after an empty load there is nothing to reorder, and the cards are
    // left as they are.
    if (this.appInfos == null || this.appInfos.isEmpty())
    {
      return;
    }
    Collections.sort(this.appInfos, getComparator(sortType));
    List<CardViewModel> cardViewModelList = new ArrayList<CardViewModel>();
    for (TrafficAppInfo appInfo : this.appInfos)
    {
      cardViewModelList.add(new TrafficAppCardModel((LocalTrafficAppInfo) appInfo,
          this.similarGroups.get(appInfo.getPackageName())));
    }
    this.cardAdapter.setData(cardViewModelList);
  }

  @Override
  protected void onPrepareLoading()
  {
    TipsHelper.showTips(getView(), TipsType.LOADING);
  }

  @Override
  protected void onStartLoading()
  {
    // A load already running is not restarted, so repeated start calls never run two tasks at
    // once. The array argument is ignored by doInBackground.
    if (!AsyncTaskUtils.isRunning(this.loadTask))
    {
      loadTask = new TrafficLoadTask();
      loadTask.execute(new TrafficReportInfo[0]);
    }
  }

  private final class TrafficLoadTask extends AsyncTask<Object, Void, Object>
  {
    /**
     * Written on the worker thread and read in onPostExecute, which runs after doInBackground
     * completes.
     */
    private List<TrafficAppInfo> loadedInfos;
    private Map<String, SimilarGroup> loadedGroups;

    @Override
    protected final Object doInBackground(Object... params)
    {
      // The loaded list stays in the task until onPostExecute hands it to the fragment on the UI
      // thread, so sort() never acts on a list still being filled.
      loadedInfos = TrafficDataManager.getInstance().getAppTrafficInfos(startDate, endDate);
      if (loadedInfos.isEmpty())
      {
        // With no apps, no groups and no chart are built; loadedGroups stays null, and
        // onPostExecute keeps the earlier groups.
        return false;
      }
      Collections.sort(loadedInfos, getComparator(sortType));
      // Only apps that AppManager knows and that have a stored MD5 take part in grouping (see
      // locateWashApps).
      loadedGroups = SimilarAppGrouper.findSimilarGroups(TrafficReportFragment.this.locateWashApps(loadedInfos));

      if (TrafficReportFragment.this.showChart)
      {
        List<TrafficDateInfo> dayTrafficDateInfos =
            TrafficDataManager.getInstance().getDateTrafficInfos(startDate, endDate);
        ChartModel.Builder chartModelBuilder = new ChartModel.Builder();

        List<ChartModel.Point> totalMobiles = new ArrayList<ChartModel.Point>();
        List<ChartModel.Point> backgroundMobiles = new ArrayList<ChartModel.Point>();

        ChartModel.Point point;
        for (TrafficDateInfo trafficDateInfo : dayTrafficDateInfos)
        {
          // The x value is the day's offset from startDate, the same index that
          // ChartAxisFormatter.getXLabel adds to startDate to label a bar.
          int dayIndex = DateUtils2.daysBetween(trafficDateInfo.getDate(), startDate);
          point =
              new ChartModel.Point(dayIndex, trafficDateInfo.getTotalMobileBytes());
          totalMobiles.add(point);

          point =
              new ChartModel.Point(dayIndex, trafficDateInfo
                  .getBackgroundMobileBytes());
          backgroundMobiles.add(point);
        }

        Resources res = PhoenixApplication.getAppContext().getResources();
        int barColor = res.getColor(R.color.chart_bar_color_grey);
        int blendColor = res.getColor(R.color.chart_bar_color_orange);

        // Two series share the day indexes: the total in grey, and the background bytes in orange
        // with its last flag set to true.
        chartModelBuilder.addSeries(totalMobiles,
            res.getString(R.string.traffic_report_total_mobile), barColor, false);
        chartModelBuilder.addSeries(backgroundMobiles,
            res.getString(R.string.traffic_report_background_mobile), blendColor, true);

        chartModelBuilder.setTitle(DateUtils2.format(startDate, "M.d") + " ~ "
            + DateUtils2.format(endDate, "M.d"));
        chartModelBuilder.setFormatter(new ChartAxisFormatter());
        // The bar count comes from the range length, so days with no data record still get a slot
        // on the axis.
        chartModelBuilder.setBarCount(DateUtils2.daysBetween(endDate, startDate));
        barChartModel = chartModelBuilder.build();
      }
      return true;
    }

    @Override
    protected final void onPostExecute(Object result)
    {
      Boolean hasData = (Boolean) result;
      // The results are stored before the attached check, so a later sort() still has the data
      // even if the view went away.
      appInfos = loadedInfos;
      if (loadedGroups != null)
      {
        similarGroups = loadedGroups;
      }
      if (!TrafficReportFragment.this.isAdded() || TrafficReportFragment.this.getView() == null)
      {
        return;
      }
      TipsHelper.hideTips(TrafficReportFragment.this.getView(),
          new TipsType[] { TipsType.LOADING });

      if (hasData)
      {
        // Sorted again because sortType may have changed from the menu while the task ran, and
        // doInBackground sorted with the old value.
        Collections.sort(appInfos, getComparator(sortType));
        List<CardViewModel> cardViewModelList = new ArrayList<CardViewModel>();
        for (TrafficAppInfo appInfo : appInfos)
        {
          cardViewModelList.add(new TrafficAppCardModel((LocalTrafficAppInfo) appInfo, similarGroups
              .get(appInfo.getPackageName())));
        }
        cardAdapter.setData(cardViewModelList);

        long totalMobileBytes = 0;
        // Only LocalTrafficAppInfo entries add to the sum shown in the parent tab's title for this
        // dateType.
        for (TrafficAppInfo trafficAppInfo : TrafficReportFragment.this.appInfos)
        {
          if (trafficAppInfo instanceof LocalTrafficAppInfo)
          {
            totalMobileBytes += ((LocalTrafficAppInfo) trafficAppInfo).getTotalMobileBytes();
          }
        }
        String size = ByteFormatter.format(totalMobileBytes);
        if (TrafficReportFragment.this.getParentFragment() instanceof TrafficTabHostFragment)
        {
          ((TrafficTabHostFragment) TrafficReportFragment.this.getParentFragment()).updateTabSubtitle(
              TrafficReportFragment.this.dateType, size);
        }

        if (TrafficReportFragment.this.showChart && TrafficReportFragment.this.barChartModel != null)
        {
          // The chart view is made once and reused, and each load sets the new model on it.
          if (barChartView == null)
          {
            barChartView = new BarChartView(getActivity());
            barChartView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                getActivity().getResources().getDimensionPixelSize(
                    R.dimen.comment_content_height)));
          }
          barChartView.setModel(barChartModel);
          adapter.addHeaderView(barChartView);
        }
      }
    }
  }

  private ChartView barChartView;
  private ChartModel barChartModel;

  /**
   * Turns bar indexes and byte counts into axis labels and a rounded scale for the bar chart.
   */
  private final class ChartAxisFormatter implements ChartModel.Formatter
  {

    @Override
    public final String getXLabel(int barIndex)
    {
      // The bar index is a day offset from startDate. The label is set only on Mondays, and null
      // is returned for the other days.
      Calendar calendar = Calendar.getInstance(Locale.CHINA);
      calendar.setTime(startDate);
      calendar.add(Calendar.DAY_OF_YEAR, barIndex);

      int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
      if (dayOfWeek != Calendar.MONDAY)
      {
        return null;
      }
      else
      {
        return DateUtils2.format(calendar.getTime(), "M.d");
      }
    }

    @Override
    public final String getYLabel(double maxValue)
    {
      // Divides by 1024 per unit step. For example, 3,500,000 becomes about 3418 at index 1, then
      // about 3.34 at index 2, which gives "3M".
      int index = 0;
      while (maxValue >= 1024 && index <= 3)
      {
        maxValue /= 1024;
        index += 1;
      }
      String unit = "G";
      switch (index)
      {
      case 0:
        unit = "B";
        break;
      case 1:
        unit = "K";
        break;
      case 2:
        unit = "M";
        break;
      case 3:
        unit = "G";
        break;
      }

      return String.valueOf((int) maxValue) + unit;
    }

    @Override
    public final ChartModel.AxisScale getAxisScale(double d)
    {
      // Uses 1024 steps first, then steps of 10. For 7000, d becomes about 6.84 with l=1024, so
      // the max is 8 and steps are 4, for a top of 8192. For 500, d=5 with l=100, which rounds to
      // 6 with 3 steps, for a top of 600.
      long l = 1;
      while (d >= 1024)
      {
        d /= 1024;
        l *= 1024;
      }
      while (d >= 10)
      {
        d /= 10;
        l *= 10;
      }

      // Round the maximum up to its next leading digit; above 5 use an even value and half as many steps
      int maxValueText = (int) d + 1;
      int maxValue = maxValueText;
      int middleValue = maxValueText;
      if (maxValue > 5)
      {
        if (maxValue % 2 != 0)
        {
          maxValue += 1;
        }
        middleValue = maxValue / 2;
      }

      ChartModel.AxisScale simpleAxis = new ChartModel.AxisScale();
      simpleAxis.setMaxValue(maxValue * l);
      simpleAxis.setStepCount(middleValue);
      return simpleAxis;
    }

  }

  /**
   * Apps not found by AppManager, or with an empty MD5, are skipped, so the result may be shorter
   * than the input. The AppManager and AppMd5ScanController lookups run on the task's worker
   * thread.
   */
  protected List<WashApp> locateWashApps(List<TrafficAppInfo> appInfos)
  {
    List<WashApp> washApps = new ArrayList<WashApp>();
    WashApp washApp;
    String md5;
    LocalAppInfo localAppInfo;
    for (TrafficAppInfo appInfo : appInfos)
    {
      localAppInfo = AppManager.getInstance().getAppInfo(appInfo.getPackageName());
      if (localAppInfo == null)
      {
        continue;
      }
      md5 = AppMd5ScanController.getInstance().getMd5(appInfo.getPackageName());
      if (TextUtils.isEmpty(md5))
      {
        continue;
      }
      washApp = new WashApp();
      washApp.setPackageName(localAppInfo.getPackageName());
      washApp.setTitle(localAppInfo.getTitle());
      washApp.setSysApp(localAppInfo.isSystemApp());
      washApp.setMd5(md5);
      washApp.setSignature(localAppInfo.getAllSignatures());
      washApps.add(washApp);
    }
    return washApps;
  }

}
