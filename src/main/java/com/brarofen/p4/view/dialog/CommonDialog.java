package com.brarofen.p4.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * The store's plain dialog: a title, a subtitle under it, a view of its own and one button, made
 * with its {@link Builder}.
 */
public class CommonDialog extends AlertDialog
{
  protected CommonDialog(Context context)
  {
    super(context);
  }

  public static class Builder
  {
    private final Context context;
    private CharSequence title;
    private CharSequence subtitle;
    private View view;
    private CharSequence buttonText;
    private DialogInterface.OnClickListener buttonListener;

    public Builder(Context context)
    {
      this.context = context;
    }

    public Builder setTitle(int titleId)
    {
      title = context.getText(titleId);
      return this;
    }

    public Builder setSubtitle(int subtitleId)
    {
      subtitle = context.getText(subtitleId);
      return this;
    }

    public Builder setView(View view)
    {
      this.view = view;
      return this;
    }

    /**
     * The dialog's one button; a tap closes the dialog after the listener ran.
     */
    public Builder setButton(int textId, DialogInterface.OnClickListener listener)
    {
      buttonText = context.getText(textId);
      buttonListener = listener;
      return this;
    }

    public CommonDialog create()
    {
      CommonDialog dialog = new CommonDialog(context);
      dialog.setTitle(title);
      if (subtitle != null)
      {
        dialog.setMessage(subtitle);
      }
      if (view != null)
      {
        dialog.setView(view);
      }
      if (buttonText != null)
      {
        dialog.setButton(BUTTON_POSITIVE, buttonText, buttonListener);
      }
      return dialog;
    }
  }
}
