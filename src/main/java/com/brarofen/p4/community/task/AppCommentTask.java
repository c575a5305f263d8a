package com.brarofen.p4.community.task;

import android.os.AsyncTask;

import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.community.http.model.CommunityGroupModel;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;

import java.util.concurrent.ExecutionException;

/**
 * Looks up the community group of an app ("community/group"); the callback gets null when the app
 * has none or the lookup fails.
 */
public class AppCommentTask extends AsyncTask<Void, Void, CommunityGroupModel> {

  public interface Callback {
    void onGroupLoaded(CommunityGroupModel model);
  }

  static final class GroupRequestBuilder extends BaseHttpRequestBuilder {
    String packageName;
    String type;

    @Override
    protected String getUrl() {
      return Config.getApiUrlPrefix() + "community/group";
    }

    @Override
    protected void setParams(Params params) {
      super.setParams(params);
      params.put("packageName", packageName);
      params.put("type", type);
    }
  }

  private final String packageName;
  private final String type;
  private final Callback callback;

  public AppCommentTask(String packageName, String type, Callback callback) {
    this.packageName = packageName;
    this.type = type;
    this.callback = callback;
  }

  @Override
  protected CommunityGroupModel doInBackground(Void... params) {
    GroupRequestBuilder builder = new GroupRequestBuilder();
    builder.packageName = packageName;
    builder.type = type;
    try {
      return PhoenixApplication.getDataCache().execute(new GZipHttpDelegate<GroupRequestBuilder, CommunityGroupModel>(
          builder, content -> GsonHolder.getGson().fromJson(content, CommunityGroupModel.class)));
    } catch (ExecutionException e) {
      return null;
    }
  }

  @Override
  protected void onPostExecute(CommunityGroupModel model) {
    callback.onGroupLoaded(model);
  }
}
