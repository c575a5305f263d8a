/*
 * A ViewPager banner that advances one page every five seconds and appears to loop endlessly. A
 * weakly held task reposts itself on the view's handler. Touches pause it and a release or cancel
 * restarts it, as do pause and resume. BannerAdapter reports 10000 pages for two or more models,
 * reuses three inflated views in turn and maps each page to a model by remainder. As the page
 * listener, it both binds the selected model and jumps back toward the middle near either end.
 */
package com.brarofen.p4.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brarofen.entities.startpage.BaseBannerModel;
import com.brarofen.p4.configs.AppConfig2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ScrollBannerView
    extends ViewPager
{
  private final Handler handler = new Handler();
  private final Runnable autoScrollTask = new AutoScrollTask(this);

  public ScrollBannerView(final Context context)
  {
    this(context, null);
  }

  public ScrollBannerView(final Context context, final AttributeSet attrs)
  {
    super(context, attrs);
    startAutoScroll();
  }

  /**
   * Holds the view weakly so the pending callback does not keep a discarded banner alive; once the
   * view is gone it stops reposting, and otherwise it reposts every 5000 ms even while scrolling
   * is disabled or there are no pages.
   */
  private static final class AutoScrollTask
      implements Runnable
  {
    private final WeakReference<ScrollBannerView> viewRef;

    AutoScrollTask(ScrollBannerView view)
    {
      super();
      viewRef = new WeakReference<>(view);
    }

    @Override
    public final void run()
    {
      final ScrollBannerView view = viewRef.get();
      if (view != null)
      {
        if (!AppConfig2.autoScrollDisabled && view.getAdapter().getCount() > 0)
        {
          view.setCurrentItem(view.getCurrentItem() + 1, true);
        }
        view.handler.postDelayed(this, 5000);
      }
    }
  }

  /**
   * Walks all descendants depth first and releases every ScrollBannerAsyncImageView it finds.
   */
  private void stopImageAnimations(final ViewGroup vp)
  {
    for (int i = 0; i < vp.getChildCount(); i++)
    {
      final View view = vp.getChildAt(i);
      if (view instanceof ScrollBannerAsyncImageView)
      {
        ((ScrollBannerAsyncImageView) view).release();
      }
      if (view instanceof ViewGroup)
      {
        stopImageAnimations((ViewGroup) view);
      }
    }
  }

  private void stopAutoScroll()
  {
    handler.removeCallbacks(autoScrollTask);
  }

  private void startAutoScroll()
  {
    // Removing first keeps at most one pending task, so repeated resumes or touch releases do not
    // stack up into faster scrolling.
    stopAutoScroll();
    handler.postDelayed(autoScrollTask, 5 * 1000);
  }

  public final void pause()
  {
    stopAutoScroll();
  }

  public final void setBannerAdapter(final BannerAdapter adapter)
  {
    super.setAdapter(adapter);
    setOnPageChangeListener(adapter);
  }

  public final void resume()
  {
    startAutoScroll();
  }

  @Override
  protected void onDetachedFromWindow()
  {
    stopImageAnimations(this);
    super.onDetachedFromWindow();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev)
  {
    boolean intercept = super.onInterceptTouchEvent(ev);
    if (intercept)
    {
      // Once the pager takes over a drag, the parent is told not to intercept the rest of the
      // gesture, so an enclosing scrolling view does not take the horizontal swipe.
      getParent().requestDisallowInterceptTouchEvent(true);
    }
    return intercept;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev)
  {
    // Scrolling stays stopped while a finger is down or moving, and restarts five seconds after
    // release.
    if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL)
    {
      startAutoScroll();
    }
    else if (ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_MOVE)
    {
      stopAutoScroll();
    }
    return super.onTouchEvent(ev);
  }

  public abstract static class BannerAdapter
      extends PagerAdapter
      implements ViewPager.OnPageChangeListener
  {
    private List<View> views;
    private final ScrollBannerView bannerView;
    private List<BaseBannerModel> models;
    private int layoutResId;

    public BannerAdapter(final ScrollBannerView view)
    {
      this.bannerView = view;
    }

    public final void setData(final List<BaseBannerModel> models, final int layoutResId)
    {
      // Null or empty data is ignored and leaves the earlier models and views in place.
      if (models == null || models.isEmpty())
      {
        return;
      }
      this.models = models;
      this.layoutResId = layoutResId;
      if (views != null)
      {
        for (View view : views)
        {
          if (view.getParent() != null)
          {
            ((ViewGroup) view.getParent()).removeView(view);
          }
        }
      }
      List<View> ret = null;
      if (models == null || models.size() == 0)
      {
        ret = new ArrayList<View>();
      }
      else
      {
        ret = new ArrayList<View>();
        final LayoutInflater inflater = LayoutInflater.from(bannerView.getContext());
        // One model gets a single view; more models get three, which instantiateItem shares by
        // position modulo 3.
        if (models.size() == 1)
        {
          ret.add(inflater.inflate(this.layoutResId, null));
        }
        else if (models.size() > 1)
        {
          for (int i = 0; i < 3; i++)
          {
            ret.add(inflater.inflate(this.layoutResId, null));
          }
        }
      }
      views = ret;
      notifyDataSetChanged();

      int selection = getCount() / 2;
      if (models != null && !models.isEmpty())
      {
        // Example: with 3 models and 10000 pages, 5000 - 5000 % 3 = 4998 and 4998 % 3 = 0, so the
        // pager starts in the middle on the first model.
        selection = selection - selection % models.size(); // 保证data[0]-data[2]
                                                           // 对应 0-2
      }
      bannerView.setCurrentItem(selection, false);
      onPageSelected(selection); // 手动调用callback，bindview
    }

    private int getRealPosition(final int position)
    {
      return models == null || models.isEmpty() ? 0 : position % models.size();
    }

    protected abstract void onBindModel(final int position, final BaseBannerModel model);

    protected abstract void bindView(final View view, final int position, final BaseBannerModel model);

    /**
     * Views are never removed here; instantiateItem detaches a view from its old parent before
     * adding it again.
     */
    @Override
    public void destroyItem(final View container, final int position, final Object object)
    {
    }

    @Override
    public int getCount()
    {
      if (models != null && models.size() > 1)
      {
        // A large count lets the pager scroll in either direction for a long time before reaching
        // an end, and onPageScrolled recentres it.
        return 10000;
      }
      else if (models != null && models.size() == 1)
      {
        return 1;
      }
      else
      {
        return 0;
      }
    }

    @Override
    public int getItemPosition(final Object object) // 解决notifyDatasetChanged无效的问题
    {
      // Marking every page as gone makes notifyDataSetChanged instantiate and bind all visible
      // pages again.
      return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(final View container, final int position)
    {
      // With the default offscreen limit of one, the pager holds at most three neighbouring pages,
      // and their positions modulo 3 are distinct, so no view is needed twice at once.
      final int index = getCount() == 1 ? 0 : position % 3; // 获取view的index
      final View view = views.get(index);
      if (view.getParent() != null)
      {
        ((ViewGroup) view.getParent()).removeView(view);
      }
      ((ViewPager) container).addView(view); // 将view加入vp
      final int position2 = getRealPosition(position);
      bindView(view, position2, models.get(position2)); // bind view
      return view;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object)
    {
      return view == object;
    }

    @Override
    public void onPageScrollStateChanged(final int arg0)
    {
    }

    @Override
    public void onPageScrolled(final int arg0, final float arg1, final int arg2)
    {
      // Only when a scroll has settled (offset 0) and the position is within 100 of either end
      // does it jump, without animation, to a page near 5000 that shows the same model. Example
      // with 3 models: 9901 % 3 = 1 and 5000 % 3 = 2, so the jump goes to 1 - 2 + 5000 = 4999,
      // which is also model 1.
      if (getCount() == 10000 && arg1 == 0)
      {
        final int position = bannerView.getCurrentItem();
        if (position < 100 || position > 9900)
        {
          bannerView.setCurrentItem(getRealPosition(position) - getRealPosition(5000) + 5000, false);
        }
      }
    }

    @Override
    public void onPageSelected(final int arg0)
    {
      // Looks up the model by remainder and hands it to the subclass, so models must already be
      // set when a page is selected.
      int position = getRealPosition(arg0);
      onBindModel(position, models.get(position));
    }
  }
}
