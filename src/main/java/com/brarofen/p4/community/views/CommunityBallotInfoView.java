/*
 * Shows a group ballot: its title, supporter count, icon, author avatar and a vote button, plus a
 * grid of supporters' avatars. onFinishInflate looks up the child views and registers a layout
 * listener, so both bind methods need inflation to have finished. The listener works out the
 * grid's column count from the grid's width and rebuilds the supporter adapter. A tap on the vote
 * button sends the vote on a background task and binds the model that comes back.
 */
package com.brarofen.p4.community.views;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvilin.R;
import com.brarofen.account.AccountConfig;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.mvc.Action;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.button.action.StatefulButtonAction;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.p4.community.adapter.CommunityLikedUsersAdapter;
import com.brarofen.p4.community.http.model.CommunityGroupModel;
import com.brarofen.p4.community.http.model.CommunityTopicLikedUsersInfo;
import com.brarofen.p4.community.http.request.GroupActionRequest;
import com.brarofen.utils.TaskExecutor;

import java.util.concurrent.ExecutionException;

public class CommunityBallotInfoView extends RelativeLayout {

  private TextView titleView;
  private TextView ballotCountView;
  StatefulButton submitButton;
  private AsyncImageView iconView;
  private AsyncImageView authorAvatarView;

  /**
   * likedUsers, supporterAdapter, supporterGrid and avatarSize are package-private because
   * AvatarSizeLayoutListener reads and writes them directly.
   */
  CommunityTopicLikedUsersInfo likedUsers;
  CommunityLikedUsersAdapter supporterAdapter;
  GridView supporterGrid;
  /**
   * Despite its name, this holds the grid's column count, which is also passed to the adapter; it
   * stays 0 until the layout listener has run.
   */
  int avatarSize;

  public CommunityBallotInfoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CommunityBallotInfoView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public CommunityBallotInfoView(Context context) {
    super(context);
  }

  /**
   * A null ballot is ignored. A null author or icon leaves that image view as it was.
   */
  public final void bindBallot(CommunityGroupModel ballot) {
    if (ballot != null) {
      if (ballot.getAuthor() != null) {
        authorAvatarView.loadImage(ballot.getAuthor().getAvatar(), R.drawable.aa_avatar_default_circle);
      }
      if (ballot.getIcon() != null) {
        iconView.loadImage(ballot.getIcon().url, R.color.bg_list_content);
      }
      titleView.setText(ballot.getTitle());
      ballotCountView.setText(PhoenixApplication.getAppContext().getString(R.string.community_ballot_supporter_count, ballot.getBallotCount()));

      // A hidden button gets no new action and keeps its old one.
      if (submitButton.getVisibility() == View.VISIBLE) {
        submitButton.setAction(new StatefulButtonAction(R.attr.state_highLight, R.string.community_ballot_submit_ballot, new BallotSubmitListener(this, ballot), true));
        // For a user who has already voted, this second setAction replaces the vote action with
        // the balloted label and a null listener.
        if (ballot.isCurUserBalloted()) {
          submitButton.setAction(new StatefulButtonAction(R.attr.state_highLight, R.string.community_ballot_submit_balloted, null, false));
        }
      }
    }
  }

  public final void bindLikedUsers(CommunityTopicLikedUsersInfo users) {
    // A null or empty list is ignored, so the grid keeps showing the users from an earlier call.
    if (users != null && !CollectionUtils.isEmpty(users.items)) {
      likedUsers = users;
      // The adapter is created with the avatarSize known at that moment and is created again once
      // the grid's width is known; other calls only swap its data.
      if (supporterAdapter == null) {
        supporterAdapter = new CommunityLikedUsersAdapter(avatarSize, users);
        supporterGrid.setAdapter(supporterAdapter);
      } else {
        supporterAdapter.setLikedUsers(likedUsers);
      }
    }
  }


  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    titleView = (TextView) findViewById(R.id.group_title);
    submitButton = (StatefulButton) findViewById(R.id.ballot_submit);
    iconView = (AsyncImageView) findViewById(R.id.group_icon);
    ballotCountView = (TextView) findViewById(R.id.group_ballot_count);
    authorAvatarView = (AsyncImageView) findViewById(R.id.ballot_author_avatar);
    supporterGrid = (GridView) findViewById(R.id.ballot_supporter_avatars);

