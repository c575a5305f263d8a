package com.brarofen.p4;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.brarofen.p4.activity.FragmentContainerActivity;
import com.brarofen.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

@RunWith(RobolectricTestRunner.class)
public class SmokeSweep2Test {
  static final String NS = "http://schemas.android.com/apk/res/android";

  static Intent intentFor(String name, Class<?> cls) throws Exception {
    Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
    switch (name.substring(name.lastIndexOf('.') + 1)) {
      case "FragmentContainerActivity": i.setData(Uri.parse("wdj://category/x/essentialapp")); break;
      case "AccountCenterActivity": i.putExtra("uid", "1").putExtra("nick", "Nick"); break;
      case "MusicDetailActivity": i.setData(Uri.parse("wdj://detail/music/singer/1")); break;
      case "MusicChoiceDetailActivity": i.setData(Uri.parse("wdj://choice/music/song")); break;
      case "PlaylistListActivity": i.putExtra("tag", "calm"); break;
      case "SingersListActivity": i.putExtra("region", "CN").putExtra("title", "Singers"); break;
      case "AppSpecialCategoryActivity": i.putExtra("ixvilin.intent.extra.TAG_NAME", "Life services"); break;
      case "TagAppListActivity": i.putExtra("ixvilin.intent.extra.TAG_NAME", "Tools"); break;
      case "SpecialAppListActivity": i.setData(Uri.parse("wdj://special/app/photo-tools?title=Special")); break;
      case "FreeTrafficExchangeActivity": i.putExtra("ixvilin.intent.extra.EXCHANGE_PAGE",
          com.brarofen.p4.app.freetraffic.activity.FreeTrafficExchangeActivity.Page.PAGE_EXCHANGE_TEL_CHARGE); break;
      case "UserRewindActivity": i.putExtra("uid", "1").putExtra(com.brarofen.p4.account.activity.UserRewindActivity.EXTRA_CONTENT_TYPE,
          com.brarofen.p4.account.view.model.UserContentType.MAIN_PAGE_APPS); break;
      case "AppSpecialActivity": i.putExtra("argument_type", com.brarofen.p4.app.fragment.AppSpecialListFragment.Type.values()[0].name()); break;
      case "SubscribePublisherProfileActivity": i.setData(Uri.parse("wdj://subscribe/a/account/42")); break;
      default:
    }
    return i;
  }

  static void idle() {
    for (int k = 0; k < 10; k++) {
      Shadows.shadowOf(Looper.getMainLooper()).idle();
      Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }
  }

  @org.junit.Before
  public void logs() { org.robolectric.shadows.ShadowLog.stream = System.out; }

  @Test
  public void activities() throws Exception {
    StandInServer.start();
    String only = System.getProperty("smoke.only");
    Element app = (Element) docFactory().newDocumentBuilder().parse(new File("src/main/AndroidManifest.xml"))
        .getElementsByTagName("application").item(0);
    PrintWriter out = new PrintWriter(new FileWriter("/tmp/smoke2/activities.txt"));
    NodeList kids = app.getElementsByTagName("activity");
    for (int i = 0; i < kids.getLength(); i++) {
      Element e = (Element) kids.item(i);
      String name = e.getAttributeNS(NS, "name");
      if (only != null && !name.matches(only)) continue;
      String status;
      System.out.println("@@@ " + name);
      try {
        Class<?> cls = Class.forName(name);
        Intent intent = intentFor(name, cls);
        android.app.Activity a = (android.app.Activity) Robolectric.buildActivity((Class) cls, intent).setup().get();
        idle();
        status = "ok" + (NEW.contains(cls.getSimpleName()) ? "\t" + texts(a) : "");
      } catch (Throwable t) {
        status = "FAIL " + describe(t);
      }
      out.println(name + "\t" + status);
      out.flush();
    }
    out.close();
  }

