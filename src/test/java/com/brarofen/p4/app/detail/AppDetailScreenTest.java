package com.brarofen.p4.app.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarofen.entities.app.AppDetailInfo;
import com.brarofen.p4.app.activity.AppHistoryVersionActivity;
import com.brarofen.p4.app.detail.activity.NewAppDetailActivity;
import com.brarofen.p4.app.detail.activity.SendCommentActivity;
import com.brarofen.p4.app.detail.fragment.AppDetailTabHostFragment;
import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.DownloadManager;
import com.brarofen.standin.StandInServer;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvilin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * An app's detail page: the app comes from the server with the apps related to it and more
 * recommendations, its comments are a tab where a comment is posted, a game shows its gifts, an
 * app with a community gets its topics tab, and the page's button downloads the app.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDetailScreenTest
{
  static void waitFor(BooleanSupplier condition)
  {
    long end = System.currentTimeMillis() + 10000;
    while (!condition.getAsBoolean())
    {
      if (System.currentTimeMillis() > end)
      {
        fail("condition not met in 10 s");
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
  }

  static NewAppDetailActivity open(String packageName)
  {
    StandInServer.start();
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("wdj://detail/app/" + packageName))
        .setClass(RuntimeEnvironment.getApplication(), NewAppDetailActivity.class);
    final NewAppDetailActivity activity = Robolectric.buildActivity(NewAppDetailActivity.class, intent).setup().get();
    waitFor(() -> activity.findViewById(R.id.app_detail_container) != null);
    return activity;
  }

  /** The download manager answers off the main thread only. */
  static DownloadInfo downloadOf(final String identity)
  {
    try
    {
      return Executors.newSingleThreadExecutor().submit(() -> DownloadManager.getInstance().getDownloadInfo(identity)).get();
    }
    catch (Exception e)
    {
      throw new AssertionError(e);
    }
  }

  private static String texts(View container)
  {
    StringBuilder texts = new StringBuilder();
    ViewGroup group = (ViewGroup) container;
    for (int i = 0; i < group.getChildCount(); i++)
    {
      if (group.getChildAt(i) instanceof TextView)
      {
        texts.append(((TextView) group.getChildAt(i)).getText()).append(';');
      }
    }
    return texts.toString();
  }

  @Test
  public void showsTheAppWithRelatedAppsCommentsAndDownloadsIt()
  {
    // on Wi-Fi, where the download engine fetches without asking
    shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
        .getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
        org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
            android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
    final NewAppDetailActivity activity = open("com.example.notes");
    assertEquals("Quick Notes", ((TextView) activity.findViewById(R.id.app_title)).getText().toString());
    assertTrue(((TextView) activity.findViewById(R.id.expand_value)).getText().toString().startsWith("Write notes fast"));

    final View related = activity.findViewById(R.id.card_section_container);
    final View recommended = activity.findViewById(R.id.app_recommend_section_container);
    waitFor(() -> recommended.getVisibility() == View.VISIBLE);
    assertEquals("Weather;", texts(related));
    assertEquals("Photo Camera;Chess;", texts(recommended));

    final AppDetailTabHostFragment tabs = (AppDetailTabHostFragment) activity.getSupportFragmentManager()
        .findFragmentById(android.R.id.content);
    // the loaded page loses its loading tip
    waitFor(() -> !findText(tabs.getRootView(), activity.getString(R.string.tips_loading)));
    // the action bar's stub slides up out of the way of the whole header
    assertTrue(activity.findViewById(R.id.action_bar_stub).getTranslationY() < 0);
    tabs.selectTabByTag(AppDetailItem.COMMENTS.getTabId(), null);
    waitFor(() -> activity.findViewById(R.id.comment_content) != null);
    assertEquals("Simple and quick.", ((TextView) activity.findViewById(R.id.comment_content)).getText().toString());

    activity.findViewById(R.id.operation_main_button).performClick();
    waitFor(() -> downloadOf("com.example.notes") != null);
    assertEquals("http://apk.example/notes-12.apk", downloadOf("com.example.notes").getUrl());
    // the package file of the record's size comes whole, passes the package check and goes to
    // the installer
    waitFor(() -> downloadOf("com.example.notes").getStatus() == DownloadInfo.Status.SUCCESS);
    assertEquals(1048576, new java.io.File(downloadOf("com.example.notes").getFilePath()).length());
    final android.app.Application application = RuntimeEnvironment.getApplication();
    final Intent[] install = new Intent[1];
    waitFor(() -> (install[0] = shadowOf(application).getNextStartedActivity()) != null
        && Intent.ACTION_VIEW.equals(install[0].getAction()));
    assertEquals("application/vnd.android.package-archive", install[0].getType());
  }

  @Test
  public void sendsAReportOfTheApp()
  {
    final NewAppDetailActivity activity = open("com.example.notes");
    activity.findViewById(R.id.one_key_report).performClick();
    Intent report = shadowOf(activity).getNextStartedActivity();
    com.brarofen.p4.app.detail.activity.ReportActivity reportPage = Robolectric.buildActivity(
        com.brarofen.p4.app.detail.activity.ReportActivity.class, report).setup().get();
    ((TextView) reportPage.findViewById(R.id.edit_text)).setText("Asks for money");
    reportPage.findViewById(R.id.button).performClick();
    final String sent = reportPage.getString(R.string.app_detail_report_success);
    waitFor(() -> sent.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    com.google.gson.JsonArray reports = StandInServer.start().collection("app_reports");
    assertEquals("com.example.notes", reports.get(reports.size() - 1).getAsJsonObject().get("packagename").getAsString());
  }

  @Test
  public void olderVersionsAreHeadedByTheCurrentVersion()
  {
    StandInServer.start();
    Intent intent = new Intent().putExtra("extra_detail_info", new Gson().fromJson(
        "{\"packageName\":\"com.example.notes\",\"title\":\"Quick Notes\"}",
        AppDetailInfo.class));
    final Activity history =
        Robolectric.buildActivity(AppHistoryVersionActivity.class, intent).setup().get();
    final String head = history.getString(R.string.app_history_default_title, "1.2", 12);
    waitFor(() -> findText(history.getWindow().getDecorView(), head));
  }

  @Test
  public void saysSoWhenTheServerHasNoSuchApp()
  {
    final NewAppDetailActivity activity;
    StandInServer.start();
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("wdj://detail/app/com.example.missing"))
        .setClass(RuntimeEnvironment.getApplication(), NewAppDetailActivity.class);
    activity = Robolectric.buildActivity(NewAppDetailActivity.class, intent).setup().get();
    final String noApp = activity.getString(R.string.tips_no_this_app);
    waitFor(() -> texts(activity.getContentView()).contains(noApp) || findText(activity.getContentView(), noApp));
    assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) == null);
  }

  @Test
  public void postsACommentWrittenOnThePage()
  {
    final NewAppDetailActivity activity = open("com.example.weather");
    AppDetailTabHostFragment tabs = (AppDetailTabHostFragment) activity.getSupportFragmentManager()
        .findFragmentById(android.R.id.content);
    tabs.selectTabByTag(AppDetailItem.COMMENTS.getTabId(), null);
    waitFor(() -> activity.findViewById(R.id.write_comment) != null);
    activity.findViewById(R.id.write_comment).performClick();
    Intent editor = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals(SendCommentActivity.class.getName(), editor.getComponent().getClassName());
    assertEquals("com.example.weather", editor.getStringExtra("packageName"));

    SendCommentActivity.MockComment comment = new SendCommentActivity.MockComment();
    comment.comment = "Right about the rain.";
    comment.enjoy = "YES";
    comment.packageName = "com.example.weather";
    comment.versionCode = 3;
    shadowOf(activity).receiveResult(editor, android.app.Activity.RESULT_OK, new Intent().putExtra("KEY_MOCK_COMMENT", comment));

    waitFor(() -> findText(activity.findViewById(R.id.my_comment), "Right about the rain."));
    waitFor(() -> findText(tabs.getCurrentFragment().getView().findViewById(R.id.listview), "Right about the rain."));
    // the app's first comment takes the "no comments" tip away
    assertTrue(!findText(tabs.getRootView(), activity.getString(R.string.tips_no_comments)));
    assertEquals("com.example.weather", StandInServer.start().collection("app_comments").get(0)
        .getAsJsonObject().get("packageName").getAsString());
  }

  @Test
  public void aGameShowsItsGifts()
  {
    final NewAppDetailActivity activity = open("com.example.chess");
    final android.widget.LinearLayout gifts = (android.widget.LinearLayout) activity.findViewById(R.id.app_detail_giftbean_layout);
    waitFor(() -> gifts.getChildCount() > 0);
    // a divider before each gift and one after the last
    assertEquals(5, gifts.getChildCount());
    assertTrue(findText(gifts.getChildAt(1), "Starter pack: ten free hints"));
    assertTrue(findText(gifts.getChildAt(1), activity.getString(R.string.gift_remnant_count, 60)));
  }

  @Test
  public void takesAGiftThatHasSomeLeftAndRefusesOneThatHasNone()
  {
    NewAppDetailActivity activity = open("com.example.chess");
    com.google.gson.Gson gson = new com.google.gson.Gson();
    final com.brarofen.p4.gift.http.model.GiftModel starter = gson.fromJson(
        "{\"id\":501,\"packageName\":\"com.example.chess\"}", com.brarofen.p4.gift.http.model.GiftModel.class);
    new com.brarofen.p4.gift.task.GiftTask(starter, activity).execute();
    waitFor(() -> starter.isReceived());
    assertTrue(com.brarofen.p4.app.detail.controller.AppDetailController.getInstance().getCachedGifts().remove(starter));

    com.brarofen.p4.gift.http.model.GiftModel goneGift = gson.fromJson(
        "{\"id\":502,\"packageName\":\"com.example.chess\"}", com.brarofen.p4.gift.http.model.GiftModel.class);
    new com.brarofen.p4.gift.task.GiftTask(goneGift, activity).execute();
    final String failed = activity.getString(R.string.gift_take_failed);
    waitFor(() -> failed.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    assertTrue(!goneGift.isReceived());
  }

  @Test
  public void anAppWithACommunityGetsItsTopicsTab()
  {
    final NewAppDetailActivity activity = open("com.example.chess");
    final AppDetailTabHostFragment tabs = (AppDetailTabHostFragment) activity.getSupportFragmentManager()
        .findFragmentById(android.R.id.content);
    waitFor(() -> tabs.getTabIndex(AppDetailItem.GROUP.getTabId()) >= 0);
    assertTrue(tabs.getTabIndex(AppDetailItem.COMMENTS.getTabId()) >= 0);
    tabs.selectTabByTag(AppDetailItem.GROUP.getTabId(), null);
    waitFor(() -> tabs.getCurrentFragment() instanceof com.brarofen.p4.community.fragmant.CommunityTopicListFragment
        && findText(tabs.getCurrentFragment().getView(), "Which opening do you play?"));
    assertTrue(findText(tabs.getCurrentFragment().getView(), "Weekly puzzle: mate in two"));
  }

  /** Opens the page of a copy of the notes record under another package name and title. */
  private static String titleOfCopy(String packageName, boolean dated)
  {
    JsonArray details = StandInServer.start().collection("app_details");
    JsonObject app = details.get(0).getAsJsonObject().deepCopy();
    app.addProperty("packageName", packageName);
    app.addProperty("title", "Copied Notes");
    if (!dated)
    {
      app.remove("updatedDate");
      app.getAsJsonArray("apks").get(0).getAsJsonObject().addProperty("creation", 0);
    }
    details.add(app);
    try
    {
      return ((TextView) open(packageName).findViewById(R.id.app_title)).getText().toString();
    }
    finally
    {
      details.remove(app);
    }
  }

  @Test
  public void linkKeepsTheCaseOfThePackageName()
  {
    assertEquals("Copied Notes", titleOfCopy("com.example.CopiedNotes", true));
  }

  @Test
  public void showsAnAppWithoutUpdateDate()
  {
    assertEquals("Copied Notes", titleOfCopy("com.example.undated", false));
  }

  private static boolean findText(View view, String text)
  {
    if (view instanceof TextView)
    {
      return text.equals(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup)
    {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
      {
        if (findText(((ViewGroup) view).getChildAt(i), text))
        {
          return true;
        }
      }
    }
    return false;
  }
}
