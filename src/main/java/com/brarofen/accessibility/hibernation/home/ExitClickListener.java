/*
 * Closes the host activity; the fragment wires it to the exit button shown when both package lists
 * are empty.
 */
package com.brarofen.accessibility.hibernation.home;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
  final HibernationHomeFragment fragment;

  ExitClickListener(HibernationHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.getActivity().finish();
  }

}
