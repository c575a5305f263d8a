// Stand-in for recyclerview-v7's DefaultItemAnimator (not served by any registry). The stand-in
// RecyclerView shows every change at once, so no animation is ever run.
package android.support.v7.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {

  public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
    return false;
  }

  public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
      int fromLeft, int fromTop, int toLeft, int toTop) {
    return false;
  }
}
