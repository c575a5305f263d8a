/*
 * A LinearLayout card with no logic of its own, built from the community_ballot_notify_card layout
 * through the static inflate factory.
 */
package com.brarofen.p4.community.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ixvilin.R;
import com.brarofen.utils.ViewInflater;

public class CommunityBallotNotifiyCardView extends LinearLayout {

  /**
   * The cast works only if that layout's root element is this class; otherwise it throws
   * ClassCastException.
   */
  public static CommunityBallotNotifiyCardView inflate(Context context) {
    return (CommunityBallotNotifiyCardView) ViewInflater.inflate(context, R.layout.community_ballot_notify_card);
  }

  public CommunityBallotNotifiyCardView(Context context) {
    super(context);
  }
  

  public CommunityBallotNotifiyCardView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public CommunityBallotNotifiyCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
  
  
}
