/*
 * Entry screen of the traffic exchange. It shows two choices, phone credit and coins, and both
 * share one click listener. Loading first shows the loading tip, then requests the free traffic
 * info through the data cache with a callback object. When a phone number has been bound,
 * onActivityResult refreshes the phone-credit summary and opens the phone-credit page, passing
 * along the current availableTraffic.
 */
package com.brarofen.p4.app.freetraffic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.account.AccountConfig;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.app.freetraffic.activity.FreeTrafficExchangeActivity;
import com.brarofen.p4.app.freetraffic.http.request.FreeTrafficInfoRequest;
import com.brarofen.p4.fragment.NetworkAsyncLoadFragment;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;

public class ExchangeHomeFragment extends NetworkAsyncLoadFragment
{
  /**
   * Package-visible, so other classes in this package can read or set these fields.
   */
  TextView surplusTrafficText;
  ViewGroup telChargeItem;
  ViewGroup wandouCoinItem;
  private TextView wandouCoinSummary;
  private TextView telChargeSummary;
  /**
   * Stays 0 until something sets it. Its value is only passed on to the phone-credit page.
   */
  double availableTraffic = 0.0D;
  private View.OnClickListener itemClickListener;

  private void updateTelChargeSummary()
  {
    // Chooses the summary text by whether the account has a stored phone number.
    this.telChargeSummary.setText(TextUtils.isEmpty(AccountConfig.getWDJTelephone()) ? R.string.free_traffic_exchange_tel_charge_summary_no_phone : R.string.free_traffic_exchange_tel_charge_summary);
  }

  @Override
  protected int getLayoutResId()
  {
    return R.layout.aa_free_traffic_exchange_home;
  }

  @Override
  protected void onInflated(View contentView, Bundle savedInstanceState)
  {
    getActivity().setTitle(R.string.free_traffic_exchange);
    this.surplusTrafficText = ((TextView)contentView.findViewById(R.id.surplus_traffic_text));
    this.telChargeItem = ((ViewGroup)contentView.findViewById(R.id.exchange_tel_charge_item));
    this.wandouCoinItem = ((ViewGroup)contentView.findViewById(R.id.exchange_wandou_coin_item));
    this.wandouCoinSummary = ((TextView)contentView.findViewById(R.id.exchange_wandou_coin_summary));
    this.telChargeSummary = ((TextView)contentView.findViewById(R.id.exchange_telcharge_summary));
    this.itemClickListener = new ExchangeHomeItemClickListener(this);
    this.telChargeItem.setOnClickListener(this.itemClickListener);
    this.wandouCoinItem.setOnClickListener(this.itemClickListener);
    String coinSummary = getString(R.string.free_traffic_exchange_wandou_coin_summary);
    this.wandouCoinSummary.setText(coinSummary);
    // Called at inflate time so the summary matches the current account state right away.
    updateTelChargeSummary();
  }

  @Override
  protected void onPrepareLoading()
  {
    // Shows the loading tip over the fragment view before onStartLoading issues the request.
    TipsHelper.showTips(getView(), TipsType.LOADING);
  }

  @Override
  protected void onStartLoading()
  {
    PhoenixApplication.getDataCache().executeAsync(new FreeTrafficInfoRequest(), new ExchangeHomeInfoCallback(this));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Continues only for request code 1 that returns result code 100 while a phone number is
    // stored afterwards. Any other result leaves the screen unchanged.
    if (requestCode == 1)
      if (resultCode == 100)
        if (!TextUtils.isEmpty(AccountConfig.getWDJTelephone()))
        {
          updateTelChargeSummary();
          Bundle extras = new Bundle();
          // Stored under the same extra key that ExchangeTelChargeFragment reads in onInflated.
          extras.putDouble("ixvilin.intent.extra.AVAILABLE_TRAFFIC", this.availableTraffic);
          FreeTrafficExchangeActivity.launch(getActivity(), FreeTrafficExchangeActivity.Page.PAGE_EXCHANGE_TEL_CHARGE, extras);
        }
  }
}
