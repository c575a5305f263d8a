/*
 * Shows the onboarding tips as pages in a ViewPager with a dot indicator and a next button. Views
 * are bound in onCreateView; onViewCreated then loads the tip titles and contents before creating
 * the adapter, the page listener and the button listener, since all three read those arrays
 * through this fragment's package-private fields. The titles array sets the page count, and
 * contents are read at the same positions, so that array needs at least as many entries.
 * hostListener is held only while attached to a FragmentSwitcher host and is cleared on detach.
 */
package com.brarofen.accessibility.hibernation.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brarofen.accessibility.hibernation.activity.FragmentSwitcher;
import com.brarofen.accessibility.hibernation.view.PageDotIndicator;
import com.brarofen.logv3.toolkit.LogManager;
import com.brarofen.logv3.toolkit.UriSegment;
import com.brarofen.c.resources.ArrayIds;
import com.brarofen.c.resources.LayoutIds;
import com.brarofen.c.resources.ViewIds;
import com.brarofen.c.view.ViewUtils;

public class OnboardFragment extends Fragment {
  ViewPager tipsPager;
  PageDotIndicator pageIndicator;
  Button nextButton;

  FragmentSwitcher hostListener;
  String[] tipTitles;
  String[] tipContents;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A host that does not implement FragmentSwitcher leaves hostListener null, which the
    // listeners check before use.
    if (activity instanceof FragmentSwitcher) {
      hostListener = (FragmentSwitcher) activity;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = ViewUtils.inflate(getActivity(), LayoutIds.fragment_hibernation_onboard);
    tipsPager = (ViewPager) view.findViewById(ViewIds.onboard_tips);
    pageIndicator = (PageDotIndicator) view.findViewById(ViewIds.onboard_indicator);
    nextButton = (Button) view.findViewById(ViewIds.onboard_start);
    return view;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    hostListener = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Must be loaded before setAdapter, because the adapter's getCount reads tipTitles.length.
    tipTitles = getResources().getStringArray(ArrayIds.hibernation_onboard_tips_title);
    tipContents = getResources().getStringArray(ArrayIds.hibernation_onboard_tips_content);

    tipsPager.setAdapter(new OnboardPagerAdapter(this));
    // The indicator starts on the first dot; later moves come from OnboardPageChangeListener.
    pageIndicator.setPageCount(tipTitles.length);
    pageIndicator.setCurrentPage(0);
    tipsPager.setOnPageChangeListener(new OnboardPageChangeListener(this));

    nextButton.setOnClickListener(new OnboardNextListener(this));
    LogManager.getLogger()
        .setPageUriTag(getView(), new UriSegment("apps/app_launcher/superboost/onboard"))
        .logPageShow(getView());
  }
}
