package com.brarofen.p4.account;

import static com.brarofen.p4.account.AccountCenterTest.signIn;
import static com.brarofen.p4.account.AccountCenterTest.texts;
import static com.brarofen.p4.account.AccountCenterTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.internal.view.menu.ActionMenuItem;
import com.actionbarsherlock.view.MenuItem;
import com.brarofen.p4.account.activity.AccountCenterActivity;
import com.brarofen.p4.account.fragment.AccountSummaryFragment;
import com.brarofen.p4.account.http.model.AccountBasicProfile;
import com.brarofen.p4.account.http.model.UserCenterModel;
import com.brarofen.p4.account.view.model.AccountCenterHeaderModel;
import com.brarofen.p4.activity.FragmentContainerActivity;
import com.brarofen.standin.StandInServer;
import com.google.gson.Gson;
import com.ixvilin.R;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The account center's share item opens the signed-in user's summary from the stand-in server,
 * which is rendered to an image and shared to the target picked in its share dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSummaryTest {

  @Before
  public void setUp() {
    StandInServer.start();
  }

  @Test
  public void theShareItemShowsTheSummaryAndSharesItsImageToWechat() {
    signIn();
    final AccountCenterActivity center = Robolectric.buildActivity(AccountCenterActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), AccountCenterActivity.class)).setup().get();
    waitFor(() -> texts(center.getWindow().getDecorView()).contains("Xiao Ming"));
    final Fragment page = center.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    final MenuItem shareItem =
        new ActionMenuItem(center, 0, R.id.menu_account_share, 0, 0, "Share");
    // The item opens the summary once the page's user-center answer has come.
    waitFor(() -> ((SherlockFragment) page).onOptionsItemSelected(shareItem)
        && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(FragmentContainerActivity.class.getName(), intent.getComponent().getClassName());

    final FragmentContainerActivity summary =
        Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
    final View root = summary.getWindow().getDecorView();
    assertTrue(texts(root).containsAll(
        Arrays.asList("Xiao Ming", "2 apps", "1 games", "1 videos")));
    waitFor(() -> ShadowDialog.getLatestDialog() != null
        && ShadowDialog.getLatestDialog().isShowing());
    Dialog dialog = ShadowDialog.getLatestDialog();
    File image = summary.getFileStreamPath("summary.jpg");
    assertTrue(image.length() > 0);

    dialog.findViewById(R.id.share_dialog_image_wechat).performClick();
    Intent share = shadowOf(summary).getNextStartedActivity();
    assertEquals("com.tencent.mm", share.getComponent().getPackageName());
    assertEquals(Uri.fromFile(image), share.getParcelableExtra(Intent.EXTRA_STREAM));
    assertEquals("Xiao Ming's apps and videos http://www.example/u/10001",
        share.getStringExtra(Intent.EXTRA_TEXT));
  }

  private static FragmentContainerActivity openSummary(String profile, String center) {
    Gson gson = new Gson();
    AccountCenterHeaderModel model = new AccountCenterHeaderModel();
    model.accountBasicProfile = gson.fromJson(profile, AccountBasicProfile.class);
    model.userCenterModel = gson.fromJson(center, UserCenterModel.class);
    Bundle args = new Bundle();
    args.putSerializable("argument_profile_info", model);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
        .putExtra("fragment_class", AccountSummaryFragment.class.getName())
        .putExtra("fragment_args", args);
    return Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
  }

  @Test
  public void emptySectionsAreHiddenAndAProfileWithoutMemberClosesThePage() {
    FragmentContainerActivity summary =
        openSummary("{\"member\": {\"uid\": 10002, \"nick\": \"Li Hua\"}}",
        "{\"uid\": \"10002\", \"appNum\": 1, \"gameNum\": 0, \"videoNum\": 0}");
    assertEquals(View.VISIBLE, summary.findViewById(R.id.account_app_card).getVisibility());
    assertEquals(View.GONE, summary.findViewById(R.id.account_has_game).getVisibility());
    assertEquals(View.GONE, summary.findViewById(R.id.account_video_card).getVisibility());

    assertTrue(openSummary("{\"error\": 1000004}", "{\"appNum\": 1}").isFinishing());
  }
}
