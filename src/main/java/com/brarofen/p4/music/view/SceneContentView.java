package com.brarofen.p4.music.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.ixvilin.R;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.utils.ViewInflater;

import java.util.List;

/**
 * One page of a three-page scene pager. The page is placed at pageWidth and counter-shifts its
 * background and texts for a parallax effect.
 */
public class SceneContentView extends FrameLayout
{
  public AsyncImageView iconImage;
  private List<String> imageUrls;
  private AsyncImageView bgImageUp;
  private AsyncImageView bgImage;
  private TextView titleText;
  private TextView songTitleText;
  private TextView songSubTitleText;
  private SceneContentView.Position position;
  private float pageWidth;

  public SceneContentView(Context paramContext)
  {
    super(paramContext);
  }

  public SceneContentView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public SceneContentView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  private static void setScale(View paramView, float paramFloat)
  {
    ViewHelper.setScaleX(paramView, paramFloat);
    ViewHelper.setScaleY(paramView, paramFloat);
  }

  public static SceneContentView inflate(ViewGroup paramViewGroup)
  {
    return (SceneContentView)ViewInflater.inflate(paramViewGroup, R.layout.music_scene_content_view);
  }

  // Launches the walkman plugin activity in a new task.
  static void openWalkman(SceneContentView paramView, Context paramContext)
  {
    Intent localIntent = new Intent();
    localIntent.setComponent(new ComponentName(paramContext.getPackageName(), "com.brarofen.plugin.walkman.client.app.WalkmanActivity"));
    localIntent.setFlags(268435456);
    paramContext.startActivity(localIntent);
  }

  /**
   * This works only after layout, since getLineCount depends on it. Text after the last newline is
   * dropped. A newline at index 0 is left alone.
   */
  public final void removeLastLine()
  {
    if (this.songSubTitleText.getLineCount() > 1)
    {
      String str = this.songSubTitleText.getText().toString();
      int i = str.lastIndexOf("\n");
      if (i > 0)
        this.songSubTitleText.setText(str.substring(0, i));
    }
  }

  public final void setIconTranslation(float paramFloat)
  {
    ViewHelper.setTranslationX(this.iconImage, paramFloat);
    ViewHelper.setTranslationX(this.titleText, paramFloat);
  }

  public final void onPageScrolled(int paramInt, float paramFloat)
  {
    // With no URLs set, scrolling changes nothing.
    if (CollectionUtils.isEmpty(this.imageUrls))
      return;
    if (this.imageUrls.size() == 1)
    {
      this.bgImageUp.setVisibility(8);
      this.bgImage.loadImage(this.imageUrls.get(0), R.drawable.transparent);
      // With a single image, scale runs from 1.0 to about 1.2. It grows with the offset on even
      // pages and shrinks on odd ones, so adjacent pages meet at the same size. Example: offset
      // 0.5 gives 1.1.
      if (paramInt % 2 == 0)
        setScale(this.bgImage, paramFloat * 0.20000005F + 1.0F);
      else
        setScale(this.bgImage, (1.0F - paramFloat) * 0.20000005F + 1.0F);
      return;
    }
    // Current and previous image indices wrap around the list. Example: 3 URLs on page 4 give j =
    // 1 and i = 0.
    int j = paramInt % this.imageUrls.size();
    int i = (paramInt - 1) % this.imageUrls.size();
    this.bgImage.loadImage(this.imageUrls.get(j), R.drawable.transparent);
    // On page 0, i is -1 because Java's % keeps the sign, so the previous image is only used when
    // paramInt > 0.
    if (paramInt > 0)
    {
      this.bgImageUp.loadImage(this.imageUrls.get(i), R.drawable.transparent);
      this.bgImageUp.setVisibility(0);
    }
    else
    {
      this.bgImageUp.setVisibility(8);
    }
    // During the first 0.3 of the offset, the previous image fades from alpha 1 to 0. It scales
    // from 1.14 to 1.2.
    if ((paramFloat <= 0.3F) && (paramInt > 0))
    {
      ViewHelper.setAlpha(this.bgImageUp, 1.0F - paramFloat / 0.3F);
      setScale(this.bgImageUp, 1.14F + 0.20000005F * paramFloat);
    }
    // This layer scales from 1.0 to 1.14 over the whole offset. At offset 1 it matches the 1.14
    // the upper layer starts at.
    setScale(this.bgImage, paramFloat * 0.20000005F * 0.7F + 1.0F);
  }

