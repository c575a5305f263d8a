package com.brarofen.p4.startpage.activity;

import android.app.Activity;
import android.view.View;

import com.ixvilin.R;
import com.brarofen.p4.button.views.ButtonStateListener;
import com.brarofen.p4.button.views.StatefulButton;

/** The personalization page's save button, at the bottom of the page. */
final class PersonalizationSaveButton implements ButtonStateListener {

  private final StatefulButton button;

  PersonalizationSaveButton(Activity activity) {
    button = (StatefulButton) activity.findViewById(R.id.personalization_save);
  }

  @Override
  public StatefulButton getButton() {
    return button;
  }

  @Override
  public View getView() {
    return button;
  }
}
