package com.brarofen.p4.video2.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.MyThingItem;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.menu.MyThingsMenuView;
import com.brarofen.utils.AccountHeaderBinder;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.video.util.VideoFeedbackHelper;
import com.brarofen.p4.video2.model.VideoDetailModel;

public class VideoDetailShortHeaderView extends RelativeLayout implements BaseView {

  /**
   * Shows either the first large picture from the model or the local fallback drawable.
   */
  private AsyncImageView bgImageView;
  private TextView reportCopyrightView;
  private TextView feedbackView;
  private View shareButton;
  private View backButton;
  private View searchButton;
  private ViewGroup menuContainer;
  private MyThingsMenuView myThingsMenuView;
  private ImageView playButton;

  public VideoDetailShortHeaderView(Context context) {
    super(context);
  }

  public VideoDetailShortHeaderView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public VideoDetailShortHeaderView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * onFinishInflate has already run by the time ViewInflater returns, so the header's private view
   * fields are set and usable right after the cast.
   */
  public static VideoDetailShortHeaderView inflate(ViewGroup parent, VideoDetailModel videoDetail) {
    VideoDetailShortHeaderView header =
        (VideoDetailShortHeaderView) ViewInflater.inflate(parent,
            R.layout.p4_video_detail_short_header_view);
    // Only the first large picture is used, with a local fallback image. An empty list also
    // uses the fallback image.
    if (videoDetail.largePictures == null || videoDetail.largePictures.isEmpty()
        || TextUtils.isEmpty(videoDetail.largePictures.get(0))) {
      header.bgImageView.loadLocalImage(R.drawable.p4_video_detail_header_back);
    } else {
      // The same local drawable is also passed to the network load.
      header.bgImageView.loadNetworkImage(videoDetail.largePictures.get(0),
          R.drawable.p4_video_detail_header_back);
    }
    // The share and play listeners capture this model, so showing a different video needs a new
    // header.
    header.shareButton.setOnClickListener(new ShortHeaderShareClickListener(header, videoDetail));
    header.playButton.setOnClickListener(new ShortHeaderPlayClickListener(header, videoDetail));
    VideoFeedbackHelper.bindFeedback(header.feedbackView, videoDetail);
    AccountHeaderBinder.applyEasterEgg(header.bgImageView);
    return header;
  }

  @Override
  public View getView() {
    return this;
  }

  /**
   * Runs inside ViewInflater.inflate, before the static inflate method touches any field.
   */
  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    menuContainer = (ViewGroup) findViewById(R.id.menu_container);
    searchButton = menuContainer.findViewById(R.id.menu_item_search);
    shareButton = menuContainer.findViewById(R.id.menu_item_share);
    myThingsMenuView = (MyThingsMenuView) menuContainer.findViewById(R.id.menu_item_my_things);

    backButton = findViewById(R.id.back_button);
    bgImageView = (AsyncImageView) findViewById(R.id.bg_image_view);
    playButton = (ImageView) findViewById(R.id.play_button);
    reportCopyrightView = (TextView) findViewById(R.id.report_copyright_view);
    feedbackView = (TextView) findViewById(R.id.feedback_view);

    PhoenixApplication.getLogger();
    LogModule module = LogModule.HEADER;
    PhoenixApplication.getLogger();
    ViewLogPackage.Element backElement = ViewLogPackage.Element.BACK;
    ViewLogPackage.Action backAction = ViewLogPackage.Action.REDIRECT;
    // The back and search listeners depend only on the header, so they are attached at inflation.
    backButton.setOnClickListener(new ShortHeaderBackClickListener(this));
    PhoenixApplication.getLogger();
    ViewLogPackage.Element searchElement = ViewLogPackage.Element.BUTTON;
    ViewLogPackage.Action searchAction = ViewLogPackage.Action.REDIRECT;
    searchButton.setOnClickListener(new ShortHeaderSearchClickListener(this));

    // Gives the my-things menu its background and points it at the VIDEO item, the same as the
    // full header.
    myThingsMenuView.setBackgroundResource(R.drawable.bg_explore_cover_item);
    myThingsMenuView.setTargetItem(MyThingItem.VIDEO);

    PhoenixApplication.getLogger();
    ViewLogPackage.Element feedbackElement = ViewLogPackage.Element.TEXT_LINK;
    feedbackView.getText().toString();
    ViewLogPackage.Element reportElement = ViewLogPackage.Element.TEXT_LINK;
    reportCopyrightView.getText().toString();
    ViewLogPackage.Element playElement = ViewLogPackage.Element.BUTTON;
    getContext().getString(R.string.play);

    VideoFeedbackHelper.bindReportCopyright(reportCopyrightView);
  }
}
