package com.brarofen.p4.video2.simba.http.request;

import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.brarofen.p4.video2.simba.http.model.Page;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.processor.Processor;

/** Fetches one page of a tab: the first by the page's id, the later ones by the next page's URL. */
public final class PageRequest extends GZipHttpDelegate<PageRequest.RequestBuilder, Page> {

  public static final class RequestBuilder extends BaseHttpRequestBuilder {
    private final int pageId;
    private final String url;

    RequestBuilder(int pageId, String url) {
      this.pageId = pageId;
      this.url = url;
    }

    @Override
    protected String getUrl() {
      return url != null ? url : "http://video.videoapp.example/api/v1/video/page";
    }

    @Override
    protected void setParams(Params params) {
      super.setParams(params);
      if (url == null) {
        params.put("id", String.valueOf(pageId));
      }
    }
  }

  private static final class PageParser implements Processor<String, Page, Exception> {
    @Override
    public Page process(String content) {
      return GsonHolder.getGson().fromJson(content, Page.class);
    }
  }

  /** A null url asks for the first page of pageId. */
  public PageRequest(int pageId, String url) {
    super(new RequestBuilder(pageId, url), new PageParser());
  }
}
