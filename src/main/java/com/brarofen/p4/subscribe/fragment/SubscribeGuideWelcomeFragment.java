/*
 * The welcome screen that opens the subscription onboarding. newInstance stores the onboarding
 * type in the arguments. onAttach requires the host activity to implement GuideFinishedListener.
 * The next button's listener gets the fragment and the button so it can report back through that
 * listener. Nothing is loaded; both loading hooks are empty.
 */
package com.brarofen.p4.subscribe.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ixvilin.R;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.p4.fragment.AsyncLoadFragment;
import com.brarofen.p4.subscribe.http.model.SubscribeOnBoardModel.OnBoardType;

public class SubscribeGuideWelcomeFragment extends AsyncLoadFragment {

  /**
   * The host activity implements this to be told when the welcome step is done.
   */
  public interface GuideFinishedListener {

    void onGuideFinished();

  }

  GuideFinishedListener listener;

  /** The welcome of the on-board of the given type. */
  public static SubscribeGuideWelcomeFragment newInstance(OnBoardType type) {
    SubscribeGuideWelcomeFragment fragment = new SubscribeGuideWelcomeFragment();
    Bundle bundle = new Bundle();
    // The constant's name is stored under the key "ARUG_TYPE", so any reader must use that exact
    // key.
    bundle.putString("ARUG_TYPE", type.name());
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      listener = (GuideFinishedListener) activity;
    } catch (ClassCastException e) {
      // The exception is rethrown with a message naming the activity, so a wrong host fails at
      // attach time and not later on first use.
      throw new ClassCastException(activity.toString() + " must implement GuideFinishedListener");
    }
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.subscribe_guide_welcome;
  }

  @Override
  protected void onInflated(View contentView, Bundle savedInstanceState) {
    StatefulButton nextButton = (StatefulButton) contentView.findViewById(R.id.next_button);
    // The listener gets both the fragment and the button, so it can reach the button's state and
    // the host listener.
    nextButton.setOnClickListener(new WelcomeNextClickListener(this, nextButton));

    PhoenixApplication.getLogManager();
    getContentView();
    getContentView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.SUBSCRIBE;
    getContentView().getContext();
  }

  @Override
  protected void onPrepareLoading() {
  }

  @Override
  protected void onStartLoading() {
  }

}
