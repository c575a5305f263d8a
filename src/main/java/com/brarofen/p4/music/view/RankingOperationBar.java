/*
 * Operation bar for ranking lists with a play button and, in one layout variant, a subscribe
 * button. inflate chooses the layout from withSubscribe, and onFinishInflate looks up both
 * buttons. bind then configures whichever of the two buttons were found, so it must run after
 * inflation.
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
import com.brarofen.p4.music.view.card.controller.SubscribeController;
import com.brarofen.p4.music.view.card.model.AlbumModel;
import com.brarofen.p4.music.view.card.model.SubscribeModel;
import com.brarofen.utils.ViewInflater;

public class RankingOperationBar extends LinearLayout
{
  StatefulButton subscribeButton;
  private SubscribeController controller = new SubscribeController();
  private StatefulButton playButton;

  public RankingOperationBar(Context context)
  {
    super(context);
  }

  public RankingOperationBar(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public RankingOperationBar(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs);
  }

  public static RankingOperationBar inflate(ViewGroup parent, boolean withSubscribe)
  {
    // True selects the layout variant with the subscribe button; bind copes with either button
    // missing.
    if (withSubscribe)
      return (RankingOperationBar)ViewInflater.inflate(parent, R.layout.music_ranking_operation_bar_with_subscribe);
    return (RankingOperationBar)ViewInflater.inflate(parent, R.layout.music_ranking_operation_bar);
  }

  /**
   * albumModel must be non-null whenever a play button exists, because its song list is read.
   */
  public final void bind(SubscribeModel subscribeModel, AlbumModel albumModel)
  {
    if (this.playButton != null)
    {
      // An empty song list gives an unhighlighted play button with no action and the trailing
      // false flag. Otherwise the button is highlighted and runs a PlayAction over the album.
      if (SongPlayChecker.isEmpty(albumModel.getSongModels()))
        this.playButton.setAction(new StatefulButtonAction(R.attr.state_unHighLight, R.string.play, null, false));
      else
        this.playButton.setAction(new StatefulButtonAction(R.attr.state_highLight, R.string.play, new PlayAction(getContext(), albumModel, null)));
    }
    // subscribeModel is only used when a subscribe button was found.
    if (this.subscribeButton != null)
      this.controller.bind(new AppCardTask(this), subscribeModel);
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    this.playButton = ((StatefulButton)findViewById(R.id.play_btn));
    this.subscribeButton = ((StatefulButton)findViewById(R.id.subscribe_btn));
  }
}
