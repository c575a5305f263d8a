/*
 * Exchanges free traffic for phone credit in fixed amounts of 10, 20 or 30, where each yuan costs
 * 15 traffic units. A spinner lists each amount with its cost, and updateExchangeButton enables
 * the button only when the selected amount is affordable and a phone number is stored. The
 * verification-code input is hidden when the config value is "off". A static countdown timer locks
 * the code button for 30 seconds. Loading sends a traffic info request and a CARD exchange options
 * request, each with its own callback object.
 */
package com.brarofen.p4.app.freetraffic.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.account.AccountConfig;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.app.freetraffic.http.request.ExchangeOptionsRequest;
import com.brarofen.p4.app.freetraffic.http.request.FreeTrafficInfoRequest;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.fragment.NetworkAsyncLoadFragment;

public class ExchangeTelChargeFragment extends NetworkAsyncLoadFragment
{
  /**
   * Filled in ascending order by the static block. pickAmount relies on that order, and spinner
   * positions index this array.
   */
  static final int[] DENOMINATIONS = new int[3];
  TextView messageText;
  Spinner moneySpinner;
  private Button exchangeButton;
  EditText identifyCodeEdit;
  TextView exchangeMoneyText;
  TextView myTrafficText;
  private TextView phoneNumText;
  /**
   * Static, so starting a new countdown cancels the previous one, even one started by another
   * instance of this fragment.
   */
  static CountDownTimer identifyCountDownTimer;
  double availableTraffic = 0.0D;

  static
  {
    DENOMINATIONS[0] = 10;
    DENOMINATIONS[1] = 20;
    DENOMINATIONS[2] = 30;
  }

  /**
   * Cost is 15 times the selected amount. With 400 units, 20 (cost 300) is affordable and 30 (cost
   * 450) is not. A missing phone number disables the button but keeps the exchange-now label. Only
   * affordability picks the label.
   */
  final boolean updateExchangeButton()
  {
    boolean canExchange = false;
    int affordable;
    if (this.availableTraffic >= 15 * DENOMINATIONS[this.moneySpinner.getSelectedItemPosition()])
      affordable = 1;
    else
      affordable = 0;
    int hasPhone;
    if (!TextUtils.isEmpty(AccountConfig.getWDJTelephone()))
      hasPhone = 1;
    else
      hasPhone = 0;
    this.exchangeButton.setEnabled((affordable != 0) && (hasPhone != 0));
    this.exchangeButton.setText(affordable != 0 ? R.string.free_traffic_exchange_now : R.string.free_traffic_exchange_cannot_afford);
    if ((affordable != 0) && (hasPhone != 0))
      canExchange = true;
    return canExchange;
  }

  // Largest denomination the traffic pays for at 15 units per yuan, or 0 if none
  public static int pickAmount(double traffic)
  {
    // The cast truncates: 400 units gives 26 and returns 20, 500 gives 33, runs past the loop and
    // returns 30, and 100 gives 6 and returns 0.
    int yuan = (int)(traffic / 15.0D);
    int index = 0;
    if (yuan >= DENOMINATIONS[0])
    {
      for (; index < -1 + DENOMINATIONS.length; index++)
        if ((yuan >= DENOMINATIONS[index]) && (yuan < DENOMINATIONS[(index + 1)]))
          return DENOMINATIONS[index];
      return DENOMINATIONS[index];
    }
    return index;
  }

  /**
   * Cancels any running countdown first. With a null button, nothing new starts.
   */
  static void startIdentifyCountDown(Context context, Button button)
  {
    if (identifyCountDownTimer != null)
      identifyCountDownTimer.cancel();
    if (button != null)
    {
      button.setTextColor(Color.parseColor(context.getString(R.color.normal_text_color_gray)));
      // The starting 30 matches the 30000 ms timer, which ticks every 1000 ms.
      button.setText(context.getString(R.string.free_traffic_identify_code, new Object[] { Integer.valueOf(30) }));
      button.setEnabled(false);
      (identifyCountDownTimer = new TelChargeCountDownTimer(30000L, 1000L, button, context)).start();
    }
  }

