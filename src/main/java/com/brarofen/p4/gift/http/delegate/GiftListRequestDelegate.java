package com.brarofen.p4.gift.http.delegate;

import com.brarofen.p4.configs.Config;
import com.brarofen.p4.gift.http.model.GiftModel;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The gifts of one app ("gifts/list"), read from the answer's "gifts" array; with the default
 * cookie the server tells which the user has already taken.
 */
public class GiftListRequestDelegate extends GZipHttpDelegate<GiftListRequestDelegate.Builder, List<GiftModel>>
{
  public GiftListRequestDelegate()
  {
    super(new Builder(), content -> {
      JsonElement gifts = JsonParser.parseString(content).getAsJsonObject().get("gifts");
      if (gifts == null || gifts.isJsonNull())
      {
        return new ArrayList<GiftModel>();
      }
      return GsonHolder.getGson().<List<GiftModel>>fromJson(gifts, new TypeToken<List<GiftModel>>() {}.getType());
    });
  }

  public static final class Builder extends BaseHttpRequestBuilder
  {
    private String packageName;
    private boolean attachDefaultCookie;

    public Builder setPackageName(String packageName)
    {
      this.packageName = packageName;
      return this;
    }

    public Builder setAttachDefaultCookie(boolean attachDefaultCookie)
    {
      this.attachDefaultCookie = attachDefaultCookie;
      return this;
    }

    @Override
    protected String getUrl()
    {
      return Config.getApiUrlPrefix() + "gifts/list";
    }

    @Override
    protected void setParams(Params params)
    {
      super.setParams(params);
      params.put("packageName", packageName);
      if (attachDefaultCookie)
      {
        String uid = com.brarofen.account.AccountConfig.getWDJUid();
        params.put("uid", uid == null ? "" : uid);
      }
    }
  }
}