  static Bundle args(String simple) throws Exception {
    Bundle b = new Bundle();
    switch (simple) {
      case "AccountTabHostFragment": b.putString("uid", "1"); b.putString("nick", "Nick"); break;
      case "AccountWandouCoinFragment": b.putLong("balance", 100); break;
      case "UserRewindFragment": b.putString("argUid", "1");
        b.putSerializable("argViewType", com.brarofen.p4.account.view.model.UserContentType.MAIN_PAGE_APPS); break;
      case "AlbumGridFragment": b.putLong("singerId", 1);
        b.putSerializable("albumType", com.brarofen.entities.startpage.SongListInfo.AlbumType.ALBUM); break;
      case "AlbumStickyGridFragment": case "SingerSongListFragment": b.putLong("singerId", 1); break;
      case "SingerDetailTabHostFragment": b.putLong("singer_id", 1); break;
      case "TaggedPlaylistListFragment": b.putString("tag", "calm"); break;
      case "CategoryAppListFragment": case "TagAppListFragment": b.putString("argument_tag", "Tools"); break;
      case "SpecialAppListFragment": b.putString("special_alias", "photo-tools"); b.putString("special_title", "Special"); break;
      case "TopicsCollectionFragment": case "MusicChoiceFragment": {
        com.brarofen.p4.multimedia.http.request.DataApi api = new com.brarofen.p4.multimedia.http.request.DataApi();
        api.setUrl(simple.startsWith("Topics") ? "http://topics-api.example/api/v1/topics" : "http://audio-api.example/api/v1/search/");
        b.putSerializable("data_api", api); break; }
      case "ExchangeResultFragment": b.putSerializable("ixvilin.intent.extra.EXCHANGE_RESULT",
          new com.brarofen.p4.app.freetraffic.http.model.CheckableResult()); b.putLong("ixvilin.intent.extra.FREE_TRAFFIC_CHANGE", 150); break;
      case "CommunityTopicListTabFragment": b.putString("group_id", "g-chess"); break;
      default:
    }
    return b;
  }

  static final String[] FRAGMENTS = {
    "com.brarofen.p4.fragment.HomePageFragment", "com.brarofen.p4.fragment.NirvanaHomePageFragment",
    "com.brarofen.p4.account.fragment.AccountTabHostFragment", "com.brarofen.p4.account.fragment.UserRewindFragment",
    "com.brarofen.p4.account.fragment.AccountWandouCoinFragment", "com.brarofen.p4.account.fragment.AccountSummaryFragment",
    "com.brarofen.p4.multimedia.fragment.MusicChoiceTopicHistoryFragment", "com.brarofen.p4.multimedia.fragment.TopicsCollectionFragment",
    "com.brarofen.p4.music.fragment.AlbumGridFragment", "com.brarofen.p4.music.fragment.AlbumStickyGridFragment",
    "com.brarofen.p4.music.fragment.MusicChoiceAlbumsFragment", "com.brarofen.p4.music.fragment.MusicChoiceFragment",
    "com.brarofen.p4.music.fragment.MusicChoiceSongsFragment", "com.brarofen.p4.music.fragment.MusicHistoryFragment",
    "com.brarofen.p4.music.fragment.MusicInstPlayFragment", "com.brarofen.p4.music.fragment.MusicInstPlayTagsFragment",
    "com.brarofen.p4.music.fragment.MusicTabHostFragment", "com.brarofen.p4.music.fragment.RankingsFragment",
    "com.brarofen.p4.music.fragment.SingerDetailTabHostFragment", "com.brarofen.p4.music.fragment.SingerIntroductionFragment",
    "com.brarofen.p4.music.fragment.SingerRegionsFragment", "com.brarofen.p4.music.fragment.SingerSongListFragment",
    "com.brarofen.p4.music.fragment.SubscribePlaylistFragment", "com.brarofen.p4.music.fragment.TaggedPlaylistListFragment",
    "com.brarofen.p4.video2.fragment.dynamic.VideoDynamicTabHostFragment",
    "com.brarofen.p4.app.fragment.CategoryAppListFragment", "com.brarofen.p4.app.fragment.TagAppListFragment",
    "com.brarofen.p4.app.fragment.SpecialAppListFragment", "com.brarofen.p4.game.fragment.GameCategoryFragment",
    "com.brarofen.p4.app.freetraffic.fragment.ExchangeHomeFragment", "com.brarofen.p4.app.freetraffic.fragment.ExchangeResultFragment",
    "com.brarofen.p4.app.freetraffic.fragment.ExchangeTelChargeFragment", "com.brarofen.p4.app.freetraffic.fragment.ExchangeWandouCoinFragment",
    "com.brarofen.p4.app.freetraffic.fragment.FreeTrafficAppListFragment",
    "com.brarofen.xibaibai.fragment.TrafficTabHostFragment", "com.brarofen.xibaibai.fragment.TrafficReportFragment",
    "com.brarofen.p4.community.fragmant.CommunityTopicListTabFragment", "com.brarofen.p4.community.fragmant.CommunityUserInfoListFragment",
  };

