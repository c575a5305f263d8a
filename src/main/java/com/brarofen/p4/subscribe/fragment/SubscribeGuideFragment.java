/*
 * A one-page onboarding grid where the user checks publishers and then subscribes to them.
 * publishers and checkedStates are parallel lists indexed by grid position. GuideAdapter draws
 * each cell from both lists, and the click listeners read and change them through the fragment
 * reference they hold. Loading is started in onStartLoading by handing a GuideLoadTask to
 * ThreadPool. The subscribe button's enabled state follows checkedStates through
 * updateSubscribeButton.
 */
package com.brarofen.p4.subscribe.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.account.AccountConfig;
import com.brarofen.base.utils.ThreadPool;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.p4.fragment.NetworkAsyncLoadFragment;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.subscribe.core.SubscribeManager;
import com.brarofen.p4.subscribe.http.model.SubscribePublisher;
import com.brarofen.p4.subscribe.view.GuideGridItemView;
import com.brarofen.utils.ActivityUtils;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SubscribeGuideFragment extends NetworkAsyncLoadFragment {

  /**
   * publishers and checkedStates must stay the same length, because getView reads both at the same
   * position.
   */
  List<SubscribePublisher> publishers;
  List<Boolean> checkedStates;
  CardAdapter<SubscribePublisher> adapter;
  String uid;
  private GridView subscribeGrid;
  StatefulButton subscribeButton;
  TextView selectAllButton;
  TextView noMorePublisherText;

  // Enables the subscribe button only while at least one publisher is checked.
  static void updateSubscribeButton(SubscribeGuideFragment fragment) {
    // When checkedStates is null the button is disabled. When the activity is no longer alive the
    // method returns without touching the button.
    if (fragment.checkedStates != null) {
      if (ActivityUtils.isAlive(fragment.getActivity())) {
        for (Boolean checked : fragment.checkedStates) {
          if (checked.booleanValue()) {
            fragment.subscribeButton.setTextColor(
                PhoenixApplication.getAppContext().getResources().getColor(R.color.text_color_white));
            fragment.subscribeButton.setEnabled(true);
            return;
          }
        }
        fragment.subscribeButton.setTextColor(
            fragment.getResources().getColor(R.color.subscribe_guide_disable_color));
        fragment.subscribeButton.setEnabled(false);
      }
      return;
    }
    fragment.subscribeButton.setTextColor(
        fragment.getResources().getColor(R.color.subscribe_guide_disable_color));
    fragment.subscribeButton.setEnabled(false);
  }

  /**
   * A null list gives false. An empty list gives true, because the loop never runs. A null entry
   * counts as unchecked, so [true, null] gives false.
   */
  static boolean isAllChecked(SubscribeGuideFragment fragment) {
    if (fragment.checkedStates != null) {
      for (Boolean checked : fragment.checkedStates) {
        if (checked == null || !checked) {
          return false;
        }
      }
      return true;
    }
    return false;
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.subscribe_guide;
  }

  private final class GuideAdapter extends CardAdapter<SubscribePublisher> {

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
      GuideGridItemView gridItemView;
      // Recycled cells are reused as they are, so every grid cell must be a GuideGridItemView.
      if (convertView != null) {
        gridItemView = (GuideGridItemView) convertView;
      } else {
        gridItemView = GuideGridItemView.inflate(parent);
      }
      if (publishers != null && publishers.get(position) != null) {
        gridItemView.bindPublisher(publishers.get(position));
        // Assumes checkedStates has at least position + 1 entries whenever publishers has that
        // many.
        gridItemView.setChecked(checkedStates.get(position));
      }
      return gridItemView;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    // When arguments are present, the uid comes only from the "uid" key, and it is null if that
    // key is missing. The account uid is used only when there are no arguments.
    if (bundle != null) {
      uid = bundle.getString("uid");
    } else {
      uid = AccountConfig.getWDJUid();
    }
  }

  @Override
  protected void onInflated(View contentView, Bundle savedInstanceState) {
    subscribeGrid = (GridView) contentView.findViewById(R.id.subscribe_guide_grid);
    selectAllButton = (TextView) contentView.findViewById(R.id.select_all_btn);
    subscribeButton = (StatefulButton) contentView.findViewById(R.id.subscribe_btn);
    noMorePublisherText = (TextView) contentView.findViewById(R.id.subscribe_no_more_publisher);

    // Each listener gets this fragment so it can reach the shared lists, the adapter and the
    // buttons.
    adapter = new GuideAdapter();
    subscribeGrid.setAdapter(adapter);
    subscribeGrid.setOnItemClickListener(new GuideItemClickListener(this));
    selectAllButton.setText(R.string.actionmode_select_all);
    selectAllButton.setOnClickListener(new GuideSelectAllClickListener(this));

    contentView.findViewById(R.id.close_btn).setOnClickListener(new GuideCloseClickListener(this));
    PhoenixApplication.getLogManager();
    ViewLogPackage.Element closeElement = ViewLogPackage.Element.CARD;
    ViewLogPackage.Action closeAction = ViewLogPackage.Action.CLOSE;

    subscribeButton.setOnClickListener(new GuideSubscribeClickListener(this));
    PhoenixApplication.getLogManager();
    StatefulButton loggedButton = subscribeButton;
    ViewLogPackage.Element subscribeElement = ViewLogPackage.Element.CARD;
    ViewLogPackage.Action subscribeAction = ViewLogPackage.Action.SUBSCRIBE;
    // subscribeListener is set by its field initializer during construction, so it is never null
    // here.
    SubscribeManager.getInstance().registerListener(subscribeListener);

    PhoenixApplication.getLogManager();
    getContentView();
    LogModule module = LogModule.SUBSCRIBE;
    PhoenixApplication.getLogManager();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.SUBSCRIBE;
    LogPageUriSegment.SUBSCRIBE_GUIDE.getSegment();
    BasicNameValuePair[] pairs = new BasicNameValuePair[0];
  }

  @Override
  protected void onPrepareLoading() {
  }

  @Override
  protected void onStartLoading() {
    // Loading is started from here, so the task fills publishers and checkedStates after the views
    // from onInflated exist.
    ThreadPool.execute(new GuideLoadTask(this));
  }

  private SubscribeManager.SubscribeStateListener subscribeListener = new GuideSubscribeListener(this);

}
