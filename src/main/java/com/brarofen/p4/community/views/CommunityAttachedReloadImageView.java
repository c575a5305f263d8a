/*
 * An AsyncImageView that turns on reload-on-attach each time it is attached to a window, before
 * calling the superclass, so the superclass's attach handling already runs with the flag on.
 */
package com.brarofen.p4.community.views;

import android.content.Context;
import android.util.AttributeSet;

import com.brarofen.image.view.AsyncImageView;

public class CommunityAttachedReloadImageView extends AsyncImageView {

  public CommunityAttachedReloadImageView(Context context) {
    super(context);
  }

  public CommunityAttachedReloadImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CommunityAttachedReloadImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
  
  @Override
  protected void onAttachedToWindow() {
    setReloadOnAttach(true);
    super.onAttachedToWindow();
  }

}
