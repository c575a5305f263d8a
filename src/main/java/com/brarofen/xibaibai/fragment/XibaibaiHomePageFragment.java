/*
 * Shows the app-wash home screen and drives it through a scan, water, foam and finish/fail
 * sequence held in washState. startWash collects the installed package names, submits them to
 * AppWashController and moves to PREPARE_WATER. setWashState stores the state, redraws the
 * prepare, campaign and result layouts, and then calls advanceWash. advanceWash moves the progress
 * bar one step at a time and reposts itself on the main handler until the foam stage ends. paused,
 * set by onPause and cleared by onResume, stops that loop, and onResume restarts it by replaying
 * the stored state. The counters and flags the loop reads (waterCount, foamDone, washSucceeded)
 * are package-private, so other classes in the package can update them.
 */
package com.brarofen.xibaibai.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.appmanager.AppManager;
import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.Analytics;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.background.BackgroundServiceSettingHelper;
import com.brarofen.phoenix.controller.FlowController;
import com.brarofen.p4.fragment.NetworkAsyncLoadFragment;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.utils.DialogUtils;
import com.brarofen.xibaibai.adapter.ResultAdapter;
import com.brarofen.xibaibai.controller.AppWashController;
import com.brarofen.xibaibai.controller.CardController;
import com.brarofen.xibaibai.controller.TrafficCollectController;
import com.brarofen.xibaibai.controller.WashSettingController;
import com.brarofen.xibaibai.model.CampaignModel;
import com.brarofen.xibaibai.model.card.TrafficEnabledCardModel;
import com.brarofen.xibaibai.util.FeedbackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.message.BasicNameValuePair;

public class XibaibaiHomePageFragment extends NetworkAsyncLoadFragment
{
  /**
   * Stages of one wash. PREPARE_WATER and PREPARE_FOAM keep the step loop running; FINISH and FAIL
   * end it.
   */
  public static enum WashState
  {
    PREPARE_SCAN, PREPARE_WATER, PREPARE_FOAM, FINISH, FAIL
  }

  /**
   * Stored as the start button's tag to record whether it starts a wash or stands for the finished
   * "show off" action.
   */
  enum ButtonState
  {
    START_WASH, SHOW_OFF
  }

  private AsyncImageView backgroundImage;
  private ViewGroup prepareLayout;
  private TextView prepareTitle;
  private TextView prepareMeta;
  private Button startWashButton;
  private ProgressBar prepareProgress;
  private ViewGroup campaignLayout;
  private TextView campaignTitle;
  private TextView campaignLink;
  private ViewGroup resultLayout;
  private ListView resultListView;
  private TextView rewashButton;
  private ResultAdapter resultAdapter;
  CampaignModel campaign;
  private final Random random = new Random();
  /**
   * One listener instance serves both the start button and the rewash button.
   */
  private final View.OnClickListener clickListener = new StartWashClickListener(this);
  private final CardController.CardListener washListener = new WashCardListener(this);
  /**
   * Step counter for the current stage; it is reset to 0 whenever the loop moves from water to
   * foam or from foam to a final state.
   */
  private int progress = 0;
  WashState washState = WashState.PREPARE_SCAN;
  boolean paused = false;
  /**
   * Number of installed apps at the time startWash ran; it is the denominator of every progress
   * percentage.
   */
  int appCount = 0;
  int waterCount = 0;
  boolean foamDone = false;
  boolean washSucceeded = false;
  private boolean forceScan = false;
  /**
   * Set only at the end of onInflated; setWashState draws nothing until then, so a state set
   * earlier is only recorded.
   */
  private boolean viewReady = false;

