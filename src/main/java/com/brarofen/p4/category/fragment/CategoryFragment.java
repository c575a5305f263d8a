/*
 * Shows categories in two side-by-side lists, each with its own title, loaded asynchronously
 * through the AsyncLoadFragment lifecycle. Views are looked up in onInflated, adapters are created
 * and attached in onPrepareLoading, and onStartLoading shows a loading tip before handing the work
 * to a background task. While the fragment is visible to the user, its content scroll view is
 * registered with the nearest ScrollDraggableLayout ancestor, and it is released when hidden. A
 * CommunityEvent delivered through EventBus scrolls the content back to the top.
 */
package com.brarofen.p4.category.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.category.adapter.CategoryAdapter;
import com.brarofen.p4.community.eventbus.event.CommunityEvent;
import com.brarofen.p4.fragment.AsyncLoadFragment;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.utils.TaskExecutor;
import com.brarofen.p4.view.ContentScrollView;
import com.brarofen.p4.view.FakeListView;
import com.brarofen.p4.view.ScrollDraggableLayout;

import de.greenrobot.event.EventBus;

import org.apache.http.message.BasicNameValuePair;

public class CategoryFragment extends AsyncLoadFragment
{
  TextView leftTitle;
  TextView rightTitle;
  CategoryAdapter leftAdapter;
  CategoryAdapter rightAdapter;
  private FakeListView leftList;
  private FakeListView rightList;

  /**
   * Walks up the parent chain from the fragment's root view and hands the content view, cast to
   * ContentScrollView, to the first ScrollDraggableLayout found; nothing happens if there is no
   * such ancestor or getView() is null.
   */
  private void attachScrollView()
  {
    for (ViewParent parent = (ViewParent)getView(); parent != null; parent = parent.getParent())
    {
      if (parent instanceof ScrollDraggableLayout)
      {
        ((ScrollDraggableLayout)parent).setContentScrollView((ContentScrollView)getContentView());
        return;
      }
    }
  }

  @Override
  protected int getLayoutResId()
  {
    return R.layout.home_category_fragment;
  }

  @Override
  public void onAttach(Activity activity)
  {
    // Paired with unregister in onDetach, so the bus stops delivering events once the fragment is
    // detached.
    EventBus.getDefault().register(this);
    super.onAttach(activity);
  }

  @Override
  public void onDetach()
  {
    EventBus.getDefault().unregister(this);
    super.onDetach();
  }

  public void onEventMainThread(CommunityEvent event)
  {
    // Events that arrive while the fragment is not added are ignored.
    if (!isAdded())
      return;
    if ((getContentView() instanceof ScrollView))
    {
      ScrollView scrollView = (ScrollView)getContentView();
      if (scrollView != null)
        scrollView.smoothScrollTo(0, 0);
    }
  }

  @Override
  protected void onInflated(View contentView, Bundle savedInstanceState)
  {
    this.leftList = ((FakeListView)contentView.findViewById(R.id.categories_left));
    this.rightList = ((FakeListView)contentView.findViewById(R.id.categories_right));
    this.leftTitle = ((TextView)contentView.findViewById(R.id.title_left));
    this.rightTitle = ((TextView)contentView.findViewById(R.id.title_right));
    // If the fragment is already visible when its views are inflated, the scroll view is attached
    // here, because an earlier setUserVisibleHint call may have run before any view existed.
    if (getUserVisibleHint())
      attachScrollView();
    PhoenixApplication.getLogger();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.CATEGORY;
    LogPageUriSegment.CATEGORY.getSegment();
    BasicNameValuePair[] pairs = new BasicNameValuePair[0];
  }

  @Override
  protected void onPrepareLoading()
  {
    this.leftAdapter = new CategoryAdapter();
    this.leftList.setAdapter(this.leftAdapter);
    this.rightAdapter = new CategoryAdapter();
    this.rightList.setAdapter(this.rightAdapter);
  }

  @Override
  protected void onStartLoading()
  {
    if (getContentView() != null)
      TipsHelper.showTips(getContentView(), TipsType.LOADING);
    // Loading continues in LoadCategoriesTask, which is given this fragment.
    TaskExecutor.execute(new LoadCategoriesTask(this), new Void[0]);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser)
  {
    super.setUserVisibleHint(isVisibleToUser);
    // When hidden, the scroll view is released from the nearest ScrollDraggableLayout ancestor,
    // mirroring attachScrollView.
    if (!isVisibleToUser)
    {
      for (ViewParent parent = (ViewParent)getView(); parent != null; parent = parent.getParent())
      {
        if (parent instanceof ScrollDraggableLayout)
        {
          ((ScrollDraggableLayout)parent).releaseContentScrollView();
          return;
        }
      }
      return;
    }
    attachScrollView();
  }
}
