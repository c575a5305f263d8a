/*
 * A RelativeLayout holding a single cover image for a video preview; inflate casts the layout root
 * to this class, and the cover getter is null until onFinishInflate has found the child.
 */
package com.brarofen.p4.video2.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.mvc.BaseView;
import com.brarofen.utils.ViewInflater;

public class VideoDetailPreviewView extends RelativeLayout implements BaseView {

  public static VideoDetailPreviewView inflate(ViewGroup parent) {
    return (VideoDetailPreviewView) ViewInflater.inflate(parent, R.layout.video_detail_preview_view);
  }

  public VideoDetailPreviewView(Context context) {
    super(context);
  }

  public VideoDetailPreviewView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public VideoDetailPreviewView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public View getView() {
    return this;
  }

  private AsyncImageView cover;

  public final AsyncImageView getCover() {
    return cover;
  }

  /**
   * The cover id must be an AsyncImageView in the layout, or the cast fails while inflating.
   */
  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    this.cover = (AsyncImageView) findViewById(R.id.cover);
  }

}
