package com.brarofen.p4.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.brarofen.account.AccountConfig;
import com.brarofen.p4.account.activity.PhoenixAccountActivity;
import com.brarofen.p4.activity.FragmentContainerActivity;
import com.brarofen.p4.app.detail.AppDetailItem;
import com.brarofen.p4.app.detail.activity.NewAppDetailActivity;
import com.brarofen.p4.app.detail.fragment.AppDetailTabHostFragment;
import com.brarofen.p4.community.activity.CommunityTopicDetailActivity;
import com.brarofen.p4.community.eventbus.event.JoinGroupEvent;
import com.brarofen.p4.community.fragmant.CommunityGroupListFragment;
import com.brarofen.p4.community.fragmant.CommunityTopicListTabFragment;
import com.brarofen.p4.community.fragmant.CommunityUserInfoListFragment;
import com.brarofen.standin.StandInServer;
import com.ixvilin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The community's screens on the stand-in server: a group's page (joining it), a topic's page, the
 * user's own groups, the groups of another vertical, and an app's group ballot, where a vote counts.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityScreensTest {

  @Before
  public void setUp() {
    StandInServer.start();
    AccountConfig.clearAccount();
  }

  private static void waitFor(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 10000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        fail("condition not met in 10 s");
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
  }

  private static void signIn(String uid) {
    AccountConfig.setWDJUid(uid);
    AccountConfig.setWDJNickName(uid);
    AccountConfig.setWDJAuth("auth-" + uid);
  }

  private static View find(View view, String text) {
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  private static FragmentContainerActivity open(Class<? extends Fragment> fragment, String groupId) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
        .putExtra("fragment_class", fragment.getName()).putExtra("group_id", groupId);
    return Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
  }

  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  @Test
  public void aGroupPageShowsTheGroupAndItsButtonFollowsTheUsersRole() {
    signIn("u-cy");
    final View root = open(CommunityTopicListTabFragment.class, "g-travel").getWindow().getDecorView();
    waitFor(() -> "Join group".equals(text(root, R.id.action_button)));
    assertEquals("Travel notes", text(root, R.id.title));
    waitFor(() -> find(root, "Summer photo contest") != null && find(root, "Photos from the coast") != null);

    root.findViewById(R.id.action_button).performClick();
    waitFor(() -> "New topic".equals(text(root, R.id.action_button)));

    signIn("u-ann");
    final View anime = open(CommunityTopicListTabFragment.class, "g-anime").getWindow().getDecorView();
    waitFor(() -> "Post a picture".equals(text(anime, R.id.action_button)));
  }

  @Test
  public void joiningSignedOutSignsInOnTheStoresPageAndThenJoins() {
    final View root = open(CommunityTopicListTabFragment.class, "g-travel").getWindow().getDecorView();
    waitFor(() -> "Join group".equals(text(root, R.id.action_button)));
    root.findViewById(R.id.action_button).performClick();
    Intent signIn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    PhoenixAccountActivity page =
        Robolectric.buildActivity(PhoenixAccountActivity.class, signIn).setup().get();
    ((TextView) page.findViewById(R.id.account_login_username)).setText("13800000001");
    ((TextView) page.findViewById(R.id.account_login_password)).setText("password01");
    page.findViewById(R.id.account_login_button).performClick();
    waitFor(() -> "New topic".equals(text(root, R.id.action_button)));
  }

  @Test
  public void aTopicRowOpensTheTopicWithItsPicturesAndItsGroup() {
    final View root = open(CommunityTopicListTabFragment.class, "g-travel").getWindow().getDecorView();
    waitFor(() -> find(root, "Photos from the coast") != null);
    ((View) find(root, "Photos from the coast").getParent()).performClick();
    Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(CommunityTopicDetailActivity.class.getName(), detail.getComponent().getClassName());

    CommunityTopicDetailActivity activity =
        Robolectric.buildActivity(CommunityTopicDetailActivity.class, detail).setup().get();
    assertEquals("Ann", text(activity.getWindow().getDecorView(), R.id.author));
    assertEquals("Owner", text(activity.getWindow().getDecorView(), R.id.community_admin));
    assertEquals(2, ((GridView) activity.findViewById(R.id.image_container)).getAdapter().getCount());
    activity.findViewById(R.id.back_to_group_area).performClick();
    Intent group = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals("g-travel", group.getBundleExtra("fragment_args").getString("group_id"));
  }

  @Test
  public void theUserSeesTheGroupsTheyJoinedWithTheirCounts() {
    signIn("u-ann");
    final View root = open(CommunityUserInfoListFragment.class, null).getWindow().getDecorView();
    waitFor(() -> find(root, "Anime fans") != null && find(root, "2 groups joined, 1 topics") != null);
    assertTrue(find(root, "Travel notes") != null);
    assertTrue(find(root, "Racing games") == null);
  }

  @Test
  public void signedOutTheUsersGroupsPageTakesAGroupJoinedElsewhere() {
    FragmentContainerActivity activity = open(CommunityUserInfoListFragment.class, null);
    CommunityUserInfoListFragment fragment = (CommunityUserInfoListFragment)
        activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    fragment.onEventMainThread(new JoinGroupEvent(true, null));
  }

  @Test
  public void anotherVerticalsGroupListLeavesOutTheGroupsAboutGames() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
        .putExtra("fragment_class", CommunityGroupListFragment.class.getName())
        .putExtra("has_subject_type_game", false);
    final View root = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get()
        .getWindow().getDecorView();
    waitFor(() -> find(root, "Anime fans") != null);
    assertTrue(find(root, "Racing games") == null);
  }

  @Test
  public void aVoteInAnAppsGroupBallotCountsOnlyWhenSignedIn() {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("wdj://detail/app/com.example.camera"))
        .setClass(RuntimeEnvironment.getApplication(), NewAppDetailActivity.class);
    final NewAppDetailActivity activity = Robolectric.buildActivity(NewAppDetailActivity.class, intent).setup().get();
    waitFor(() -> activity.findViewById(R.id.app_detail_container) != null);
    final AppDetailTabHostFragment tabs = (AppDetailTabHostFragment) activity.getSupportFragmentManager()
        .findFragmentById(android.R.id.content);
    waitFor(() -> tabs.getTabIndex(AppDetailItem.GROUP_BALLOT.getTabId()) >= 0);
    tabs.selectTabByTag(AppDetailItem.GROUP_BALLOT.getTabId(), null);
    waitFor(() -> tabs.getCurrentFragment() != null && tabs.getCurrentFragment().getView() != null
        && "Vote".equals(text(tabs.getCurrentFragment().getView(), R.id.ballot_submit)));
    final View ballot = tabs.getCurrentFragment().getView();
    int before = Integer.parseInt(text(ballot, R.id.group_ballot_count).split(" ")[0]);

    ballot.findViewById(R.id.ballot_submit).performClick();
    assertEquals(activity.getString(R.string.tips_need_login), ShadowToast.getTextOfLatestToast());

    signIn("u-voter");
    ballot.findViewById(R.id.ballot_submit).performClick();
    waitFor(() -> "Voted".equals(text(ballot, R.id.ballot_submit)));
    assertEquals((before + 1) + " supporters", text(ballot, R.id.group_ballot_count));
    assertFalse(ballot.findViewById(R.id.ballot_submit).isEnabled());
  }
}
