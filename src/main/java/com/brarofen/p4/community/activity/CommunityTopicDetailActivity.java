package com.brarofen.p4.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;

import com.brarofen.p4.activity.BaseActivity;
import com.brarofen.p4.community.http.model.CommunityTopicModel;
import com.brarofen.p4.community.views.CommunityTopicDetailBannerView;

/**
 * One topic of a group: its author, message, time, pictures and the way back to its group.
 */
public class CommunityTopicDetailActivity extends BaseActivity {

  private static final String EXTRA_TOPIC = "topic";

  public static void launch(Activity activity, CommunityTopicModel topic) {
    activity.startActivity(new Intent(activity, CommunityTopicDetailActivity.class)
        .putExtra(EXTRA_TOPIC, topic));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    CommunityTopicModel topic = (CommunityTopicModel) getIntent().getSerializableExtra(EXTRA_TOPIC);
    if (topic == null) {
      finish();
      return;
    }
    CommunityTopicDetailBannerView banner = CommunityTopicDetailBannerView.inflate(this);
    ScrollView content = new ScrollView(this);
    content.addView(banner);
    setContentView(content);
    banner.bind(topic);
  }
}
