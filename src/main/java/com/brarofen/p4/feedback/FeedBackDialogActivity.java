package com.brarofen.p4.feedback;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.p4.activity.BaseActivity;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.feedback.zendesk.ZendeskManager;
import com.brarofen.p4.feedback.zendesk.ZendeskModels;
import com.brarofen.utils.BitmapHelper;

import java.util.List;

public class FeedBackDialogActivity extends BaseActivity {

  EditText commentInput;
  ListView listView;
  List<ZendeskModels.Audits> audits;
  private boolean ticketClosed;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.aa_feedback_layout_new);
    getSupportActionBar().setTitle(R.string.feedback_detail);

    // 获取反馈内容
    Bundle bundle = this.getIntent().getBundleExtra("comments");
    if (bundle != null) {
      audits = ((ZendeskModels.AuditsBundle) bundle.get("comments")).getAudits();
      ticketClosed = ((ZendeskModels.AuditsBundle) bundle.get("comments")).isClosed();
    }
    if (audits == null || audits.isEmpty()) {
      return;
    }
    // The read count is stored per ticket id; it is raised only when more audits exist than were
    // read, so the unread total updates once per new reply.
    if (Config.getFeedbackReadCount(audits.get(0).getTicket_id()) < audits.size()) {
      Config.setFeedbackReadCount(audits.get(0).getTicket_id(), audits.size());
      ZendeskManager.getInstance().updateUnreadCount();
    }
    AuditsAdapter adapter = new AuditsAdapter(audits);
    listView = (ListView) findViewById(R.id.listView_feedback);
    listView.setAdapter(adapter);
    commentInput = (EditText) findViewById(R.id.editText_feedback);
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    final Button submitButton = (Button) findViewById(R.id.button_feedback);
    // A closed ticket hides the reply area; the listener is still attached to the hidden button.
    if (ticketClosed) {
      RelativeLayout textFeedbacklayout = (RelativeLayout) findViewById(R.id.relativeLayout_feedback);
      textFeedbacklayout.setVisibility(View.GONE);
    }
    submitButton.setOnClickListener(new FeedbackReplyClickListener(this));
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    int unReadNum = ZendeskManager.getInstance().getUnreadCount();
    if (unReadNum > 0) {
      BitmapDrawable bitmapDrawable =
          new BitmapDrawable(getResources(), BitmapHelper.createBadgedIcon(this, unReadNum,
              R.drawable.feedback_icon2, 0.525f));
      menu.add(0, R.id.menu_feedback, 0, getString(R.string.feedback_list)).setIcon(bitmapDrawable)
          .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    } else {
      menu.add(0, R.id.menu_feedback, 0, getString(R.string.feedback_list))
          .setIcon(R.drawable.feedback_icon2).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }
    return true;
  }

  @Override
  public boolean onMenuItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.menu_feedback) {
      startActivity(new Intent(this, FeedbackListActivity.class));
    } else if (getString(R.string.feedback_detail).equals(item.getTitle())) {
      finish();
    } else {
      return false;
    }
    return true;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Rebuilds the menu so the badge shows the current unread count.
    invalidateOptionsMenu();
  }
}
