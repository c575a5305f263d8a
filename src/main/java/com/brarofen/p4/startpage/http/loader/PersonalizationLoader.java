package com.brarofen.p4.startpage.http.loader;

import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.startpage.view.card.model.PersonalizationCardModel;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * The interest cards of the personalization page, a page at a time, from the start page API.
 */
public class PersonalizationLoader extends DataLoader<PersonalizationCardModel> {

  static final String URL = "https://startpage.example/api/v1/personalization";

  /** One page of cards as the API answers it. */
  static final class Page {
    List<PersonalizationCardModel> cards;
  }

  static final class Request extends BaseHttpRequestBuilder {
    private final int start;
    private final int max;

    Request(int start, int max) {
      this.start = start;
      this.max = max;
    }

    @Override
    protected String getUrl() {
      return URL;
    }

    @Override
    protected void setParams(Params params) {
      super.setParams(params);
      params.put("start", String.valueOf(start));
      params.put("max", String.valueOf(max));
    }
  }

  @Override
  protected List<PersonalizationCardModel> loadItems(int offset, int limit) throws ExecutionException {
    Page page = new GZipHttpDelegate<Request, Page>(new Request(offset, limit),
        content -> GsonHolder.getGson().fromJson(content, Page.class)).execute();
    return page == null ? null : page.cards;
  }
}
