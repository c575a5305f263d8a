package com.brarofen.p4.app.freetraffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brarofen.account.AccountConfig;
import com.brarofen.account.manage.WDJAccountManager;
import com.brarofen.base.utils.TextUtil;
import com.brarofen.p4.activity.FragmentContainerActivity;
import com.brarofen.p4.app.freetraffic.activity.FreeTrafficExchangeActivity;
import com.brarofen.p4.app.freetraffic.app.AppsDownloadHelper;
import com.brarofen.p4.app.freetraffic.fragment.ExchangeResultFragment;
import com.brarofen.p4.app.freetraffic.fragment.ExchangeTelChargeFragment;
import com.brarofen.p4.app.freetraffic.fragment.FreeTrafficAppListFragment;
import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.DownloadManager;
import com.brarofen.p4.startpage.view.notifycard.view.FreeTrafficLocalCardView;
import com.brarofen.standin.FreeTrafficStandIn;
import com.brarofen.standin.StandInServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvilin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * Free traffic under the store's Application, signed in as a member with a bound phone: the
 * exchange home shows the traffic left, an exchange for coins lowers it on the server and shows
 * its result, the free-traffic list downloads an app, and the notify cards show the apps to get
 * and the downloaded ones to install, whose installation gives the traffic back.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeTrafficTest {

  private StandInServer server;

  @Before
  public void setUp() {
    server = StandInServer.start();
    ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
        NetworkInfo.State.CONNECTED));
    assertEquals(0, new WDJAccountManager("test", "", null, null)
        .login("xiaoming", "password01", "", "", "test").getError());
  }

  private static void waitFor(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 15000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        fail("condition not met in 15 s");
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
  }

  private static <T> T offMainThread(Callable<T> call) {
    try {
      return Executors.newSingleThreadExecutor().submit(call).get();
    } catch (Exception e) {
      throw new AssertionError(e);
    }
  }

  /** The traffic (MB) the server keeps for the signed-in member. */
  private double serverTraffic() {
    for (JsonElement account : server.collection("free_traffic_accounts")) {
      if ("10001".equals(account.getAsJsonObject().get("uid").getAsString())) {
        return account.getAsJsonObject().get("traffic").getAsDouble();
      }
    }
    return 0;
  }

  private JsonObject freeApp(String packageName) {
    for (JsonElement app : server.collection("free_traffic_apps")) {
      if (packageName.equals(app.getAsJsonObject().get("packageName").getAsString())) {
        return app.getAsJsonObject();
      }
    }
    throw new AssertionError(packageName);
  }

  private static Activity open(Intent intent) {
    Class<? extends Activity> type = FreeTrafficExchangeActivity.class.getName()
        .equals(intent.getComponent().getClassName()) ? FreeTrafficExchangeActivity.class
        : FragmentContainerActivity.class;
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  private static Intent nextStarted() {
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  private static View findText(View view, String text) {
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = findText(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  @Test
  public void theExchangeHomeShowsTheTrafficLeft() {
    Activity home = open(new Intent(RuntimeEnvironment.getApplication(),
        FreeTrafficExchangeActivity.class));
    String expected = TextUtil.formatSizeInfo(serverTraffic() * 1048576);
    waitFor(() -> text(home, R.id.surplus_traffic_text).equals(expected));
    assertEquals(home.getString(R.string.free_traffic_exchange_tel_charge_summary),
        text(home, R.id.exchange_telcharge_summary));

    // signed in with a bound phone, the phone credit page opens with the same traffic
    home.findViewById(R.id.exchange_tel_charge_item).performClick();
    Activity telCharge = open(nextStarted());
    waitFor(() -> text(telCharge, R.id.my_traffic_num).equals(expected));
    assertEquals(AccountConfig.getWDJTelephone(), text(telCharge, R.id.phone_num_text));
    assertEquals(ExchangeTelChargeFragment.pickAmount(serverTraffic()) >= 10,
        telCharge.findViewById(R.id.exchange_btn).isEnabled());
  }

  @Test
  public void anExchangeForCoinsLowersTheTrafficAndShowsTheResult() {
    double before = serverTraffic();
    home(FreeTrafficExchangeActivity.Page.PAGE_EXCHANGE_WANDOU_COIN);
    Activity coins = open(nextStarted());
    // once the server's traffic is in, the page proposes as many coins as it pays for
    waitFor(() -> text(coins, R.id.my_traffic_num).equals(TextUtil.formatSizeInfo(before * 1048576)));
    assertEquals(String.valueOf((int) before / 15), text(coins, R.id.count_edit));
    ((TextView) coins.findViewById(R.id.count_edit)).setText("2");
    coins.findViewById(R.id.identify_button).performClick();
    String phone = AccountConfig.getWDJTelephone();
    waitFor(() -> FreeTrafficStandIn.codeSentTo(phone) != null);
    ((TextView) coins.findViewById(R.id.identify_text)).setText(FreeTrafficStandIn.codeSentTo(phone));
    coins.findViewById(R.id.exchange_btn).performClick();

    Intent[] started = new Intent[1];
    waitFor(() -> (started[0] = nextStarted()) != null);
    Activity result = open(started[0]);
    assertTrue(((FreeTrafficExchangeActivity) result).getSupportFragmentManager()
        .findFragmentById(android.R.id.content) instanceof ExchangeResultFragment);
    assertEquals(result.getString(R.string.free_traffic_exchange_succeed),
        text(result, R.id.result_title_text));
    assertEquals("2 coins were added to your account", text(result, R.id.result_content_text));
    assertEquals(before - 30, serverTraffic(), 0.001);
    // the list's dashboard hears how much traffic was spent
    Intent change = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
        .filter(i -> "ixvilin.intent.action.FREE_TRAFFIC_CHANGE".equals(i.getAction()))
        .reduce((first, second) -> second).get();
    assertEquals(-30L * 1048576, change.getLongExtra("ixvilin.intent.extra.FREE_TRAFFIC_CHANGE", 0));
  }

  @Test
  public void aWrongVerificationCodeIsRefusedAndSpendsNothing() {
    double before = serverTraffic();
    home(FreeTrafficExchangeActivity.Page.PAGE_EXCHANGE_WANDOU_COIN);
    Activity coins = open(nextStarted());
    waitFor(() -> coins.findViewById(R.id.exchange_btn).isEnabled());
    coins.findViewById(R.id.identify_button).performClick();
    String phone = AccountConfig.getWDJTelephone();
    waitFor(() -> FreeTrafficStandIn.codeSentTo(phone) != null);
    String wrong = FreeTrafficStandIn.codeSentTo(phone).equals("0000") ? "1111" : "0000";
    ((TextView) coins.findViewById(R.id.identify_text)).setText(wrong);
    coins.findViewById(R.id.exchange_btn).performClick();
    waitFor(() -> text(coins, R.id.message_text).equals("Wrong verification code"));
    assertEquals(before, serverTraffic(), 0.001);
  }

  /** Opens the exchange home and, once it shows the traffic, taps one of its exchanges. */
  private void home(FreeTrafficExchangeActivity.Page page) {
    Activity home = open(new Intent(RuntimeEnvironment.getApplication(),
        FreeTrafficExchangeActivity.class));
    waitFor(() -> !text(home, R.id.surplus_traffic_text).isEmpty());
    home.findViewById(page == FreeTrafficExchangeActivity.Page.PAGE_EXCHANGE_WANDOU_COIN
        ? R.id.exchange_wandou_coin_item : R.id.exchange_tel_charge_item).performClick();
  }

  @Test
  public void theFreeTrafficListShowsTheDashboardAndDownloadsAnApp() {
    FragmentContainerActivity.start(RuntimeEnvironment.getApplication(), "Free traffic",
        FreeTrafficAppListFragment.class, new Bundle());
    Activity list = open(nextStarted());
    View content = list.findViewById(android.R.id.content);
    waitFor(() -> findText(content, "Free Reader") != null);
    String costString = TextUtil.formatSizeInfo(serverTraffic() * 1048576);
    waitFor(() -> text(list, R.id.dashboard_textview).startsWith(costString));

    View card = findText(content, "Free Reader");
    while (card.findViewById(R.id.action_button) == null) {
      card = (View) card.getParent();
    }
    card.findViewById(R.id.action_button).performClick();
    waitFor(() -> offMainThread(() ->
        DownloadManager.getInstance().getDownloadInfo("com.example.ft.reader")) != null);
  }

  @Test
  public void theNotifyCardsShowAppsAndTheInstalledOneGivesItsTrafficBack() {
    Application application = RuntimeEnvironment.getApplication();
    Activity host = open(new Intent(application, FreeTrafficExchangeActivity.class));
    FrameLayout container = new FrameLayout(host);
    ((ViewGroup) host.findViewById(android.R.id.content)).addView(container);
    FreeTrafficLocalCardView appsCard = FreeTrafficLocalCardView.inflate(container);
    container.addView(appsCard);
    ViewGroup appsLayout = (ViewGroup) appsCard.findViewById(R.id.apps_layout);
    waitFor(() -> appsLayout.getChildCount() == 3);

    // a free download of one of them, which the server gives back once the app is installed
    JsonObject apk = freeApp("com.example.ft.maps").getAsJsonArray("apks").get(0).getAsJsonObject();
    AppsDownloadHelper.startAppDownload(application, "com.example.ft.maps",
        apk.get("md5").getAsString(), apk.getAsJsonObject("downloadUrl").get("url").getAsString(),
        null, "Free Maps", apk.get("bytes").getAsLong(), 14, true);
    waitFor(() -> offMainThread(() -> AppsDownloadHelper.getReturnableDownloads()).size() == 1);

    FragmentContainerActivity.start(application, "Free traffic",
        FreeTrafficAppListFragment.class, new Bundle());
    Activity list = open(nextStarted());
    View content = list.findViewById(android.R.id.content);
    String waiting = String.format(list.getString(R.string.notify_card_wait_install_title), 1);
    waitFor(() -> findText(content, waiting) != null && findText(content, "Free Maps") != null);

    double before = serverTraffic();
    DownloadInfo download = offMainThread(() ->
        DownloadManager.getInstance().getDownloadInfo("com.example.ft.maps"));
    PackageInfo installed = new PackageInfo();
    installed.packageName = "com.example.ft.maps";
    installed.applicationInfo = new ApplicationInfo();
    installed.applicationInfo.packageName = installed.packageName;
    installed.applicationInfo.sourceDir = download.getFilePath();
    shadowOf(application.getPackageManager()).installPackage(installed);
    application.sendBroadcast(
        new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.ft.maps")));
    waitFor(() -> serverTraffic() > before);
    assertEquals(before + apk.get("bytes").getAsLong() / 1048576.0, serverTraffic(), 0.0001);
    assertEquals(AppsDownloadHelper.FreeTrafficAppState.RETURNED.getState(), offMainThread(() ->
        DownloadManager.getInstance().getDownloadInfo("com.example.ft.maps"))
        .getExtra("freeTrafficState"));
  }

  @Test
  public void theLargestAffordableDenominationIsPicked() {
    assertEquals(0, ExchangeTelChargeFragment.pickAmount(149));
    assertEquals(10, ExchangeTelChargeFragment.pickAmount(150));
    assertEquals(20, ExchangeTelChargeFragment.pickAmount(449));
    assertEquals(30, ExchangeTelChargeFragment.pickAmount(460));
    assertFalse(ExchangeTelChargeFragment.pickAmount(1000) > 30);
  }
}
