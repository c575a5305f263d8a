package com.brarofen.p4.account.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.account.AccountConfig;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.fragment.AsyncLoadFragment;
import com.brarofen.p4.http.delegate.UrlRequestDelegate;

import org.apache.http.message.BasicNameValuePair;

/**
 * Shows the signed-in account's coin balance, with links to the consumer records and bonus pages.
 */
public class AccountWandouCoinFragment extends AsyncLoadFragment
{
  View coinArea;
  TextView coinText;
  private TextView consumerRecordsView;
  private TextView myBonusView;

  protected int getLayoutResId()
  {
    return R.layout.account_wandou_coin_fragment;
  }

  protected void onInflated(View contentView, Bundle savedInstanceState)
  {
    this.coinText = ((TextView)contentView.findViewById(R.id.account_wdj_coin));
    this.consumerRecordsView = ((TextView)contentView.findViewById(R.id.consumer_records));
    this.myBonusView = ((TextView)contentView.findViewById(R.id.my_bonus));
    this.coinArea = contentView.findViewById(R.id.account_coin_area);
    consumerRecordsView.setOnClickListener(new ConsumerRecordsClickListener(this));
    myBonusView.setOnClickListener(new MyBonusClickListener(this));
    PhoenixApplication.getLogger();
    View area = this.coinArea;
    ViewLogPackage.Element areaElement = ViewLogPackage.Element.LABEL;
    PhoenixApplication.getLogger();
    TextView records = this.consumerRecordsView;
    ViewLogPackage.Element recordsElement = ViewLogPackage.Element.LABEL;
    PhoenixApplication.getLogger();
    TextView bonus = this.myBonusView;
    ViewLogPackage.Element bonusElement = ViewLogPackage.Element.LABEL;
    PhoenixApplication.getLogger();
    getView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.OTHERS;
    BasicNameValuePair[] pairs = new BasicNameValuePair[0];
  }

  protected void onPrepareLoading()
  {
    // The query carries the current account's auth token in the URL. CoinQueryCallback fills the
    // coin views, so these have to be inflated before loading starts.
    PhoenixApplication.getDataCache().executeAsync(new UrlRequestDelegate("https://innerpay.example/pay/account/query?wdj_auth=" + AccountConfig.getWDJAuth(), null), new CoinQueryCallback(this));
  }

  /**
   * Empty on purpose, because the request is already sent from onPrepareLoading.
   */
  protected void onStartLoading()
  {
  }
}
