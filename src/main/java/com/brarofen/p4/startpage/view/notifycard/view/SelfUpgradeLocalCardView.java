/*
 * Notify card offering an update of the app itself, built from a SelfUpdateResult. On attach it
 * fills the title, subtitle and change log from that result; on dismiss it stores the ignore time
 * and the result's version with CheckSelfUpgradeManager. Both show and dismiss cancel notification
 * 10205 before passing the feed key event to the base class.
 */
package com.brarofen.p4.startpage.view.notifycard.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.p4.button.action.StatefulButtonAction;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.p4.notification.NotificationController;
import com.brarofen.p4.selfupgrade.CheckSelfUpgradeManager;
import com.brarofen.p4.selfupgrade.SelfUpdateResult;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.view.ExpandablePanel;

public class SelfUpgradeLocalCardView extends BaseLocalCardView {

  private TextView title;
  private TextView description;

  private ExpandablePanel changeLogPanel;
  TextView changeLogTitle;
  private TextView changeLogContent;

  private StatefulButton actionButton;
  private StatefulButton secondaryButton;

  /**
   * Read in onAttachedToWindow and in onDismiss, which calls getVersion on it, so set it before
   * the card is dismissed.
   */
  SelfUpdateResult updateResult;

  public SelfUpgradeLocalCardView(Context context) {
    super(context);
  }

  public SelfUpgradeLocalCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static final SelfUpgradeLocalCardView inflate(ViewGroup parent) {
    return (SelfUpgradeLocalCardView) ViewInflater.inflate(parent, R.layout.aa_self_upgrade_notify_card);
  }

  @Override
  public final void onShow() {
    // Runs before super.onShow, so the notification is cancelled before the base class reports the
    // show.
    NotificationController.getInstance().cancel(10205);
    super.onShow();
  }

  public final void setUpdateResult(SelfUpdateResult result) {
    updateResult = result;
  }

  @Override
  public final void onDismiss() {
    NotificationController.getInstance().cancel(10205);
    // Saves the current time together with the version being passed over.
    CheckSelfUpgradeManager.setLastIgnoreSelfUpgradeTime(System.currentTimeMillis());
    CheckSelfUpgradeManager.setLastIgnoreSelfUpgradeVersion(updateResult.getVersion());
    super.onDismiss();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // With no result or no update the card fills nothing and calls onShow instead, which also
    // cancels the notification.
    if (updateResult != null && updateResult.hasUpdate()) {
      title.setText(updateResult.getUpdateTitle());
      description.setText(updateResult.getUpdateSubTitle());
      StringBuilder sb = new StringBuilder();
      sb.append(updateResult.getUpdateLog());
      // Ends the log with a line break before the blank line; example: log "Fixes" and version
      // "2.1" give "Fixes", a blank line, then the new-version label, a space and "2.1", while an
      // empty log gives one line break before the label.
      if (!TextUtils.isEmpty(updateResult.getUpdateLog())
          && !updateResult.getUpdateLog().endsWith("\n"))
        sb.append("\n");
      sb.append("\n");
      sb.append(getContext().getString(R.string.self_update_new_version)).append(" ")
          .append(updateResult.getVersion());
      changeLogContent.setText(sb.toString());
    } else {
      onShow();
    }
  }

  @Override
  protected void onFinishInflate() {
    title = (TextView) findViewById(R.id.title);
    description = (TextView) findViewById(R.id.description);
    changeLogPanel = (ExpandablePanel) findViewById(R.id.change_log_layout);
    changeLogTitle = (TextView) findViewById(R.id.change_log_title);
    // The trailing ellipsis is appended here in code, not taken from the string resource.
    changeLogTitle.setText(getContext().getString(R.string.self_update_card_detail) + "…");
    changeLogContent = (TextView) findViewById(R.id.change_log_content);
    actionButton = (StatefulButton) findViewById(R.id.action_button);
    secondaryButton = (StatefulButton) findViewById(R.id.secondary_button);

    actionButton.setAction(new StatefulButtonAction(R.attr.state_highLight, R.string.self_update_now,
        new SelfUpgradeNowClickListener(this)));
    secondaryButton.setAction(new StatefulButtonAction(R.attr.state_unHighLight,
        R.string.connection_kown_yet, new SelfUpgradeLaterClickListener(this)));
    changeLogPanel.setOnExpandListener(new ChangeLogToggleListener(this));
  }
}
