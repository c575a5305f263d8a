/*
 * Exchanges free traffic for coins, where one coin costs 15 traffic units. When at least 15 units
 * are available, the count field is prefilled with the largest affordable count; otherwise the
 * button is disabled. A text watcher then tracks edits to the count. The verification-code input
 * follows the same "off" config as the phone-credit page. This class keeps its own static
 * countdown timer and reuses TelChargeCountDownTimer for it. Loading sends a traffic info request
 * and a COIN exchange options request.
 */
package com.brarofen.p4.app.freetraffic.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.account.AccountConfig;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.app.freetraffic.http.request.ExchangeOptionsRequest;
import com.brarofen.p4.app.freetraffic.http.request.FreeTrafficInfoRequest;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.fragment.NetworkAsyncLoadFragment;

public class ExchangeWandouCoinFragment extends NetworkAsyncLoadFragment
{
  Button exchangeButton;
  TextView myTrafficText;
  EditText identifyCodeEdit;
  TextView exchangeMoneyText;
  EditText countEdit;
  private TextView phoneNumText;
  TextView messageText;
  /**
   * Separate from the phone-credit page's timer, so a countdown on one page does not cancel the
   * other's.
   */
  static CountDownTimer identifyCountDownTimer;
  long coinCount = 0L;
  double availableTraffic = 0.0D;

  /**
   * Cancels any running countdown, then grays out and disables the button for 30 seconds with
   * 1-second ticks. With a null button, no new timer starts.
   */
  static void startIdentifyCountDown(Context context, Button button)
  {
    if (identifyCountDownTimer != null)
      identifyCountDownTimer.cancel();
    if (button != null)
    {
      button.setTextColor(Color.parseColor(context.getString(R.color.normal_text_color_gray)));
      button.setText(context.getString(R.string.free_traffic_identify_code, new Object[] { Integer.valueOf(30) }));
      button.setEnabled(false);
      (identifyCountDownTimer = new TelChargeCountDownTimer(30000L, 1000L, button, context)).start();
    }
  }

  @Override
  protected int getLayoutResId()
  {
    return R.layout.aa_free_traffic_exchange_wandou_coin;
  }

  @Override
  protected void onInflated(View contentView, Bundle savedInstanceState)
  {
    String identifyCodeConfig = Config.getConfigValue("free_traffic_identify_code");
    getActivity().setTitle(R.string.free_traffic_exchange_wandou_coin);
    if (getArguments() != null)
      this.availableTraffic = getArguments().getDouble("ixvilin.intent.extra.AVAILABLE_TRAFFIC");
    this.countEdit = ((EditText)contentView.findViewById(R.id.count_edit));
    this.exchangeButton = ((Button)contentView.findViewById(R.id.exchange_btn));
    this.phoneNumText = ((TextView)contentView.findViewById(R.id.phone_num_text));
    this.exchangeMoneyText = ((TextView)contentView.findViewById(R.id.exchange_money));
    this.myTrafficText = ((TextView)contentView.findViewById(R.id.my_traffic_num));
    this.identifyCodeEdit = ((EditText)contentView.findViewById(R.id.identify_text));
    Button identifyButton = (Button)contentView.findViewById(R.id.identify_button);
    String exchangedText = String.format(getString(R.string.free_traffic_exchange_tel_charge_wandou_coin_already_num), new Object[] { Integer.valueOf(0) });
    this.exchangeMoneyText.setText(exchangedText);
    if ("off".equalsIgnoreCase(identifyCodeConfig))
    {
      this.identifyCodeEdit.setVisibility(View.GONE);
      identifyButton.setVisibility(View.GONE);
    }
    this.messageText = ((TextView)contentView.findViewById(R.id.message_text));
    // Below one coin's cost, the field is not prefilled and coinCount stays 0.
    if (this.availableTraffic < 15.0D)
    {
      this.exchangeButton.setEnabled(false);
      this.exchangeButton.setText(R.string.free_traffic_exchange_cannot_afford);
    }
    else
    {
      // The cast applies before the division. For example, 100.9 units becomes 100, and 100 / 15
      // gives 6 coins.
      this.coinCount = ((int)this.availableTraffic / 15);
      this.countEdit.setText(String.valueOf(this.coinCount));
    }
    // Attached after the prefill, so that setText does not reach the watcher.
    this.countEdit.addTextChangedListener(new CoinCountTextWatcher(this));
    this.exchangeButton.setOnClickListener(new WandouCoinExchangeClickListener(this, identifyCodeConfig));
    identifyButton.setOnClickListener(new WandouCoinIdentifyClickListener(this, identifyButton));
    String telephone = AccountConfig.getWDJTelephone();
    if (!TextUtils.isEmpty(telephone))
      this.phoneNumText.setText(telephone);
  }

  @Override
  protected void onPrepareLoading()
  {
  }

  @Override
  protected void onStartLoading()
  {
    PhoenixApplication.getDataCache().executeAsync(new FreeTrafficInfoRequest(), new OnBoardListener(this));
    ExchangeOptionsRequest optionsRequest = new ExchangeOptionsRequest();
    optionsRequest.getRequestBuilder().setExchangeType("COIN");
    // Asks only for options of exchange type COIN.
    PhoenixApplication.getDataCache().executeAsync(optionsRequest, new SubscribeChangeHandler(this));
  }
}
