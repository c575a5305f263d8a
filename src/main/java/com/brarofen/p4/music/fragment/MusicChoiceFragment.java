/*
 * Choice list built from MusicChoiceCardModel cards: section headers, rows of several albums, and
 * single songs. ChoiceLoadCallback serves as the list request and ChoiceCardAdapter builds the
 * cards. The nested controllers bind each card type from the card's section and position. Loading
 * tips appear over the content_frame of a sibling MusicHomepageFragment when one is found, and
 * otherwise over this fragment. Automatic loading is turned off.
 */
package com.brarofen.p4.music.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ixvilin.R;
import com.brarofen.entities.startpage.StartFeedActionInfo;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.mvc.Action;
import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseModel;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.button.action.StatefulButtonAction;
import com.brarofen.p4.card.views.AppCardView;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.multimedia.fragment.DynamicListFragment;
import com.brarofen.p4.multimedia.http.model.TopicInfo;
import com.brarofen.p4.multimedia.http.request.list.ListRequest;
import com.brarofen.p4.multimedia.view.section.SectionModel;
import com.brarofen.p4.music.util.AlbumModelUtils;
import com.brarofen.p4.music.view.MultiAlbumCardView;
import com.brarofen.p4.music.view.card.controller.AlbumCardController;
import com.brarofen.p4.music.view.card.controller.ChoiceSongCardController;
import com.brarofen.p4.music.view.card.model.AlbumCardModel;
import com.brarofen.p4.music.view.card.model.ChoiceSongModel;
import com.brarofen.p4.startpage.view.feed.model.FeedButtonModelFactory;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;

import java.util.ArrayList;
import java.util.List;

public class MusicChoiceFragment extends DynamicListFragment<MusicChoiceCardModel>
{
  /**
   * Set in onInflated only when a sibling homepage fragment has a view; null means the fragment's
   * own loading UI is used.
   */
  private View contentFrame;

  @Override
  protected final ListRequest<MusicChoiceCardModel> createListRequest()
  {
    return new ChoiceLoadCallback(this);
  }

  @Override
  protected final CardAdapter<MusicChoiceCardModel> createAdapter()
  {
    return new ChoiceCardAdapter(this);
  }

  protected final void onEmptyState()
  {
  }

  @Override
  protected final void showLoading()
  {
    // showLoading and hideLoading make the same check, so a tip shown on the sibling frame is also
    // hidden there.
    if (contentFrame != null)
    {
      TipsHelper.show(contentFrame, TipsType.LOADING);
    }
    else
    {
      super.showLoading();
    }
  }

  @Override
  protected final void hideLoading()
  {
    if (contentFrame != null)
    {
      TipsHelper.hide(contentFrame, TipsType.LOADING);
    }
    else
    {
      super.hideLoading();
    }
  }

  @Override
  protected void onInflated(View contentView, Bundle savedInstanceState)
  {
    super.onInflated(contentView, savedInstanceState);
    // The search runs only under a MusicTabHostFragment and stops at the first
    // MusicHomepageFragment that has a view; a sibling without a view is passed over.
    Fragment parentFragment = getParentFragment();
    if (parentFragment instanceof MusicTabHostFragment)
    {
      List<Fragment> siblings = ((MusicTabHostFragment) parentFragment).getAdjacentFragments();
      for (Fragment fragment : siblings)
      {
        if (fragment instanceof MusicHomepageFragment && fragment.getView() != null)
        {
          contentFrame = fragment.getView().findViewById(R.id.content_frame);
          break;
        }
      }
    }
  }

  @Override
  protected final boolean isAutoLoadEnabled()
  {
    return false;
  }

  static final class SongCardController implements BaseController
  {

    /**
     * One song controller is kept per card controller and reused on every bind.
     */
    private ChoiceSongCardController songController = new ChoiceSongCardController(false);

