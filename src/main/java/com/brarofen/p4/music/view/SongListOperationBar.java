/*
 * Bar with a single play button whose action follows an AlbumModel. setModel stores the model and
 * rebuilds the button. The button is found in onFinishInflate. The bar comes from the
 * music_list_operation_bar layout, so playButton exists before setModel runs.
 */
package com.brarofen.p4.music.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixvilin.R;
import com.brarofen.p4.button.action.StatefulButtonAction;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.p4.music.action.PlayAction;
import com.brarofen.p4.music.util.SongPlayChecker;
import com.brarofen.p4.music.view.card.model.AlbumModel;
import com.brarofen.utils.ViewInflater;

/**
 * 操作按钮区域，有播放中的时候显示不可用的播放按钮，否则显示一个播放全部的操作
 */
public class SongListOperationBar extends LinearLayout {
  protected StatefulButton playButton;
  protected AlbumModel model;

  public SongListOperationBar(Context context) {
    super(context);
  }

  public SongListOperationBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs);
  }

  public SongListOperationBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static SongListOperationBar inflate(ViewGroup parent) {
    return (SongListOperationBar) ViewInflater.inflate(parent, R.layout.music_list_operation_bar);
  }

  /**
   * With no model, the button is left unchanged. While SongPlayChecker reports the model's songs
   * as playing, the button shows play with no action and false as the last argument. Otherwise it
   * plays the whole model, and the last argument is true only for a non-empty song list.
   */
  protected void updatePlayButton() {
    if (model == null) {
      return;
    }
    if (SongPlayChecker.isPlaying(model.getSongModels())) {
      playButton.setAction(new StatefulButtonAction(R.attr.state_unHighLight, R.string.play, null, false));
    } else {
      playButton.setAction(new StatefulButtonAction(R.attr.state_highLight, R.string.play_all,
          new PlayAction(getContext(), model, null), !model.getSongModels().isEmpty()));
    }
  }

  public final void setModel(AlbumModel model) {
    this.model = model;
    updatePlayButton();
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    playButton = (StatefulButton) findViewById(R.id.play_btn);
  }
}
