package com.brarofen.p4.gift.http.request;

import android.text.TextUtils;

import com.brarofen.p4.gift.http.delegate.GiftListRequestDelegate;
import com.brarofen.p4.gift.http.model.GiftModel;
import com.brarofen.p4.loader.DataLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * The gifts of several games, named by a comma-separated list of package names; each game's gifts
 * come from the gift list API, for the signed-in user.
 */
public class GiftListRequest extends DataLoader<GiftModel>
{
  private final String packageNames;

  public GiftListRequest(String packageNames)
  {
    this.packageNames = packageNames;
  }

  @Override
  protected List<GiftModel> loadItems(int offset, int limit) throws ExecutionException
  {
    List<GiftModel> gifts = new ArrayList<GiftModel>();
    for (String packageName : packageNames.split(","))
    {
      if (TextUtils.isEmpty(packageName))
      {
        continue;
      }
      GiftListRequestDelegate delegate = new GiftListRequestDelegate();
      delegate.getRequestBuilder().setPackageName(packageName).setAttachDefaultCookie(true);
      gifts.addAll(delegate.execute());
    }
    int end = (int) Math.min((long) offset + limit, gifts.size());
    return offset >= end ? new ArrayList<GiftModel>() : new ArrayList<GiftModel>(gifts.subList(offset, end));
  }
}
