package com.brarofen.wan.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brarofen.p4.gift.http.model.GiftModel;
import com.brarofen.standin.StandInServer;
import com.brarofen.wan.WanUserPreferences;
import com.brarofen.wan.launcher.activity.GameLauncherBlockActivity;
import com.brarofen.wan.launcher.manager.FolderMessageManager;
import com.brarofen.wan.launcher.models.GiftMessageModel;
import com.brarofen.wan.launcher.models.SimpleAppInfo;
import com.google.gson.Gson;
import com.ixvilin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;

/**
 * The gift block shown when a game of the folder is launched, and the folder's gift messages.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncherBlockTest {

  private static final Gson GSON = new Gson();

  @Before
  public void setUp() {
    StandInServer.start();
  }

  private static GameLauncherBlockActivity open(String giftJson) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameLauncherBlockActivity.class);
    intent.putExtra("extra_arg_app", GSON.fromJson(
        "{\"packageName\": \"com.example.chess\", \"title\": \"Chess\"}", SimpleAppInfo.class));
    intent.putExtra("extra_arg_gift", new GiftMessageModel(GSON.fromJson(giftJson, GiftModel.class)));
    return Robolectric.buildActivity(GameLauncherBlockActivity.class, intent).setup().get();
  }

  private static String text(GameLauncherBlockActivity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void blockShowsTheGiftAndTappingTheGameStartsIt() {
    ComponentName game = new ComponentName("com.example.chess", "com.example.chess.Main");
    Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(game);
    IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
    launcher.addCategory(Intent.CATEGORY_LAUNCHER);
    Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(game, launcher);

    GameLauncherBlockActivity activity = open("{\"id\": 7, \"packageName\": \"com.example.chess\","
        + " \"title\": \"Starter pack\", \"description\": \"Ten free hints\", \"provideType\": \"CDKEY\","
        + " \"receivedCount\": 40, \"remnantCount\": 60}");

    assertEquals("Chess", text(activity, R.id.app_title));
    assertEquals("Starter pack", text(activity, R.id.title));
    assertEquals("Ten free hints", text(activity, R.id.description));
    assertEquals("40 received, 60 left", text(activity, R.id.sub_title));

    activity.findViewById(R.id.app_click_area).performClick();
    Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
    assertEquals(game, started.getComponent());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void countLineOnlyForKeyGiftsNotYetReceived() {
    GameLauncherBlockActivity other = open("{\"id\": 8, \"packageName\": \"com.example.chess\","
        + " \"provideType\": \"CODE\", \"receivedCount\": 1, \"remnantCount\": 2}");
    assertEquals(View.GONE, other.findViewById(R.id.sub_title).getVisibility());

    GameLauncherBlockActivity received = open("{\"id\": 9, \"packageName\": \"com.example.chess\","
        + " \"provideType\": \"CDKEY\", \"received\": true}");
    assertEquals(received.getString(R.string.has_got_gift), text(received, R.id.sub_title));
  }

  @Test
  public void fetchedGiftsBecomeUnreadMessagesOnce() throws Exception {
    SimpleAppInfo chess = GSON.fromJson("{\"packageName\": \"com.example.chess\"}", SimpleAppInfo.class);
    SimpleAppInfo notes = GSON.fromJson("{\"packageName\": \"com.example.notes\"}", SimpleAppInfo.class);
    FolderMessageManager manager = FolderMessageManager.getInstance();
    for (int round = 0; round < 2; round++) {
      WanUserPreferences.setFolderMessageNum(-1);
      manager.fetchGifts(Arrays.asList(chess, notes));
      long end = System.currentTimeMillis() + 10000;
      while (WanUserPreferences.getFolderMessageNum() == -1 && System.currentTimeMillis() < end) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
      }
      // the stand-in lists two gifts of chess and none of notes; a second fetch adds no twins
      assertEquals(2, WanUserPreferences.getFolderMessageNum());
    }
  }
}
