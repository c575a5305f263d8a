/*
 * Feedback form screen where the user picks a category in an expandable spinner, writes a detail
 * text and an email, and submits through a click listener. onCreate wires the views, starts a
 * background load task, prefills the email from the account, then registers a ticket listener and
 * asks the ticket manager to refresh; onDestroy removes that listener. The options menu holds a
 * network-check action at index 0 and a feedback-list item at index 1. refreshFeedbackIcon badges
 * the list item with the unread count. Picking certain categories records the selection and opens
 * a popup tip placed under the network-check action.
 */
package com.brarofen.p4.feedback;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.account.AccountConfig;
import com.brarofen.base.utils.TextUtil;
import com.brarofen.p4.Analytics;
import com.brarofen.p4.activity.BaseActivity;
import com.brarofen.p4.feedback.zendesk.ZendeskManager;
import com.brarofen.p4.feedback.zendesk.ZendeskModels;
import com.brarofen.p4.log.LogHelper2;
import com.brarofen.utils.BitmapHelper;
import com.brarofen.utils.TaskExecutor;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.view.dialog.AlertDialog2;

import java.util.HashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class FeedbackActivity extends BaseActivity {

  /**
   * Kept in a field so the same instance registered in onCreate can be removed in onDestroy.
   */
  private ZendeskManager.ZendeskListener zendeskListener = new FeedbackZendeskListener(this);

  /**
   * Parent stays at normal style, and the span from the newline to the end is grey and 5 pixels
   * smaller than the spinner text: parent "Apps" and child "Crash" give "Apps\nCrash", with both
   * spans covering 4 to 10.
   */
  static SpannableStringBuilder buildCategoryText(FeedbackActivity activity, String parent, String child) {
    SpannableStringBuilder builder = new SpannableStringBuilder();
    builder.append(parent);
    builder.append("\n");
    builder.append(child);
    builder.setSpan(new AbsoluteSizeSpan(
        (int) (activity.categorySpinner.getTextSize() - 5)),
        parent.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    builder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.grey)),
        parent.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return builder;
  }

  /**
   * The menu is only stored in onCreateOptionsMenu, so calls before that return early; index 1 is
   * the feedback-list item, added second there.
   */
  final void refreshFeedbackIcon(int unRead) {
    if (menu == null || menu.getItem(1) == null) {
      return;
    }
    if (unRead > 0) {
      menu.getItem(1).setIcon(
          new BitmapDrawable(getResources(), BitmapHelper.createBadgedIcon(this, unRead,
              R.drawable.feedback_icon2, 0.525f)));
    } else {
      menu.getItem(1).setIcon(R.drawable.feedback_icon2);
    }
  }

  // Always marks the selection as made by the user, whatever value is passed.
  static boolean markUserSelected(FeedbackActivity activity, boolean selected) {
    activity.userSelected = true;
    return true;
  }

  /**
   * Reasons 0 to 3 pick the empty-category, empty-email, comment-hint and wrong-email messages;
   * any other value shows a dialog with an empty message.
   */
  static void showHintDialog(FeedbackActivity activity, int reason) {
    String message = "";
    switch (reason) {
      case 0:
        message = activity.getString(R.string.feedback_empty_category);
        break;
      case 1:
        message = activity.getString(R.string.feedback_empty_email);
        break;
      case 2:
        message = activity.getString(R.string.feedback_comment_hint);
        break;
      case 3:
        message = activity.getString(R.string.feedback_wrong_email);
        break;
      default:
        break;
    }
    AlertDialog2.Builder builder = new AlertDialog2.Builder(activity);
    builder.setMessage(message);
    builder.setPositiveButton(R.string.confirm, new DialogConfirmListener(activity));
    builder.create().show();
  }

  /**
   * Needs the menu and triangleView set by onCreateOptionsMenu and onWindowFocusChanged; an empty
   * tip leaves the layout's own text in place.
   */
  static void showNetCheckTip(FeedbackActivity activity, String tip) {
    View contentView = activity.getLayoutInflater().inflate(R.layout.aa_netcheck_popup_window_tip,
            null);
    if (!TextUtils.isEmpty(tip)) {
      TextView textView = (TextView) contentView.findViewById(R.id.textView1);
      textView.setText(tip);
    }
    final PopupWindow pw =
        new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    pw.setBackgroundDrawable(activity.getResources().getDrawable(R.color.transparent));
    // Transparent background together with outside-touchable lets a touch outside the popup
    // dismiss it.
    pw.setOutsideTouchable(true);
    pw.setAnimationStyle(R.style.netcheck_animation);
    contentView.setOnClickListener(new PopupDismissClickListener(activity, pw));

    // 显示浮层
    View anchor = activity.menu.getItem(0).getActionView();
    ViewGroup.LayoutParams layoutParams = activity.triangleView.getLayoutParams();
    if (layoutParams != null && layoutParams instanceof LinearLayout.LayoutParams) {
      // The x offset lines the triangle's center up with the anchor's center: leftMargin 100,
      // triangle width 20 and anchor width 48 give -(100+10-24) = -86; the y offset pulls the
      // popup up by a quarter of the anchor height.
      pw.showAsDropDown(
              anchor,
              -(int) (((LinearLayout.LayoutParams) layoutParams).leftMargin
                      + activity.triangleView.getWidth() * 0.5 - anchor.getWidth() * 0.5),
              -(int) (anchor.getHeight() * 0.25));
    } else {
      int location[] = new int[2];
      anchor.getLocationOnScreen(location);
      int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
      // Fallback places the popup from the top-right corner: screen width 1080, anchor left 980
      // and width 48 give an x of 1080-980-76 = 24 from the right edge, and y is 1.2 times the
      // anchor height.
      pw.showAtLocation(activity.categorySpinner, Gravity.TOP | Gravity.RIGHT,
              screenWidth - location[0] - (int) (anchor.getWidth() * 1.6),
              (int) (anchor.getHeight() * 1.2));
    }
    // Logged every time the popup is shown.
    Analytics.getInstance().onEvent("test", "indication", "action",
        LogHelper2.buildParams(new BasicNameValuePair("action", "display")));
  }

  /**
   * Fields without private are read and written by the helper listener and task classes of this
   * package.
   */
  FeedbackCategorySpinner categorySpinner;
  private Button submitButton;
  EditText detailEdit;
  EditText mailEdit;

  /**
   * While parentCategories is null, category clicks are ignored; subItems is indexed by group
   * position, then child position, in the same group order as parentCategories.
   */
  List<ZendeskModels.TicketCategoryItem> parentCategories;
  List<ZendeskModels.TicketCategoryItem> allCategories;
  List<List<String>> subItems;
  String selectedValue;
  /**
   * Only markUserSelected sets this; onDestroy reads it to choose which exit event to log.
   */
  boolean userSelected;
  private Menu menu;

  HashMap<String, String> extras;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.aa_feedback_layout);

    categorySpinner = (FeedbackCategorySpinner) findViewById(R.id.category_expandable_spinner);
    categorySpinner.setOnChildClickListener(new CategoryClickListener());
    submitButton = (Button) findViewById(R.id.submit_button);
    detailEdit = (EditText) findViewById(R.id.detail_editview);
    mailEdit = (EditText) findViewById(R.id.mail_editview);
    mailEdit.setOnFocusChangeListener(new MailFocusChangeListener(this));
    submitButton.setOnClickListener(new SubmitClickListener(this));
    // The Void[0] is the empty argument array for the background task.
    TaskExecutor.execute(new FeedbackLoadTask(this), new Void[0]);

    String account = AccountConfig.getWDJAccount();
    // Prefills the email field only when the account string passes the email check.
    if (TextUtil.checkEmail(account)) {
      mailEdit.append(account);
    }
    // The listener is added here and removed in onDestroy.
    ZendeskManager.getInstance().addListener(zendeskListener);
    // The listener is registered before the refresh, so the result of this refresh can reach this
    // screen.
    ZendeskManager.getInstance().refresh();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    View view = ViewInflater.inflate(this, R.layout.aa_netcheck_actionbar);
    ImageButton button = (ImageButton) view.findViewById(R.id.abs__imageButton);
    button.setOnClickListener(new NetCheckClickListener(this));
    menu.add(getString(R.string.net_title)).setActionView(view)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

    Analytics.getInstance().onEvent("test", "entrance", "action",
        LogHelper2.buildParams(new BasicNameValuePair("type", "icon"), new BasicNameValuePair("action", "display")));

    // Sets the starting badge; onResume and refreshFeedbackIcon update it later.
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
    this.menu = menu;
    return true;
  }

  final class CategoryClickListener implements ExpandableListView.OnChildClickListener {
    @Override
    public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
        long id) {
      if (parentCategories != null) {
        // A childPosition of -2 is handled as picking the parent category itself, which stores the
        // parent's value and plain name.
        if (childPosition == -2) {
          selectedValue = parentCategories.get(groupPosition).getValue();
          categorySpinner.setText(parentCategories.get(groupPosition).getName());
          Analytics.getInstance().onEvent("ui", "feedback", "selected",
              LogHelper2.buildParams(new BasicNameValuePair("feedback_category_selection",
                  parentCategories.get(groupPosition).getName())));
        } else {
          // These download, video-download and search-network child names first open the
          // network-check tip, each with its own message, and are then recorded like any other
          // child.
          String name = subItems.get(groupPosition).get(childPosition);
          if (getString(R.string.feedback_download_problem).equals(name)
                  || getString(R.string.feedback_download_unavailable).equals(name)) {
            showNetCheckTip(FeedbackActivity.this, getString(R.string.net_check_pop_tip));
          } else if (getString(R.string.feedback_video_download_problem).equals(name)) {
            showNetCheckTip(FeedbackActivity.this, getString(R.string.net_check_video_pop_tip));
          } else if (getString(R.string.feedback_search_net_problem).equals(name)) {
            showNetCheckTip(FeedbackActivity.this, getString(R.string.net_check_search_pop_tip));
          }
          // Takes the value of the first category whose name equals the child name; with no match,
          // the earlier selectedValue stays unchanged.
          for (ZendeskModels.TicketCategoryItem item : allCategories) {
            if (name != null && name.equals(item.getName())) {
              selectedValue = item.getValue();
              break;
            }
          }
          SpannableStringBuilder builder = new SpannableStringBuilder();
          String parentName = parentCategories.get(groupPosition).getName();
          builder.append(parentName);
          builder.append("\n");
          builder.append(subItems.get(groupPosition).get(childPosition));
          // Same two-line styling as buildCategoryText, except an empty parent name starts the
          // spans at 0.
          builder.setSpan(new AbsoluteSizeSpan(
              (int) (categorySpinner.getTextSize() - 5)),
              TextUtils.isEmpty(parentName) ? 0 : parentName.length(), builder.length(),
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey)),
              TextUtils.isEmpty(parentName) ? 0 : parentName.length(), builder.length(),
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          categorySpinner.setText(builder);
          Analytics.getInstance().onEvent("ui", "feedback", "selected",
              LogHelper2.buildParams(new BasicNameValuePair("feedback_category_selection",
                  subItems.get(groupPosition).get(childPosition))));
        }
      }
      // Returning false leaves the click unconsumed, so the list view's default handling still
      // runs.
      return false;
    }
  }


  @Override
  protected void onDestroy() {
    // When the user made the selection or no value is chosen, exit-with-comments is logged only if
    // the email or detail text is non-empty; otherwise plain exit is logged. The exit count is
    // logged in every case.
    if (userSelected || selectedValue == null || TextUtils.isEmpty(selectedValue)) {
      if (!TextUtils.isEmpty(mailEdit.getText().toString()) || !TextUtils.isEmpty(detailEdit.getText().toString())) {
        Analytics.getInstance().onEvent("ui", "feedback", "feedback_exit_with_comments");
      }
    } else {
      Analytics.getInstance().onEvent("ui", "feedback", "exit");
    }
    Analytics.getInstance().onEvent("ui", "feedback", "feedback_exit_count");
    ZendeskManager.getInstance().removeListener(zendeskListener);
    super.onDestroy();
  }

  @Override
  public boolean onMenuItemSelected(MenuItem item) {
    // The list item opens the feedback list, an item titled with the app name finishes the screen,
    // and any other item returns false as unhandled.
    if (item.getItemId() == R.id.menu_feedback) {
      startActivity(new Intent(this, FeedbackListActivity.class));
    } else if (getString(R.string.app_name).equals(item.getTitle())) {
      finish();
    } else {
      return false;
    }
    return true;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Updates the badge each time the screen returns to the front, for example after the feedback
    // list.
    refreshFeedbackIcon(ZendeskManager.getInstance().getUnreadCount());
  }

  private ImageView triangleView;

  /**
   * Each focus change inflates a hidden copy of the tip layout only to keep a triangle view whose
   * layout params and width showNetCheckTip reads.
   */
  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    View contentView = getLayoutInflater().inflate(R.layout.aa_netcheck_popup_window_tip, null);
    contentView.setVisibility(View.GONE);
    triangleView = (ImageView) contentView.findViewById(R.id.triangle);
  }
}
