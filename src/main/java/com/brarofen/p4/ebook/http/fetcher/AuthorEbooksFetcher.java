package com.brarofen.p4.ebook.http.fetcher;

import com.brarofen.entities.ebook.EbookBaseInfo;
import com.brarofen.entities.ebook.EbookSearchResult;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.processor.Processor;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * The ebooks of one author, page by page: ebook/author of the store's API, answered as an ebook
 * search result.
 */
public class AuthorEbooksFetcher extends DataLoader<EbookBaseInfo> {

  private final String author;

  public AuthorEbooksFetcher(String author) {
    this.author = author;
  }

  private static final class RequestBuilder extends BaseHttpRequestBuilder {
    private final String author;
    private final int start;
    private final int max;

    RequestBuilder(String author, int start, int max) {
      this.author = author;
      this.start = start;
      this.max = max;
    }

    @Override
    protected String getUrl() {
      return Config.getApiUrlPrefix() + "ebook/author";
    }

    @Override
    protected void setParams(AbstractHttpRequestBuilder.Params params) {
      super.setParams(params);
      params.put("author", author);
      params.put("start", String.valueOf(start));
      params.put("max", String.valueOf(max));
    }
  }

  private static final class ResultParser
      implements Processor<String, List<EbookBaseInfo>, Exception> {
    @Override
    public List<EbookBaseInfo> process(String content) {
      return GsonHolder.getGson().fromJson(content, EbookSearchResult.class).getEbookList();
    }
  }

  @Override
  protected List<EbookBaseInfo> loadItems(int offset, int limit) throws ExecutionException {
    return new GZipHttpDelegate<RequestBuilder, List<EbookBaseInfo>>(
        new RequestBuilder(author, offset, limit), new ResultParser()).execute();
  }
}
