package com.brarofen.p4.community.fragmant;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.p4.app.detail.AppDetailPageParams;
import com.brarofen.p4.community.http.model.CommunityGroupModel;
import com.brarofen.p4.community.task.AppCommentTask;
import com.brarofen.p4.community.views.CommunityBallotInfoView;

/**
 * The community tab of an app while its group votes for an owner: the group and the votes so far.
 */
public class CommunityBallotStatusFragment extends Fragment implements AppCommentTask.Callback
{
  private TextView statusView;
  private CommunityBallotInfoView ballotView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.community_ballot_status, container, false);
    statusView = (TextView) view.findViewById(R.id.ballot_status);
    ballotView = (CommunityBallotInfoView) view.findViewById(R.id.ballot_info);
    AppDetailPageParams pageParams = (AppDetailPageParams) getArguments().getSerializable("extra_page_params");
    if (pageParams != null)
    {
      new AppCommentTask(pageParams.packageName, "game", this).execute();
    }
    return view;
  }

  @Override
  public void onGroupLoaded(CommunityGroupModel model)
  {
    if (model != null && isAdded())
    {
      statusView.setText(getString(R.string.community_ballot_status, model.getTitle(), model.getBallotCount()));
      ballotView.bindBallot(model);
    }
  }
}
