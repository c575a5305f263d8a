package com.brarofen.p4.video.util;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brarofen.p4.feedback.FeedbackActivity;
import com.brarofen.p4.video2.model.VideoDetailModel;

/** The "Feedback" and "Report copyright" links of a video's detail header open the feedback screen. */
public final class VideoFeedbackHelper {

  private VideoFeedbackHelper() {
  }

  public static void bindFeedback(TextView feedbackView, VideoDetailModel videoDetail) {
    feedbackView.setOnClickListener(new FeedbackClickListener(
        videoDetail.getVideoMetaModel().videoTitle));
  }

  public static void bindReportCopyright(TextView reportCopyrightView) {
    reportCopyrightView.setOnClickListener(new FeedbackClickListener(null));
  }

  private static final class FeedbackClickListener implements View.OnClickListener {
    private final String subject;

    FeedbackClickListener(String subject) {
      this.subject = subject;
    }

    @Override
    public void onClick(View view) {
      Intent intent = new Intent(view.getContext(), FeedbackActivity.class);
      if (subject != null) {
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
      }
      view.getContext().startActivity(intent);
    }
  }
}