  public final void setPosition(SceneContentView.Position paramPosition)
  {
    this.position = paramPosition;
  }

  public final void setTitle(String paramString)
  {
    this.titleText.setText(paramString);
  }

  public final void setImageUrls(List<String> paramList)
  {
    this.imageUrls = paramList;
    if (!CollectionUtils.isEmpty(paramList))
    {
      // The MIDDLE page does not preload the first image. The list is stored even when empty.
      if (this.position != Position.MIDDLE)
      {
        String str = paramList.get(0);
        this.bgImage.loadImage(str, R.color.music_scene_bg);
      }
    }
    else
      return;
  }

  public final void resetTranslation()
  {
    // Puts the page back at pageWidth and zeroes all child shifts.
    setPageWidth(this.pageWidth);
  }

  /**
   * setPosition must have been called first; switching on a null position throws. Example:
   * pageWidth 1000 and paramFloat -300 on MIDDLE put the page at 700. The background ends at 850,
   * half speed, and the texts stay at 1000.
   */
  public final void updateTranslation(float paramFloat)
  {
    float f1 = 0.0F;
    ViewHelper.setTranslationX(this, this.pageWidth + paramFloat);
    float f3;
    switch (this.position)
    {
    case LEFT:
      f1 = -paramFloat - this.pageWidth;
      f3 = -paramFloat / 2.0F - this.pageWidth / 2.0F;
      break;
    case MIDDLE:
      f1 = -paramFloat;
      f3 = -paramFloat / 2.0F;
      break;
    case RIGHT:
      f1 = -paramFloat + this.pageWidth;
      f3 = -paramFloat / 2.0F + this.pageWidth / 2.0F;
      break;
    default:
      f3 = 0.0F;
      break;
    }
    ViewHelper.setTranslationX(this.bgImage, f3);
    ViewHelper.setTranslationX(this.songTitleText, f1);
    ViewHelper.setTranslationX(this.songSubTitleText, f1);
  }

  public final void setSongTitle(String paramString)
  {
    this.songTitleText.setText(paramString);
  }

  public final SceneContentView.Position getPosition()
  {
    return this.position;
  }

  public final void setPageWidth(float paramFloat)
  {
    this.pageWidth = paramFloat;
    ViewHelper.setTranslationX(this, paramFloat);
    ViewHelper.setTranslationX(this.bgImage, 0.0F);
    ViewHelper.setTranslationX(this.songTitleText, 0.0F);
    ViewHelper.setTranslationX(this.songSubTitleText, 0.0F);
  }

  public final void setSongSubTitle(String paramString)
  {
    this.songSubTitleText.setText(paramString);
  }

  public final void setIconOffset(float paramFloat)
  {
    // Example: pageWidth 1000 and offset 0.25 give -750. Offset 1 leaves the icon and title in
    // place.
    float f = -this.pageWidth * (1.0F - paramFloat);
    ViewHelper.setTranslationX(this.iconImage, f);
    ViewHelper.setTranslationX(this.titleText, f);
  }

  public final void setTextAlpha(float paramFloat)
  {
    ViewHelper.setAlpha(this.songTitleText, paramFloat);
    ViewHelper.setAlpha(this.songSubTitleText, paramFloat);
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    this.bgImage = ((AsyncImageView)findViewById(R.id.bg_image));
    this.bgImageUp = ((AsyncImageView)findViewById(R.id.bg_image_up));
    this.iconImage = ((AsyncImageView)findViewById(R.id.icon_image));
    this.titleText = ((TextView)findViewById(R.id.scene_title_text));
    this.songTitleText = ((TextView)findViewById(R.id.song_title_text));
    this.songSubTitleText = ((TextView)findViewById(R.id.song_sub_title_text));
    WalkmanClickListener localWalkmanClickListener = new WalkmanClickListener(this);
    this.songTitleText.setOnClickListener(localWalkmanClickListener);
    this.songSubTitleText.setOnClickListener(localWalkmanClickListener);
    PhoenixApplication.getLogger();
    getResources().getString(R.string.music_open_walkman_4log);
    PhoenixApplication.getLogger();
    getResources().getString(R.string.music_open_walkman_4log);
    TextView localTextView = (TextView)findViewById(R.id.feedback_text);
    localTextView.setOnClickListener(new ShareContainerClickAction(this));
    PhoenixApplication.getLogger();
    localTextView.getText().toString();
  }

  public enum Position
  {
    LEFT,
    MIDDLE,
    RIGHT
  }
}
