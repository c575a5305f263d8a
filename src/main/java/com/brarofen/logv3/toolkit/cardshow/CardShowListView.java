/*
 * A ListView that turns on card-show tracking for the adapters it displays. When an adapter is
 * set, it walks through composite and wrapper adapters to reach each CardShowListAdapter, enables
 * it and gives it the view's listener. It then installs a recycler listener and starts the
 * tracker. Attaching to a window starts tracking again, and detaching stops it, but both do this
 * only after an adapter has been set.
 */
package com.brarofen.logv3.toolkit.cardshow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import com.brarofen.logv3.toolkit.CompositeListAdapter;

import java.util.List;

public class CardShowListView extends ListView {

  private boolean enabled = false;

  final ListCardShowTracker cardShowHelper = new ListCardShowTracker();

  private CardShowListener listener = new ListCardShowListener(this);

  public CardShowListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CardShowListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Until setAdapter has run, enabled is false and this call does nothing.
    showCards();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Stopping is skipped when tracking was never started, because no adapter has been set.
    if (enabled) {
      cardShowHelper.stopTracking();
    }
  }

  @Override
  public void setAdapter(ListAdapter adapter) {
    super.setAdapter(adapter);
    this.enabled = true;
    if (enabled) {
      // ListView may wrap the given adapter, for example when header or footer views exist, so
      // getAdapter() is registered and registerAdapter unwraps it.
      registerAdapter(getAdapter());
      setRecyclerListener(new CardShowRecyclerListener(this));
      showCards();
    }
  }

  /**
   * Unwraps wrappers in a loop and recurses into each child of a composite adapter. Example: a
   * header wrapper around a CompositeListAdapter of two CardShowListAdapters ends with both
   * children enabled and given the listener. Adapters of any other type are left alone.
   */
  private void registerAdapter(Adapter adapter) {
    Adapter curAdapter = adapter;
    while (curAdapter != null) {
      if (curAdapter instanceof CompositeListAdapter) {
        List<Adapter> adapters = ((CompositeListAdapter) curAdapter).getAdapters();
        for (Adapter ad : adapters){
          registerAdapter(ad);
        }
        // The composite's children were handled by the recursion, so the walk ends here.
        break;
      } else if (curAdapter instanceof WrapperListAdapter) {
        curAdapter = ((WrapperListAdapter) curAdapter).getWrappedAdapter();
      } else if (curAdapter instanceof CardShowListAdapter) {
        ((CardShowListAdapter) curAdapter).setCardShowEnabled(true);
        ((CardShowListAdapter) curAdapter).setCardShowListener(listener);
        break;
      } else {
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
