package com.brarofen.p4.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.brarofen.entities.app.AppDetailInfo;
import com.brarofen.p4.app.detail.AppDetailPageParams;
import com.brarofen.p4.app.detail.fragment.AppCommentsFragment;
import com.brarofen.p4.configs.Config;
import com.brarofen.standin.StandInServer;
import com.google.gson.JsonObject;
import com.ixvilin.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * A list screen of the store (an app's comments): it pages through its data source on the stand-in server as the list is scrolled to its end, and shows the error
 * state, with a retry, when the server answers with an error.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkListAsyncloadFragmentTest
{
  static final String PACKAGE = "com.example.paged";

  @Before
  public void setUp()
  {
    StandInServer server = StandInServer.start();
    if (server.collection("app_comments").size() < 25)
    {
      for (int i = 0; i < 25; i++)
      {
        JsonObject comment = new JsonObject();
        comment.addProperty("packageName", PACKAGE);
        comment.addProperty("content", "comment " + i);
        comment.addProperty("authorName", "user " + i);
        server.collection("app_comments").add(comment);
      }
    }
  }

  @After
  public void tearDown()
  {
    Config.getPreferences().edit().remove("api_url_prefix").commit();
  }

  static AppCommentsFragment openComments()
  {
    AppDetailPageParams params = new AppDetailPageParams(PACKAGE);
    params.appDetailInfo = new AppDetailInfo();
    Bundle args = new Bundle();
    args.putSerializable("extra_page_params", params);
    AppCommentsFragment fragment = new AppCommentsFragment();
    fragment.setArguments(args);
    return FragmentHost.show(fragment);
  }

  @Test
  public void loadsTheNextPageAtTheEndOfTheList()
  {
    final AppCommentsFragment fragment = openComments();
    FragmentHost.waitFor(() -> fragment.getAdapter().getCount() == 20);
    assertEquals("comment 0", fragment.getAdapter().getItem(0).getContent());

    // Scrolling down reaches the end of the first page, which asks for the next one.
    final ListView list = fragment.getContentListView();
    FragmentHost.waitFor(() -> {
      list.scrollListBy(list.getHeight());
      return fragment.getAdapter().getCount() == 25;
    });
    assertEquals("comment 24", fragment.getAdapter().getItem(24).getContent());
    assertNull(fragment.getErrorView());
  }

  @Test
  public void anErrorAnswerShowsTheErrorStateAndRetryLoadsAgain()
  {
    Config.getPreferences().edit()
        .putString("api_url_prefix", "http://api.appmarket.example/gone/").commit();
    final AppCommentsFragment fragment = openComments();
    FragmentHost.waitFor(() -> fragment.getErrorView() != null);
    assertEquals(0, fragment.getAdapter().getCount());

    Config.getPreferences().edit().remove("api_url_prefix").commit();
    fragment.getErrorView().findViewById(R.id.tips_retry).performClick();
    FragmentHost.waitFor(() -> fragment.getAdapter().getCount() == 20);
    assertNull(fragment.getErrorView());
  }
}
