/*
 * Runs the cleaning home screen as a state machine over ScanStatus. Listener objects built with
 * this fragment report scans and cleanings, and setStatus then rebuilds the progress circle, the
 * garbage list adapter, the header texts and the bottom clean action bar for the new state. Card
 * lists come from CleanController's garbage lists and maps, and the checked items in cardList feed
 * the selected-size line and the clean button. onInflated binds the views, registers listeners on
 * the shared CleanController and MemoryScanManager, and either starts a scan or uses a cached
 * result. onResume re-applies the current state with force.
 */
package com.brarofen.p4.clean.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.actionbarsherlock.internal.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.brarofen.base.utils.TextUtil;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.button.views.StatefulProgressButton;
import com.brarofen.p4.clean.DeepCleanItem;
import com.brarofen.p4.clean.activity.XibaibaiDeepCleanActivity;
import com.brarofen.p4.clean.activity.XibaibaiScanDetailActivity;
import com.brarofen.p4.clean.adapter.GarbageAdapter;
import com.brarofen.p4.clean.adapter.GarbageAdapterCallback;
import com.brarofen.p4.clean.adapter.GarbageAdapterListener;
import com.brarofen.p4.clean.ads.manager.AdsManager;
import com.brarofen.p4.clean.card.model.CleanCard;
import com.brarofen.p4.clean.card.model.CleanCardItem;
import com.brarofen.p4.clean.card.model.PlaceholderCard;
import com.brarofen.p4.clean.card.view.CleanGuideCardView;
import com.brarofen.p4.clean.controller.CleanController;
import com.brarofen.p4.clean.controller.GarbageStatisticManager;
import com.brarofen.p4.clean.controller.MemoryScanManager;
import com.brarofen.p4.clean.http.model.GarbageContentType;
import com.brarofen.p4.clean.http.model.GarbageLabel;
import com.brarofen.p4.clean.model.Garbage;
import com.brarofen.p4.clean.util.CleanAdapterHelper;
import com.brarofen.p4.clean.util.CleanLogUtil;
import com.brarofen.p4.clean.widget.CleanProgressView;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.settings.SettingActivityHelper;
import com.brarofen.utils.SpannableUtil;
import com.brarofen.p4.view.ExpandableContentListView;
import com.brarofen.p4.view.ScrollDownLayout;
import com.brarofen.p4.view.dialog.AlertDialog2;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class CleanHomeFragment extends BaseCleanFragment
{
  /**
   * Read only in onInflated. True starts a recommended scan at once. False first tries a cached
   * result and otherwise scans in the unrecommend state. It must therefore be set before the view
   * is inflated.
   */
  public final void setAutoScan(boolean autoScan)
  {
    this.autoScan = autoScan;
  }

  /**
   * Pixel height of the action bar, read from resources in onInflated. resetHeaderPosition scrolls
   * the header up by this amount once scanning has ended.
   */
  int actionBarHeight = 0;

  private ViewGroup cleanActionBar;
  private View cleanActionBarShadow;

  /**
   * One header animator is shared by updateHeader and reverseHeaderAnimation. Each cancels a
   * running one before replacing it, so the expand and collapse animations never run together.
   */
  ValueAnimator animator;

  StatefulProgressButton actionButton;

  CheckBox allCheckBox;

  private Button deepCleanButton;

  CleanProgressView progressView;

  TextView progressMessageView;

  private GarbageAdapter adapter;

  /**
   * Guide card whose visibility bindAdapter sets on its unforced path. It is null-checked there
   * because onInflated does not assign it.
   */
  CleanGuideCardView guideCardView;

  private TextView sizeTextView;

  ExpandableContentListView listView;

  ViewGroup headerContainer;
  ViewGroup headerLayout;
  ViewGroup headerSizeBar;
  private ViewGroup headerAdjustFrame;

  /**
   * historyText and titleText are built by updateHeaderText; the size bar shows titleText in
   * detail mode and historyText otherwise. selectedLabel is cached in onCreate as the prefix of
   * the selected-size line.
   */
  private CharSequence historyText;
  private CharSequence titleText;
  private String selectedLabel;

  /**
   * Sums getGarbageSize over every checked item and skips whole placeholder entries. For example,
   * checked items of 3 MB and 5 MB plus a placeholder card give 8 MB. cardList must already be set
   * by a result adapter, since the loop dereferences it.
   */
  @Override
  @TargetApi(Build.VERSION_CODES.ECLAIR)
  protected final long getTotalSelectedSize()
  {
    long total = 0L;

    for (Pair<CleanCard, List<CleanCardItem>> entry : cardList)
    {
      // A placeholder card contributes nothing, even when its items are checked.
      if (entry.first instanceof PlaceholderCard)
      {
        continue;
      }

      for (CleanCardItem item : entry.second)
      {
        if (item.isChecked())
        {
          total += item.getGarbage().getGarbageSize();
        }
      }
    }
    return total;
  }

  /**
   * These listeners are created once per fragment, registered in onInflated and removed in
   * onDestroyView.
   */
  private CleanController.GarbageScanListener scanListener = new ScanListener(this);

  /**
   * Tells updateHeader whether the recommended result list is showing. Only then does detail mode
   * offer the select-all checkbox.
   */
  private boolean recommendResultShown = false;
  /**
   * While this is true, hasLargeGarbage reports false. setStatus also animates the list refresh
   * when it enters UNRECOMMEND_RESULT_CLEANED from RECOMMEND_RESULT.
   */
  boolean userCleaned = false;

  /**
   * Starts as SCANNING_RECOMMEND, so the first unforced setStatus to that same value returns
   * early.
   */
  ScanStatus status = ScanStatus.SCANNING_RECOMMEND;

  private MemoryScanManager.MemoryScanListener memoryScanListener = new MemoryListener(
      this);

  /**
   * Card entries of the result adapter bound last, each a card paired with its items. It is
   * replaced whenever a result adapter is built and is null before that.
   */
  private List<Pair<CleanCard, List<CleanCardItem>>> cardList;

  ScrollDownLayout scrollDownLayout;

  private GarbageAdapterCallback garbageItemListener = new AdapterCallback(
      this);

  private GarbageAdapterListener garbageSelectListener = new AdapterListener(
      this);
  private TextView chooseText;

  /**
   * Value shown on the circle. updateProgress and updateScanProgress push a new value to the view
   * only when it differs from this one.
   */
  int progress = 0;

  /**
   * Weights and per-scan progress used by updateScanProgress. scan() resets all four to zero.
   */
  int recommendWeight = 0;
  int unrecommendWeight = 0;

  int recommendProgress = 0;

  int unrecommendProgress = 0;

  private CleanProgressView.CleanProgressListener progressViewListener = new ProgressListener(this);

  /**
   * Header geometry that resetHeaderPosition uses while a scan is running.
   */
  int scrollRange = 0;
  int scrollOffset = 0;

  int translationOffset = 0;

  /**
   * True when the user has not cleaned yet and the recommended size is at least 100 * 1024 * 1024
   * = 104,857,600 bytes. For example, 150 MiB qualifies and 99 MiB does not. The int product fits
   * without overflow before it is compared with the long size.
   */
  public final boolean hasLargeGarbage()
  {
    return !userCleaned && CleanController.getInstance().getRecommendSize() >= 100 * 1024 * 1024;
  }

  /**
   * showingDetail holds the last value passed to updateHeader, so updateHeaderText and setStatus
   * keep the header mode across state changes. actionBarSuppressed stops showCleanActionBar from
   * making the bar visible.
   */
  boolean showingDetail = false;
  boolean actionBarSuppressed = false;
  boolean defaultVisible = true;

  /**
   * Passed to createGroupAdapter by refreshList; mode 1 also merges recommended garbage into the
   * list.
   */
  private int mode;
  private boolean autoScan = true;
  /**
   * scan() sets this before cleaning starts. While it is true, updateCleanButton keeps the action
   * button disabled with the cleaning label.
   */
  boolean cleaning = false;

  /**
   * Covers two scanning phases, the result and no-result outcomes, completion and the ads page.
   * The unrecommend result is split by which scan produced it and by whether cleaning has run.
   * setStatus maps each state to its own header, list and action-bar layout.
   */
  public static enum ScanStatus
  {
    SCANNING_RECOMMEND, SCANNING_UNRECOMMEND, RECOMMEND_NO_RESULT, RECOMMEND_RESULT, UNRECOMMEND_NO_RESULT, UNRECOMMEND_RESULT_FROM_RECOMMEND_SCAN, UNRECOMMEND_RESULT_FROM_UNRECOMMEND_SCAN, UNRECOMMEND_RESULT_CLEANED, CLEAN_COMPLETE, ADS
  }

  /**
   * With force, binding goes through CleanAdapterHelper and a GuideCardBindListener that carries
   * the guide visibility. Without it, the guide card, if one is set, gets its visibility directly
   * and the adapter goes on the list at once.
   */
  private void bindAdapter(final ExpandableListAdapter adapter, final boolean force, final boolean guideVisible)
  {
    if (force)
    {
      CleanAdapterHelper.bindListView(listView, adapter,
          new GuideCardBindListener(this, guideVisible));
    }
    else
    {
      if (guideCardView != null)
      {
        guideCardView.setGuideVisible(guideVisible);
      }
      listView.setAdapter(adapter);
    }
  }

  /**
   * Picks the next status by whether any garbage is listed. For example, SCANNING_RECOMMEND
   * becomes RECOMMEND_RESULT when the list is non-empty and RECOMMEND_NO_RESULT when it is empty.
   * RECOMMEND_RESULT leads to CLEAN_COMPLETE either way. Any other input leads to
   * UNRECOMMEND_RESULT_CLEANED or CLEAN_COMPLETE.
   */
  void updateStatus(ScanStatus scanStatus)
  {
    ScanStatus pro = null;
    ScanStatus per = null;

    switch (scanStatus) {
      case SCANNING_RECOMMEND:
        pro = ScanStatus.RECOMMEND_RESULT;
        per = ScanStatus.RECOMMEND_NO_RESULT;
        break;
      case SCANNING_UNRECOMMEND:
        pro = ScanStatus.UNRECOMMEND_RESULT_FROM_UNRECOMMEND_SCAN;
        per = ScanStatus.UNRECOMMEND_NO_RESULT;
        break;
      case RECOMMEND_RESULT:
        pro = ScanStatus.CLEAN_COMPLETE;
        per = ScanStatus.CLEAN_COMPLETE;
        break;
      default:
        pro = ScanStatus.UNRECOMMEND_RESULT_CLEANED;
        per = ScanStatus.CLEAN_COMPLETE;
    }

    // The same listGarbage(false, false, null) query decides for every input status; only the
    // mapping above differs between cases.
    if (
        CleanController.getInstance().listGarbage(
            false,
            false,
            null
        ).isEmpty()
    )
    {
      setStatus(per, false);
    }
    else
    {
      setStatus(pro, false);
    }

    // The layout is reset even when setStatus returned without changing anything.
    scrollDownLayout.reset();
  }

  /**
   * Records analytics page end and start events, then applies the new state. Unless the fragment
   * is detached, the status is null, or the status is unchanged and force is false, it
   * reconfigures the progress view, list and action bar, refreshes the texts, the header mode and
   * the title, and may invalidate the options menu.
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  final void setStatus(ScanStatus status, boolean force)
  {
    // The page-start event below is sent for any non-null status, even when the method then
    // returns early.
    if (this.status != null && this.status != status)
    {
      MobclickAgent.onPageEnd(this.status.name());
    }

    if (status != null)
    {
      MobclickAgent.onPageStart(status.name());
    }

    // force lets onResume re-apply the current status. Without it, a repeated status does nothing
    // beyond the analytics calls.
    if (!isAdded() || status == null || !force && this.status == status)
    {
      return;
    }

    // from keeps the previous status, which later decides the refresh animation and whether the
    // menu is invalidated.
    ScanStatus from = this.status;
    this.status = status;

    PhoenixApplication.getLogger();
    getContentView();
    status.name();
    getActivity();

    switch (status) {
      case SCANNING_RECOMMEND:

        // Both scanning states hide the clean action bar and reset the circle to the garbage-size
        // title with the stored progress.
        recommendResultShown = false;

        hideCleanActionBar();

        progressView.setPrimaryText(getString(
                R.string.clean_header_circle_title_garbage_size)
            , false
        );
        progressView.setStopped(false);
        progressView.setDimmed(false);
        progressView.setProgress(progress);

        break;
      case SCANNING_UNRECOMMEND:

        recommendResultShown = false;

        hideCleanActionBar();

        progressView.setPrimaryText(getString(
                R.string.clean_header_circle_title_garbage_size)
            , false
        );
        progressView.setStopped(false);
        progressView.setDimmed(false);
        progressView.setProgress(progress);

        break;
      case RECOMMEND_RESULT:
        progressView.setEdgeColor(
            getResources().getColor(
                R.color.clean_header_progress_edge_recommend
            ),
            false
        );
        progressView.setFillColor(
            getResources().getColor(
                R.color.white
            ),
            false
        );

        progressView.setDimmed(true);

        recommendResultShown = true;

        // The recommended adapter starts with every item checked, which matches allCheckBox being
        // set to true just below.
        adapter = createAdapter(
            CleanController.getInstance().listGarbage(
                false, true, null
            ),
            garbageItemListener,
            garbageSelectListener
        );

        adapter.setAllCheckBox(allCheckBox);
        cardList = adapter.getCardList();
        allCheckBox.setChecked(true);

        // Builds a footer guide card that offers deep cleaning. Its title shows the unrecommend
        // size in the safe colour, and a click goes to SwitchClickListener.
        final CleanGuideCardView view = CleanGuideCardView.inflate(
            listView
        );

        view.iconView.setVisibility(View.GONE);

        PhoenixApplication.getLogger();
        ViewLogPackage.Element element = ViewLogPackage.Element.CARD;
        ViewLogPackage.Action action = ViewLogPackage.Action.REDIRECT;

        final String sizeInfo = TextUtil.formatSizeInfo(
            CleanController.getInstance().getUnrecommendSize()
        );

        final SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getString(R.string.clean_guide_card_title_deep_clean))
            .append(" ");

        builder.append(
            SpannableUtil.colorText(
                sizeInfo,
                R.color.safe_color_normal
            )
        );

        view.setTitle(
            builder
        );

        view.setSubTitle(
            getString(
                R.string.clean_guide_card_subtitle_deep_clean
            )
        );

        view.setOnClickListener(
            new SwitchClickListener(this)
        );

        adapter.addFooterView(
            view
        );

        // Bound without the helper and with the guide hidden.
        bindAdapter(adapter, false, false);

        progressView.setPrimaryText(getString(
                R.string.clean_header_circle_title_garbage_size)
            , false
        );
        progressView.setStopped(false);
        showCleanActionBar();
        break;

      case UNRECOMMEND_RESULT_FROM_RECOMMEND_SCAN:
        recommendResultShown = false;

        // refreshList unchecks every card except those of type 3, so the unrecommend list starts
        // mostly unselected.
        refreshList(false);

        progressView.setPrimaryText(getString(
                R.string.clean_header_circle_title_scan_complete)
            , false
        );
        progressView.setStopped(false);
        progressView.setDimmed(false);

        showCleanActionBar();

        break;

      case UNRECOMMEND_RESULT_FROM_UNRECOMMEND_SCAN:

        progressView.setEdgeColor(
            getResources().getColor(
                R.color.clean_header_progress_edge_unrecommend_scan
            ),
            false
        );
        progressView.setFillColor(
            getResources().getColor(
                R.color.clean_header_progress_inner_circle_unrecommend
            ),
            false
        );

        recommendResultShown = false;
        refreshList(false);

        progressView.setPrimaryText(getString(
                R.string.clean_header_circle_title_file_size)
            , false
        );
        progressView.setStopped(false);
        progressView.setDimmed(false);

        showCleanActionBar();
        break;

      case UNRECOMMEND_RESULT_CLEANED:

        progressView.setEdgeColor(
            getResources().getColor(
                R.color.clean_header_progress_edge_unrecommend_scan
            ),
            false
        );
        progressView.setFillColor(
            getResources().getColor(
                R.color.clean_header_progress_inner_circle_unrecommend
            ),
            false
        );

        // Colours are each set twice, once with the flag false and once with it true; the primary
        // text below is handled the same way.
        progressView.setEdgeColor(
            getResources().getColor(
                R.color.clean_header_progress_edge_unrecommend_scan
            ), true
        );
        progressView.setFillColor(
            getResources().getColor(
                R.color.clean_header_progress_inner_circle_unrecommend
            ), true
        );

        recommendResultShown = false;
        // The refresh is animated only on an unforced move from RECOMMEND_RESULT after the user
        // has cleaned. A forced re-apply, as from onResume, always refreshes without animation.
        refreshList(!force && userCleaned &&
            (from == ScanStatus.RECOMMEND_RESULT));

        progressView.setPrimaryText(getString(
                R.string.clean_header_circle_title_this_time_clean)
            , false
        );
        progressView.setPrimaryText(getString(
                R.string.clean_header_circle_title_file_size)
            , true
        );
        progressView.setStopped(true);
        progressView.setDimmed(false);

        showCleanActionBar();

        break;

      case CLEAN_COMPLETE:
        recommendResultShown = false;
        hideCleanActionBar();
        scrollDownLayout.reset();
        updateHeader(false);

        progressView.setPrimaryText(getString(
                R.string.clean_header_circle_title_this_time_clean)
            , false
        );
        // After cleaning, the list shows the ads adapter in place of garbage cards.
        bindAdapter(AdsManager.getAdapter(), false, false);
        break;

      case ADS:
        recommendResultShown = false;
        hideCleanActionBar();
        scrollDownLayout.reset();
        updateHeader(false);
        bindAdapter(AdsManager.getAdapter(), false, false);
        break;

      case RECOMMEND_NO_RESULT:
      case UNRECOMMEND_NO_RESULT:
        recommendResultShown = false;
        hideCleanActionBar();

        progressView.setPrimaryText(getString(
                R.string.clean_header_circle_title_scan_complete)
            , false
        );
        progressView.setFootnote(""
            , false
        );
        progressView.setStopped(false);
        progressView.setDimmed(false);
        // An unforced change binds through the helper. A forced re-apply, as from onResume, sets
        // the ads adapter directly.
        bindAdapter(AdsManager.getAdapter(), force ? false : true, false);
        break;
      default:
    }

    // ADS keeps the progress and header texts computed for the previous state.
    if (status != ScanStatus.ADS)
    {
      updateProgressText();
      updateHeaderText();
    }

    // Re-applies the current header mode so the fresh titleText or historyText and the button
    // visibility take effect.
    updateHeader(showingDetail);

    // The four unrecommend states are titled as deep clean; every other state uses the clean
    // title.
    if (status == ScanStatus.UNRECOMMEND_NO_RESULT ||
        status == ScanStatus.UNRECOMMEND_RESULT_FROM_UNRECOMMEND_SCAN ||
        status == ScanStatus.UNRECOMMEND_RESULT_CLEANED ||
        status == ScanStatus.UNRECOMMEND_RESULT_FROM_RECOMMEND_SCAN)
    {
      setActionBarTitle(getString(R.string.clean_menu_deep_clean));
    }
    else
    {
      setActionBarTitle(getString(R.string.tool_title_clean));
    }

    // No menu invalidation happens when leaving SCANNING_RECOMMEND. invalidateOptionsMenu exists
    // only from Honeycomb on, hence the version check. Invalidating makes onPrepareOptionsMenu run
    // again for the new state.
    if (from != ScanStatus.SCANNING_RECOMMEND)
    {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
      {
        getActivity().invalidateOptionsMenu();
      }
    }
  }

  /**
   * Stores the progress of one scan and shows the weighted average of both. For example, weights 1
   * and 3 with progress 100 and 20 give (100*1 + 20*3) / 4 = 40, with integer division truncating.
   * When both weights are zero, as right after scan(), the circle is not updated here.
   */
  final void updateScanProgress(int value, boolean recommend)
  {
    if (isAdded())
    {
      if (recommend)
      {
        recommendProgress = value;
      }
      else
      {
        unrecommendProgress = value;
      }

      // overall progress is the weighted average of both scans
      if (recommendWeight != 0 || unrecommendWeight != 0)
      {
        int weighted = (recommendProgress * recommendWeight + unrecommendProgress * unrecommendWeight)
            / (recommendWeight + unrecommendWeight);
        if (weighted != progress)
        {
          progress = weighted;
          progressView.setProgress(progress);
        }
      }
    }
  }

  private void setActionBarTitle(String title)
  {
    // The title is shown with two leading spaces.
    getSherlockActivity().getSupportActionBar().setTitle("  " + title);
  }

  /**
   * Re-enables scrolling, then fades from 1 to 0 over 600 ms with a per-frame listener and an end
   * listener.
   */
  final void startCleanedAnimation()
  {
    scrollDownLayout.setScrollEnabled(true);
    ValueAnimator fadeAnimator = ValueAnimator.ofFloat(1.0F, 0.0F).setDuration(600L);
    fadeAnimator.addUpdateListener(new CleanedFadeUpdateListener(this));
    fadeAnimator.addListener(new CleanedFadeEndListener(this));
    fadeAnimator.start();
  }

  /**
   * Builds the grouped unrecommend list from mapGarbage(false, false, null), merged in mode 1 with
   * recommended garbage. It wraps the result in a group adapter for the current mode, clears the
   * selection and binds it with the guide card visible.
   */
  @TargetApi(Build.VERSION_CODES.ECLAIR)
  private void refreshList(boolean animated)
  {
    Map<GarbageLabel, Map<GarbageContentType, List<Garbage>>> map =
        CleanController.getInstance().mapGarbage(
            false, false, null
        );

    // mode 1 also lists the recommended garbage of filter type 3
    if (mode == 1)
    {
      CleanController.GarbageFilter garbageFilter = new CleanController.GarbageFilter();
      garbageFilter.setFilterType(3);

      Map<GarbageLabel, Map<GarbageContentType, List<Garbage>>> recommend = CleanController.getInstance().mapGarbage(
          false, true, garbageFilter
      );

      for (Map.Entry<GarbageLabel, Map<GarbageContentType, List<Garbage>>> entry : recommend.entrySet())
      {
        Map<GarbageContentType, List<Garbage>> subMap = map.get(entry.getKey());
        if (subMap == null)
        {
          subMap = new HashMap<GarbageContentType, List<Garbage>>();
          map.put(entry.getKey(), subMap);
        }

        // putAll replaces the list of any content type already present under that label with the
        // recommended one.
        subMap.putAll(entry.getValue());
      }
    }

    adapter = createGroupAdapter(
        map,
        garbageItemListener,
        garbageSelectListener,
        mode
    );

    adapter.setAllCheckBox(allCheckBox);
    cardList = adapter.getCardList();
    allCheckBox.setChecked(false);

    // Every card whose type is not 3 is unchecked together with all its items. Type 3 cards keep
    // the state the adapter gave them.
    for (Pair<CleanCard, List<CleanCardItem>> entry : cardList)
    {
      if (entry.first.getType() != 3L)
      {
        entry.first.setChecked(false);
        for (CleanCardItem item : entry.second)
        {
          item.setChecked(false);
        }
      }
    }

    bindAdapter(adapter, animated, true);
  }

  /**
   * Sets the circle directly, but only while attached and only when the value has changed.
   */
  final void updateProgress(int value)
  {
    if (isAdded() && value != progress)
    {
      progress = value;
      progressView.setProgress(progress);
    }
  }

  /**
   * Detail mode colours the size bar, stretches the frame to full width and shows titleText. The
   * select-all box appears only while the recommended result is shown, and the deep-clean button
   * only in CLEAN_COMPLETE. Collapsed mode clears the background, wraps the frame, shows
   * historyText and hides the checkbox. Either way, a 200 ms animation from 0 to 1 starts.
   */
  final void updateHeader(boolean showDetail)
  {
    showingDetail = showDetail;

    if (animator != null && animator.isRunning())
    {
      animator.cancel();
    }

    if (showDetail)
    {
      headerSizeBar.setBackgroundColor(getResources().getColor(
              R.color.deep_clean_header_textview_bg_color
          )
      );

      ViewGroup.LayoutParams lp = headerAdjustFrame.getLayoutParams();
      lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
      headerAdjustFrame.setLayoutParams(lp);

      sizeTextView.setText(titleText);

      if (recommendResultShown)
      {
        allCheckBox.setVisibility(View.VISIBLE);
        deepCleanButton.setVisibility(View.GONE);
      }
      else
      {
        allCheckBox.setVisibility(View.GONE);
        if (status == ScanStatus.CLEAN_COMPLETE)
        {
          deepCleanButton.setVisibility(View.VISIBLE);
        }
        else
        {
          deepCleanButton.setVisibility(View.GONE);
        }
      }
    }
    else
    {
      headerSizeBar.setBackgroundColor(Color.TRANSPARENT);
      ViewGroup.LayoutParams lp = headerAdjustFrame.getLayoutParams();
      lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
      headerAdjustFrame.setLayoutParams(lp);
      if (status == ScanStatus.CLEAN_COMPLETE)
      {
        deepCleanButton.setVisibility(View.VISIBLE);
      }
      else
      {
        deepCleanButton.setVisibility(View.GONE);
      }

      sizeTextView.setText(historyText);

      allCheckBox.setVisibility(View.GONE);
    }

    animator = ValueAnimator.ofFloat(0, 1).setDuration(200);
    animator.addUpdateListener(new HeaderAnimatorListener(this));
    animator.start();
  }

  /**
   * Progress restarts at 0 before CleanController.scan is called with a ScanStartListener and
   * true.
   */
  private void startScan()
  {
    MobclickAgent.onEvent(getActivity(), "start_scan");
    progress = 0;
    CleanController.getInstance().scan(
        new ScanStartListener(this),
        true
    );
  }

  /**
   * While scanning, the header is scrolled by minus half of scrollRange minus scrollOffset; for
   * example, 400 and 100 give -150. The list container is pushed down by scrollRange minus
   * translationOffset and its scrolling is disabled. In every other state, the header scrolls up
   * by actionBarHeight, the container sits at 0 and scrolling is enabled.
   */
  final void resetHeaderPosition()
  {
    switch (status) {
      case SCANNING_RECOMMEND:
      case SCANNING_UNRECOMMEND:
        ViewHelper.setScrollY(headerContainer, -(scrollRange - scrollOffset) / 2);
        ViewHelper.setTranslationY(scrollDownLayout, scrollRange - translationOffset);
        scrollDownLayout.setScrollEnabled(false);
        break;
      default:
        ViewHelper.setScrollY(headerContainer, -actionBarHeight);
        ViewHelper.setTranslationY(scrollDownLayout, 0.0F);
        scrollDownLayout.setScrollEnabled(true);
        break;
    }
  }

  /**
   * Runs the header animation backwards, from 1 to 0 over 200 ms, with its own update listener.
   */
  final void reverseHeaderAnimation()
  {
    if (animator != null && animator.isRunning())
    {
      animator.cancel();
    }

    animator = ValueAnimator.ofFloat(1.0F, 0.0F).setDuration(200L);
    animator.addUpdateListener(new HeaderReverseAnimatorListener(this));
    animator.start();
  }

  /**
   * The dialog cannot be cancelled and has a single acknowledge button, so it closes only through
   * DataNotInitedClickListener.
   */
  final void showDataNotInitedDialog()
  {
    AlertDialog2.Builder dialogBuilder = new AlertDialog2.Builder(getActivity());
    dialogBuilder.setTitle(R.string.clean_dialog_data_not_inited_title);
    dialogBuilder.setMessage(R.string.clean_dialog_data_not_inited_message);
    dialogBuilder.setCancelable(false);
    dialogBuilder.setPositiveButton(R.string.dialog_button_known, new DataNotInitedClickListener(this));
    dialogBuilder.create().show();
  }

  @Override
  protected int getLayoutResId()
  {
    return R.layout.clean_homepage_fragment_layout;
  }

  /**
   * While attached to a XibaibaiScanDetailActivity, sets the host's fragmentShown flag; onDetach
   * clears it. Other hosts are left untouched.
   */
  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    if (activity instanceof XibaibaiScanDetailActivity)
    {
      ((XibaibaiScanDetailActivity) activity).fragmentShown = true;
    }
  }

  /**
   * selectedLabel is cached here because updateSelectedSize puts it in front of every
   * selected-size line. setHasOptionsMenu lets menu_clean be contributed.
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setActionBarTitle(getString(R.string.tool_title_clean));
    getSherlockActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    setHasOptionsMenu(true);
    selectedLabel = getString(R.string.clean_selected);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
  {
    inflater.inflate(R.menu.menu_clean, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  /**
   * The listeners are removed before super, so the shared singletons stop calling into a fragment
   * whose views are going away.
   */
  @Override
  public void onDestroyView()
  {
    CleanController.getInstance().removeListener(scanListener);
    MemoryScanManager.getInstance().removeListener(memoryScanListener);
    super.onDestroyView();
  }

  @Override
  public void onDetach()
  {
    super.onDetach();
    FragmentActivity activity = getActivity();
    if (activity instanceof XibaibaiScanDetailActivity)
    {
      ((XibaibaiScanDetailActivity) activity).fragmentShown = false;
    }
  }

  /**
   * Every view is looked up before the first setStatus call, because each state branch uses them.
   * Listeners are registered before any scan starts so that they receive its callbacks.
   */
  @Override
  protected void onInflated(final View view, Bundle savedInstanceState)
  {
    PhoenixApplication.getLogger();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.CLEAN;
    LogPageUriSegment.FAST_CLEAN.getSegment();
    BasicNameValuePair[] pairs = new BasicNameValuePair[0];

    actionBarHeight = getResources().getDimensionPixelSize(
        R.dimen.actionbar_height
    );

    headerContainer = (ViewGroup) view.findViewById(R.id.header_container);

    headerLayout = (ViewGroup) view.findViewById(R.id.header_layout);

    progressView = (CleanProgressView) headerLayout.findViewById(
        R.id.clean_progress_view
    );

    progressView.addListener(progressViewListener);

    progressMessageView = (TextView) headerLayout.findViewById(
        R.id.clean_progress_message_view
    );

    listView = (ExpandableContentListView) view.findViewById(R.id.listview);
    scrollDownLayout = (ScrollDownLayout) view.findViewById(R.id.scroll_container);
    scrollDownLayout.expand();

    // LayoutListener is given the root view and is called on each global layout pass.
    view.getViewTreeObserver().addOnGlobalLayoutListener(
        new LayoutListener(this, view)
    );

    headerSizeBar = (ViewGroup) view.findViewById(R.id.header_size_bar);
    headerAdjustFrame = (ViewGroup) view.findViewById(R.id.header_adjust_frame);
    sizeTextView = (TextView) headerSizeBar.findViewById(R.id.size_text_view);
    allCheckBox = (CheckBox) headerSizeBar.findViewById(R.id.all_check_checkbox);
    allCheckBox.setChecked(true);
    deepCleanButton = (Button) headerSizeBar.findViewById(
        R.id.header_size_bar_deep_clean_button
    );
    deepCleanButton.setOnClickListener(
        new DeepCleanClickListener(this)
    );
    chooseText = (TextView) view.findViewById(R.id.choose_text);

    cleanActionBar = (ViewGroup) view.findViewById(R.id.clean_action_bar);
    cleanActionBarShadow = view.findViewById(R.id.clean_action_bar_shadow);

    actionButton = (StatefulProgressButton) view.findViewById(R.id.action_button);

    // A single OnBoardListener receives the scroll changes of the list container.
    OnBoardListener onBoardListener = new OnBoardListener(this);

    scrollDownLayout.setOnScrollChangedListener(onBoardListener);

    actionButton.setOnClickListener(
        new ActionClickListener(
            this
        )
    );

    // Listeners are registered on the shared singletons here; onDestroyView removes them.
    CleanController.getInstance().addListener(scanListener);
    MemoryScanManager.getInstance().addListener(memoryScanListener);

    // On a fresh instance, status already equals SCANNING_RECOMMEND, so this unforced call only
    // sends the page-start event and returns. The forced call in onResume applies the scanning
    // layout.
    if (autoScan)
    {
      setStatus(ScanStatus.SCANNING_RECOMMEND, false);
      startScan();
    }
    else
    {
      // A cached result skips scanning. The progress view starts with false, and updateStatus
      // moves straight to UNRECOMMEND_RESULT_FROM_UNRECOMMEND_SCAN or UNRECOMMEND_NO_RESULT.
      if (CleanController.getInstance().hasCachedResult())
      {
        progressView.start(false);
        updateStatus(ScanStatus.SCANNING_UNRECOMMEND);
      }
      else
      {
        // The status really changes here, so the scanning layout is applied at once.
        setStatus(ScanStatus.SCANNING_UNRECOMMEND, false);
        startScan();
      }
    }
  }

  /**
   * Handled items return true. Home instead returns the superclass result after either switching
   * back to the recommended result or pressing back.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    switch (item.getItemId()) {
      case android.R.id.home:
        if (!switchToRecommendResult())
        {
          getSherlockActivity().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
      case R.id.deep_clean:
        // Deep clean acts only outside the four unrecommend states. It moves to the unrecommend
        // outcome via updateStatus without starting a new scan.
        if (status != ScanStatus.UNRECOMMEND_NO_RESULT && status != ScanStatus.UNRECOMMEND_RESULT_FROM_RECOMMEND_SCAN && status != ScanStatus.UNRECOMMEND_RESULT_CLEANED && status != ScanStatus.UNRECOMMEND_RESULT_FROM_UNRECOMMEND_SCAN)
        {
          updateStatus(ScanStatus.SCANNING_UNRECOMMEND);
        }
        break;
      case R.id.ignored_garbage:
        Intent intent = new Intent(getSherlockActivity(), XibaibaiDeepCleanActivity.class);
        intent.setAction("deep_clean_action");
        // The source enum goes in as a Serializable extra and the item as its name string.
        intent.putExtra("deep_clean_source", CleanLogUtil.ScanSource.MENU);
        intent.putExtra("deep_clean_item", DeepCleanItem.IGNORED_CONTENT.name());
        startActivity(intent);
        break;
      case R.id.clean_setting:
        SettingActivityHelper.startSettingActivity(
            getActivity(),
            SettingActivityHelper.SettingActivityLabel.CLEAN,
            0,
            null,
            null
        );
        break;
      case R.id.menu_discover_app:
        MobclickAgent.onEvent(getActivity(), "market_icon_clicked");
        // Discover app switches to the ads state and collapses the layout.
        setStatus(ScanStatus.ADS, false);
        scrollDownLayout.collapse();
        break;
      case R.id.menu_feedback:
        new FeedbackAgent(getActivity()).startFeedbackActivity();
        break;
      default:
        return super.onOptionsItemSelected(item);
    }

    return true;
  }

  /**
   * The discover-app item is hidden while scanning, after cleaning and on the ads page, and shown
   * in the remaining result and no-result states.
   */
  @Override
  public void onPrepareOptionsMenu(Menu menu)
  {
    switch (status) {
      case SCANNING_RECOMMEND:
      case SCANNING_UNRECOMMEND:
      case CLEAN_COMPLETE:
      case ADS:
      case UNRECOMMEND_RESULT_CLEANED:
        menu.findItem(R.id.menu_discover_app).setVisible(false);
        break;
      default:
        menu.findItem(R.id.menu_discover_app).setVisible(true);
    }
    super.onPrepareOptionsMenu(menu);
  }

  /**
   * Ends the analytics page of the current status. onResume re-applies the status with force,
   * which starts the page again.
   */
  @Override
  public void onPause()
  {
    super.onPause();

    if (status != null)
    {
      MobclickAgent.onPageEnd(status.name());
    }
  }

  @Override
  protected void onPrepareLoading()
  {
  }

  @Override
  public void onResume()
  {
    super.onResume();

    setStatus(status, true);
  }

  @Override
  protected void onStartLoading()
  {
  }

  /**
   * Hiding is unconditional, while showing respects actionBarSuppressed.
   */
  private void hideCleanActionBar()
  {
    cleanActionBar.setVisibility(View.GONE);
    cleanActionBarShadow.setVisibility(View.GONE);
  }

  /**
   * When the bar is shown, the button label and enabled state are refreshed too.
   */
  final void showCleanActionBar()
  {
    if (!actionBarSuppressed)
    {
      cleanActionBar.setVisibility(View.VISIBLE);
      cleanActionBarShadow.setVisibility(View.VISIBLE);
      updateCleanButton();
    }
  }

  /**
   * The button is enabled when at least one item is checked. This count walks every entry,
   * placeholders included, while the size comes from getTotalSelectedSize. cardList must be
   * non-null.
   */
  final void updateSelectedSize()
  {
    long size = getTotalSelectedSize();
    int count = 0;
    for (Pair<CleanCard, List<CleanCardItem>> entry : cardList)
    {
      for (CleanCardItem item : entry.second)
      {
        if (item.isChecked())
        {
          count++;
        }
      }
    }

    if (count == 0)
    {
      actionButton.setEnabled(false);
    }
    else
    {
      actionButton.setEnabled(true);
    }

    // The line is selectedLabel followed by the size in the safe colour.
    SpannableStringBuilder builder = new SpannableStringBuilder();
    builder.append(selectedLabel);

    builder.append(
        SpannableUtil.colorText(
            TextUtil.formatSizeInfo(size),
            R.color.safe_color_normal
        )
    );

    chooseText.setText(
        builder
    );
  }

  /**
   * Sets the circle text from the size that matches the status. Scanning shows the size of the
   * running scan, and results show the recommended size with an optional memory footnote. After
   * cleaning it shows the session-cleaned size; no-garbage states show a subheadline instead.
   */
  final void updateProgressText()
  {
    switch (status) {
      case SCANNING_UNRECOMMEND:
      {
        long size = CleanController.getInstance().getUnrecommendSize();
        progressView.setHeadline(
            TextUtil.formatSizeInfo(size),
            false
        );
        break;
      }

      case SCANNING_RECOMMEND:
      {
        long size = CleanController.getInstance().getRecommendSize();
        progressView.setHeadline(
            TextUtil.formatSizeInfo(size),
            false
        );
        break;
      }
      case RECOMMEND_RESULT:
      case ADS:
      {
        long size = CleanController.getInstance().getRecommendSize();
        // A zero recommended size shows the no-garbage subheadline instead of a headline.
        if (size == 0)
        {
          progressView.setSubheadline(getString(
                  R.string.clean_no_garbage_found
              )
              , false
          );
        }
        else
        {
          progressView.setHeadline(
              TextUtil.formatSizeInfo(size),
              false
          );

          // The footnote is set empty when MemoryScanManager has no secondary text, which clears
          // any earlier note.
          String msg = MemoryScanManager.getInstance().getSecondaryText();
          if (msg != null)
          {
            progressView.setFootnote(getString(
                    R.string.clean_header_circle_secondary_message_memory, new Object[]{msg}
                )
                , false
            );
          }
          else
          {
            progressView.setFootnote(""
                , false
            );
          }
        }
        break;
      }
      case CLEAN_COMPLETE:
      {
        long cleaned = GarbageStatisticManager.getInstance().getSessionCleaned();

        progressView.setHeadline(
            TextUtil.formatSizeInfo(cleaned),
            false
        );

        break;
      }
      case UNRECOMMEND_RESULT_FROM_UNRECOMMEND_SCAN:

        long size = CleanController.getInstance().getUnrecommendSize();
        progressView.setHeadline(
            TextUtil.formatSizeInfo(size),
            false
        );

        break;
      case UNRECOMMEND_RESULT_FROM_RECOMMEND_SCAN:

        progressView.setSubheadline(getString(
                R.string.clean_no_garbage_found
            )
            , false
        );

        break;
      case RECOMMEND_NO_RESULT:
      case UNRECOMMEND_NO_RESULT:

        progressView.setSubheadline(getString(
                R.string.clean_no_garbage_found
            )
            , false
        );

        break;
      // Two headlines are set: the flag false one gets the session-cleaned size and the flag true
      // one the remaining unrecommend size.
      case UNRECOMMEND_RESULT_CLEANED:
        long s1 = GarbageStatisticManager.getInstance().getSessionCleaned();

        progressView.setHeadline(
            TextUtil.formatSizeInfo(s1),
            false
        );

        progressView.setHeadline(
            TextUtil.formatSizeInfo(CleanController.getInstance().getUnrecommendSize()),
            true
        );
        break;
      default:
    }
  }

  /**
   * No case matches the scanning states, so both texts keep their old values there. The history
   * text reports today's and total cleaned sizes, or the unrecommend size in the two unrecommend
   * cleanup states, formatted through DecimalFormat("0").
   */
  final void updateHeaderText()
  {
    switch (status) {
      case RECOMMEND_RESULT:
      case UNRECOMMEND_RESULT_FROM_UNRECOMMEND_SCAN:
      case CLEAN_COMPLETE:
      case ADS:
      case RECOMMEND_NO_RESULT:
      case UNRECOMMEND_NO_RESULT:
        // 首行文字

        historyText = getString(
            R.string.clean_header_text_clean_history,
            TextUtil.formatSizeInfo(GarbageStatisticManager.getInstance().getTodaySize(), new DecimalFormat("0")),
            TextUtil.formatSizeInfo(GarbageStatisticManager.getInstance().getTotalCleaned(), new DecimalFormat("0"))
        );

        break;
      case UNRECOMMEND_RESULT_FROM_RECOMMEND_SCAN:
      case UNRECOMMEND_RESULT_CLEANED:
        historyText = getString(
            R.string.clean_header_text_unrecommend_size,
            TextUtil.formatSizeInfo(CleanController.getInstance().getUnrecommendSize(), new DecimalFormat("0"))
        );
    }

    switch (status) {
      case RECOMMEND_RESULT:
        titleText = getString(
            R.string.clean_header_circle_title_garbage_size
        ) + " " + TextUtil.formatSizeInfo(
            CleanController.getInstance().getRecommendSize()
        );
        break;
      case UNRECOMMEND_RESULT_FROM_RECOMMEND_SCAN:
      case UNRECOMMEND_RESULT_FROM_UNRECOMMEND_SCAN:
      case UNRECOMMEND_RESULT_CLEANED:
        titleText = getString(
            R.string.clean_header_circle_title_file_size
        ) + " " + TextUtil.formatSizeInfo(
            CleanController.getInstance().getUnrecommendSize()
        );
        break;
      case CLEAN_COMPLETE:
      case ADS:
        titleText = getString(R.string.clean_clean_finished);
        break;
      case RECOMMEND_NO_RESULT:
      case UNRECOMMEND_NO_RESULT:
        titleText = getString(R.string.clean_no_garbage_found);
        break;
      default:
    }

    // Shows whichever text matches the header mode last passed to updateHeader.
    sizeTextView.setText(
        showingDetail ? titleText : historyText
    );
  }

  /**
   * update clean button
   */
  final void updateCleanButton()
  {
    // While cleaning, the button is disabled with the cleaning label. Otherwise the result state
    // picks the label and updateSelectedSize decides whether it is enabled. Other states leave the
    // button unchanged.
    if (cleaning)
    {
      actionButton.setEnabled(false);
      actionButton.setText(R.string.clean_cleaning);
    }
    else
    {
      switch (status) {
        case RECOMMEND_RESULT:
          actionButton.setText(
              PhoenixApplication.getAppContext().getString(R.string.clean_one_key_clean));
          this.updateSelectedSize();
          break;
        case UNRECOMMEND_RESULT_FROM_RECOMMEND_SCAN:
        case UNRECOMMEND_RESULT_FROM_UNRECOMMEND_SCAN:
        case UNRECOMMEND_RESULT_CLEANED:
          actionButton.setText(
              PhoenixApplication.getAppContext().getString(R.string.clean_clean_selected));
          this.updateSelectedSize();
          break;
        default:
      }
    }
  }

  /**
   * After the base class removes the item, the adapter is notified. Once no cards remain,
   * RECOMMEND_RESULT goes through updateStatus, which always yields CLEAN_COMPLETE for it, and the
   * unrecommend result states go straight to CLEAN_COMPLETE. All other states stay as they are.
   */
  @Override
  protected final void removeGarbage(Garbage garbage)
  {
    super.removeGarbage(garbage);
    adapter.notifyDataSetChanged();

    // no garbage left
    if (cardList == null || cardList.isEmpty())
    {
      switch (status) {
        case RECOMMEND_RESULT:
          updateStatus(status);
          break;
        case UNRECOMMEND_RESULT_FROM_RECOMMEND_SCAN:
        case UNRECOMMEND_RESULT_FROM_UNRECOMMEND_SCAN:
        case UNRECOMMEND_RESULT_CLEANED:
          setStatus(ScanStatus.CLEAN_COMPLETE, false);
          break;
        default:
      }
    }
  }

  /**
   * Only refreshList reads this, so a change affects the next list rebuild.
   */
  public final void setMode(int mode)
  {
    this.mode = mode;
  }

  /**
   * clean the selected garbage
   */
  protected final void scan(boolean recommendOnly)
  {
    // Marks cleaning and refreshes the button, so it is disabled before cleanSelected starts. The
    // start time from elapsedRealtime is handed to SuccessCallback.
    cleaning = true;
    this.updateCleanButton();
    long startTime = SystemClock.elapsedRealtime();
    final SuccessCallback successCallback = new SuccessCallback(
        this,
        recommendOnly,
        startTime
    );
    final FailureCallback failureCallback = new FailureCallback(
        this
    );
    // Weights are zeroed, so updateScanProgress ignores scan updates until they are set again.
    // progress starts at 1, so a later updateProgress(0) still counts as a change and is shown.
    recommendWeight = 0;
    recommendProgress = 0;
    unrecommendProgress = 0;
    progress = 1;

    unrecommendWeight = 0;
    progressView.start(true);

    scrollDownLayout.reset();
    cleanSelected(
        recommendOnly, successCallback, failureCallback
    );
  }

  /**
   * Returns the entries of the result adapter bound last, or null before any.
   */
  @Override
  protected final List<Pair<CleanCard, List<CleanCardItem>>> getCardList()
  {
    return cardList;
  }

  /**
   * From the unrecommend, no-result or ads states, switches back to the recommended result when
   * recommended garbage still exists, resetting the layout and collapsing the header. Otherwise it
   * returns false, so callers can fall back, as the home item does with onBackPressed.
   */
  public final boolean switchToRecommendResult()
  {
    if (
        (status == ScanStatus.UNRECOMMEND_RESULT_FROM_UNRECOMMEND_SCAN ||
            status == ScanStatus.UNRECOMMEND_RESULT_FROM_RECOMMEND_SCAN ||
            status == ScanStatus.UNRECOMMEND_RESULT_CLEANED ||
            status == ScanStatus.UNRECOMMEND_NO_RESULT ||
            status == ScanStatus.ADS) &&
            !CleanController.getInstance().listGarbage(
                false,
                true,
                null
            ).isEmpty()
        )
    {
      setStatus(ScanStatus.RECOMMEND_RESULT, false);
      scrollDownLayout.reset();
      updateHeader(false);
      return true;
    }
    else
    {
      return false;
    }
  }
}
