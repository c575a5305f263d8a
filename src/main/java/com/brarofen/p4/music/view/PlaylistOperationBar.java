/*
 * Playlist operation bar that adds a subscribe button to the inherited song-list bar. Each time
 * the base class refreshes its play button, the subscribe controller is bound to the current model
 * if that model is a SubscribeModel, so subscribe state refreshes together with the play button.
 */
package com.brarofen.p4.music.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.ixvilin.R;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.p4.music.view.card.controller.SubscribeController;
import com.brarofen.p4.music.view.card.model.SubscribeModel;
import com.brarofen.utils.ViewInflater;

public class PlaylistOperationBar extends SongListOperationBar
{
  private SubscribeController controller = new SubscribeController();
  StatefulButton subscribeButton;

  public PlaylistOperationBar(Context context)
  {
    super(context);
  }

  public PlaylistOperationBar(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public PlaylistOperationBar(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  public static PlaylistOperationBar inflate(ViewGroup parent)
  {
    return (PlaylistOperationBar)ViewInflater.inflate(parent, R.layout.music_playlist_operation_bar);
  }

  @Override
  protected final void updatePlayButton()
  {
    super.updatePlayButton();
    // A model that is not a SubscribeModel skips binding and leaves the subscribe button as it
    // was.
    if ((this.model instanceof SubscribeModel))
      this.controller.bind(new SubscribedListener(this), (SubscribeModel)this.model);
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    // Stays null if the inflated layout has no subscribe_btn.
    this.subscribeButton = ((StatefulButton)findViewById(R.id.subscribe_btn));
  }
}
