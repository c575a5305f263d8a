// Stand-in for recyclerview-v7's RecyclerView (android.support.v7.widget.RecyclerView), which no
// registry serves. It is a plain list view: it creates and binds one view per adapter item, stacks
// them as its layout manager says (LinearLayoutManager, GridLayoutManager), scrolls vertically,
// and, as the real list does, binds a new adapter or a notified change at the next layout pass.
// It recycles nothing and runs no item animations.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
  public static final int NO_POSITION = -1;
  public static final long NO_ID = -1;
  static final int SCROLL_STATE_IDLE = 0;
  static final int SCROLL_STATE_DRAGGING = 1;

  private Adapter adapter;
  private LayoutManager layoutManager;
  private final List<ItemDecoration> decorations = new ArrayList<ItemDecoration>();
  private final List<OnScrollListener> scrollListeners = new ArrayList<OnScrollListener>();
  private final List<ViewHolder> holders = new ArrayList<ViewHolder>();
  private final State state = new State();
  private final AdapterDataObserver observer = new ItemsObserver();
  private boolean binding;
  private boolean rebindAll;
  private int changedFrom = Integer.MAX_VALUE;
  private int changedTo;
  private int contentHeight;
  private int visibleFirst = NO_POSITION;
  private int visibleLast = NO_POSITION;
  private final Runnable layoutScrolled = new Runnable() {
    @Override
    public void run() {
      dispatchOnScrolled(0, 0);
    }
  };
  private final int touchSlop;
  private float lastTouchY;
  private boolean dragging;

  public RecyclerView(Context context) {
    this(context, null);
  }

  public RecyclerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setWillNotDraw(false);
    setNestedScrollingEnabled(true);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  public void setAdapter(Adapter adapter) {
    if (this.adapter != null) {
      this.adapter.unregisterAdapterDataObserver(observer);
    }
    this.adapter = adapter;
    holders.clear();
    removeAllViews();
    if (adapter != null) {
      adapter.registerAdapterDataObserver(observer);
    }
    changed(true, 0, 0);
  }

  public Adapter getAdapter() {
    return adapter;
  }

  public void setLayoutManager(LayoutManager layoutManager) {
    this.layoutManager = layoutManager;
    layoutManager.recyclerView = this;
    requestLayout();
  }

  /** Changes show at once here, so the animator is never asked to run. */
  public void setItemAnimator(ItemAnimator animator) {
  }

  public void setHasFixedSize(boolean hasFixedSize) {
  }

  public void addItemDecoration(ItemDecoration decoration) {
    decorations.add(decoration);
    requestLayout();
  }

  public void addOnScrollListener(OnScrollListener listener) {
    scrollListeners.add(listener);
  }

  public int getChildAdapterPosition(View child) {
    ViewGroup.LayoutParams params = child.getLayoutParams();
    return params instanceof LayoutParams && ((LayoutParams) params).viewHolder != null
        ? ((LayoutParams) params).viewHolder.position : NO_POSITION;
  }

  /** Null while the whole data set waits to be bound, as the real list answers. */
  public ViewHolder findViewHolderForAdapterPosition(int position) {
    return !rebindAll && position >= 0 && position < holders.size() ? holders.get(position) : null;
  }

  @Override
  public int computeVerticalScrollOffset() {
    return getScrollY();
  }

  @Override
  public void scrollTo(int x, int y) {
    int newY = Math.max(0, Math.min(y, contentHeight - getHeight()));
    int dy = newY - getScrollY();
    if (dy != 0) {
      super.scrollTo(0, newY);
      dispatchOnScrolled(0, dy);
    }
  }

  void dispatchOnScrolled(int dx, int dy) {
    for (OnScrollListener listener : new ArrayList<OnScrollListener>(scrollListeners)) {
      listener.onScrolled(this, dx, dy);
    }
  }

  private void dispatchScrollState(int newState) {
    for (OnScrollListener listener : new ArrayList<OnScrollListener>(scrollListeners)) {
      listener.onScrollStateChanged(this, newState);
    }
  }

  /** Marks items to bind at the next layout pass (all of them, or a range) and asks for it. */
  private void changed(boolean all, int start, int count) {
    if (!binding) {
      rebindAll |= all;
      changedFrom = Math.min(changedFrom, start);
      changedTo = Math.max(changedTo, start + count);
      requestLayout();
    }
  }

  /** Creates or reuses (by view type) one holder per adapter item, binds each and adds its view. */
  void bindAll() {
    if (binding) {
      return;
    }
    binding = true;
    rebindAll = false;
    try {
      SparseArray<List<ViewHolder>> spare = new SparseArray<List<ViewHolder>>();
      for (ViewHolder holder : holders) {
        List<ViewHolder> sameType = spare.get(holder.itemViewType);
        if (sameType == null) {
          sameType = new ArrayList<ViewHolder>();
          spare.put(holder.itemViewType, sameType);
        }
        sameType.add(holder);
      }
      holders.clear();
      removeAllViews();
      int count = adapter == null ? 0 : adapter.getItemCount();
      state.itemCount = count;
      for (int position = 0; position < count; position++) {
        int type = adapter.getItemViewType(position);
        List<ViewHolder> sameType = spare.get(type);
        ViewHolder holder = sameType != null && !sameType.isEmpty()
            ? sameType.remove(0) : adapter.createViewHolder(this, type);
        holders.add(holder);
        adapter.bindViewHolder(holder, position);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        LayoutParams itemParams = params instanceof LayoutParams ? (LayoutParams) params
            : params == null ? generateDefaultLayoutParams() : generateLayoutParams(params);
        itemParams.viewHolder = holder;
        addView(holder.itemView, itemParams);
      }
    } finally {
      binding = false;
    }
    requestLayout();
    invalidate();
  }

  void bindRange(int start, int count) {
    for (int position = start; position < start + count && position < holders.size(); position++) {
      ViewHolder holder = holders.get(position);
      if (holder.itemViewType != adapter.getItemViewType(position)) {
        bindAll();
        return;
      }
      adapter.bindViewHolder(holder, position);
    }
    requestLayout();
    invalidate();
  }

  Rect itemDecorInsets(View child) {
    Rect insets = ((LayoutParams) child.getLayoutParams()).decorInsets;
    insets.set(0, 0, 0, 0);
    Rect offsets = new Rect();
    for (ItemDecoration decoration : decorations) {
      offsets.set(0, 0, 0, 0);
      decoration.getItemOffsets(offsets, child, this, state);
      insets.left += offsets.left;
      insets.top += offsets.top;
      insets.right += offsets.right;
      insets.bottom += offsets.bottom;
    }
    return insets;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int from = changedFrom;
    changedFrom = Integer.MAX_VALUE;
    if (rebindAll) {
      bindAll();
    } else if (from < changedTo) {
      bindRange(from, changedTo - from);
    }
    changedTo = 0;
    int width = MeasureSpec.getSize(widthMeasureSpec);
    LayoutManager manager = layoutManager != null ? layoutManager : new LinearLayoutManager(getContext());
    contentHeight = manager.measureChildren(this, width);
    int height;
    switch (MeasureSpec.getMode(heightMeasureSpec)) {
      case MeasureSpec.EXACTLY:
        height = MeasureSpec.getSize(heightMeasureSpec);
        break;
      case MeasureSpec.AT_MOST:
        height = Math.min(contentHeight, MeasureSpec.getSize(heightMeasureSpec));
        break;
      default:
        height = contentHeight;
    }
    setMeasuredDimension(width, height);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() != GONE) {
        LayoutParams params = (LayoutParams) child.getLayoutParams();
        child.layout(params.left, params.top, params.left + child.getMeasuredWidth(),
            params.top + child.getMeasuredHeight());
      }
    }
    if (getScrollY() > Math.max(0, contentHeight - getHeight())) {
      scrollTo(0, getScrollY());
    }
    // As the real list does when a layout changes the range of visible items, scroll listeners
    // hear of it with (0, 0).
    int first = LayoutManager.visibleItemPosition(this, false);
    int last = LayoutManager.visibleItemPosition(this, true);
    if (first != visibleFirst || last != visibleLast) {
      visibleFirst = first;
      visibleLast = last;
      removeCallbacks(layoutScrolled);
      post(layoutScrolled);
    }
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    for (ItemDecoration decoration : decorations) {
      decoration.onDraw(canvas, this, state);
    }
  }

  @Override
  public void draw(Canvas canvas) {
    super.draw(canvas);
    for (ItemDecoration decoration : decorations) {
      decoration.onDrawOver(canvas, this, state);
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
      lastTouchY = event.getY();
      dragging = false;
    } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
        && Math.abs(event.getY() - lastTouchY) > touchSlop) {
      startDrag(event);
    }
    return dragging;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        lastTouchY = event.getY();
        return true;
      case MotionEvent.ACTION_MOVE:
        if (!dragging && Math.abs(event.getY() - lastTouchY) > touchSlop) {
          startDrag(event);
        }
        if (dragging) {
          int dy = (int) (lastTouchY - event.getY());
          lastTouchY = event.getY();
          int[] consumed = new int[2];
          if (dispatchNestedPreScroll(0, dy, consumed, null)) {
            dy -= consumed[1];
          }
          scrollBy(0, dy);
        }
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (dragging) {
          dragging = false;
          stopNestedScroll();
          dispatchScrollState(SCROLL_STATE_IDLE);
        }
        return true;
      default:
        return true;
    }
  }

  private void startDrag(MotionEvent event) {
    dragging = true;
    lastTouchY = event.getY();
    startNestedScroll(SCROLL_AXIS_VERTICAL);
    dispatchScrollState(SCROLL_STATE_DRAGGING);
    if (getParent() != null) {
      getParent().requestDisallowInterceptTouchEvent(true);
    }
  }

  @Override
  protected LayoutParams generateDefaultLayoutParams() {
    return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
  }

  @Override
  public LayoutParams generateLayoutParams(AttributeSet attrs) {
    return new LayoutParams(getContext(), attrs);
  }

  @Override
  protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
    return params instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) params)
        : new LayoutParams(params);
  }

  @Override
  protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
    return params instanceof LayoutParams;
  }

  public static class LayoutParams extends MarginLayoutParams {
    ViewHolder viewHolder;
    final Rect decorInsets = new Rect();
    int left;
    int top;

    public LayoutParams(Context context, AttributeSet attrs) {
      super(context, attrs);
    }

    public LayoutParams(int width, int height) {
      super(width, height);
    }

    public LayoutParams(MarginLayoutParams source) {
      super(source);
    }

    public LayoutParams(ViewGroup.LayoutParams source) {
      super(source);
    }
  }

  private class ItemsObserver extends AdapterDataObserver {
    @Override
    public void onChanged() {
      changed(true, 0, 0);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
      changed(false, positionStart, itemCount);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
      changed(true, 0, 0);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
      changed(true, 0, 0);
    }
  }

  public static abstract class Adapter<VH extends ViewHolder> {
    private final List<AdapterDataObserver> observers = new ArrayList<AdapterDataObserver>();

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position);

    public abstract int getItemCount();

    public int getItemViewType(int position) {
      return 0;
    }

    public long getItemId(int position) {
      return NO_ID;
    }

    /** Every holder is bound again on each change here, so ids are not needed to keep them. */
    public void setHasStableIds(boolean hasStableIds) {
    }

    public final VH createViewHolder(ViewGroup parent, int viewType) {
      VH holder = onCreateViewHolder(parent, viewType);
      holder.itemViewType = viewType;
      return holder;
    }

    public final void bindViewHolder(VH holder, int position) {
      holder.position = position;
      onBindViewHolder(holder, position);
    }

    public void registerAdapterDataObserver(AdapterDataObserver observer) {
      observers.add(observer);
    }

    public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
      observers.remove(observer);
    }

    public final void notifyDataSetChanged() {
      for (AdapterDataObserver observer : new ArrayList<AdapterDataObserver>(observers)) {
        observer.onChanged();
      }
    }

    public final void notifyItemChanged(int position) {
      for (AdapterDataObserver observer : new ArrayList<AdapterDataObserver>(observers)) {
        observer.onItemRangeChanged(position, 1);
      }
    }

    public final void notifyItemInserted(int position) {
      for (AdapterDataObserver observer : new ArrayList<AdapterDataObserver>(observers)) {
        observer.onItemRangeInserted(position, 1);
      }
    }

    public final void notifyItemRemoved(int position) {
      for (AdapterDataObserver observer : new ArrayList<AdapterDataObserver>(observers)) {
        observer.onItemRangeRemoved(position, 1);
      }
    }
  }

  public static abstract class AdapterDataObserver {
    public void onChanged() {
    }

    public void onItemRangeChanged(int positionStart, int itemCount) {
    }

    public void onItemRangeInserted(int positionStart, int itemCount) {
    }

    public void onItemRangeRemoved(int positionStart, int itemCount) {
    }
  }

  public static abstract class ViewHolder {
    public final View itemView;
    int position = NO_POSITION;
    int itemViewType = -1;

    public ViewHolder(View itemView) {
      if (itemView == null) {
        throw new IllegalArgumentException("itemView may not be null");
      }
      this.itemView = itemView;
    }

    public final int getAdapterPosition() {
      return position;
    }

    public final int getItemViewType() {
      return itemViewType;
    }

  }

  public static abstract class LayoutManager {
    RecyclerView recyclerView;

    int findVisibleItemPosition(boolean last) {
      return recyclerView == null ? NO_POSITION : visibleItemPosition(recyclerView, last);
    }

    /** Position of the first (or last) item whose view shows in the list's visible window. */
    static int visibleItemPosition(RecyclerView list, boolean last) {
      int found = NO_POSITION;
      int top = list.getScrollY();
      int bottom = top + list.getHeight();
      for (int position = 0; position < list.holders.size(); position++) {
        View view = list.holders.get(position).itemView;
        if (view.getVisibility() != GONE && view.getBottom() > top && view.getTop() < bottom) {
          found = position;
          if (!last) {
            break;
          }
        }
      }
      return found;
    }

    /** Measures every child and places it (in its LayoutParams); returns the content height. */
    abstract int measureChildren(RecyclerView parent, int width);

    void measureChild(RecyclerView parent, View child, int width) {
      LayoutParams params = (LayoutParams) child.getLayoutParams();
      Rect insets = parent.itemDecorInsets(child);
      int widthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
          insets.left + insets.right + params.leftMargin + params.rightMargin, params.width);
      int heightSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
          insets.top + insets.bottom + params.topMargin + params.bottomMargin, params.height);
      child.measure(widthSpec, heightSpec);
    }

    /** Height the child takes in the stack, with its margins and decoration offsets. */
    int place(View child, int left, int top) {
      LayoutParams params = (LayoutParams) child.getLayoutParams();
      params.left = left + params.decorInsets.left + params.leftMargin;
      params.top = top + params.decorInsets.top + params.topMargin;
      return params.decorInsets.top + params.topMargin + child.getMeasuredHeight()
          + params.bottomMargin + params.decorInsets.bottom;
    }
  }

  public static class State {
    int itemCount;

    public int getItemCount() {
      return itemCount;
    }
  }

  public static abstract class ItemDecoration {
    public void onDraw(Canvas canvas, RecyclerView parent, State state) {
    }

    public void onDrawOver(Canvas canvas, RecyclerView parent, State state) {
    }

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
      outRect.set(0, 0, 0, 0);
    }
  }

  public static abstract class ItemAnimator {
    /** Nothing is held for an animation here, so there is nothing to release. */
    public final void dispatchChangeFinished(ViewHolder item, boolean oldItem) {
    }
  }

  public static abstract class OnScrollListener {
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
  }
}
