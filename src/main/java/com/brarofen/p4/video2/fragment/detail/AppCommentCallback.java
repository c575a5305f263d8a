package com.brarofen.p4.video2.fragment.detail;

import com.brarofen.p4.community.http.model.CommunityGroupModel;
import com.brarofen.p4.community.task.AppCommentTask;

/** The video's community group, when it has one, gets its tab on the detail screen. */
final class AppCommentCallback implements AppCommentTask.Callback {
  private final VideoDetailTabHostFragment fragment;

  AppCommentCallback(VideoDetailTabHostFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onGroupLoaded(CommunityGroupModel model) {
    if (model != null && fragment.isAdded()) {
      fragment.onCommunityGroupLoaded(model);
    }
  }
}
