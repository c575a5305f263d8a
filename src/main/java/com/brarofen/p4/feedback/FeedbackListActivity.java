/*
 * Shows the user's past feedback threads, fetched through ZendeskManager. onCreate builds the page
 * and a tips overlay. Each onResume hides the list, then either shows a no-network tip or starts a
 * LoadFeedbackTask, cancelling any earlier one. The task shows a loading tip, loads audits off the
 * main thread, and then shows either the list or a no-feedback tip.
 */
package com.brarofen.p4.feedback;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ixvilin.R;
import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.p4.Analytics;
import com.brarofen.p4.activity.BaseActivity;
import com.brarofen.p4.feedback.zendesk.ZendeskManager;
import com.brarofen.p4.feedback.zendesk.ZendeskModels;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;

import java.util.List;

public class FeedbackListActivity extends BaseActivity {

  /**
   * Holds the last result delivered to onPostExecute; it is replaced on every reload.
   */
  private List<ZendeskModels.AuditsBundle> bundles;
  private LoadFeedbackTask loadTask;
  private LinearLayout tipsView;
  private ListView listView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.aa_feedback_list_layout_new);
    getSupportActionBar().setTitle(R.string.feedback_detail);

    FrameLayout container = (FrameLayout) findViewById(R.id.app_detail_full_page_a);
    container.setVisibility(View.VISIBLE);
    // The tips frame is added to the full-page container; TipsHelper shows and hides the loading,
    // no-network and no-feedback messages inside it.
    tipsView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.aa_tips_frame, null, false);
    container.addView(tipsView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));

    RelativeLayout iWantToSay = (RelativeLayout) findViewById(R.id.i_want_to_say);
    iWantToSay.setOnClickListener(new WantToSayClickListener(this));

    Analytics.getTracker().onEvent("ui", "feedback_list", "show");
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The list is hidden during each reload and shown again only when the load returns items.
    if (listView != null) {
      listView.setVisibility(View.GONE);
    }
    // 加载反馈历史
    if (!NetworkUtil.isNetworkConnected(this)) {
      TipsHelper.showTips(tipsView, TipsType.NO_NETWORK);
    } else {
      if (loadTask != null) {
        // Cancelling keeps an older load from delivering results, since AsyncTask calls
        // onCancelled instead of onPostExecute for a cancelled task.
        loadTask.cancel(true);
      }
      loadTask = new LoadFeedbackTask();
      loadTask.execute();
    }
  }

  private final class LoadFeedbackTask extends AsyncTask<Void, Void, List<ZendeskModels.AuditsBundle>> {

    private LoadFeedbackTask() {
    }

    @Override
    protected List<ZendeskModels.AuditsBundle> doInBackground(Void... params) {
      List<ZendeskModels.AuditsBundle> bundles = ZendeskManager.getInstance().loadAudits();
      return bundles;
    }

    @Override
    protected void onPostExecute(List<ZendeskModels.AuditsBundle> result) {
      // A result that arrives while the activity is finishing is dropped.
      if (isFinishing()) {
        return;
      }
      TipsHelper.hideTips(tipsView, new TipsType[] {TipsType.LOADING});
      bundles = result;
      // result must be non-null here; an empty list shows the no-feedback tip instead of the list.
      if (!bundles.isEmpty()) {
        FeedbackListAdapter adapter = new FeedbackListAdapter(bundles);
        listView = (ListView) findViewById(R.id.listView_feedbackList);
        listView.setAdapter(adapter);
        TipsHelper.hideTips(tipsView, new TipsType[] {TipsType.NO_FEEDBACK});
        listView.setVisibility(View.VISIBLE);

        // An extra event is logged when ZendeskManager reports at least one response.
        if (ZendeskManager.getInstance().getResponseCount() > 0) {
          Analytics.getTracker().onEvent("ui", "feedback_list", "show_when_responsed");
        }
      } else {
        TipsHelper.showTips(tipsView, TipsType.NO_FEEDBACK);
      }
    }

    @Override
    protected void onPreExecute() {
      TipsHelper.showTips(tipsView, TipsType.LOADING);
    }
  }
}