  /**
   * Static and takes the fragment as an argument. On mobile data with no-flow mode it only shows a
   * dialog and leaves the state unchanged; otherwise it submits every local package name for
   * washing.
   */
  static void startWash(XibaibaiHomePageFragment fragment)
  {
    if (NetworkUtil.isMobileNetworkConnected(fragment.getActivity()) && FlowController.getInstance().getMode() == FlowController.MODE_NO_FLOW)
    {
      DialogUtils.showMobileNetworkDialog(fragment.getActivity());
    }
    else
    {
      List<LocalAppInfo> apps = AppManager.getInstance().getLocalApps();
      fragment.appCount = apps.size();
      List<String> packageNames = new ArrayList<String>();
      for (LocalAppInfo info : apps)
        packageNames.add(info.getPackageName());
      // Turn on traffic statistics the first time a wash is started
      if (!WashSettingController.getInstance().isTrafficCollectConfigured())
      {
        WashSettingController.getInstance().setTrafficCollectConfigured(true);
        if (!BackgroundServiceSettingHelper.getInstance()
            .isEnabled(BackgroundServiceSettingHelper.BackgroundServiceType.TRAFFIC_STATICS))
        {
          Analytics.getEventLogger().onEvent("app", "wash", "enable_traffic_collect");
          BackgroundServiceSettingHelper.getInstance()
              .setEnabled(BackgroundServiceSettingHelper.BackgroundServiceType.TRAFFIC_STATICS, true);
          TrafficCollectController.getInstance().setEnabled(true);
        }
      }
      // The wash runs through AppWashController, which reports back through WashResultCallback.
      // Switching to PREPARE_WATER straight afterwards starts the progress loop through
      // setWashState.
      AppWashController.getInstance().submitWash(packageNames, AppWashController.WashEntryType.USER, new WashResultCallback(fragment));
      fragment.setWashState(WashState.PREPARE_WATER);
    }
  }

  static boolean markFoamDone(XibaibaiHomePageFragment fragment, boolean done)
  {
    // Always records the foam as done and returns true.
    fragment.foamDone = true;
    return true;
  }

