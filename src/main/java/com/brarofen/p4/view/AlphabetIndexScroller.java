/*
 * Shows a vertical seek bar of index letters beside a list, with the first and last letters shown
 * as header and footer text. bindList takes the list and an ordered map from letter to list
 * position, builds the letter sequence from the map's keys and sets the seek bar range to match.
 * It then attaches seek and scroll listener objects that are given this view. onFinishInflate must
 * run first, because bindList uses the seek bar and text views it looks up.
 */
package com.brarofen.p4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AlphabetIndexScroller extends LinearLayout {

  TextView indexLabel;
  VerticalSeekBar seekBar;
  ContentListView listView;
  Map<Character, Integer> letterPositions;
  List<Character> letters;
  boolean touchActive = false;
  private TextView headerText;
  private TextView footerText;
  private boolean showHeaderFooter = true;

  public AlphabetIndexScroller(Context context) {
    super(context);
  }

  public AlphabetIndexScroller(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public final void setHeaderLetter(char letter) {
    this.headerText.setText(String.valueOf(letter));
  }

  public final void bindList(ContentListView listView,
      LinkedHashMap<Character, Integer> letterPositions) {
    this.listView = listView;
    this.letterPositions = letterPositions;

    if (!letterPositions.isEmpty()) {
      if (this.letters != null) {
        this.letters.clear();
      } else {
        this.letters = new ArrayList<Character>();
      }

      boolean hasAtoZ = false;
      for (char letter : letterPositions.keySet()) {
        letters.add(letter);
        if (!hasAtoZ && letter >= 'A' && letter <= 'Z') {
          hasAtoZ = true;
        }
      }
      // Pads the sequence with every later letter up to 'Z', starting after the last key or at
      // 'A', whichever is greater. Keys '#','A','C' give '#','A','C','D'..'Z', and keys '#' alone
      // give '#','A'..'Z'. When A-Z keys exist but the last key sorts below 'A', nothing is added.
      final int lastLetter = letters.get(letters.size() - 1);
      if ((hasAtoZ && lastLetter >= 'A') || (!hasAtoZ)) {
        final int j = Math.max(lastLetter + 1, 'A');
        for (int i = j; i <= 'Z'; i++) {
          letters.add((char) i);
        }
      }
    }

    // An empty map on the first call leaves letters null and returns before any listener is
    // attached. An empty map on a later call keeps the earlier letters.
    if (letters == null) {
      return;
    }
    if (this.showHeaderFooter) {
      setHeaderLetter(letters.get(0));
      setFooterLetter(letters.get(letters.size() - 1));
    }

    // Seek positions run from 0 to size - 1, one per letter.
    seekBar.setMax(letters.size() - 1);

    seekBar.setOnSeekBarChangeListener(new IndexSeekBarChangeListener(this));
    if (listView != null) {
      this.listView.addScrollListener(new IndexScrollListener(this));
    }
  }

  public final void setSeekEnabled(boolean enabled) {
    this.seekBar.setEnabled(enabled);
  }

  public final void setFooterLetter(char letter) {
    this.footerText.setText(String.valueOf(letter));
  }

  /**
   * Stops later bindList calls from setting the header and footer letters.
   */
  public final void disableInitialLabels(boolean disabled) {
    this.showHeaderFooter = false;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    this.headerText = (TextView) findViewById(R.id.header_text);

    this.footerText = (TextView) findViewById(R.id.footer_text);

    this.indexLabel = (TextView) findViewById(R.id.index_label);

    this.seekBar = (VerticalSeekBar) findViewById(R.id.seek_bar);

    indexLabel.setVisibility(View.GONE);
  }

}