  @Test
  public void fragments() throws Exception {
    StandInServer.start();
    String only = System.getProperty("smoke.only");
    PrintWriter out = new PrintWriter(new FileWriter("/tmp/smoke2/fragments.txt"));
    for (String name : FRAGMENTS) {
      if (only != null && !name.matches(only)) continue;
      String status;
      System.out.println("@@@ " + name);
      try {
        String simple = name.substring(name.lastIndexOf('.') + 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
            .putExtra("fragment_title", simple).putExtra("fragment_class", name)
            .putExtra("fragment_args", args(simple));
        FragmentContainerActivity activity =
            Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        idle();
        Object shown = activity.getSupportFragmentManager().findFragmentById(com.ixvilin.R.id.content_frame);
        status = shown != null && shown.getClass().getName().equals(name) ? "ok\t" + texts(activity) : "NOT SHOWN (" + shown + ")";
      } catch (Throwable t) {
        status = "FAIL " + describe(t);
      }
      out.println(name + "\t" + status);
      out.flush();
    }
    out.close();
  }

  static final java.util.List<String> NEW = java.util.Arrays.asList("AccountCenterActivity", "AccountProfileActivity",
      "MusicHomeActivity", "MusicDetailActivity", "SingersListActivity", "MusicChoiceDetailActivity", "PlaylistListActivity",
      "AppSpecialCategoryActivity", "TagAppListActivity", "SpecialAppListActivity", "FreeTrafficExchangeActivity", "TrafficReportActivity", "UserRewindActivity");

  static String texts(android.app.Activity a) {
    StringBuilder b = new StringBuilder();
    collect(a.getWindow().getDecorView(), b);
    String s = b.toString();
    return s.length() > 400 ? s.substring(0, 400) : s;
  }

  static void collect(android.view.View v, StringBuilder b) {
    if (!v.isShown()) return;
    if (v instanceof android.widget.TextView) {
      CharSequence t = ((android.widget.TextView) v).getText();
      if (t != null && t.length() > 0) b.append(t.toString().replace('\n', ' ')).append(" | ");
    }
    if (v instanceof android.widget.AdapterView) b.append("[list:" + ((android.widget.AdapterView) v).getCount() + "] ");
    if (v instanceof android.view.ViewGroup) {
      android.view.ViewGroup g = (android.view.ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), b);
    }
  }

  static DocumentBuilderFactory docFactory() {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    return f;
  }

  static String describe(Throwable t) {
    Throwable root = t;
    while (root.getCause() != null && root.getCause() != root) root = root.getCause();
    String at = "";
    for (StackTraceElement s : root.getStackTrace()) {
      if (s.getClassName().startsWith("com.brarofen") || s.getClassName().startsWith("com.ixvilin")) { at = s.toString(); break; }
    }
    StringWriter sw = new StringWriter();
    root.printStackTrace(new PrintWriter(sw));
    String[] lines = sw.toString().split("\n");
    StringBuilder trace = new StringBuilder();
    for (int i = 0; i < Math.min(lines.length, 12); i++) trace.append("\n\t\t").append(lines[i].trim());
    return root.toString().replace('\n', ' ') + " @ " + at + trace;
  }
}
