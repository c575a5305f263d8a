/*
 * Shows one onboarding page: a cover image and a grid of cards. newInstance passes in the page,
 * the type and the position through arguments, and onCreate reads them back. The grid uses an
 * ItemAdapter whose card views depend on the onboarding type. The fragment answers the parent's
 * selection queries through getSelectedCards by reading each card's selected flags. Nothing is
 * loaded asynchronously; all content comes from the serialized page.
 */
package com.brarofen.p4.subscribe.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ixvilin.R;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseModel;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.ItemAdapter;
import com.brarofen.p4.fragment.AsyncLoadFragment;
import com.brarofen.p4.log.LogPageUriParams;
import com.brarofen.p4.subscribe.card.view.BundlePublisherCard;
import com.brarofen.p4.subscribe.card.view.SubscribeOnBoardCardView;
import com.brarofen.p4.subscribe.http.model.SubscribeOnBoardModel.OnBoardType;
import com.brarofen.p4.subscribe.http.model.SubscribeOnBoardModel.SubscribeOnBoardCard;
import com.brarofen.p4.subscribe.http.model.SubscribeOnBoardModel.SubscribeOnBoardPage;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SubscribeOnBoardPageFragment extends AsyncLoadFragment implements SubscribeOnBoardFragment.SelectedCardsProvider
{

  private AsyncImageView coverImage;
  private GridView gridView;
  private SubscribeOnBoardPage page;
  private int index;
  OnBoardType onBoardType;
  /**
   * Set only when the attached activity implements OnBoardHost, otherwise null.
   */
  OnBoardHost host;

  /**
   * A null page is not stored, so onCreate reads it back as null and onInflated leaves the page
   * blank.
   */
  public static SubscribeOnBoardPageFragment newInstance(SubscribeOnBoardPage page, OnBoardType type, int index)
  {
    SubscribeOnBoardPageFragment fragment = new SubscribeOnBoardPageFragment();
    Bundle bundle = new Bundle();
    if (page != null)
    {
      bundle.putSerializable("ARGU_ON_BOARD_PAGE", page);
    }
    bundle.putSerializable("ARGU_ON_BOARD_TYPE", type);
    bundle.putInt("ARGU_ON_BOARD_INDEX", index);
    fragment.setArguments(bundle);
    return fragment;

  }

  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    if (getActivity() != null && (getActivity() instanceof OnBoardHost))
    {
      host = (OnBoardHost) getActivity();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Without arguments each field falls back: page and type to null, and index to 0.
    page = (getArguments() != null) ? (SubscribeOnBoardPage) getArguments().getSerializable("ARGU_ON_BOARD_PAGE") : null;
    onBoardType = (getArguments() != null) ? (OnBoardType) getArguments().getSerializable("ARGU_ON_BOARD_TYPE") : null;
    index = (getArguments() != null) ? getArguments().getInt("ARGU_ON_BOARD_INDEX") : 0;
  }

  @Override
  protected void onPrepareLoading()
  {
  }

  @Override
  protected void onInflated(View contentView, Bundle savedInstanceState)
  {
    coverImage = (AsyncImageView) contentView.findViewById(R.id.cover_pic);
    gridView = (GridView) contentView.findViewById(R.id.grid_view);
    PhoenixApplication.getLogger();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.SUBSCRIBE;
    // The log params name the onboarding type and the page index as rank, for example rank 1 for
    // the second page. onBoardType must be set by this point because its name is read.
    BasicNameValuePair[] params =
        new BasicNameValuePair[] { new BasicNameValuePair(LogPageUriParams.CATEGORY.name(), onBoardType.name()),
          new BasicNameValuePair(LogPageUriParams.RANK.name(), String.valueOf(index)) };
    // The cover and grid are filled only for a page with at least one card; otherwise the page
    // stays empty.
    if (page != null && !CollectionUtils.isEmpty(this.page.cards))
    {
      if (!TextUtils.isEmpty(page.cover))
      {
        // White is shown while the cover image loads.
        coverImage.loadImage(page.cover, R.color.white);
      }
      OnBoardCardAdapter adapter = new OnBoardCardAdapter();
      adapter.setData(this.page.cards);
      gridView.setAdapter(adapter);
      // Bundle-publisher pages use two columns with large spacing between items; other types keep
      // the grid settings from the layout.
      if (OnBoardType.BUNDLE_PUBLISHER.equals(onBoardType))
      {
        gridView.setNumColumns(2);
        gridView.setColumnWidth((int) getActivity().getResources().getDimension(R.dimen.subscribe_onboard_item_width));
        gridView.setVerticalSpacing((int) getActivity().getResources().getDimension(R.dimen.padding_large));
        gridView.setHorizontalSpacing((int) getActivity().getResources().getDimension(R.dimen.padding_large));
      }
    }
  }

  @Override
  protected void onStartLoading()
  {
  }

  @Override
  protected int getLayoutResId()
  {
    return R.layout.subscribe_onboard_page;
  }

  @Override
  public final List<SubscribeOnBoardCard> getSelectedCards()
  {
    List<SubscribeOnBoardCard> list = new ArrayList<SubscribeOnBoardCard>();
    if (page != null && page.cards != null)
    {
      // A page without a card list has no selected cards, as onInflated shows it without a grid.
      for (SubscribeOnBoardCard card : page.cards)
      {
        // An explicit choice overrides the default. A card with defaultSelected true but selected
        // set to false is left out, and a card whose selected is null falls back to
        // defaultSelected.
        boolean selected = (card.selected == null) ? card.defaultSelected : card.selected.booleanValue();
        if (selected)
        {
          list.add(card);
        }
      }
    }
    return list;
  }

  final class OnBoardCardAdapter extends ItemAdapter
  {
    @Override
    protected final BaseController createController(int position, BaseModel model)
    {
      // Each item gets its own controller bound to this adapter.
      return new OnBoardCardController(this);
    }

    @Override
    protected final BaseView createView(int position, BaseModel model, ViewGroup parent)
    {
      // Matches the column setup in onInflated, where bundle-publisher cards are the ones laid out
      // two across.
      if (OnBoardType.BUNDLE_PUBLISHER.equals(onBoardType))
      {
        return BundlePublisherCard.inflate(parent);
      }
      else
      {
        return SubscribeOnBoardCardView.inflate(parent);
      }
    }
  }

}
