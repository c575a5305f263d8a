package com.ixvilin.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvilin.R;
import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.config.BaseItem;
import com.ixvilin.logging.ClickEvent;
import com.ixvilin.utils.ViewUtils;
import com.brarofen.logv3.model.packages.ViewLogPackage;

/**
 * Reports an item as wrongly found: the user ticks a reason, and sending it also skips the item
 * from now on.
 */
public class GarbageReportDialog extends BaseOverlayView {

  private static final int[] REASONS = {R.id.report_reason_in_use, R.id.report_reason_not_junk,
      R.id.report_reason_other};

  BaseItem item;
  private TextView sendButton;
  /** The details dialog it was opened from, which leaves the screen before the report is sent. */
  private GarbageDialog details;

  public GarbageReportDialog(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    sendButton = (TextView) findViewById(R.id.report_send);
    sendButton.setOnClickListener(new GarbageReportCleanListener(this));
    findViewById(R.id.report_close).setOnClickListener(new GarbageReportCloseListener(this));
    for (int id : REASONS) {
      ((CompoundButton) findViewById(id)).setOnCheckedChangeListener(new GarbageReportCheckedListener(this));
    }
    refreshButtons();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    details = ViewUtils.findViewOfType(getRootView(), GarbageDialog.class);
  }

  /** Refreshes the list behind the details dialog, which may now hold a skipped item. */
  @Override
  protected void removeSelf() {
    super.removeSelf();
    if (details != null && details.onDismissRunnable != null) {
      details.onDismissRunnable.run();
    }
  }

  public void setGarbage(BaseItem item) {
    this.item = item;
    ((TextView) findViewById(R.id.report_item_name)).setText(item.name);
  }

  /**
   * Sending needs at least one reason.
   */
  void refreshButtons() {
    sendButton.setEnabled(checkedReasons().length() > 0);
  }

  /**
   * Sends the report with the ticked reasons and tells the user the item is skipped from now on.
   */
  void notifyIgnored() {
    new ClickEvent().setAction(ViewLogPackage.Action.REJECT).setElement(ViewLogPackage.Element.BUTTON)
        .setName("REPORT").setCardIdentity(item.name).setSubType(item.description)
        .setSubStatus(checkedReasons()).report();
    Toast.makeText(getContext(), IxviLinApplication.getString2(R.string.garbage_ignore_toast, item.name),
        Toast.LENGTH_SHORT).show();
  }

  private String checkedReasons() {
    StringBuilder reasons = new StringBuilder();
    for (int id : REASONS) {
      CompoundButton box = (CompoundButton) findViewById(id);
      if (box.isChecked()) {
        if (reasons.length() > 0) {
          reasons.append(',');
        }
        reasons.append(box.getText());
      }
    }
    return reasons.toString();
  }
}
