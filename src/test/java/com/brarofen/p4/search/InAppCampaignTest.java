package com.brarofen.p4.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brarofen.p4.app.view.model.AppCardModelImpl;
import com.brarofen.p4.log.LogHelper3;
import com.brarofen.p4.search.activity.InAppCampaignActivity;
import com.brarofen.p4.search.model.BaseSearchResultItem;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Leaving an in-app search campaign page whose app isn't installed offers to install it, once:
 * leaving it again closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppCampaignTest {

  @Test
  public void leavingOffersInstallOnce() {
    BaseSearchResultItem.SearchAppInfo info = new Gson().fromJson("{\"app\": {\"packageName\":"
        + " \"com.example.chess\", \"title\": \"Chess\"}, \"intentInfo\": {\"intent\":"
        + " \"intent://moves#Intent;scheme=chess;end\", \"minVersion\": 4}}",
        BaseSearchResultItem.SearchAppInfo.class);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), InAppCampaignActivity.class)
        .putExtra("key_app_card_model", (AppCardModelImpl) info.getAppCardModel())
        .putExtra("key_in_app_search_model", info)
        .putExtra("key_title", "Openings");
    // The campaign is opened from the search page, which is the page logged in front.
    LogHelper3.logPage(new View(RuntimeEnvironment.getApplication()), "search");
    InAppCampaignActivity activity =
        Robolectric.buildActivity(InAppCampaignActivity.class, intent).setup().get();

    activity.onBackPressed();
    shadowOf(Looper.getMainLooper()).idle();
    Dialog prompt = ShadowDialog.getLatestDialog();
    assertTrue(prompt.isShowing());
    assertEquals("Openings needs Chess. Install it now?",
        ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
    assertFalse(activity.isFinishing());

    prompt.dismiss();
    activity.onBackPressed();
    assertTrue(activity.isFinishing());
  }
}