    @Override
    public final void bind(BaseView view, BaseModel model)
    {
      AppCardView lv = (AppCardView) view;
      MusicChoiceCardModel cardModel = (MusicChoiceCardModel) model;
      // The album is rebuilt from the section on each bind, before the song is bound.
      songController.setAlbum(new AlbumModelUtils.AlbumModelChoiceSongsImpl(cardModel.sectionInfo));
      // position indexes the section's item list, and that item's cardModel must be a
      // ChoiceSongModel.
      songController.bind(lv,
          (ChoiceSongModel)
              cardModel.sectionInfo.getItemModels().get(cardModel.position).cardModel);
      PhoenixApplication.getLogger();
      lv.getView();
      int position = cardModel.position;
    }
  }

  /**
   * Binds a row of albumCount albums, starting at the card's position in the section. One
   * AlbumCardController per slot is created on first use and reused after that.
   */
  static final class MultiAlbumCardController implements BaseController
  {
    private List<AlbumCardController> albumControllers = new ArrayList<AlbumCardController>();

    @Override
    public final void bind(BaseView view, BaseModel model)
    {
      MultiAlbumCardView cardView = (MultiAlbumCardView) view;
      MusicChoiceCardModel cardModel = (MusicChoiceCardModel) model;

      for (int i = 0; i < cardModel.albumCount; ++i)
      {
        AlbumCardController controller;
        // The list grows only when slot i has no controller yet. For example, the first bind with
        // albumCount 3 creates three controllers, and later binds reuse them.
        if (albumControllers.size() < i + 1)
        {
          controller = new AlbumCardController();
          albumControllers.add(controller);
        }
        else
        {
          controller = albumControllers.get(i);
        }

        SectionModel sectionInfo = cardModel.sectionInfo;
        int index = cardModel.position + i;
        // Slots past the end of the section are made INVISIBLE, which keeps their layout space.
        // For example, with 5 items, position 3 and albumCount 3, indexes 3 and 4 are bound and
        // the third slot is hidden.
        if (index >= sectionInfo.getItemModels().size())
        {
          cardView.getCardView(i).getView().setVisibility(View.INVISIBLE);
        }
        else
        {
          // Set back to VISIBLE because a recycled row may have had this slot hidden.
          cardView.getCardView(i).getView().setVisibility(View.VISIBLE);
          controller.bind(cardView.getCardView(i),
              (AlbumCardModel) ((TopicInfo.TopicItemInfo) sectionInfo.getItemModels().get(index)).cardModel);
        }
        PhoenixApplication.getLogger();
        cardView.getChildAt(i);
        int itemPosition = cardModel.position + i;
      }
    }
  }

  static final class HeaderCardController implements BaseController
  {
    @Override
    public final void bind(BaseView view, BaseModel model)
    {
      ContentCardView cv = (ContentCardView) view;
      final MusicChoiceCardModel cardModel = (MusicChoiceCardModel) model;

      // The title is set only when the card layout has a title view.
      if (cv.titleView != null)
      {
        cv.titleView.
            setText(cardModel.sectionInfo.getHeaderTitle());
      }

      StartFeedActionInfo headerInfo = cardModel.sectionInfo.getHeaderButtonModel();
      // With no header action the button is hidden and the card's click listener is cleared, so a
      // recycled view keeps no old listener.
      if (headerInfo != null)
      {
        // The same action drives both the header button and the click on the whole card.
        final Action action = FeedButtonModelFactory.create(cv.getView().getContext(), headerInfo);

        // The button is optional in the layout; when present, it is shown with the header's name
        // and the unhighlighted state.
        if (cv.getSubView() != null)
        {
          cv.getSubView().setVisibility(View.VISIBLE);
          cv.getSubView().setAction(new StatefulButtonAction(
              R.attr.state_unHighLight, headerInfo.getName(), action));
        }

        PhoenixApplication.getLogger();
        cv.getView();
        ViewLogPackage.Element element = ViewLogPackage.Element.CARD;
        ViewLogPackage.Action logAction = ViewLogPackage.Action.REDIRECT;
        cardModel.sectionInfo.getHeaderTitle();
        cv.getView().setOnClickListener(new OnBoardListener(this, action));
      }
      else
      {
        cv.getView().setOnClickListener(null);
        // INVISIBLE rather than GONE, so the header layout keeps the button's space.
        if (cv.getSubView() != null)
          cv.getSubView().setVisibility(View.INVISIBLE);        
      }
    }
  }
}
