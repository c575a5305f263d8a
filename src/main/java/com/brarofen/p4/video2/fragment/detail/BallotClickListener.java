package com.brarofen.p4.video2.fragment.detail;

import com.brarofen.mvc.Action;
import com.brarofen.p4.community.http.model.CommunityGroupModel;

/** "Vote" on the community bar opens the group's ballot tab. */
final class BallotClickListener implements Action {
  private final VideoDetailTabHostFragment fragment;
  private final CommunityGroupModel groupModel;

  BallotClickListener(VideoDetailTabHostFragment fragment, CommunityGroupModel groupModel) {
    this.fragment = fragment;
    this.groupModel = groupModel;
  }

  @Override
  public void execute() {
    fragment.selectTabByTag(VideoDetailItem.GROUP_BALLOT.getTabId(), fragment.createArguments());
  }
}
