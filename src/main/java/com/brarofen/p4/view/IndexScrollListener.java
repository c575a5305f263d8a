package com.brarofen.p4.view;

import android.widget.AbsListView;

import java.util.Map;

/**
 * Moves the index bar to the letter of the section shown at the top of the list, unless the bar
 * is being dragged.
 */
final class IndexScrollListener implements AbsListView.OnScrollListener {
  private final AlphabetIndexScroller scroller;

  IndexScrollListener(AlphabetIndexScroller scroller) {
    this.scroller = scroller;
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {
    if (scroller.touchActive) {
      return;
    }
    Character current = null;
    for (Map.Entry<Character, Integer> entry : scroller.letterPositions.entrySet()) {
      if (entry.getValue() <= firstVisibleItem) {
        current = entry.getKey();
      }
    }
    if (current != null) {
      scroller.seekBar.setProgress(scroller.letters.indexOf(current));
    }
  }
}
