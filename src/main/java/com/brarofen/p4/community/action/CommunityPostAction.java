package com.brarofen.p4.community.action;

import android.app.Activity;
import android.widget.Toast;

import com.ixvilin.R;
import com.brarofen.account.AccountConfig;
import com.brarofen.mvc.Action;
import com.brarofen.p4.community.http.model.CommunityGroupModel;

/**
 * Posting a topic to a group: only a signed-in user may post. The topic editor itself is not part
 * of this program, so a signed-in user is told that posting is not available here.
 */
public class CommunityPostAction implements Action
{
  private final Activity activity;
  private final CommunityGroupModel groupModel;

  public CommunityPostAction(Activity activity, CommunityGroupModel groupModel)
  {
    this.activity = activity;
    this.groupModel = groupModel;
  }

  @Override
  public void execute()
  {
    if (activity == null || groupModel == null)
    {
      return;
    }
    Toast.makeText(activity, AccountConfig.isLogin() ? R.string.community_post_unavailable : R.string.tips_need_login,
        Toast.LENGTH_SHORT).show();
  }
}
