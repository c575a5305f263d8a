/*
 * Shows the signed-in account's coin balance and links to its consumer records and bonus pages.
 * onInflated finds the views and wires both links, and onPrepareLoading queries the pay service
 * asynchronously through the data cache. CoinQueryCallback then writes the balance into coinText
 * and shows or hides coinArea. Both links build a pay-site page address carrying the account's
 * auth value and open it with a view intent.
 */
package com.brarofen.p4.account.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvilin.R;
import com.brarofen.account.AccountConfig;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.fragment.AsyncLoadFragment;
import com.brarofen.p4.http.cache.DiskCache;
import com.brarofen.p4.http.delegate.UrlRequestDelegate;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

import org.apache.http.message.BasicNameValuePair;

public class AccountWandouCoinFragment extends AsyncLoadFragment
{
  /**
   * Set in onInflated; the callback checks for a missing view before touching coinText or
   * coinArea.
   */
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
    // Both links go through openPayPage and differ only in the path they pass.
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
    // The query starts here because onStartLoading does nothing; the auth value from AccountConfig
    // is sent as a query parameter, and the raw string answer is parsed in CoinQueryCallback.
    PhoenixApplication.getDataCache().executeAsync(new UrlRequestDelegate("https://innerpay.example/pay/account/query?wdj_auth=" + AccountConfig.getWDJAuth(), null), new CoinQueryCallback(this));
  }

  protected void onStartLoading()
  {
  }

  /** Opens a page of the pay site for the signed-in account in the browser. */
  final void openPayPage(String path)
  {
    // path sits between the pay base and the auth query, so "records" gives an address ending in
    // pay/records?wdj_auth= followed by the auth value.
    Intent intent = new Intent(Intent.ACTION_VIEW,
        Uri.parse("https://innerpay.example/pay/" + path + "?wdj_auth=" + AccountConfig.getWDJAuth()));
    try
    {
      startActivity(intent);
    }
    catch (ActivityNotFoundException e)
    {
      // With no app to handle the view intent, a short toast is shown instead of letting the
      // exception escape.
      Toast.makeText(getActivity(), R.string.no_browser, Toast.LENGTH_SHORT).show();
    }
  }

  private static final class ConsumerRecordsClickListener implements View.OnClickListener
  {
    private final AccountWandouCoinFragment fragment;

    ConsumerRecordsClickListener(AccountWandouCoinFragment fragment)
    {
      this.fragment = fragment;
    }

    public void onClick(View view)
    {
      fragment.openPayPage("records");
    }
  }

  private static final class MyBonusClickListener implements View.OnClickListener
  {
    private final AccountWandouCoinFragment fragment;

    MyBonusClickListener(AccountWandouCoinFragment fragment)
    {
      this.fragment = fragment;
    }

    public void onClick(View view)
    {
      fragment.openPayPage("bonus");
    }
  }

  /** The pay account's answer gives the coin balance; without one the coin area stays hidden. */
  private static final class CoinQueryCallback implements DiskCache.Callback<String>
  {
    private final AccountWandouCoinFragment fragment;

    CoinQueryCallback(AccountWandouCoinFragment fragment)
    {
      this.fragment = fragment;
    }

    public void onSuccess(String result)
    {
      // The answer can arrive before onInflated has set the views; without coinText it does
      // nothing.
      if (fragment.coinText == null)
        return;
      try
      {
        JSONObject answer = new JSONObject(result);
        // A non-zero error or a missing balance returns without changing coinArea:
        // {"error":0,"balance":120} shows "120" and makes the area visible, while {"error":5}
        // leaves the area as it was.
        if (answer.optInt("error", 0) != 0 || !answer.has("balance"))
          return;
        fragment.coinText.setText(String.valueOf(answer.getLong("balance")));
        fragment.coinArea.setVisibility(View.VISIBLE);
      }
      catch (JSONException e)
      {
        // An answer that does not parse as JSON, or whose balance is not a number, hides the area.
        fragment.coinArea.setVisibility(View.GONE);
      }
    }

    public void onFailure(ExecutionException error)
    {
      // A failed request hides the area, but only once the views exist.
      if (fragment.coinArea != null)
        fragment.coinArea.setVisibility(View.GONE);
    }
  }
}