  static void shareWashResult(XibaibaiHomePageFragment fragment)
  {
    AppWashController controller = AppWashController.getInstance();
    Context activity = fragment.getActivity();
    String text;
    // Ads take precedence: with 3 ads and 2 pirated apps the text cites the ad count 3. The pirate
    // count is shown only when there are no ads, and the "clean" text only when both counts are
    // zero.
    if (controller.getAdCount() == 0 && controller.getPirateCount() == 0)
      text = activity.getString(R.string.share_wash_clean);
    else if (controller.getAdCount() == 0)
      text = activity.getString(R.string.share_wash_app, Integer.valueOf(controller.getPirateCount()));
    else
      text = activity.getString(R.string.share_wash_ads_app, Integer.valueOf(controller.getAdCount()));
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.menu_title_share));
    intent.putExtra(Intent.EXTRA_TEXT, text);
    // Wrapping the intent in a chooser lets the user pick the target app each time instead of
    // using a saved default.
    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.menu_title_share)));
    Analytics.getEventLogger().onEvent("app", "wash", "wash_share");
  }

  @Override
  protected int getLayoutResId()
  {
    return R.layout.xibaibai_homepage_fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Without this the feedback item in onCreateOptionsMenu would not be added to the action bar.
    setHasOptionsMenu(true);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
  {
    super.onCreateOptionsMenu(menu, inflater);
    menu.add(0, R.id.menu_feedback, 0, R.string.tell_wandou).setIcon(R.drawable.feedback_icon2).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
  }

  @Override
  protected void onInflated(View view, Bundle savedInstanceState)
  {
    // These calls build logging values that are not used anywhere later in this method.
    PhoenixApplication.getLogger();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.XIBAIBAI;
    LogPageUriSegment.buildSegment(LogPageUriSegment.TOOL, LogPageUriSegment.XIBAIBAI, LogPageUriSegment.RESULT);
    BasicNameValuePair[] logParams = new BasicNameValuePair[0];

    this.backgroundImage = ((AsyncImageView)view.findViewById(R.id.xibaibai_image));
    this.backgroundImage.loadImage("http://images.example/static-files/phoenix/xibaibai_bg.png", 0);
    this.prepareLayout = ((ViewGroup)view.findViewById(R.id.xibaibai_prepare_layout));
    this.prepareTitle = ((TextView)this.prepareLayout.findViewById(R.id.xibaibai_prepare_title));
    this.prepareMeta = ((TextView)this.prepareLayout.findViewById(R.id.xibaibai_prepare_meta));
    this.startWashButton = ((Button)this.prepareLayout.findViewById(R.id.btn_start_wash));
    this.startWashButton.setOnClickListener(this.clickListener);
    this.prepareProgress = ((ProgressBar)this.prepareLayout.findViewById(R.id.prepare_progress));
    this.campaignLayout = ((ViewGroup)view.findViewById(R.id.campaign_layout));
    this.campaignTitle = ((TextView)view.findViewById(R.id.campaign_title));
    this.campaignLink = ((TextView)view.findViewById(R.id.campaign_link));

    AppWashController.getInstance();
    // The campaign can be null; every later campaignLayout visibility change checks it first, so
    // the campaign block stays in whatever state the layout gives it.
    this.campaign = AppWashController.getCampaign();
    if (this.campaign != null)
    {
      if (TextUtils.isEmpty(this.campaign.getTitle()))
        this.campaignTitle.setVisibility(View.GONE);
      else
        this.campaignTitle.setText(this.campaign.getTitle());
      this.campaignLink.setText(this.campaign.getLinkText());
      this.campaignLink.setOnClickListener(new CampaignClickListener(this));
    }

    this.resultLayout = ((ViewGroup)view.findViewById(R.id.xibaibai_result_layout));
    this.resultListView = ((ListView)this.resultLayout.findViewById(R.id.xibaibai_result_list_view));
    this.rewashButton = ((TextView)this.resultLayout.findViewById(R.id.rewash_button));
    // The rewash button shares clickListener with the start button, so both lead to the same wash
    // action.
    this.rewashButton.setOnClickListener(this.clickListener);
    this.resultAdapter = new ResultAdapter();
    this.resultListView.setAdapter(this.resultAdapter);
    this.viewReady = true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem)
  {
    boolean handled;
    if (menuItem.getItemId() == R.id.menu_feedback)
    {
      // Feedback needs a network connection and at least one installed app; each failing check
      // shows its own toast, and the item counts as handled either way.
      if (!NetworkUtil.isNetworkConnected(getActivity()))
        Toast.makeText(getActivity(), R.string.feedback_no_network, Toast.LENGTH_SHORT).show();
      else if (AppManager.getInstance().getLocalAppCount() == 0)
        Toast.makeText(getActivity(), R.string.dialog_clear_apk_zero, Toast.LENGTH_SHORT).show();
      else
        FeedbackHelper.startFeedback(getActivity());
      handled = true;
    }
    else
    {
      handled = super.onOptionsItemSelected(menuItem);
    }
    return handled;
  }

  @Override
  protected void onPrepareLoading()
  {
  }

  @Override
  public void onPause()
  {
    super.onPause();
    this.paused = true;
    // Unregistering under the same key used in onResume keeps card events from reaching a paused
    // fragment.
    CardController.getInstance().unregisterListener("XibaibaiHomePageFragment");
  }

  @Override
  public void onResume()
  {
    super.onResume();
    this.paused = false;
    CardController.getInstance().registerListener("XibaibaiHomePageFragment", this.washListener);
    // Replaying the saved state redraws the view and, through advanceWash, restarts a step loop
    // that the paused flag stopped.
    setWashState(this.washState);
  }

  @Override
  protected void onStartLoading()
  {
    setWashState(this.washState);
  }

  /**
   * Used by both prepare stages: it hides the start button and campaign and shows the progress
   * bar. The null check skips drawing when the layouts have not been found yet.
   */
  private void showProgress()
  {
    if ((this.prepareLayout == null) || (this.resultLayout == null))
      return;
    this.prepareLayout.setVisibility(View.VISIBLE);
    this.backgroundImage.setVisibility(View.VISIBLE);
    this.resultLayout.setVisibility(View.GONE);
    if (this.campaign != null)
      this.campaignLayout.setVisibility(View.GONE);
    this.startWashButton.setVisibility(View.GONE);
    this.prepareProgress.setVisibility(View.VISIBLE);
  }

  /**
   * Shown when a wash finished without cards worth listing; the button is tagged SHOW_OFF instead
   * of START_WASH.
   */
  private void showFinishedView()
  {
    if ((this.prepareLayout == null) || (this.resultLayout == null))
      return;
    this.prepareLayout.setVisibility(View.VISIBLE);
    this.backgroundImage.setVisibility(View.VISIBLE);
    this.resultLayout.setVisibility(View.GONE);
    if (this.campaign != null)
      this.campaignLayout.setVisibility(View.VISIBLE);
    this.startWashButton.setVisibility(View.VISIBLE);
    this.prepareProgress.setVisibility(View.GONE);
    this.prepareTitle.setText(R.string.washing_ok);
    this.prepareMeta.setText(R.string.washing_ok_tips);
    this.startWashButton.setText(R.string.wash_funky);
    this.startWashButton.setTag(ButtonState.SHOW_OFF);
  }

  /**
   * Replaces the prepare area and background with the result list; the caller fills the adapter.
   */
  private void showResultView()
  {
    if ((this.prepareLayout == null) || (this.resultLayout == null))
      return;
    this.prepareLayout.setVisibility(View.GONE);
    this.backgroundImage.setVisibility(View.GONE);
    this.resultLayout.setVisibility(View.VISIBLE);
    if (this.campaign != null)
      this.campaignLayout.setVisibility(View.GONE);
  }

  /**
   * Runs one progress tick. If paused it returns without rescheduling, which ends the loop until
   * setWashState is called again.
   */
  final void advanceWash()
  {
    if (this.paused)
      return;

    switch (this.washState)
    {
    case PREPARE_WATER:
      // Water progress follows waterCount. With appCount 4 and waterCount 2, ticks move the bar to
      // 25% and then 50%, and the bar holds at 50% until waterCount reaches 4.
      if (this.progress < this.waterCount)
      {
        this.progress += 1;
        // With no apps the percentage cannot be computed, so the counter still advances but the
        // bar is left as it is.
        if (this.appCount == 0)
          break;
        this.prepareProgress.setProgress(this.progress * 100 / this.appCount);
      }
      else
      {
        if (this.waterCount < this.appCount)
        {
          this.prepareProgress.setProgress(this.waterCount * 100 / this.appCount);
        }
        else
        {
          // When appCount is 0 and waterCount is 0 this branch is reached at once, so the water
          // stage ends on the first tick.
          this.progress = 0;
          this.setWashState(WashState.PREPARE_FOAM);
          return;
        }
      }
      break;
    case PREPARE_FOAM:
      // Foam progress counts up to appCount regardless of any result. Once the bar is full, the
      // loop keeps ticking until foamDone is set.
      if (this.progress < this.appCount)
      {
        this.progress += 1;
        this.prepareProgress.setProgress(this.progress * 100 / this.appCount);
      }
      else
      {
        if (this.foamDone)
        {
          // Both flags are cleared before the state changes so the next wash starts from false.
          this.foamDone = false;
          this.progress = 0;
          if (this.washSucceeded)
            this.setWashState(WashState.FINISH);
          else
            this.setWashState(WashState.FAIL);
          this.washSucceeded = false;
          // Returning here skips the reschedule below, because setWashState has already run
          // advanceWash for the new state.
          return;
        }
      }
      break;
    }

    // Only the two prepare stages reschedule; FINISH, FAIL and PREPARE_SCAN reach this point and
    // stop the loop.
    if (this.washState == WashState.PREPARE_WATER || this.washState == WashState.PREPARE_FOAM)
    {
      // Schedule the next progress step after a short random delay
      int delay = 10 + this.random.nextInt() % 100;
      PhoenixApplication.getMainHandler().postDelayed(new StepRunnable(this), delay);
    }
  }

  /**
   * Redraws the current state, for example after the card list changes.
   */
  public final void refresh()
  {
    setWashState(this.washState);
  }

  public final void setWashState(WashState washState)
  {
    // The state is stored before any check, so a state set while the view is missing or the
    // fragment is detached is applied later by onResume or onStartLoading.
    this.washState = washState;
    if (!this.viewReady || !isAdded())
      return;

    // When offline, only a no-network tip is shown and the method returns before advanceWash, so
    // no further progress steps are scheduled until the state is set again.
    if (!NetworkUtil.isNetworkConnected(getActivity()))
    {
      TipsHelper.showTips(getView(), TipsType.NO_NETWORK);
      return;
    }

    switch (this.washState)
    {
    case FAIL:
      if ((this.prepareLayout == null) || (this.resultLayout == null))
        return;
      this.prepareLayout.setVisibility(View.VISIBLE);
      this.backgroundImage.setVisibility(View.VISIBLE);
      this.resultLayout.setVisibility(View.GONE);
      if (this.campaign != null)
        this.campaignLayout.setVisibility(View.VISIBLE);
      this.startWashButton.setVisibility(View.VISIBLE);
      this.prepareProgress.setVisibility(View.GONE);
      this.prepareTitle.setText(R.string.washing_fail);
      this.prepareMeta.setText(R.string.washing_fail_tips);
      this.startWashButton.setText(R.string.wash_again);
      // The FAIL view draws its layouts inline and tags the button START_WASH, so pressing it
      // starts another wash.
      this.startWashButton.setTag(ButtonState.START_WASH);
      break;
    case FINISH:
      List<BaseModel> cards = CardController.getInstance().getCards();
      // A card list holding only a TrafficEnabledCardModel is treated like an empty list; anything
      // else, for example two cards, opens the result list.
      if (cards.isEmpty())
        showFinishedView();
      else if ((cards.size() == 1) && ((cards.get(0) instanceof TrafficEnabledCardModel)))
        showFinishedView();
      else
      {
        showResultView();
        this.resultAdapter.setData(cards);
      }
      break;
    case PREPARE_FOAM:
      showProgress();
      this.prepareTitle.setText(R.string.preparing_foam);
      this.prepareMeta.setText(R.string.looking_for_apps);
      break;
    case PREPARE_WATER:
      showProgress();
      this.prepareTitle.setText(R.string.preparing_water);
      this.prepareMeta.setText(R.string.analyzing_apps);
      break;
    case PREPARE_SCAN:
      List<BaseModel> savedCards = CardController.getInstance().getCards();
      // Saved cards from an earlier wash skip the prepare screen, and the state jumps straight to
      // FINISH with those cards, unless setForceScan(true) asks for a fresh prepare screen.
      if (!savedCards.isEmpty() && forceScan == false)
      {
        this.washState = WashState.FINISH;
        showResultView();
        this.resultAdapter.setData(savedCards);
      }
      else if ((this.prepareLayout != null) && (this.resultLayout != null))
      {
        this.prepareLayout.setVisibility(View.VISIBLE);
        this.backgroundImage.setVisibility(View.VISIBLE);
        this.resultLayout.setVisibility(View.GONE);
        if (this.campaign != null)
          this.campaignLayout.setVisibility(View.VISIBLE);
        this.startWashButton.setVisibility(View.VISIBLE);
        this.prepareProgress.setVisibility(View.GONE);
        this.prepareTitle.setText(R.string.xibaibai_prepare_title);
        this.prepareMeta.setText(R.string.xibaibai_prepare_meta);
        this.startWashButton.setText(R.string.start_wash);
        this.startWashButton.setTag(ButtonState.START_WASH);
      }
    }
    // Called for every state; it only keeps looping for the two prepare stages, and for other
    // states it returns after the switch without rescheduling.
    advanceWash();
  }

  /**
   * Only affects the PREPARE_SCAN branch of setWashState; the flag stays set until it is changed
   * again.
   */
  public final void setForceScan(boolean forceScan)
  {
    this.forceScan = forceScan;
  }

}
