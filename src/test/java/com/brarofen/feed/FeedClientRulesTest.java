package com.brarofen.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.brarofen.feed.model.FeedUser;
import com.brarofen.p4.feed.FeedCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The subscriptions of the store (music rankings, playlists, videos…): each user's are kept in the
 * app's cache, a fetch gives those of one type (the uri's first segment), and a change is told to
 * the callback with the uris it was about.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedClientRulesTest {

  private final Set<String> answered = new HashSet<String>();

  private final FeedClient.Callback callback = new FeedClient.Callback() {
    @Override
    public void onResult(boolean success, Set<String> uris) {
      assertTrue(success);
      answered.clear();
      answered.addAll(uris);
    }
  };

  @Test
  public void subscriptionsAreKeptPerUserAndFetchedByType() {
    FeedCache cache = FeedCache.getInstance(RuntimeEnvironment.getApplication(), null);
    FeedClient client = new DefaultFeedClient(new FeedClientConfig("p", "c", "1", "u"), cache);
    FeedUser user = FeedUser.createAsUdid("device-1");
    FeedUser other = FeedUser.createAsUdid("device-2");

    client.subscribe(user, "music/12", callback);
    assertEquals(new HashSet<String>(Arrays.asList("music/12")), answered);
    client.subscribeAll(user, Arrays.asList("music/13", "video/7", "musicvideo/1"), callback);
    client.unsubscribe(user, "music/13", callback);
    assertEquals(new HashSet<String>(Arrays.asList("music/13")), answered);

    client.fetchSubscriptions(user, "music", FeedClient.Filter.NONE, callback);
    assertEquals(new HashSet<String>(Arrays.asList("music/12")), answered);
    client.fetchSubscriptions(other, "music", FeedClient.Filter.NONE, callback);
    assertTrue(answered.isEmpty());

    // Another client over the app's cache finds them too.
    FeedClient again = new DefaultFeedClient(new FeedClientConfig("p", "c", "1", "u"),
        FeedCache.getInstance(RuntimeEnvironment.getApplication(), null));
    again.fetchSubscriptions(user, "video", FeedClient.Filter.NONE, callback);
    assertEquals(new HashSet<String>(Arrays.asList("video/7")), answered);
  }
}
