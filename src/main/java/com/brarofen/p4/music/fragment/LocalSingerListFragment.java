package com.brarofen.p4.music.fragment;

import android.os.Bundle;
import android.view.ViewGroup;

import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseModel;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.adapter.ItemAdapter;
import com.brarofen.p4.card.views.AppCardView;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.fragment.NetworkListAsyncloadFragment;
import com.brarofen.p4.loader.AsyncLoader;
import com.brarofen.p4.loader.ConvertingDataSource;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.music.http.fetcher.HotSingerFetcher;
import com.brarofen.p4.music.http.model.Singer;
import com.brarofen.p4.music.view.card.controller.MusicCardViewController;
import com.brarofen.p4.music.view.card.model.SingerCardConverter;
import com.brarofen.p4.music.view.card.model.SingerCardModel;
import com.brarofen.p4.music.view.card.model.SingerCardModelUtil;

/**
 * The singers of one region, hottest first, a card each; a tap opens the singer. The region comes
 * from SingersListActivity as the address its entry gives ("region_url") or as its name
 * ("region").
 */
public class LocalSingerListFragment extends NetworkListAsyncloadFragment<SingerCardModel> {

  @Override
  protected DataLoader<SingerCardModel> createLoader() {
    Bundle args = getArguments() == null ? new Bundle() : getArguments();
    return new AsyncLoader<SingerCardModel>(new ConvertingDataSource<Singer, SingerCardModel>(
        HotSingerFetcher.create(args.getString("region"), args.getString("region_url")),
        new SingerCardConverter(SingerCardModelUtil.DisplayType.CARD)), this);
  }

  @Override
  protected CardAdapter<SingerCardModel> createAdapter() {
    return new SingerAdapter();
  }

  private static final class SingerAdapter extends ItemAdapter<SingerCardModel> {
    @Override
    protected BaseController createController(int position, BaseModel model) {
      return new SingerCardController();
    }

    @Override
    protected BaseView createView(int position, BaseModel model, ViewGroup parent) {
      return ContentCardView.inflateListItem(parent);
    }
  }

  /** Shows a singer card: its picture, name, counts and description. */
  static final class SingerCardController implements BaseController<AppCardView, SingerCardModel> {
    private final MusicCardViewController cardController =
        new MusicCardViewController(MusicCardViewController.DefaultIcon.SINGER_SMALL);

    @Override
    public void bind(AppCardView view, SingerCardModel model) {
      cardController.bindCard(view, model.getCardViewModel());
    }
  }
}
