package com.brarofen.p4.category.fragment;

import android.os.AsyncTask;

import com.brarofen.p4.category.model.CategoryGroupV3;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Fetches the category groups of the category page: the first fills the left column, the second
 * the right one. Without an answer the page shows the no-network tip.
 */
final class LoadCategoriesTask extends AsyncTask<Void, Void, List<CategoryGroupV3>> {

  static final String URL = "https://apps.store.example/api/v3/categories";

  private final CategoryFragment fragment;

  /** The category groups as the API answers them. */
  static final class Answer {
    List<CategoryGroupV3> groups;
  }

  static final class Request extends BaseHttpRequestBuilder {
    @Override
    protected String getUrl() {
      return URL;
    }
  }

  LoadCategoriesTask(CategoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  protected List<CategoryGroupV3> doInBackground(Void... params) {
    try {
      Answer answer = new GZipHttpDelegate<Request, Answer>(new Request(),
          content -> GsonHolder.getGson().fromJson(content, Answer.class)).execute();
      return answer == null ? null : answer.groups;
    } catch (ExecutionException e) {
      return null;
    }
  }

  @Override
  protected void onPostExecute(List<CategoryGroupV3> groups) {
    if (!fragment.isAdded() || fragment.getContentView() == null) {
      return;
    }
    TipsHelper.hideTips(fragment.getContentView(), new TipsType[] {TipsType.LOADING});
    if (groups == null || groups.isEmpty()) {
      TipsHelper.showTips(fragment.getContentView(), TipsType.NO_NETWORK);
      return;
    }
    fragment.leftTitle.setText(groups.get(0).name);
    fragment.leftAdapter.setData(groups.get(0).items);
    if (groups.size() > 1) {
      fragment.rightTitle.setText(groups.get(1).name);
      fragment.rightAdapter.setData(groups.get(1).items);
    }
  }
}
