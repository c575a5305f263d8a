/*
 * A RelativeLayout for one person icon showing a cover image, a job line and a name. The static
 * inflate builds it from its layout and casts the result, so that layout's root must be this
 * class. onFinishInflate looks up the three child views once, and the getters return null until
 * inflation has finished.
 */
package com.brarofen.p4.video2.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.mvc.BaseView;
import com.brarofen.utils.ViewInflater;

public class VideoDetailPersonIconView extends RelativeLayout implements BaseView {

  public static VideoDetailPersonIconView inflate(ViewGroup parent) {
    return (VideoDetailPersonIconView) ViewInflater.inflate(parent, R.layout.video_detail_person_icon_view);
  }

  public VideoDetailPersonIconView(Context context) {
    super(context);
  }

  public VideoDetailPersonIconView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public VideoDetailPersonIconView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public View getView() {
    return this;
  }

  private AsyncImageView cover;
  private TextView job;
  private TextView name;

  public final AsyncImageView getCover() {
    return cover;
  }

  public final TextView getJob() {
    return job;
  }

  public final TextView getName() {
    return name;
  }

  /**
   * The ids must exist in the layout with matching view types, otherwise the casts fail during
   * inflation.
   */
  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    this.cover = (AsyncImageView) findViewById(R.id.cover);
    this.job = (TextView) findViewById(R.id.job);
    this.name = (TextView) findViewById(R.id.name);
  }

}
