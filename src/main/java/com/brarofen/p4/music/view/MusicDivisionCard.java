package com.brarofen.p4.music.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.button.action.StatefulButtonAction;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.p4.log.LogModule;
import com.brarofen.utils.ViewInflater;

/**
 * A promotional card that points users to the music section of "my things".
 */
public class MusicDivisionCard extends LinearLayout
{
  public MusicDivisionCard(Context paramContext)
  {
    super(paramContext);
  }

  public MusicDivisionCard(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  /**
   * defStyle is not passed on, so the three-argument form acts like the two-argument one.
   */
  public MusicDivisionCard(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet);
  }

  public static MusicDivisionCard inflate(Context paramContext)
  {
    MusicDivisionCard localMusicDivisionCard = (MusicDivisionCard)ViewInflater.inflate(paramContext, R.layout.music_subscribe_division_card);
    TextView localTextView = (TextView)localMusicDivisionCard.findViewById(R.id.title);
    localTextView.setText(R.string.music_subscribe_diversion_mythings_title);
    ((AsyncImageView)localMusicDivisionCard.findViewById(R.id.header_image)).loadImage("http://img.example/static-files/phoenix/music-subscribe-diversion-3.jpg", 0);
    // Only the action button is offered, so the secondary button is hidden.
    localMusicDivisionCard.findViewById(R.id.secondary_button).setVisibility(8);
    ((StatefulButton)localMusicDivisionCard.findViewById(R.id.action_button)).setAction(new StatefulButtonAction(R.attr.state_highLight, R.string.go_and_see, new GoAndSeeListener(paramContext)));
    localMusicDivisionCard.setOnClickListener(new DivisionCardClickListener(paramContext));
    // These statements only read values and discard them.
    PhoenixApplication.getLogManager();
    LogModule localLogModule = LogModule.CARD;
    ViewLogPackage.Element localElement = ViewLogPackage.Element.CARD;
    localTextView.getText().toString();
    return localMusicDivisionCard;
  }

  /**
   * The description is set at inflation, so every card shows the same message.
   */
  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    ((TextView)findViewById(R.id.description)).setText(R.string.music_subscribe_diversion_msg);
  }
}
