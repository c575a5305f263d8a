/*
 * Shows up to ten comments of a video, taken from the VideoDetailModel passed as the
 * "video_meta_model" argument, or shows a "no comments" text when the list is empty. The model is
 * read in onCreate and the comment views are built in onViewCreated, so nothing is shown when the
 * argument is missing or of another type.
 */
package com.brarofen.p4.video2.fragment.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.ixvilin.R;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.log.LogPageUriAnchor;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.video.view.VideoCommentItem;
import com.brarofen.p4.video2.model.VideoDetailModel;

import java.io.Serializable;

public class VideoDetailReviewsInfoFragment extends SherlockFragment
{
  private LinearLayout commentsContainer;
  private TextView noCommentsView;
  private boolean viewReady;
  private VideoDetailModel videoModel;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (getArguments() != null)
    {
      Serializable model = getArguments().getSerializable("video_meta_model");
      // The instanceof check leaves videoModel null for a missing or mismatched argument instead
      // of throwing a cast error.
      if (model instanceof VideoDetailModel)
      {
        videoModel = (VideoDetailModel) model;
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
  {
    // The layout is inflated into the parent passed by the framework.
    return ViewInflater.inflate(parent, R.layout.aa_video_detail_reviews_info);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    viewReady = true;
    commentsContainer = (LinearLayout) view.findViewById(R.id.video_detail_comments_container);
    noCommentsView = (TextView) view.findViewById(R.id.video_detail_no_comments);
    if (videoModel != null && viewReady)
    {
      // commentsList is read without a null check, so the model must carry a non-null list.
      if (!videoModel.commentsList.isEmpty())
      {
        // At most ten comments are bound. For example, 25 comments give 10 views and 3 comments
        // give 3.
        for (int i = 0; i < videoModel.commentsList.size() && i < 10; i++)
        {
          VideoCommentItem item = VideoCommentItem.inflate(commentsContainer);
          item.bind(videoModel.commentsList.get(i));
          commentsContainer.addView(item);
        }
      }
      else
      {
        noCommentsView.setVisibility(View.VISIBLE);
      }
    }
    PhoenixApplication.getLogger();
    LogPageUriAnchor.COMMENT.getAnchor();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.VIDEO;
    getActivity();
  }
}
