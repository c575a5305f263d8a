/*
 * Shows two lists of installed packages with their sizes and lets the user choose which ones go to
 * HibernationManager.start. After the view is created, bindViews wires the start button and
 * LoadAppsTask loads and sorts both lists in the background; when it finishes, the show methods
 * build a collapsible section per list, with an icon strip and a hidden list of checkable rows,
 * and fill a size cache. The listener classes in this package read and change the fragment's
 * package-private lists, counters and views directly, so a row click updates blackList, the
 * counts, the section title, the summary and the start button.
 */
package com.brarofen.accessibility.hibernation.home;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.accessibility.AccessibilityChecker;
import com.brarofen.accessibility.hibernation.activity.AppAutoInstallSettingPopupDialogActivity;
import com.brarofen.accessibility.hibernation.activity.FragmentSwitcher;
import com.brarofen.accessibility.hibernation.view.FlowLayout;
import com.brarofen.c.view.ViewUtils;
import com.brarofen.base.utils.PackageSizeUtils;
import com.brarofen.base.utils.SizeUtils;
import com.brarofen.logv3.toolkit.LogManager;
import com.brarofen.logv3.toolkit.UriSegment;
import com.brarofen.c.resources.LayoutIds;
import com.brarofen.c.resources.StringIds;
import com.brarofen.c.resources.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HibernationHomeFragment extends Fragment {
  private static final Long DELAY_MILLIS = 500L;

  /**
   * Collapsed form of a section; the expand listeners swap it with the matching detail list.
   */
  FlowLayout whiteListIcons;
  FlowLayout blackListIcons;
  LinearLayout whiteListDetail;
  LinearLayout blackListDetail;
  private ImageView infoIcon;
  Button startButton;

  /**
   * Both lists are assigned by LoadAppsTask before any show method runs. blackList also serves as
   * the current selection: AppCheckListener adds or removes packages from either section as rows
   * are checked or unchecked.
   */
  List<String> whiteList;
  List<String> blackList;
  /**
   * Size cache filled by the show methods for each package they resolve and summed by
   * updateSummary.
   */
  private Map<String, Long> appSizes = new HashMap<String, Long>();
  /**
   * Inflated in onCreateView; every view lookup in this class and its listeners goes through it.
   */
  View rootView;

  /**
   * Set in onAttach only when the activity implements FragmentSwitcher, and cleared in onDetach.
   */
  FragmentSwitcher hostListener;

  /**
   * whiteListCount counts unchecked white rows, blackListCount checked black rows, and
   * selectedCount checked rows of both sections; the start button is enabled only while
   * selectedCount is not zero.
   */
  int whiteListCount = 0;
  int blackListCount = 0;
  int selectedCount = 0;

  // Sorts the packages by size, largest first; the given list is emptied in the process.
  final List<String> sortBySize(List<String> list) {
    // An empty list is returned as it is. If the fragment loses its activity while sizes are read,
    // the list comes back unsorted and unchanged.
    if (!list.isEmpty()) {
      List<Long> itemSizes = new ArrayList<Long>();
      for (String packageName : list) {
        if (getActivity() == null) {
          return list;
        }
        itemSizes.add(PackageSizeUtils.getPackageSize(getActivity(), packageName));
      }
      List<String> result = new ArrayList<String>();
      // Selection sort: each pass finds the largest remaining size and moves its package to
      // result, so n packages take about n*n/2 comparisons.
      for (int i = 0, size = list.size(); i < size; ++i) {
        long biggest = itemSizes.get(0);
        int index = 0;
        for (int j = 1; j < itemSizes.size(); ++j) {
          // The strict comparison keeps the first of equal sizes; sizes 3, 7, 7 for packages a, b,
          // c give the order b, c, a.
          if (biggest < itemSizes.get(j)) {
            biggest = itemSizes.get(j);
            index = j;
          }
        }
        result.add(list.get(index));
        // Removing the same index from both lists keeps each size aligned with its package.
        itemSizes.remove(index);
        list.remove(index);
      }
      list = result;
    }
    return list;
  }

  /**
   * Must run before LoadAppsTask finishes, since the show methods use startButton and the icon and
   * detail containers found here.
   */
  private void bindViews() {
    whiteListIcons = (FlowLayout) rootView.findViewById(ViewIds.white_list_icon);
    blackListIcons = (FlowLayout) rootView.findViewById(ViewIds.black_list_icon);
    whiteListDetail = (LinearLayout) rootView.findViewById(ViewIds.white_list_detail);
    blackListDetail = (LinearLayout) rootView.findViewById(ViewIds.black_list_detail);
    infoIcon = (ImageView) rootView.findViewById(ViewIds.info);
    startButton = (Button) rootView.findViewById(ViewIds.button_start);

    startButton.setOnClickListener(new StartClickListener(this));
  }

  /**
   * Opens the accessibility settings and then starts the popup activity on top of them; an
   * attached activity is required.
   */
  final void openAutoInstallSetting() {
    AccessibilityChecker.openAccessibilitySettings(getActivity());
    Intent i = new Intent(getActivity(), AppAutoInstallSettingPopupDialogActivity.class);
    getActivity().startActivity(i);
  }

  final void showWhiteList() {
    // The count is rebuilt from zero and counts only packages the package manager can resolve.
    whiteListCount = 0;
    if (!whiteList.isEmpty()) {
      rootView.findViewById(ViewIds.white_list_header).setVisibility(View.VISIBLE);
      rootView.findViewById(ViewIds.white_list_container).setVisibility(View.VISIBLE);
      TextView whiteListTitle = (TextView) rootView.findViewById(ViewIds.white_list_title);
      PackageManager pm = getActivity().getPackageManager();
      for (String packageName : whiteList) {
        try {
          // A package that is no longer installed throws NameNotFoundException, which is printed
          // and skipped, adding no row and no count.
          ApplicationInfo appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
          View iconView = ViewUtils.inflate(getActivity(), LayoutIds.hibernation_app_icon);
          ((ImageView) iconView.findViewById(ViewIds.image)).setImageDrawable(appInfo.loadIcon(pm));
          whiteListIcons.addView(iconView);
          whiteListIcons.setVisibility(View.VISIBLE);

          View itemView = ViewUtils.inflate(getActivity(), LayoutIds.hibernation_app_list);
          ((ImageView) itemView.findViewById(ViewIds.image)).setImageDrawable(appInfo.loadIcon(pm));
          ((TextView) itemView.findViewById(ViewIds.title)).setText(appInfo.loadLabel(pm));
          long packageSize = PackageSizeUtils.getPackageSize(getActivity(), appInfo.packageName);
          appSizes.put(appInfo.packageName, packageSize);
          ((TextView) itemView.findViewById(ViewIds.sub_title))
              .setText(SizeUtils.formatSize(packageSize));
          CheckBox checkBox = (CheckBox) itemView.findViewById(ViewIds.check_box);
          // White rows start unchecked, so they are neither in blackList nor in selectedCount
          // until clicked.
          checkBox.setChecked(false);
          checkBox.setOnClickListener(new AppCheckListener(this, packageName, true));
          whiteListDetail.addView(itemView);
          // The section starts collapsed: icons visible, detail rows hidden.
          whiteListDetail.setVisibility(View.GONE);
          whiteListCount += 1;
        } catch (PackageManager.NameNotFoundException e) {
          e.printStackTrace();
        }
      }

      View whiteMore = rootView.findViewById(ViewIds.white_more);
      whiteMore.setOnClickListener(new WhiteListExpandListener(this));
      whiteListTitle.setText(whiteListCount + " " +
          getResources().getString(StringIds.hibernation_white_list_header));
    } else {
      rootView.findViewById(ViewIds.white_list_header).setVisibility(View.GONE);
      rootView.findViewById(ViewIds.white_list_container).setVisibility(View.GONE);
    }
  }

  final void showBlackList() {
    blackListCount = 0;
    if (!blackList.isEmpty()) {
      rootView.findViewById(ViewIds.black_list_header).setVisibility(View.VISIBLE);
      rootView.findViewById(ViewIds.black_list_container).setVisibility(View.VISIBLE);
      TextView blackListTitle = (TextView) rootView.findViewById(ViewIds.black_list_title);
      PackageManager pm = getActivity().getPackageManager();
      for (String packageName : blackList) {
        try {
          ApplicationInfo appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
          View iconView = ViewUtils.inflate(getActivity(), LayoutIds.hibernation_app_icon);
          ((ImageView) iconView.findViewById(ViewIds.image)).setImageDrawable(appInfo.loadIcon(pm));
          blackListIcons.addView(iconView);
          blackListIcons.setVisibility(View.VISIBLE);

          View itemView = ViewUtils.inflate(getActivity(), LayoutIds.hibernation_app_list);
          ((ImageView) itemView.findViewById(ViewIds.image)).setImageDrawable(appInfo.loadIcon(pm));
          ((TextView) itemView.findViewById(ViewIds.title)).setText(appInfo.loadLabel(pm));
          long packageSize = PackageSizeUtils.getPackageSize(getActivity(), appInfo.packageName);
          appSizes.put(appInfo.packageName, packageSize);
          ((TextView) itemView.findViewById(ViewIds.sub_title)).setText(SizeUtils.formatSize(packageSize));
          CheckBox checkBox = (CheckBox) itemView.findViewById(ViewIds.check_box);
          // Black rows start checked, matching their presence in blackList, so each resolved row
          // adds one to both blackListCount and selectedCount.
          checkBox.setChecked(true);
          checkBox.setOnClickListener(new AppCheckListener(this, packageName, false));
          blackListDetail.addView(itemView);
          blackListDetail.setVisibility(View.GONE);
          blackListCount += 1;
          selectedCount += 1;
        } catch (PackageManager.NameNotFoundException e) {
          e.printStackTrace();
        }
      }
      // Enabled when at least one black row was counted; with an empty black list the else branch
      // disables it.
      startButton.setEnabled(selectedCount != 0);
      View blackMore = rootView.findViewById(ViewIds.black_more);
      blackMore.setOnClickListener(new BlackListExpandListener(this));
      blackListTitle.setText(blackListCount + " " +
          getResources().getString(StringIds.hibernation_black_list_header));
    } else {
      rootView.findViewById(ViewIds.black_list_header).setVisibility(View.GONE);
      rootView.findViewById(ViewIds.black_list_container).setVisibility(View.GONE);
      startButton.setEnabled(false);
    }
  }

  final void updateEmptyView() {
    // Called after the lists are drawn, so the loading view is hidden in both cases.
    rootView.findViewById(ViewIds.loading_view).setVisibility(View.INVISIBLE);
    // The no-need view with its exit button appears only when both lists are empty.
    if (blackList.isEmpty() && whiteList.isEmpty()) {
      rootView.findViewById(ViewIds.no_need_view).setVisibility(View.VISIBLE);
      View mExitButton = rootView.findViewById(ViewIds.button_exit);
      mExitButton.setOnClickListener(new ExitClickListener(this));
    } else {
      rootView.findViewById(ViewIds.no_need_view).setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Totals the cached sizes of the packages now in blackList; a package without a cached size adds
   * nothing.
   */
  final void updateSummary() {
    long size = 0;
    Long tmp;
    for (String packageName : blackList) {
      if ((tmp = appSizes.get(packageName)) != null) {
        size += tmp;
      }
    }

    String content;
    // With packages of 10 and 20 bytes selected, the content is formatted with count 2 and the
    // formatted 30 bytes; with none selected a fixed text is shown.
    if (blackList.isEmpty()) {
      content = getResources().getString(StringIds.hibernation_summary_none);
    } else {
      content = String.format(getResources().getString(StringIds.hibernation_summary_content),
          blackList.size(), SizeUtils.formatSize(size));
    }
    ((TextView) rootView.findViewById(ViewIds.title)).setText(content);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    if (activity instanceof FragmentSwitcher) {
      hostListener = (FragmentSwitcher) activity;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    rootView = ViewUtils.inflate(getActivity(), LayoutIds.hibernation_home_layout);
    return rootView;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    hostListener = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding comes first, because the info icon listener and LoadAppsTask below rely on the bound
    // views.
    bindViews();

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      // the status bar placeholders are only shown from KitKat on
      view.findViewById(ViewIds.status_container).setVisibility(View.VISIBLE);
      view.findViewById(ViewIds.load_status_container).setVisibility(View.VISIBLE);
    } else {
      view.findViewById(ViewIds.status_container).setVisibility(View.GONE);
      view.findViewById(ViewIds.load_status_container).setVisibility(View.GONE);
    }

    infoIcon.setOnClickListener(new InfoClickListener(this));

    // Loading starts only after the views exist; LoadAppsTask draws the lists in its
    // onPostExecute.
    new LoadAppsTask(this).execute();
    LogManager.getLogger()
        .setPageUriTag(getView(), new UriSegment("apps/app_launcher/superboost/main"))
        .logPageShow(getView());
  }
}
