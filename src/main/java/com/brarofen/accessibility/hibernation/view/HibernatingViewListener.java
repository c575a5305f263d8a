package com.brarofen.accessibility.hibernation.view;

import android.view.View;

/**
 * The buttons of the hibernating overlay: hide it, or stop the run.
 */
public interface HibernatingViewListener {
  void onHideClick(View v);

  void onStopClick(View v);
}
