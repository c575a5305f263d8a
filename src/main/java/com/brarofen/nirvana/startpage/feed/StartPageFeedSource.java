package com.brarofen.nirvana.startpage.feed;

import com.brarofen.nirvana.core.Model;
import com.brarofen.p4.home.FeedRequest;
import com.brarofen.p4.home.FeedRequestItem;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.startpage.feed.HomeCardModel;
import com.brarofen.p4.startpage.http.request.StartFeedRequest;
import com.brarofen.p4.startpage.manager.LocalFeedManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * The start page's feed as nirvana models: each feed card becomes a model with the card's title
 * and subtitle, and keeps the card itself.
 */
public class StartPageFeedSource extends DataLoader<Model> {

  private final FeedRequest request;

  public StartPageFeedSource(LocalFeedManager.Entrance entrance, List<FeedRequestItem> items) {
    this(new StartFeedRequest(entrance, items));
  }

  protected StartPageFeedSource(FeedRequest request) {
    this.request = request;
  }

  @Override
  protected List<Model> loadItems(int offset, int limit) throws ExecutionException {
    List<Model> models = new ArrayList<Model>();
    for (HomeCardModel card : request.loadPage(offset, limit).items) {
      Model model = new Model();
      model.title = card.getTitle();
      model.subTitle = card.getSubtitle();
      model.oldHomeModel = card;
      models.add(model);
    }
    return models;
  }
}
