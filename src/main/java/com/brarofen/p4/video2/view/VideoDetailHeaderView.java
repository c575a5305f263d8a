package com.brarofen.p4.video2.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.entities.video.VideoCategory;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.MyThingItem;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.button.views.ButtonStateListener;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.menu.MyThingsMenuView;
import com.brarofen.utils.AccountHeaderBinder;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.video.button.binder.SubscribeButtonBinder;
import com.brarofen.p4.video.button.state.SubscribeButtonState;
import com.brarofen.p4.video.util.VideoFeedbackHelper;
import com.brarofen.p4.video2.anime.model.AnimeDetailModel;
import com.brarofen.p4.video2.model.VideoDetailModel;
import com.brarofen.p4.view.blur.BlurImageView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VideoDetailHeaderView extends RelativeLayout implements BaseView {

  /**
   * Formats the rating with exactly one decimal place; for example, 7 becomes "7.0" and 8.46
   * becomes "8.5".
   */
  private static final DecimalFormat scoreFormat = new DecimalFormat("0.0");

  private AsyncImageView coverView;
  private BlurImageView blurImageView;
  private TextView titleView;
  private TextView subtitleView;
  private TextView descriptionView;
  private VideoScoreView scoreStarView;
  private TextView scoreNumberView;
  private TextView reportCopyrightView;
  private TextView feedbackView;
  /**
   * Package-private, unlike the other view fields.
   */
  StatefulButton subscribeButton;
  private TextView subscribeUpdateMessageView;
  private View shareButton;
  private View backButton;
  private View searchButton;
  private ViewGroup menuContainer;
  private MyThingsMenuView myThingsMenuView;

  /**
   * Listener that bind passes to SubscribeButtonBinder; it is created once in onFinishInflate with
   * this header as its owner.
   */
  private ButtonStateListener subscribeBinder;

  public VideoDetailHeaderView(Context context) {
    super(context);
  }

  public VideoDetailHeaderView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public VideoDetailHeaderView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * The cast assumes the root element of the p4_video_detail_header_view layout is this class.
   */
  public static VideoDetailHeaderView inflate(ViewGroup parent) {
    return (VideoDetailHeaderView) ViewInflater.inflate(parent, R.layout.p4_video_detail_header_view);
  }

  /**
   * Every view field is null until onFinishInflate has run, so bind must only be called on an
   * inflated header.
   */
  public final void bind(VideoDetailModel videoDetail) {
    // The blurred background uses the small cover URL and the foreground cover uses the large one;
    // each load is also given a color resource.
    blurImageView.loadBlurredImage(videoDetail.getVideoMetaModel().smallCoverUrl,
        R.color.video_detail_header_default_color);
    coverView.loadNetworkImage(videoDetail.getVideoMetaModel().largeCoverUrl, R.color.bg_list_content);
    titleView.setText(videoDetail.getVideoMetaModel().videoTitle);
    VideoFeedbackHelper.bindFeedback(feedbackView, videoDetail);
    AccountHeaderBinder.applyEasterEgg(coverView);

    // Anime models take this branch; every other model uses the category, score and subscribe
    // layout below.
    if (videoDetail instanceof AnimeDetailModel) {
      AnimeDetailModel animeDetailModel = (AnimeDetailModel) videoDetail;
      subtitleView.setText(animeDetailModel.jpName);
      StringBuilder detail = new StringBuilder();

      // premiere is read as epoch milliseconds and formatted in the device's default time zone;
      // for example, 0 gives "1970-01-01" under UTC.
      Date date = new Date(animeDetailModel.premiere);
      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
      String premiere = format.format(date);
      // Builds three parts separated by newlines: the premiere line, the version line (the meta
      // model's type) and then the plain description.
      detail.append(String.format(getContext().getString(R.string.video_anime_premiere_time),
          premiere)).append("\n");

      detail.append(String.format(getContext().getString(R.string.video_anime_version),
          animeDetailModel.getVideoMetaModel().type)).append("\n");

      detail.append(animeDetailModel.getVideoMetaModel().description);

      descriptionView.setText(detail.toString());
      // This branch allows five lines against three in the other branch, which leaves room for the
      // two added lines.
      descriptionView.setMaxLines(5);

      // For anime, the score and subscribe controls are hidden whatever values the model holds.
      scoreStarView.setVisibility(View.GONE);
      scoreNumberView.setVisibility(View.GONE);
      subscribeButton.setVisibility(View.GONE);
      subscribeUpdateMessageView.setVisibility(View.GONE);
    } else {
      // Null categories leave the list empty, so the subtitle becomes an empty string instead of
      // throwing; names are joined with slashes, for example "Drama/Comedy".
      List<String> displayCategories = new ArrayList<String>();
      if (videoDetail.getVideoMetaModel().videoCategories != null) {
        for (VideoCategory category : videoDetail.getVideoMetaModel().videoCategories) {
          displayCategories.add(category.getName());
        }
      }
      subtitleView.setVisibility(View.VISIBLE);
      subtitleView.setText(TextUtils.join("/", displayCategories));

      descriptionView.setText(videoDetail.getVideoMetaModel().recommend);
      descriptionView.setMaxLines(3);

      // A score of zero or below hides both the star and number views; a score of 7.6, for
      // example, shows four full stars through setScore and the text "7.6".
      if (videoDetail.doubanRatingScore > 0) {
        scoreStarView.setVisibility(View.VISIBLE);
        scoreNumberView.setVisibility(View.VISIBLE);
        scoreStarView.setScore(videoDetail.doubanRatingScore);
        scoreNumberView.setText(scoreFormat.format(videoDetail.doubanRatingScore));
      } else {
        scoreStarView.setVisibility(View.GONE);
        scoreNumberView.setVisibility(View.GONE);
      }
      // The subscribe controls appear only when subscribeUrl has text; both null and "" hide them.
      if (TextUtils.isEmpty(videoDetail.getVideoMetaModel().subscribeUrl)) {
        subscribeButton.setVisibility(View.GONE);
        subscribeUpdateMessageView.setVisibility(View.GONE);
      } else {
        subscribeButton.setVisibility(View.VISIBLE);
        // A new binder is created on each call; it applies the state taken from the meta model to
        // the single subscribeBinder listener.
        SubscribeButtonBinder state = new SubscribeButtonBinder();
        SubscribeButtonState state2 =
            SubscribeButtonState.from(videoDetail.getVideoMetaModel());
        state.bind(this.subscribeBinder, state2);
        subscribeUpdateMessageView.setVisibility(View.VISIBLE);
        // The update message always shows the default string here and is not taken from the model.
        subscribeUpdateMessageView.setText(R.string.video_subscribe_update_message_default);
      }
      // A new listener is set on each bind; it captures this model, so sharing uses the most
      // recently bound video.
      shareButton.setOnClickListener(new DetailHeaderShareClickListener(this, videoDetail));
    }
  }

  @Override
  public View getView() {
    return this;
  }

  /**
   * Runs once when inflation finishes. The search, share and my-things buttons are looked up
   * inside menuContainer, the other views across the whole header. An id missing from the layout
   * would leave its field null and fail on first use.
   */
  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    menuContainer = (ViewGroup) findViewById(R.id.menu_container);
    searchButton = menuContainer.findViewById(R.id.menu_item_search);
    shareButton = menuContainer.findViewById(R.id.menu_item_share);
    myThingsMenuView = (MyThingsMenuView) menuContainer.findViewById(R.id.menu_item_my_things);

    backButton = findViewById(R.id.back_button);
    blurImageView = (BlurImageView) findViewById(R.id.bg_blur_image_view);

    coverView = (AsyncImageView) findViewById(R.id.cover_view);
    titleView = (TextView) findViewById(R.id.title_view);
    subtitleView = (TextView) findViewById(R.id.subtitle_view);
    descriptionView = (TextView) findViewById(R.id.description_view);
    scoreStarView = (VideoScoreView) findViewById(R.id.score_star_view);
    scoreNumberView = (TextView) findViewById(R.id.score_number_view);
    reportCopyrightView = (TextView) findViewById(R.id.report_copyright_view);
    feedbackView = (TextView) findViewById(R.id.feedback_view);
    subscribeButton = (StatefulButton) findViewById(R.id.subscribe_button);
    // Created here so that every later bind reuses the same listener.
    subscribeBinder = new DetailHeaderSubscribeListener(this);
    subscribeUpdateMessageView = (TextView) findViewById(R.id.subscribe_update_message_view);
    PhoenixApplication.getLogger();
    LogModule module = LogModule.HEADER;
    PhoenixApplication.getLogger();
    ViewLogPackage.Element backElement = ViewLogPackage.Element.BACK;
    ViewLogPackage.Action backAction = ViewLogPackage.Action.REDIRECT;
    // The back and search listeners need only the header, not a model, so they are attached here
    // instead of in bind.
    backButton.setOnClickListener(new DetailHeaderBackClickListener(this));
    PhoenixApplication.getLogger();
    ViewLogPackage.Element searchElement = ViewLogPackage.Element.BUTTON;
    ViewLogPackage.Action searchAction = ViewLogPackage.Action.REDIRECT;
    searchButton.setOnClickListener(new DetailHeaderSearchClickListener(this));

    myThingsMenuView.setBackgroundResource(R.drawable.bg_explore_cover_item);
    // Points the my-things menu at the VIDEO item.
    myThingsMenuView.setTargetItem(MyThingItem.VIDEO);

    PhoenixApplication.getLogger();
    ViewLogPackage.Element feedbackElement = ViewLogPackage.Element.TEXT_LINK;
    feedbackView.getText().toString();
    ViewLogPackage.Element reportElement = ViewLogPackage.Element.TEXT_LINK;
    reportCopyrightView.getText().toString();
    VideoFeedbackHelper.bindReportCopyright(reportCopyrightView);
  }
}
