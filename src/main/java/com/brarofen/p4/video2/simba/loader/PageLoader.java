package com.brarofen.p4.video2.simba.loader;

import android.os.AsyncTask;

import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.video2.simba.card.model.PageItemCardModel;
import com.brarofen.p4.video2.simba.http.model.Page;
import com.brarofen.p4.video2.simba.http.request.PageRequest;
import com.brarofen.utils.TaskExecutor;

import java.util.List;
import java.util.concurrent.ExecutionException;

/** Loads the pages of one tab in turn, following each page's next page URL. */
public final class PageLoader {

  /** Hears each page as cards, and whether another page follows; or the failure. */
  public interface LoadListener {
    void onLoaded(List<PageItemCardModel> items, boolean hasMore);

    void onFailed(ExecutionException exception);
  }

  private final int pageId;
  private String nextPageUrl;
  private LoadTask loadTask;

  public PageLoader(int pageId) {
    this.pageId = pageId;
  }

  /** Loads the next page; a load still running is left to finish instead. */
  public void load(LoadListener listener) {
    if (loadTask != null) {
      return;
    }
    loadTask = new LoadTask(listener);
    TaskExecutor.execute(loadTask);
  }

  private final class LoadTask extends AsyncTask<Void, Void, Page> {
    private final LoadListener listener;
    private ExecutionException exception;

    LoadTask(LoadListener listener) {
      this.listener = listener;
    }

    @Override
    protected Page doInBackground(Void... params) {
      try {
        return PhoenixApplication.getDataCache().execute(new PageRequest(pageId, nextPageUrl));
      } catch (ExecutionException e) {
        exception = e;
        return null;
      }
    }

    @Override
    protected void onPostExecute(Page page) {
      loadTask = null;
      if (page == null) {
        listener.onFailed(exception);
        return;
      }
      nextPageUrl = page.nextPageUrl;
      listener.onLoaded(PageItemCardModel.fromPageItems(page.entries), nextPageUrl != null);
    }
  }
}
