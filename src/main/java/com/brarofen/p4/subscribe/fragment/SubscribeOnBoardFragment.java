/*
 * Hosts the subscription onboarding pager. A background task loads a model of pages, and bindModel
 * installs a pager adapter that creates one page fragment per page. The confirm button tracks
 * whether any card is selected. Each page fragment the adapter creates is registered in
 * pageProviders, so collectSelectedCards and refreshButtonState can gather selections across all
 * pages without holding the pages themselves. newInstance writes the arguments and onCreate reads
 * them back under the same keys; a type name that OnBoardType has no constant for sends the user
 * to ExploreActivity instead.
 */
package com.brarofen.p4.subscribe.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ixvilin.R;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.activity.ExploreActivity;
import com.brarofen.p4.button.action.StatefulButtonAction;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.p4.fragment.AsyncLoadFragment;
import com.brarofen.p4.subscribe.core.SubscribeInfo;
import com.brarofen.p4.subscribe.core.SubscribeManager;
import com.brarofen.p4.subscribe.http.model.SubscribeOnBoardModel;
import com.brarofen.p4.subscribe.http.model.SubscribeOnBoardModel.OnBoardType;
import com.brarofen.p4.subscribe.http.model.SubscribeOnBoardModel.SubscribeOnBoardCard;
import com.brarofen.p4.subscribe.http.model.SubscribeOnBoardModel.SubscribeOnBoardPage;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.utils.ActivityUtils;
import com.brarofen.utils.ListenerList;
import com.brarofen.utils.TaskExecutor;
import com.brarofen.p4.view.PagePointsBox;

import java.util.ArrayList;
import java.util.List;

public class SubscribeOnBoardFragment extends AsyncLoadFragment
{

  /**
   * Parsed from the type name argument; stays null when that argument is absent or empty.
   */
  OnBoardType onBoardType;
  String pageId;
  PagePointsBox pointsBox;
  StatefulButton confirmButton;
  ViewPager viewPager;
  SubscribeManager.SubscribeStateListener subscribeListener;

  /**
   * Page fragments in the order the pager created them; filled by OnBoardPagerAdapter.getItem and
   * read by collectSelectedCards.
   */
  private ListenerList<SelectedCardsProvider> pageProviders = new ListenerList<SelectedCardsProvider>();

  /**
   * Stores the enum name rather than the enum, and onCreate reads these same two keys back, so
   * renaming a key here means renaming it there as well.
   */
  public static SubscribeOnBoardFragment newInstance(OnBoardType type, String id)
  {
    SubscribeOnBoardFragment fragment = new SubscribeOnBoardFragment();
    Bundle bundle = new Bundle();
    bundle.putString("ARUG_TYPE", type.name());
    bundle.putString("ARGU_ID", id);
    fragment.setArguments(bundle);
    return fragment;
  }

