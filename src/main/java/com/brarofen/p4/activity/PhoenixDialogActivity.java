/*
 * Shows a themed, dialog-style activity with a title, a message and up to three buttons, which
 * callers fill in through the setters once onCreate has looked up the views. Every button click
 * goes through one shared onClick. It runs the listener stored for that button, if there is one,
 * and then always finishes the activity.
 */
package com.brarofen.p4.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixvilin.R;

public class PhoenixDialogActivity extends BaseActivity implements View.OnClickListener {

  private TextView titleView;
  private TextView messageView;
  private Button negativeButton;
  private Button neutralButton;
  private Button positiveButton;
  private android.view.View.OnClickListener negativeListener;
  private android.view.View.OnClickListener neutralListener;
  private android.view.View.OnClickListener positiveListener;

  public final Button getNegativeButton() {
    return this.negativeButton;
  }

  public final void setTitle(String title) {
    this.titleView.setText(title);
  }

  /**
   * Makes the button visible whatever its layout visibility and stores the listener that onClick
   * will run. Call it only after onCreate, because the button field is null before then. A null
   * listener is allowed and leaves the button only closing the dialog.
   */
  public final void setNegativeButton(String text, android.view.View.OnClickListener listener) {
    this.negativeButton.setVisibility(View.VISIBLE);
    this.negativeButton.setText(text);
    this.negativeListener = listener;
  }

  public final Button getPositiveButton() {
    return this.positiveButton;
  }

  public final void setMessage(String message) {
    this.messageView.setText(message);
  }

  /**
   * Same contract as setNegativeButton, applied to the positive button and its listener.
   */
  public final void setPositiveButton(String text, android.view.View.OnClickListener listener) {
    this.positiveButton.setVisibility(View.VISIBLE);
    this.positiveButton.setText(text);
    this.positiveListener = listener;
  }

  @Override
  public void onClick(View view) {
    // The activity itself listens to all three buttons, so each case id here matches one
    // findViewById in onCreate.
    switch (view.getId()) {
    case R.id.phoenix_alert_dialog_positiveButton:
      if (this.positiveListener != null)
        this.positiveListener.onClick(view);
      break;
    case R.id.phoenix_alert_dialog_negativeButton:
      if (this.negativeListener != null)
        this.negativeListener.onClick(view);
      break;
    case R.id.phoenix_alert_dialog_neutraButton:
      if (this.neutralListener != null)
        this.neutralListener.onClick(view);
      break;
    default:
      break;
    }
    // Runs after any listener, so every click closes the dialog, even when no listener was set or
    // the id matched no case.
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The theme is set before super.onCreate and setContentView so the dialog style applies to the
    // inflated views.
    setTheme(R.style.PhoenixAlertDialog);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.p4_dialog_activity);
    this.titleView = ((TextView)findViewById(R.id.phoenix_alert_dialog_alertTitle));
    this.messageView = ((TextView)findViewById(R.id.phoenix_alert_dialog_message));
    this.negativeButton = ((Button)findViewById(R.id.phoenix_alert_dialog_negativeButton));
    this.negativeButton.setOnClickListener(this);
    this.neutralButton = ((Button)findViewById(R.id.phoenix_alert_dialog_neutraButton));
    this.neutralButton.setOnClickListener(this);
    this.positiveButton = ((Button)findViewById(R.id.phoenix_alert_dialog_positiveButton));
    this.positiveButton.setOnClickListener(this);
  }
}
