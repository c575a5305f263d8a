/*
 * One page of a scene pager: a background image plus a second image for the previous page, an icon
 * and title, and song title and subtitle texts. The pager feeds scroll progress to onPageScrolled,
 * which picks images from the URL list by page index and scales and fades them. It also feeds
 * updateTranslation, which slides the page and moves the background and texts against the scroll
 * according to the LEFT, MIDDLE or RIGHT position. setPageWidth stores the width those offsets are
 * based on and resets every child translation. The song texts and the feedback text get click
 * listeners.
 */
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

public class SceneContentView extends FrameLayout
{
  public AsyncImageView iconImage;
  private List<String> imageUrls;
  /**
   * Holds the previous page's image during a scroll; hidden on page 0 and when there is only one
   * URL.
   */
  private AsyncImageView bgImageUp;
  private AsyncImageView bgImage;
  private TextView titleText;
  private TextView songTitleText;
  private TextView songSubTitleText;
  /**
   * Set by setPosition; updateTranslation switches on it, and setImageUrls skips its first load
   * for MIDDLE.
   */
  private SceneContentView.Position position;
  /**
   * Base X translation of the page and the step used by position offsets; reused by
   * resetTranslation.
   */
  private float pageWidth;

  public SceneContentView(Context context)
  {
    super(context);
  }

  public SceneContentView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public SceneContentView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  private static void setScale(View view, float scale)
  {
    ViewHelper.setScaleX(view, scale);
    ViewHelper.setScaleY(view, scale);
  }

  public static SceneContentView inflate(ViewGroup parent)
  {
    return (SceneContentView)ViewInflater.inflate(parent, R.layout.music_scene_content_view);
  }

