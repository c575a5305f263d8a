/*
 * An AsyncImageView of the circular kind that turns on reload-on-attach each time it is attached
 * to a window. The flag is set before the superclass's attach handling runs, so that handling
 * already sees it.
 */
package com.brarofen.p4.community.views;

import android.content.Context;
import android.util.AttributeSet;

import com.brarofen.p4.view.CircleAsyncImageView;

public class CommunityAttachedReloadCircleImageView extends CircleAsyncImageView {

  public CommunityAttachedReloadCircleImageView(Context context) {
    super(context);
  }

  public CommunityAttachedReloadCircleImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CommunityAttachedReloadCircleImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
  
  @Override
  protected void onAttachedToWindow() {
    setReloadOnAttach(true);
    super.onAttachedToWindow();
  }

}
