/*
 * A RecyclerView that enables card-show logging on its adapters and drives a
 * RecyclerCardShowTracker. setAdapter walks the adapter through RecyclerCompositeAdapter and
 * RecyclerWrapperAdapter layers and gives each RecyclerViewCardShowAdapter it finds the view's
 * listener, then starts tracking. Tracking restarts on attach and stops on detach once an adapter
 * has been set.
 */
package com.brarofen.logv3.toolkit.cardshow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.brarofen.base.config.GlobalConfig;

import java.util.List;

public class CardShowRecyclerView extends RecyclerView {

  private boolean enabled = false;
  
  private final RecyclerCardShowTracker cardShowHelper = new RecyclerCardShowTracker();
  
  private CardShowListener listener = new RecyclerCardShowListener(this);

  public CardShowRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CardShowRecyclerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
  /**
   * Declared final so subclasses cannot skip the registration and tracker start below.
   */
  @Override
  public final void setAdapter(Adapter adapter) {
    super.setAdapter(adapter);
    this.enabled = true;
    if (enabled) {
      registerAdapter(getAdapter());
      showCards();
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    showCards();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (enabled) {
      cardShowHelper.stopTracking();
    }
  }

  /**
   * Each composite child is registered recursively and each wrapper is replaced by its wrapped
   * adapter. Example: a wrapper around a composite of two card-show adapters ends with both
   * children enabled.
   */
  private void registerAdapter(RecyclerView.Adapter adapter) {
    Adapter curAdapter = adapter;
    while (curAdapter != null) {
      if (curAdapter instanceof RecyclerCompositeAdapter) {
        List<Adapter> adapters = ((RecyclerCompositeAdapter) curAdapter).getAdapters();
        for (Adapter ad : adapters){
          registerAdapter(ad);
        }
        break;
      } else if (curAdapter instanceof RecyclerWrapperAdapter) {
        curAdapter = ((RecyclerWrapperAdapter) curAdapter).getWrappedAdapter();
      } else if (curAdapter instanceof RecyclerViewCardShowAdapter) {
        ((RecyclerViewCardShowAdapter) curAdapter).setCardShowEnabled(true);
        ((RecyclerViewCardShowAdapter) curAdapter).setCardShowListener(listener);
        break;
      } else {
        // In a debug build, an adapter of an unsupported type fails at once. In other builds it is
        // skipped without logging.
        if (GlobalConfig.isDebug()) {
          throw new RuntimeException("CardShowRecyclerView card show log need RecyclerViewCardShowAdapter.");
        }
        break;
      }
    }
  }

  private void showCards() {
    if (enabled) {
      cardShowHelper.startTracking(this);
    }
  }

}
