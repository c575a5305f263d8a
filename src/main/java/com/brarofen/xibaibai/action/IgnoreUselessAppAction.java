/*
 * Marks a useless app as ignored, first asking the user why when the feedback controller supplies
 * reason options. execute builds a dialog with one radio button per reason. Its submit button
 * stays disabled until a reason is picked, and submitting passes the chosen text to ignoreApp.
 * With no reasons, ignoreApp runs at once with an empty reason. ignoreApp records the package as
 * ignored, logs the feedback and sends an analytics event tagged with the source given to the
 * constructor.
 */
package com.brarofen.xibaibai.action;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixvilin.R;
import com.brarofen.appmanager.AppManager;
import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.mvc.Action;
import com.brarofen.p4.Analytics;
import com.brarofen.p4.configs.Const;
import com.brarofen.xibaibai.controller.IgnoredAppController;
import com.brarofen.xibaibai.controller.UselessFeedbackController;
import com.brarofen.xibaibai.stats.WashResultEvents;
import com.brarofen.xibaibai.model.card.UselessAppInfo;

import java.util.HashMap;
import java.util.List;

/**
 * 忽略无用应用；有可选的反馈原因时，先让用户选择原因
 */
public final class IgnoreUselessAppAction implements Action {
  /**
   * Where the ignore was triggered; it is passed through to the wash event map for analytics.
   */
  public static enum IgnoreFrom {
    Xibaibai, Clean
  }

  private Activity               activity;
  private UselessAppInfo         uselessAppInfo;
  private IgnoreUselessAppAction.IgnoreFrom ignoreFrom;

  public IgnoreUselessAppAction(Activity activity, UselessAppInfo uselessAppInfo,
      IgnoreFrom ignoreFrom) {
    super();
    this.activity = activity;
    this.uselessAppInfo = uselessAppInfo;
    this.ignoreFrom = ignoreFrom;
  }

  @Override
  public final void execute() {
    final UselessAppInfo uselessAppInfo = this.uselessAppInfo;

    // Stays false when there are no reasons, so the check at the end ignores the app directly
    // instead of leaving it to the dialog.
    boolean showFeedbackWindow = false;
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setTitle(R.string.tell_wandou_why);
    // Reasons for the uninstall/useless category; null or an empty list means no dialog is shown.
    List<String> feedbackReasons = UselessFeedbackController.getInstance().getFeedbackReasons(
        "UNINSTALL", "USELESS");
    if (feedbackReasons != null && !feedbackReasons.isEmpty()) {
      showFeedbackWindow = true;

      LayoutInflater inflater = LayoutInflater.from(activity);
      View view = inflater.inflate(R.layout.app_wash_feedback_dialog_content, null);
      final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
      View otherReason = view.findViewById(R.id.other_reason);
      // The other-reason view is hidden, so only the listed reasons can be picked.
      otherReason.setVisibility(View.GONE);
      // Each button is full width and as tall as the given dimension resource.
      ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, activity.getResources().getDimensionPixelSize(R.dimen.sidebar_home_category_item_height));
      for (int i = 0; i < feedbackReasons.size(); i++ ) {
        RadioButton button = new RadioButton(activity);
        button.setText(feedbackReasons.get(i));
        // The id equals the list index, so the submit handler can use the checked id as a child
        // index; for example, picking the third reason gives id 2 and getChildAt(2).
        button.setId(i);
        radioGroup.addView(button, layoutParams);
      }

      builder.setView(view);
      // Cancel only dismisses the dialog; the app is not ignored.
      builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
        }
      });
      builder.setPositiveButton(R.string.submit, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          // With nothing checked, submit returns without ignoring the app and the dialog stays
          // open.
          if (radioGroup.getCheckedRadioButtonId() < 0) {
            return;
          }
          String reason = ( (RadioButton) radioGroup.getChildAt(radioGroup.getCheckedRadioButtonId())).getText().toString();
          dialog.dismiss();
          ignoreApp(uselessAppInfo, reason);
        }
      });

      final AlertDialog alertDialog = builder.create();
      // Any selection enables submit; there is no path that disables it again.
      radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
          alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
        }
      });
      alertDialog.show();
      
      // Disabled only after show(), once the dialog's buttons exist, so submit is unusable until
      // the check listener above fires.
      alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
    }

    if (!showFeedbackWindow) {
      ignoreApp(uselessAppInfo, "");
    }
  }

  /**
   * Adds the package to the ignored list and logs the reason, then sends the wash event with the
   * ignore action type and the stored source.
   */
  final void ignoreApp(UselessAppInfo uselessAppInfo, String feedbackReason) {
    IgnoredAppController.getInstance().addIgnoredApp(uselessAppInfo.getPackageName());
    UselessFeedbackController.getInstance().logAction("useless_ignore", uselessAppInfo.getPackageName(), feedbackReason);

    LocalAppInfo localAppInfo = AppManager.getInstance().getLocalAppInfo(
        uselessAppInfo.getPackageName());
    // The signature is an empty string when no local app info is found for the package.
    HashMap<String, String> map = WashResultEvents.buildWashEventMap(uselessAppInfo,
        localAppInfo != null ? localAppInfo.getSignature() : "", Const.WashResultActionType.IGNORE, ignoreFrom);
    Analytics.getInstance().onEvent("app", "wash",
        "useless_app_click", map);
  }
}
