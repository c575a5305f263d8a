package com.brarofen.p4.app.fragment;

import android.view.View;
import android.widget.TextView;

/**
 * The "install all" button of a special page: installs or downloads every app the user lacks,
 * once; the button is then disabled.
 */
final class InstallAllClickListener implements View.OnClickListener
{
  private final SpecialAppListFragment fragment;
  private final TextView button;

  InstallAllClickListener(SpecialAppListFragment fragment, TextView button)
  {
    this.fragment = fragment;
    this.button = button;
  }

  @Override
  public void onClick(View view)
  {
    button.setEnabled(false);
    SpecialAppListFragment.installAll(fragment);
  }
}
