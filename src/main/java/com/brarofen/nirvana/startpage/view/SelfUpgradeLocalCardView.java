/*
 * A card that offers a self-upgrade, showing a title, subtitle and an expandable change log built
 * from a SelfUpdateResult. bindModel copies a Model's app fields into that result. It has to run
 * before the view is attached for the texts to be filled, otherwise onAttachedToWindow only calls
 * onShow. Showing and dismissing both cancel notification 10205. Dismissing also stores the time
 * and, when bound, the version to ignore.
 */
package com.brarofen.nirvana.startpage.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.nirvana.core.Model;
import com.brarofen.p4.button.action.StatefulButtonAction;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.p4.notification.NotificationController;
import com.brarofen.p4.selfupgrade.CheckSelfUpgradeManager;
import com.brarofen.p4.selfupgrade.SelfUpdateResult;
import com.brarofen.p4.startpage.view.notifycard.view.BaseLocalCardView;
import com.brarofen.p4.view.ExpandablePanel;

public class SelfUpgradeLocalCardView extends BaseLocalCardView {

  private TextView titleView;
  private TextView descriptionView;
  private ExpandablePanel changeLogPanel;
  TextView changeLogTitle;
  private TextView changeLogContent;
  private StatefulButton actionButton;
  private StatefulButton secondaryButton;

  /**
   * Null until bindModel runs, and both onAttachedToWindow and onDismiss test for that.
   */
  SelfUpdateResult updateResult;

  public SelfUpgradeLocalCardView(Context context) {
    super(context);
  }

  public SelfUpgradeLocalCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public final void onShow() {
    NotificationController.getInstance().cancel(10205);
    super.onShow();
  }

  /**
   * Builds a fresh result on every call, so a second bind replaces the first. model.title and
   * subTitle become the card's title and subtitle.
   */
  public final void bindModel(Model model) {
    updateResult = new SelfUpdateResult();
    updateResult.setApk_size(model.details.app.downloadSize);
    updateResult.setPath(model.details.app.path);
    updateResult.setPriority(model.details.app.priority);
    updateResult.setUpdate(model.details.app.update);
    updateResult.setUpdate_log(model.details.app.logTag);
    updateResult.setVersion(model.details.app.versionName);
    updateResult.setUpdate_title(model.title);
    updateResult.setUpdate_sub_title(model.subTitle);
  }

  @Override
  public final void onDismiss() {
    NotificationController.getInstance().cancel(10205);
    // Stores the dismissal time, and the version when bindModel has run.
    CheckSelfUpgradeManager.saveIgnoreUpgradeTime(System.currentTimeMillis());
    if (this.updateResult != null) {
      CheckSelfUpgradeManager.saveIgnoreUpgradeVersion(this.updateResult.getVersion());
    }
    super.onDismiss();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // With no result, or a result without an update, the card only runs onShow and leaves the
    // inflated texts unchanged.
    if (updateResult == null || !updateResult.hasUpdate()) {
      onShow();
    } else {
      titleView.setText(updateResult.getUpdateTitle());
      descriptionView.setText(updateResult.getUpdateSubTitle());
      // The text is the log, then a blank line, then the version label. For example, the log
      // "Fixes" gives "Fixes\n\n<label> 2.0", a log already ending in "\n" gets no extra newline,
      // and an empty log gives "\n<label> 2.0".
      StringBuilder builder = new StringBuilder();
      builder.append(updateResult.getUpdateLog());
      if (!TextUtils.isEmpty(updateResult.getUpdateLog())
          && !updateResult.getUpdateLog().endsWith("\n")) {
        builder.append("\n");
      }
      builder.append("\n").append(getContext().getString(R.string.self_update_new_version)).append(" ").append(updateResult.getVersion());
      changeLogContent.setText(builder.toString());
    }
  }

  @Override
  protected void onFinishInflate() {
    titleView = (TextView) findViewById(R.id.title);
    descriptionView = (TextView) findViewById(R.id.description);
    changeLogPanel = (ExpandablePanel) findViewById(R.id.change_log_layout);
    changeLogTitle = (TextView) findViewById(R.id.change_log_title);
    changeLogTitle.setText(getContext().getString(R.string.self_update_card_detail) + "…");
    changeLogContent = (TextView) findViewById(R.id.change_log_content);
    actionButton = (StatefulButton) findViewById(R.id.action_button);
    secondaryButton = (StatefulButton) findViewById(R.id.secondary_button);
    // The primary button starts the update through SelfUpdateClickListener. The secondary button
    // shares its label resource with the free-traffic dismiss button.
    actionButton.setAction(new StatefulButtonAction(R.attr.state_highLight, R.string.self_update_now, new SelfUpdateClickListener(this)));
    secondaryButton.setAction(new StatefulButtonAction(R.attr.state_unHighLight, R.string.connection_kown_yet, new SecondaryButtonClickListener(this)));
    // ChangeLogExpandListener receives the panel's expand events and is given this card.
    changeLogPanel.setOnExpandListener(new ChangeLogExpandListener(this));
  }
}
