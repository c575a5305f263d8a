/*
 * Shows a special-topic banner made of an image and a description, and hides whichever part has no
 * content.
 */
package com.brarofen.p4.app.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.utils.ViewInflater;

public class AppSpecialBannerView extends LinearLayout
{
  private AsyncImageView bannerImage;
  private TextView descriptionView;

  public AppSpecialBannerView(Context context, AttributeSet attr)
  {
    super(context, attr);
  }

  public static AppSpecialBannerView inflate(Context context)
  {
    return (AppSpecialBannerView)ViewInflater.inflate(context, R.layout.app_special_banner_layout);
  }

  /**
   * An empty or null image URL hides the image with GONE. Otherwise the image is loaded
   * asynchronously, with R.color.bg_list_content passed alongside the URL. The description follows
   * the same rule. onFinishInflate must have found both views first.
   */
  public final void setBanner(String imageUrl, String description)
  {
    if (!TextUtils.isEmpty(imageUrl))
      this.bannerImage.loadImage(imageUrl, R.color.bg_list_content);
    else
      this.bannerImage.setVisibility(View.GONE);
    if (!TextUtils.isEmpty(description))
      this.descriptionView.setText(description);
    else
      this.descriptionView.setVisibility(View.GONE);
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    this.bannerImage = (AsyncImageView)findViewById(R.id.banner_image);
    this.descriptionView = (TextView)findViewById(R.id.banner_description);
  }
}
