/*
 * Card that offers to turn on automatic installation. It has a delete icon and an action button,
 * whose clicks go to DeleteIconClickListener and ActionButtonClickListener. enableAutoInstall
 * writes the setting to Config and then notifies the optional AutoInstallListener.
 */
package com.brarofen.p4.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvilin.R;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.p4.configs.Config;
import com.brarofen.utils.ViewInflater;

public class AutoInstallCardView extends RelativeLayout
{
  private ImageView deleteIcon;
  private StatefulButton actionButton;
  AutoInstallListener listener;
  /**
   * Starts true and changes only through setAutoInstallEnabled.
   */
  boolean enabled = true;

  public AutoInstallCardView(Context context)
  {
    super(context);
  }

  public AutoInstallCardView(Context context, AttributeSet attr)
  {
    super(context, attr);
  }

  public AutoInstallCardView(Context context, AttributeSet attr, int defStyle)
  {
    super(context, attr, defStyle);
  }

  public static AutoInstallCardView inflate(ViewGroup parent)
  {
    return (AutoInstallCardView)ViewInflater.inflate(parent, R.layout.auto_install_card);
  }

  /**
   * The setting is saved before the listener is called, so the listener sees it already on. With
   * no listener set, only the setting changes.
   */
  static void enableAutoInstall(AutoInstallCardView view)
  {
    Config.setAutoInstall(true);
    if (view.listener != null)
      view.listener.onAutoInstall();
  }

  public final void setListener(AutoInstallListener listener)
  {
    this.listener = listener;
  }

  public final void setAutoInstallEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    this.deleteIcon = (ImageView)findViewById(R.id.delete_icon);
    this.actionButton = (StatefulButton)findViewById(R.id.action_button);
    this.deleteIcon.setOnClickListener(new DeleteIconClickListener(this));
    this.actionButton.setOnClickListener(new ActionButtonClickListener(this));
  }

  /**
   * Callback that enableAutoInstall runs after auto-install has been switched on in Config.
   */
  public static abstract interface AutoInstallListener
  {
    public abstract void onAutoInstall();
  }
}
