package com.brarofen.p4.gift.task;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ixvilin.R;
import com.brarofen.account.AccountConfig;
import com.brarofen.p4.app.detail.controller.AppDetailController;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.gift.http.model.GiftModel;
import com.brarofen.p4.gift.manager.GiftManager;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;

/**
 * Takes a gift for the signed-in user ("gifts/take"); a taken gift is kept for the detail pages of
 * this run and the user is told how it went.
 */
public class GiftTask extends AsyncTask<Void, Void, Boolean>
{
  static final class TakeRequestBuilder extends BaseHttpRequestBuilder
  {
    long giftId;

    TakeRequestBuilder()
    {
      setMethod(Method.POST);
    }

    @Override
    protected String getUrl()
    {
      return Config.getApiUrlPrefix() + "gifts/take";
    }

    @Override
    protected void setParams(Params params)
    {
      super.setParams(params);
      params.put("id", String.valueOf(giftId));
      params.put("uid", String.valueOf(AccountConfig.getWDJUid()));
    }
  }

  private final GiftModel gift;
  private final Activity activity;

  public GiftTask(GiftModel gift, Activity activity)
  {
    this.gift = gift;
    this.activity = activity;
  }

  @Override
  protected Boolean doInBackground(Void... params)
  {
    TakeRequestBuilder builder = new TakeRequestBuilder();
    builder.giftId = gift.getId();
    try
    {
      new GZipHttpDelegate<TakeRequestBuilder, String>(builder, content -> content).execute();
      return true;
    }
    catch (Exception e)
    {
      return false;
    }
  }

  @Override
  protected void onPostExecute(Boolean taken)
  {
    if (taken)
    {
      gift.setReceived(true);
      AppDetailController.getInstance().cacheGift(gift);
      GiftManager.getInstance().notifyGiftReceived(gift);
    }
    Toast.makeText(activity, taken ? R.string.gift_received : R.string.gift_take_failed, Toast.LENGTH_SHORT).show();
  }
}
