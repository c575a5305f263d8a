package com.brarofen.p4.view;

import android.view.View;
import android.widget.SeekBar;

/**
 * Jumps the list to the section of the letter the index bar is dragged to, showing that letter
 * while the bar is touched. A letter without a section goes to the nearest earlier one.
 */
final class IndexSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
  private final AlphabetIndexScroller scroller;

  IndexSeekBarChangeListener(AlphabetIndexScroller scroller) {
    this.scroller = scroller;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    if (!scroller.touchActive || progress < 0 || progress >= scroller.letters.size()) {
      return;
    }
    char letter = scroller.letters.get(progress);
    scroller.indexLabel.setText(String.valueOf(letter));
    Integer position = null;
    for (int i = progress; i >= 0 && position == null; i--) {
      position = scroller.letterPositions.get(scroller.letters.get(i));
    }
    if (position != null && scroller.listView != null) {
      scroller.listView.setSelection(position);
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    scroller.touchActive = true;
    scroller.indexLabel.setVisibility(View.VISIBLE);
    onProgressChanged(seekBar, seekBar.getProgress(), true);
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    scroller.touchActive = false;
    scroller.indexLabel.setVisibility(View.GONE);
  }
}