  // Launches the walkman plugin activity in a new task.
  static void openWalkman(SceneContentView contentView, Context context)
  {
    Intent intent = new Intent();
    intent.setComponent(new ComponentName(context.getPackageName(), "com.brarofen.plugin.walkman.client.app.WalkmanActivity"));
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  public final void removeLastLine()
  {
    // Trims only text that lays out on more than one line, and only at a newline after index 0.
    // For example, "A\nB\nC" becomes "A\nB", while a subtitle that wraps without a newline stays
    // unchanged.
    if (this.songSubTitleText.getLineCount() > 1)
    {
      String text = this.songSubTitleText.getText().toString();
      int lastNewline = text.lastIndexOf("\n");
      if (lastNewline > 0)
        this.songSubTitleText.setText(text.substring(0, lastNewline));
    }
  }

  public final void setIconTranslation(float translation)
  {
    // Icon and title move as one; the background and song texts are not touched.
    ViewHelper.setTranslationX(this.iconImage, translation);
    ViewHelper.setTranslationX(this.titleText, translation);
  }

  public final void onPageScrolled(int page, float offset)
  {
    // A null or empty URL list leaves the images as they are.
    if (CollectionUtils.isEmpty(this.imageUrls))
      return;
    if (this.imageUrls.size() == 1)
    {
      this.bgImageUp.setVisibility(View.GONE);
      this.bgImage.loadImage(this.imageUrls.get(0), R.drawable.transparent);
      // With one image, even pages zoom from 1.0 up to about 1.2 as offset goes from 0 to 1, and
      // odd pages zoom back down. At offset 0.5 the scale is about 1.1 either way.
      if (page % 2 == 0)
        setScale(this.bgImage, offset * 0.20000005F + 1.0F);
      else
        setScale(this.bgImage, (1.0F - offset) * 0.20000005F + 1.0F);
      return;
    }
    // Current and previous image indices wrap around the list. Example: 3 URLs on page 4 give currentIndex =
    // 1 and previousIndex = 0.
    int currentIndex = page % this.imageUrls.size();
    int previousIndex = (page - 1) % this.imageUrls.size();
    this.bgImage.loadImage(this.imageUrls.get(currentIndex), R.drawable.transparent);
    // On page 0, previousIndex is -1 because Java's % keeps the sign, so the previous image is only used when
    // page > 0.
    if (page > 0)
    {
      this.bgImageUp.loadImage(this.imageUrls.get(previousIndex), R.drawable.transparent);
      this.bgImageUp.setVisibility(View.VISIBLE);
    }
    else
    {
      this.bgImageUp.setVisibility(View.GONE);
    }
    // During the first 30% of a scroll the previous image fades out and grows. At offset 0.15 it
    // has alpha 0.5 and scale about 1.17.
    if ((offset <= 0.3F) && (page > 0))
    {
      ViewHelper.setAlpha(this.bgImageUp, 1.0F - offset / 0.3F);
      setScale(this.bgImageUp, 1.14F + 0.20000005F * offset);
    }
    // The current image grows from 1.0 to about 1.14 over a full scroll, which is the scale the
    // previous image starts from.
    setScale(this.bgImage, offset * 0.20000005F * 0.7F + 1.0F);
  }

  public final void setPosition(SceneContentView.Position pagePosition)
  {
    this.position = pagePosition;
  }

  public final void setTitle(String title)
  {
    this.titleText.setText(title);
  }

  public final void setImageUrls(List<String> urls)
  {
    this.imageUrls = urls;
    if (!CollectionUtils.isEmpty(urls))
    {
      // MIDDLE pages skip this initial load; other positions show the first URL at once, with the
      // scene background colour as placeholder.
      if (this.position != Position.MIDDLE)
      {
        String firstUrl = urls.get(0);
        this.bgImage.loadImage(firstUrl, R.color.music_scene_bg);
      }
    }
    else
      return;
  }

  public final void resetTranslation()
  {
    // Puts the page back at pageWidth and zeroes all child translations.
    setPageWidth(this.pageWidth);
  }

  /**
   * setPosition must have been called first; switching on a null position throws. Example:
   * pageWidth 1000 and offset -300 on MIDDLE put the page at 700. The background ends at 850,
   * half speed, and the texts stay at 1000.
   */
  public final void updateTranslation(float offset)
  {
    float textShift = 0.0F;
    ViewHelper.setTranslationX(this, this.pageWidth + offset);
    float backgroundShift;
    switch (this.position)
    {
    case LEFT:
      textShift = -offset - this.pageWidth;
      backgroundShift = -offset / 2.0F - this.pageWidth / 2.0F;
      break;
    case MIDDLE:
      textShift = -offset;
      backgroundShift = -offset / 2.0F;
      break;
    case RIGHT:
      textShift = -offset + this.pageWidth;
      backgroundShift = -offset / 2.0F + this.pageWidth / 2.0F;
      break;
    default:
      backgroundShift = 0.0F;
      break;
    }
    ViewHelper.setTranslationX(this.bgImage, backgroundShift);
    ViewHelper.setTranslationX(this.songTitleText, textShift);
    ViewHelper.setTranslationX(this.songSubTitleText, textShift);
  }

  public final void setSongTitle(String title)
  {
    this.songTitleText.setText(title);
  }

  public final SceneContentView.Position getPosition()
  {
    return this.position;
  }

  public final void setPageWidth(float width)
  {
    this.pageWidth = width;
    // The page rests one width to the right, and updateTranslation adds scroll offsets to this
    // base.
    ViewHelper.setTranslationX(this, width);
    ViewHelper.setTranslationX(this.bgImage, 0.0F);
    ViewHelper.setTranslationX(this.songTitleText, 0.0F);
    ViewHelper.setTranslationX(this.songSubTitleText, 0.0F);
  }

  public final void setSongSubTitle(String subTitle)
  {
    this.songSubTitleText.setText(subTitle);
  }

  public final void setIconOffset(float offset)
  {
    // An offset of 1 puts icon and title at rest, and 0 moves them one page width left. Width 1000
    // with offset 0.25 gives -750.
    float translation = -this.pageWidth * (1.0F - offset);
    ViewHelper.setTranslationX(this.iconImage, translation);
    ViewHelper.setTranslationX(this.titleText, translation);
  }

  public final void setTextAlpha(float alpha)
  {
    ViewHelper.setAlpha(this.songTitleText, alpha);
    ViewHelper.setAlpha(this.songSubTitleText, alpha);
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
    // A single listener instance serves both song texts.
    WalkmanClickListener walkmanListener = new WalkmanClickListener(this);
    this.songTitleText.setOnClickListener(walkmanListener);
    this.songSubTitleText.setOnClickListener(walkmanListener);
    PhoenixApplication.getLogger();
    getResources().getString(R.string.music_open_walkman_4log);
    PhoenixApplication.getLogger();
    getResources().getString(R.string.music_open_walkman_4log);
    TextView feedbackText = (TextView)findViewById(R.id.feedback_text);
    feedbackText.setOnClickListener(new ShareContainerClickAction(this));
    PhoenixApplication.getLogger();
    feedbackText.getText().toString();
  }

  public enum Position
  {
    /**
     * Selects the extra shift in updateTranslation: minus one width, none, or plus one width,
     * halved for the background.
     */
    LEFT,
    MIDDLE,
    RIGHT
  }
}
