/*
 * List row for choosing a video source. bind shows the source name, the provider icon when
 * VideoProviderManager knows the source, and an install notice for a private source whose provider
 * package is not installed. Selection is shown only by the radio button, which setSelected drives;
 * the button itself does not take clicks.
 */
package com.brarofen.p4.video2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.appmanager.AppManager;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.video.manager.VideoProviderManager;
import com.brarofen.p4.video.model.ProviderInfo;
import com.brarofen.p4.video2.adapter.VideoSourceAdapter;

public class VideoSourceItem extends RelativeLayout {

  private RadioButton radioButton;
  private AsyncImageView iconView;
  private TextView nameView;
  private TextView needToInstallView;

  public VideoSourceItem(Context context) {
    super(context);
  }

  public VideoSourceItem(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public VideoSourceItem(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public static VideoSourceItem inflate(ViewGroup parent) {
    return (VideoSourceItem) ViewInflater.inflate(parent, R.layout.video_source_item);
  }

  /**
   * Cases: an unknown provider hides both the icon and the notice; a known provider always shows
   * its icon; a known private provider also shows the notice when its package is not installed.
   */
  public final void bind(VideoSourceAdapter.Row row) {
    nameView.setText(row.source);
    ProviderInfo provider = VideoProviderManager.getInstance().getProvider(row.source);
    if (provider != null && row.isPrivate && !AppManager.getInstance().isInstalled(provider.getPackageName())) {
      needToInstallView.setVisibility(View.VISIBLE);
    } else {
      needToInstallView.setVisibility(View.GONE);
    }

    if (provider != null) {
      iconView.setVisibility(View.VISIBLE);
      iconView.loadNetworkImage(provider.getIconUrl(), R.color.bg_list_content);
    } else {
      iconView.setVisibility(View.GONE);
    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    radioButton = (RadioButton) findViewById(R.id.radio);
    iconView = (AsyncImageView) findViewById(R.id.icon);
    nameView = (TextView) findViewById(R.id.name);
    needToInstallView = (TextView) findViewById(R.id.need_to_install);
    // Not clickable, so taps are not handled by the radio button and its checked state changes
    // only through setSelected.
    radioButton.setClickable(false);
  }

  /**
   * Does not call super, so the row's own selected state never changes; only the radio button
   * reflects selection.
   */
  @Override
  public void setSelected(boolean selected) {
    radioButton.setChecked(selected);
  }

}
