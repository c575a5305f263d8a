package com.brarofen.p4.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * The store's alert dialog: a title, a message or a view of its own, and up to three buttons,
 * made with its {@link Builder}.
 */
public class AlertDialog2 extends AlertDialog
{
  private View contentView;

  protected AlertDialog2(Context context)
  {
    super(context);
  }

  /**
   * The view the dialog was given, or null.
   */
  public View getContentView()
  {
    return contentView;
  }

  public static class Builder
  {
    private final Context context;
    private CharSequence title;
    private CharSequence message;
    private View view;
    private CharSequence positiveText;
    private DialogInterface.OnClickListener positiveListener;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener negativeListener;
    private CharSequence neutralText;
    private DialogInterface.OnClickListener neutralListener;
    private boolean cancelable = true;
    private DialogInterface.OnCancelListener cancelListener;
    private DialogInterface.OnDismissListener dismissListener;
    private DialogInterface.OnKeyListener keyListener;

    public Builder(Context context)
    {
      this.context = context;
    }

    public Context getContext()
    {
      return context;
    }

    public Builder setTitle(int titleId)
    {
      return setTitle(context.getText(titleId));
    }

    public Builder setTitle(CharSequence title)
    {
      this.title = title;
      return this;
    }

    public Builder setMessage(int messageId)
    {
      return setMessage(context.getText(messageId));
    }

    public Builder setMessage(CharSequence message)
    {
      this.message = message;
      return this;
    }

    public Builder setView(View view)
    {
      this.view = view;
      return this;
    }

    public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener)
    {
      return setPositiveButton(context.getText(textId), listener);
    }

    public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener)
    {
      positiveText = text;
      positiveListener = listener;
      return this;
    }

    public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener)
    {
      return setNegativeButton(context.getText(textId), listener);
    }

    public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener)
    {
      negativeText = text;
      negativeListener = listener;
      return this;
    }

    public Builder setNeutralButton(int textId, DialogInterface.OnClickListener listener)
    {
      return setNeutralButton(context.getText(textId), listener);
    }

    public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener)
    {
      neutralText = text;
      neutralListener = listener;
      return this;
    }

    public Builder setCancelable(boolean cancelable)
    {
      this.cancelable = cancelable;
      return this;
    }

    public Builder setOnCancelListener(DialogInterface.OnCancelListener listener)
    {
      cancelListener = listener;
      return this;
    }

    public Builder setOnDismissListener(DialogInterface.OnDismissListener listener)
    {
      dismissListener = listener;
      return this;
    }

    public Builder setOnKeyListener(DialogInterface.OnKeyListener listener)
    {
      keyListener = listener;
      return this;
    }

    public AlertDialog2 create()
    {
      AlertDialog2 dialog = new AlertDialog2(context);
      if (title != null)
      {
        dialog.setTitle(title);
      }
      if (message != null)
      {
        dialog.setMessage(message);
      }
      if (view != null)
      {
        dialog.setView(view);
        dialog.contentView = view;
      }
      if (positiveText != null)
      {
        dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
      }
      if (negativeText != null)
      {
        dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
      }
      if (neutralText != null)
      {
        dialog.setButton(BUTTON_NEUTRAL, neutralText, neutralListener);
      }
      dialog.setCancelable(cancelable);
      dialog.setOnCancelListener(cancelListener);
      dialog.setOnDismissListener(dismissListener);
      dialog.setOnKeyListener(keyListener);
      return dialog;
    }

    public AlertDialog2 show()
    {
      AlertDialog2 dialog = create();
      dialog.show();
      return dialog;
    }
  }
}
