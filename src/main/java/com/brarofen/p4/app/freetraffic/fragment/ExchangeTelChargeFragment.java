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

/**
 * Phone credit exchange priced at 15 traffic units per yuan, with fixed denominations of 10, 20
 * and 30.
 */
public class ExchangeTelChargeFragment extends NetworkAsyncLoadFragment
{
  static final int[] DENOMINATIONS = new int[3];
  TextView messageText;
  Spinner moneySpinner;
  private Button exchangeButton;
  EditText identifyCodeEdit;
  TextView exchangeMoneyText;
  TextView myTrafficText;
  private TextView phoneNumText;
  static CountDownTimer identifyCountDownTimer;
  double availableTraffic = 0.0D;

  static
  {
    DENOMINATIONS[0] = 10;
    DENOMINATIONS[1] = 20;
    DENOMINATIONS[2] = 30;
  }

  /**
   * Enables the button only when the selected denomination is affordable and a phone number is
   * bound; for 20 yuan this needs at least 300 units.
   */
  final boolean updateExchangeButton()
  {
    boolean bool = false;
    int j;
    if (this.availableTraffic >= 15 * DENOMINATIONS[this.moneySpinner.getSelectedItemPosition()])
      j = 1;
    else
      j = 0;
    int k;
    if (!TextUtils.isEmpty(AccountConfig.getWDJTelephone()))
      k = 1;
    else
      k = 0;
    this.exchangeButton.setEnabled((j != 0) && (k != 0));
    this.exchangeButton.setText(j != 0 ? R.string.free_traffic_exchange_now : R.string.free_traffic_exchange_cannot_afford);
    if ((j != 0) && (k != 0))
      bool = true;
    return bool;
  }

  // Largest denomination the traffic pays for at 15 units per yuan, or 0 if none
  public static int pickAmount(double paramDouble)
  {
    // Truncates to whole yuan: 460 units gives 30 and picks 30, while 449 gives 29 and picks 20.
    int j = (int)(paramDouble / 15.0D);
    int k = 0;
    if (j >= DENOMINATIONS[0])
    {
      for (; k < -1 + DENOMINATIONS.length; k++)
        if ((j >= DENOMINATIONS[k]) && (j < DENOMINATIONS[(k + 1)]))
          return DENOMINATIONS[k];
      // Reached only when the value is at or above the last denomination, so that denomination is
      // returned.
      return DENOMINATIONS[k];
    }
    return k;
  }

  /**
   * Static timer: starting a new countdown cancels any earlier one, including one from another
   * fragment instance.
   */
  static void startIdentifyCountDown(Context paramContext, Button paramButton)
  {
    if (identifyCountDownTimer != null)
      identifyCountDownTimer.cancel();
    if (paramButton != null)
    {
      paramButton.setTextColor(Color.parseColor(paramContext.getString(R.color.normal_text_color_gray)));
      paramButton.setText(paramContext.getString(R.string.free_traffic_identify_code, new Object[] { Integer.valueOf(30) }));
      paramButton.setEnabled(false);
      (identifyCountDownTimer = new TelChargeCountDownTimer(30000L, 1000L, paramButton, paramContext)).start();
    }
  }

  /**
   * Each option reads as the amount plus its traffic cost, for example 10 yuan costs 150 units.
   */
  private static String[] buildMoneyOptions(Context paramContext)
  {
    String[] arrayOfString = new String[DENOMINATIONS.length];
    for (int j = 0; j < DENOMINATIONS.length; j++)
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = Integer.valueOf(DENOMINATIONS[j]);
      arrayOfObject[1] = paramContext.getString(R.string.gift_yuan);
      String str = String.format("%s %s", arrayOfObject);
      arrayOfObject = new Object[1];
      arrayOfObject[0] = Integer.valueOf(15 * DENOMINATIONS[j]);
      arrayOfString[j] = (str + " - " + String.format(paramContext.getString(R.string.free_traffic_exchange_tel_charge_unit), arrayOfObject));
    }
    return arrayOfString;
  }

  @Override
  protected int getLayoutResId()
  {
    return R.layout.aa_free_traffic_exchange_tel_charge;
  }

  @Override
  protected void onInflated(View paramView, Bundle paramBundle)
  {
    String str1 = Config.getConfigValue("free_traffic_identify_code");
    getActivity().setTitle(R.string.free_traffic_exchange_tel_charge);
    if (getArguments() != null)
      this.availableTraffic = getArguments().getDouble("ixvilin.intent.extra.AVAILABLE_TRAFFIC");
    this.moneySpinner = ((Spinner)paramView.findViewById(R.id.money_spinner));
    this.phoneNumText = ((TextView)paramView.findViewById(R.id.phone_num_text));
    this.exchangeButton = ((Button)paramView.findViewById(R.id.exchange_btn));
    this.identifyCodeEdit = ((EditText)paramView.findViewById(R.id.identify_text));
    Button localButton = (Button)paramView.findViewById(R.id.identify_button);
    this.messageText = ((TextView)paramView.findViewById(R.id.message_text));
    this.exchangeMoneyText = ((TextView)paramView.findViewById(R.id.exchange_money));
    this.myTrafficText = ((TextView)paramView.findViewById(R.id.my_traffic_num));
    String str2 = String.format(getString(R.string.free_traffic_exchange_tel_charge_already_num), new Object[] { Integer.valueOf(0) });
    this.exchangeMoneyText.setText(str2);
    // When the config value is "off", the verification code input and button are hidden.
    if ("off".equalsIgnoreCase(str1))
    {
      this.identifyCodeEdit.setVisibility(8);
      localButton.setVisibility(8);
    }
    ArrayAdapter localArrayAdapter = new ArrayAdapter(getActivity(), R.layout.aa_simple_spinner_text_item, buildMoneyOptions(getActivity()));
    this.moneySpinner.setAdapter(localArrayAdapter);
    this.moneySpinner.setSelection(0);
    this.moneySpinner.setOnItemSelectedListener(new MoneySpinnerSelectedListener(this));
    this.exchangeButton.setOnClickListener(new TelChargeExchangeClickListener(this, str1));
    localButton.setOnClickListener(new TelChargeIdentifyClickListener(this, localButton));
    String str3 = AccountConfig.getWDJTelephone();
    if (!TextUtils.isEmpty(str3))
      this.phoneNumText.setText(str3);
    updateExchangeButton();
  }

  @Override
  protected void onPrepareLoading()
  {
  }

  @Override
  protected void onStartLoading()
  {
    PhoenixApplication.getDataCache().executeAsync(new FreeTrafficInfoRequest(), new TelChargeInfoCallback(this));
    ExchangeOptionsRequest localExchangeOptionsRequest = new ExchangeOptionsRequest();
    localExchangeOptionsRequest.getRequestBuilder().setExchangeType("CARD");
    PhoenixApplication.getDataCache().executeAsync(localExchangeOptionsRequest, new TelChargeOptionsCallback(this));
  }
}
