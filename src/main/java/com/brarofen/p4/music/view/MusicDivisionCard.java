/*
 * Builds a fixed promotional card for the music subscription section: inflate sets the title, the
 * header image, a single highlighted "go and see" action and a whole-card click. onFinishInflate
 * fills the description text during inflation, before inflate's own setup runs.
 */
package com.brarofen.p4.music.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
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

public class MusicDivisionCard extends LinearLayout
{
  public MusicDivisionCard(Context context)
  {
    super(context);
  }

  public MusicDivisionCard(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public MusicDivisionCard(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs);
  }

  public static MusicDivisionCard inflate(Context context)
  {
    MusicDivisionCard card = (MusicDivisionCard)ViewInflater.inflate(context, R.layout.music_subscribe_division_card);
    TextView titleView = (TextView)card.findViewById(R.id.title);
    titleView.setText(R.string.music_subscribe_diversion_mythings_title);
    ((AsyncImageView)card.findViewById(R.id.header_image)).loadImage("http://img.example/static-files/phoenix/music-subscribe-diversion-3.jpg", 0);
    // Only the primary action button shows; it gets the highlight state, the go-and-see label and
    // a listener built from the same context.
    card.findViewById(R.id.secondary_button).setVisibility(View.GONE);
    ((StatefulButton)card.findViewById(R.id.action_button)).setAction(new StatefulButtonAction(R.attr.state_highLight, R.string.go_and_see, new GoAndSeeListener(context)));
    // A tap elsewhere on the card goes to a separate listener.
    card.setOnClickListener(new DivisionCardClickListener(context));
    PhoenixApplication.getLogManager();
    LogModule logModule = LogModule.CARD;
    ViewLogPackage.Element element = ViewLogPackage.Element.CARD;
    titleView.getText().toString();
    return card;
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    ((TextView)findViewById(R.id.description)).setText(R.string.music_subscribe_diversion_msg);
  }
}