  /**
   * Each entry reads as the amount, the yuan label, a dash, then the unit string filled with its
   * cost. For example, 10 is shown with 150. Entry positions match the indexes in DENOMINATIONS.
   */
  private static String[] buildMoneyOptions(Context context)
  {
    String[] options = new String[DENOMINATIONS.length];
    for (int index = 0; index < DENOMINATIONS.length; index++)
    {
      Object[] formatArgs = new Object[2];
      formatArgs[0] = Integer.valueOf(DENOMINATIONS[index]);
      formatArgs[1] = context.getString(R.string.gift_yuan);
      String amount = String.format("%s %s", formatArgs);
      formatArgs = new Object[1];
      formatArgs[0] = Integer.valueOf(15 * DENOMINATIONS[index]);
      options[index] = (amount + " - " + String.format(context.getString(R.string.free_traffic_exchange_tel_charge_unit), formatArgs));
    }
    return options;
  }

  @Override
  protected int getLayoutResId()
  {
    return R.layout.aa_free_traffic_exchange_tel_charge;
  }

  @Override
  protected void onInflated(View contentView, Bundle savedInstanceState)
  {
    String identifyCodeConfig = Config.getConfigValue("free_traffic_identify_code");
    getActivity().setTitle(R.string.free_traffic_exchange_tel_charge);
    if (getArguments() != null)
      this.availableTraffic = getArguments().getDouble("ixvilin.intent.extra.AVAILABLE_TRAFFIC");
    this.moneySpinner = ((Spinner)contentView.findViewById(R.id.money_spinner));
    this.phoneNumText = ((TextView)contentView.findViewById(R.id.phone_num_text));
    this.exchangeButton = ((Button)contentView.findViewById(R.id.exchange_btn));
    this.identifyCodeEdit = ((EditText)contentView.findViewById(R.id.identify_text));
    Button identifyButton = (Button)contentView.findViewById(R.id.identify_button);
    this.messageText = ((TextView)contentView.findViewById(R.id.message_text));
    this.exchangeMoneyText = ((TextView)contentView.findViewById(R.id.exchange_money));
    this.myTrafficText = ((TextView)contentView.findViewById(R.id.my_traffic_num));
    // The exchanged total starts at 0.
    String exchangedText = String.format(getString(R.string.free_traffic_exchange_tel_charge_already_num), new Object[] { Integer.valueOf(0) });
    this.exchangeMoneyText.setText(exchangedText);
    // equalsIgnoreCase returns false for a null config, so the code input stays visible unless the
    // value is some casing of "off".
    if ("off".equalsIgnoreCase(identifyCodeConfig))
    {
      this.identifyCodeEdit.setVisibility(View.GONE);
      identifyButton.setVisibility(View.GONE);
    }
    ArrayAdapter moneyAdapter = new ArrayAdapter(getActivity(), R.layout.aa_simple_spinner_text_item, buildMoneyOptions(getActivity()));
    this.moneySpinner.setAdapter(moneyAdapter);
    // Position 0 is selected before the listener is attached, and updateExchangeButton reads that
    // position.
    this.moneySpinner.setSelection(0);
    this.moneySpinner.setOnItemSelectedListener(new MoneySpinnerSelectedListener(this));
    this.exchangeButton.setOnClickListener(new TelChargeExchangeClickListener(this, identifyCodeConfig));
    identifyButton.setOnClickListener(new TelChargeIdentifyClickListener(this, identifyButton));
    String telephone = AccountConfig.getWDJTelephone();
    if (!TextUtils.isEmpty(telephone))
      this.phoneNumText.setText(telephone);
    // Must run after the adapter is set, because it indexes DENOMINATIONS by the spinner's
    // selected position.
    updateExchangeButton();
  }

  /**
   * Shows no loading tip, unlike the home screen.
   */
  @Override
  protected void onPrepareLoading()
  {
  }

  @Override
  protected void onStartLoading()
  {
    PhoenixApplication.getDataCache().executeAsync(new FreeTrafficInfoRequest(), new TelChargeInfoCallback(this));
    ExchangeOptionsRequest optionsRequest = new ExchangeOptionsRequest();
    // Asks only for options of exchange type CARD.
    optionsRequest.getRequestBuilder().setExchangeType("CARD");
    PhoenixApplication.getDataCache().executeAsync(optionsRequest, new TelChargeOptionsCallback(this));
  }
}
