package com.brarofen.p4.music.view;

import android.content.Context;
import android.view.View;

import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.VerticalItem;

/**
 * A click on the division card opens the music vertical, as its button does.
 */
final class DivisionCardClickListener implements View.OnClickListener {

  private final Context context;

  DivisionCardClickListener(Context context) {
    this.context = context;
  }

  @Override
  public void onClick(View view) {
    SearchLauncher.launchExplore(context, VerticalItem.MUSIC);
  }
}
