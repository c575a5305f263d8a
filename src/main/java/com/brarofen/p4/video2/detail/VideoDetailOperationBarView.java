/*
 * The operation bar on the video detail screen, with download and play buttons, a setting text and
 * a source text inside a shared layout. inflate builds it from its layout, and onFinishInflate
 * finds the children and creates one listener each for download and play, both given this bar. The
 * listeners are only stored and exposed through getters for callers to use; nothing in this class
 * attaches them to the buttons. All getters return null before inflation completes.
 */
package com.brarofen.p4.video2.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.button.views.ButtonStateListener;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.video.button.VideoDetailPlayStatefulButton;

public class VideoDetailOperationBarView extends LinearLayout {

  public static VideoDetailOperationBarView inflate(ViewGroup parent) {
    return (VideoDetailOperationBarView) ViewInflater.inflate(parent, R.layout.p4_video_detail_operation_bar_layout);
  }

  public VideoDetailOperationBarView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public VideoDetailOperationBarView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public VideoDetailOperationBarView(Context context) {
    super(context);
  }

  /**
   * The two buttons are package-private, unlike the text fields, so code in this package can reach
   * them directly.
   */
  StatefulButton downloadButton;
  VideoDetailPlayStatefulButton playButton;
  private TextView settingText;
  private TextView sourceText;
  private View sourceSettingLayout;

  private ButtonStateListener downloadAction;
  private ButtonStateListener playAction;

  public final ButtonStateListener getDownloadAction() {
    return downloadAction;
  }

  public final ButtonStateListener getPlayAction() {
    return playAction;
  }

  public final TextView getSettingText() {
    return settingText;
  }

  public final TextView getSourceText() {
    return sourceText;
  }

  public final View getSourceSettingLayout() {
    return sourceSettingLayout;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    this.downloadButton = (StatefulButton) this.findViewById(R.id.download_button);
    // Each listener is created right after its button is looked up and is handed this bar rather
    // than the button.
    this.downloadAction = new DownloadButtonListener(this);
    this.playButton = (VideoDetailPlayStatefulButton) this.findViewById(R.id.play_button);
    this.playAction = new PlayButtonListener(this);
    this.settingText = (TextView) this.findViewById(R.id.setting);
    this.sourceText = (TextView) this.findViewById(R.id.source);
    this.sourceSettingLayout = this.findViewById(R.id.source_setting_layout);

    PhoenixApplication.getLogger();
    TextView settingView = this.settingText;
    ViewLogPackage.Element element = ViewLogPackage.Element.TEXT_LINK;
    getContext().getString(R.string.cache_setting);
  }

}
