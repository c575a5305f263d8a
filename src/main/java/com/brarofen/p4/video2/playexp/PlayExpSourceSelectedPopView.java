/*
 * Pops up a source list over the whole activity. show attaches this view to the decor view of the
 * Activity it was created with and slides it in; hide plays the exit animation, whose listener is
 * PopAnimationListener. animatingOut makes show do nothing while hiding has started. Touches on
 * the content and outside it go to separate listeners, and setSources fills the list through a
 * SourceListAdapter.
 */
package com.brarofen.p4.video2.playexp;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ixvilin.R;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.video2.model.VideoPlayModel;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class PlayExpSourceSelectedPopView extends RelativeLayout {

  public interface DismissListener {
    public abstract void onDismiss();
  }

  private final Animation.AnimationListener animationListener = new PopAnimationListener(this);
  /**
   * Set by hide; show returns early while it is true.
   */
  final AtomicBoolean animatingOut = new AtomicBoolean(false);

  private SourceListAdapter adapter;
  private ListView listView;

  private View popContent;
  private View popLayout;

  /**
   * Set by show; hide does nothing unless it is true.
   */
  boolean visible;
  private Animation showAnimation;
  private Animation hideAnimation;

  DismissListener dismissListener;

  public PlayExpSourceSelectedPopView(Context context) {
    super(context);
    initView();
  }

  public PlayExpSourceSelectedPopView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public PlayExpSourceSelectedPopView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView();
  }

  private void initView() {
    View.inflate(getContext(), R.layout.source_selected_pop_view, this);
    popLayout = findViewById(R.id.pop_layout);
    popContent = findViewById(R.id.pop_content);
    listView = (ListView) findViewById(R.id.list_view);
    showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.source_selected_left_in);
    hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.source_selected_left_out);
    hideAnimation.setAnimationListener(animationListener);
    // Keeps the view at the last frame of the exit animation after it ends.
    hideAnimation.setFillAfter(true);

    popContent.setOnTouchListener(new PopContentTouchListener(this));
    popLayout.setOnTouchListener(new PopOutsideTouchListener(this));
    PhoenixApplication.getLogger();
    LogModule module = LogModule.POPUP_SELECT;
  }

  public final void show() {
    if (animatingOut.get()) {
      return;
    }

    visible = true;
    // Detaching from any earlier parent avoids adding a view that already has a parent, which
    // addView rejects.
    if (getParent() != null) {
      ((ViewGroup) getParent()).removeView(this);
    }
    // The cast requires the view's context to be an Activity.
    ViewGroup mDecorView = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
    mDecorView.addView(this);
    mDecorView.bringChildToFront(this);
    setVisibility(View.VISIBLE);
    requestFocus();
    startAnimation(showAnimation);
  }

  public final void setDismissListener(DismissListener dismissListener) {
    this.dismissListener = dismissListener;
  }

  public final void setSources(List<VideoPlayModel> sources, SourceSelectListener listener) {
    // A null or empty list leaves any earlier adapter in place; otherwise a new adapter replaces
    // it on each call.
    if (sources == null || sources.isEmpty()) {
      return;
    }
    adapter = new SourceListAdapter();
    listView.setAdapter(adapter);
    adapter.setData(sources, listener);
  }

  public final void hide() {
    if (visible) {
      animatingOut.set(true);
      startAnimation(hideAnimation);
    }
  }

  public final boolean isVisible() {
    return visible;
  }

  public interface SourceSelectListener {
    void onSourceSelected(int index);
  }

}