    // getDimension returns pixels; the int cast drops the fraction. This value becomes the side
    // used to size the supporter columns.
    int smallButtonHeight = (int) PhoenixApplication.getAppContext().getResources().getDimension(R.dimen.small_button_height);
    // The listener stays registered until the grid reports a positive width.
    supporterGrid.getViewTreeObserver().addOnGlobalLayoutListener(new AvatarSizeLayoutListener(this, smallButtonHeight));
  }

  /**
   * Votes as the signed-in user; the server counts each user once and answers with the ballot as
   * it stands, which the view then shows. A user who is not signed in is asked to sign in first.
   */
  static final class BallotSubmitListener implements Action {
    private final CommunityBallotInfoView view;
    private final CommunityGroupModel ballot;

    BallotSubmitListener(CommunityBallotInfoView view, CommunityGroupModel ballot) {
      this.view = view;
      this.ballot = ballot;
    }

    @Override
    public void execute() {
      // A user who is not signed in gets a toast and no request is sent.
      if (!AccountConfig.isLogin()) {
        Toast.makeText(view.getContext(), R.string.tips_need_login, Toast.LENGTH_SHORT).show();
        return;
      }
      // The request runs off the main thread; onPostExecute runs on the main thread, where
      // touching the views is allowed.
      TaskExecutor.execute(new AsyncTask<Void, Void, CommunityGroupModel>() {
        @Override
        protected CommunityGroupModel doInBackground(Void... params) {
          try {
            // An ExecutionException becomes null, which onPostExecute reports as a failed vote.
            return PhoenixApplication.getDataCache().execute(
                new GroupActionRequest(GroupActionRequest.BALLOT, ballot.getId()));
          } catch (ExecutionException e) {
            return null;
          }
        }

        @Override
        protected void onPostExecute(CommunityGroupModel result) {
          if (result == null) {
            Toast.makeText(view.getContext(), R.string.community_ballot_failed, Toast.LENGTH_SHORT).show();
          } else {
            // Binding the returned model refreshes the count and, if the server marks the user as
            // having voted, switches the button to its balloted state.
            view.bindBallot(result);
          }
        }
      });
    }
  }

  /**
   * Once the supporter grid has its width, as many avatars as fit in one row, each as high as a
   * small button, make its columns and the adapter's limit.
   */
  static final class AvatarSizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final CommunityBallotInfoView view;
    private final int avatarSide;

    AvatarSizeLayoutListener(CommunityBallotInfoView view, int avatarSide) {
      this.view = view;
      this.avatarSide = avatarSide;
    }

    @Override
    public void onGlobalLayout() {
      // onGlobalLayout can fire many times; until the grid has a width, each call does nothing and
      // the listener stays.
      int width = view.supporterGrid.getWidth();
      // The avatarSide check also keeps the division below from dividing by zero.
      if (width > 0 && avatarSide > 0) {
        // The listener is removed first, so the layouts triggered by setNumColumns and setAdapter
        // below do not run it again.
        view.supporterGrid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Example: width 720 and avatarSide 96 give 720 / 96 = 7 columns, with the fraction
        // dropped. max keeps at least one column when the grid is narrower than one avatar.
        view.avatarSize = Math.max(1, width / avatarSide);
        view.supporterGrid.setNumColumns(view.avatarSize);
        // If no users are bound yet, no adapter is made here; a later bindLikedUsers creates one
        // with the column count computed here.
        if (view.likedUsers != null) {
          view.supporterAdapter = new CommunityLikedUsersAdapter(view.avatarSize, view.likedUsers);
          view.supporterGrid.setAdapter(view.supporterAdapter);
        }
      }
    }
  }
}