  // Shows the loaded pages, or the no-network tip when nothing was loaded.
  // The confirm button starts enabled only if some card is selected by default.
  static void bindModel(SubscribeOnBoardFragment fragment, SubscribeOnBoardModel model)
  {
    // A null model and a model with a null or empty page list both fall through to the no-network
    // tip below.
    if (model != null && !CollectionUtils.isEmpty(model.pages))
    {
      if (fragment.getView() != null)
      {
        TipsHelper.hideTips(fragment.getView(), new TipsType[] { TipsType.LOADING });
      }
      // Built as an inner instance of the given fragment, so the adapter's page listener updates
      // that fragment's pointsBox.
      OnBoardPagerAdapter adapter = fragment.new OnBoardPagerAdapter(fragment.getFragmentManager(), model);
      fragment.viewPager.setAdapter(adapter);
      fragment.viewPager.setOnPageChangeListener(adapter);
      fragment.pointsBox.setPageCount(adapter.getCount());
      // The page dots show only when there is more than one page to swipe between.
      fragment.pointsBox.setVisibility(model.pages.size() > 1 ? View.VISIBLE : View.GONE);
      // Disabled first, so a model with no default-selected card leaves the button off. The scan
      // below returns at the first default-selected card, so a match on page 2 enables the button
      // without checking the pages after it.
      fragment.confirmButton.setEnabled(false);
      for (SubscribeOnBoardPage page : model.pages)
      {
        for (SubscribeOnBoardCard card : page.cards)
        {
          if (card.defaultSelected)
          {
            fragment.confirmButton.setEnabled(true);
            return;
          }
        }
      }
      return;
    }
    if (fragment.getView() != null)
    {
      TipsHelper.showTips(fragment.getView(), TipsType.NO_NETWORK);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // An empty or missing name skips parsing and leaves onBoardType null.
    String typeName = (getArguments() != null) ? getArguments().getString("ARUG_TYPE") : null;
    if (!TextUtils.isEmpty(typeName))
    {
      try
      {
        onBoardType = OnBoardType.valueOf(typeName);
      }
      catch (IllegalArgumentException e)
      {
        // A name with no OnBoardType constant replaces the current activity with ExploreActivity,
        // but only while that activity is alive.
        if (ActivityUtils.isAlive(getActivity()))
        {
          getActivity().finish();
          Intent intent = new Intent(getActivity(), ExploreActivity.class);
          getActivity().startActivity(intent);
        }
      }
    }
    // Read whether or not the type parsed, so pageId is set even on the redirect path.
    pageId = (getArguments() != null) ? getArguments().getString("ARGU_ID") : null;
  }

  @Override
  protected void onInflated(View contentView, Bundle savedInstanceState)
  {
    confirmButton = (StatefulButton) contentView.findViewById(R.id.onboard_button);
    pointsBox = (PagePointsBox) contentView.findViewById(R.id.cover_points_box);
    viewPager = (ViewPager) contentView.findViewById(R.id.onboard_viewpager);
    ImageView cancelView = (ImageView) contentView.findViewById(R.id.onboard_cancel);
    PhoenixApplication.getLogger();
    ViewLogPackage.Element element = ViewLogPackage.Element.BUTTON;
    ViewLogPackage.Action action = ViewLogPackage.Action.CLOSE;
    cancelView.setOnClickListener(new OnBoardCancelClickListener(this, cancelView));
    confirmButton.setAction(new StatefulButtonAction(R.attr.state_highLight, R.string.subscribe_already_choose, new OnBoardConfirmListener(this)));
  }

  @Override
  protected void onStartLoading()
  {
    // Loading runs as OnBoardLoadTask on TaskExecutor. The loading tip shown by onPrepareLoading
    // stays up until bindModel hides it on success.
    TaskExecutor.execute(new OnBoardLoadTask(this), new Void[0]);
  }

  @Override
  protected int getLayoutResId()
  {
    return R.layout.subscribe_onboard_pages_container;
  }

  @Override
  protected void onPrepareLoading()
  {
    if (this.getView() != null)
    {
      TipsHelper.showTips(getView(), TipsType.LOADING);
    }
  }

  /**
   * Call after a card's selection changes. It re-collects from every registered page, so the
   * button is enabled while at least one card on any page is selected.
   */
  public final void refreshButtonState()
  {
    List<SubscribeOnBoardCard> selectedCards = collectSelectedCards();
    confirmButton.setEnabled(!CollectionUtils.isEmpty(selectedCards));
  }

  final List<SubscribeOnBoardCard> collectSelectedCards()
  {
    List<SubscribeOnBoardCard> selectedCards = new ArrayList<SubscribeOnBoardCard>();
    // The iterator signals the end by returning null from next, so the loop breaks on null rather
    // than checking hasNext.
    ListenerList.ListenerIterator<SelectedCardsProvider> it = pageProviders.iterator();
    while (true)
    {
      SelectedCardsProvider provider = it.next();
      if (provider == null)
      {
        break;
      }
      // Cards are appended in provider registration order, and within each page in the order that
      // page reports them.
      for (SubscribeOnBoardCard card : provider.getSelectedCards())
      {
        selectedCards.add(card);
      }
    }
    return selectedCards;
  }

  private final class OnBoardPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener
  {

    private final SubscribeOnBoardModel model;

    public OnBoardPagerAdapter(FragmentManager fm, SubscribeOnBoardModel model)
    {
      super(fm);
      this.model = model;
    }

    @Override
    public final void onPageScrollStateChanged(int arg0)
    {
    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2)
    {
    }

    @Override
    public final void onPageSelected(int position)
    {
      // Keeps the page dots in step with swipes; the other two scroll callbacks are not needed for
      // that.
      pointsBox.setCurrentPage(position);
    }

    @Override
    public final Fragment getItem(int position)
    {
      // FragmentPagerAdapter calls this only when it has no fragment for the position yet.
      // Registering the new page here is what lets its selections count toward the confirm button.
      SubscribeOnBoardPageFragment pageFragment = SubscribeOnBoardPageFragment.newInstance(model.pages.get(position), model.type, position);
      pageProviders.add(pageFragment);
      return pageFragment;
    }

    @Override
    public final int getCount()
    {
      return model.pages.size();
    }
  }

  /**
   * Reacts to subscription changes. Removing the publisher whose id matches publisherId closes the
   * activity, and adding any publisher enables the confirm button. The equals call requires
   * publisherId to be non-null.
   */
  final class OnBoardSubscribeListener implements SubscribeManager.SubscribeStateListener
  {
    private String publisherId;

    public OnBoardSubscribeListener(String publisherId)
    {
      this.publisherId = publisherId;
    }

    @Override
    public final void onPublisherRemoved(SubscribeInfo info)
    {
      if (publisherId.equals(info.getId()))
      {
        if (ActivityUtils.isAlive(getActivity()))
        {
          getActivity().finish();
        }
      }
    }

    @Override
    public final void onPublisherAdded(SubscribeInfo info)
    {
      // The button stays null until onInflated runs, and the activity may already be gone.
      if (confirmButton != null && ActivityUtils.isAlive(getActivity()))
      {
        confirmButton.setEnabled(true);
      }
    }

    @Override
    public final void onSyncStarted(SubscribeInfo info)
    {
    }

    @Override
    public final void onSyncFinished(SubscribeInfo info)
    {
    }
  }

  /**
   * Implemented by each page fragment to report the cards currently chosen on that page.
   */
  public interface SelectedCardsProvider
  {
    List<SubscribeOnBoardCard> getSelectedCards();
  }
}
