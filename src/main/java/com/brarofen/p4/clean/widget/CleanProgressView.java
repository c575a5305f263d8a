/*
 * Extends the circular progress bar with a labelled disc in the middle: a filled circle,
 * optionally ringed, carrying up to three blocks of text, or an easter-egg picture instead. The
 * primary lines sit above the centre, the title runs down from the centre and the footer sits
 * below the title. Two TextInfo sets hold the texts, sizes, offsets and colours, and each setter
 * picks one by its animate flag, while onDraw shows the secondary set only while useSecondary is
 * true. onDraw applies contentScale and pressScale as canvas scales about the centre, and the
 * scale and press animators run between the same values, 0.6 to 1.0 and 0.95 to 1.0. Listeners are
 * held weakly and notified through static helpers that copy the list under its lock.
 */
package com.brarofen.p4.clean.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import com.actionbarsherlock.internal.nineoldandroids.animation.ValueAnimator;
import com.ixvilin.R;
import com.brarofen.utils.ViewAnimator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CleanProgressView extends CircleSmoothProgressBar {

  private final float edgeWidth;
  private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private Paint edgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private TextInfo primaryText;
  private TextInfo secondaryText;
  private Bitmap easterEggBitmap;

  /**
   * Scale of the inner disc and its text about the centre; 0.6 is the shrunken size that
   * setProgress animates to and animateGrow animates from, while showRing sets 1.0 directly.
   */
  float contentScale = 0.6f;
  float pressScale = 1.0f;
  boolean ringShown = false;
  boolean easterEggActive = false;
  boolean stopped = false;
  boolean useSecondary = false;
  boolean sweeping = false;
  boolean dimmed = false;
  boolean finished = false;
  /**
   * Counted by countTap and reset to 0 each time it reaches 5.
   */
  int tapCount = 0;

  /**
   * Replaced on each down or up event after any running one is cancelled.
   */
  private ValueAnimator pressAnimator;
  /**
   * Shared by the grow and shrink animations, so starting either one cancels the other.
   */
  ValueAnimator scaleAnimator;

  private static void drawTextLines(Canvas canvas, float x, float y, String[] lines, Paint paint,
      TextVerticalAlign align) {
    final Rect textBounds = new Rect();
    // All lines share a height taken from the first line's bounds, 1.2 times its height; lines
    // must hold at least one element or lines[0] throws, which the onDraw callers check before
    // calling.
    paint.getTextBounds(lines[0], 0, lines[0].length(), textBounds);
    final int lineHeight = (int) (textBounds.height() * 1.2F);

    float actualY = y;
    /* BOTTOM stacks the lines upward so that the last one ends at y; TOP stacks them downward
     * so that the first one starts at y.
     */
    for (int i = 0; i < lines.length; i++) {
      switch (align) {
        case BOTTOM:
          // With bounds top -30 and bottom 0 (lineHeight 36) and y = 100, three BOTTOM lines get
          // baselines 28, 64 and 100, and three TOP lines get 130, 166 and 202.
          actualY = y - textBounds.bottom - (lineHeight * (lines.length - 1 - i));
          break;
        case TOP:
          actualY = y - textBounds.top + (lineHeight * i);
      }
      canvas.drawText(lines[i], x, actualY, paint);
    }
  }

  /** Computes the vertical offsets of the title and footer from the height of an 'A'. */
  private void measureText(TextInfo textInfo) {
    final float offsetPadding = 0.0F;
    textPaint.setTextSize(textInfo.titleSize);
    Rect textBounds = new Rect();
    textPaint.getTextBounds("A", 0, 1, textBounds);

    // offsetPadding is 0, so the title always starts at the centre; the footer starts one title
    // 'A' height plus 1.2 footer 'A' heights below, e.g. 60 + 1.2 × 15 = 78 px. textPaint is left
    // at the footer size, but onDraw sets the size before each text block.
    textInfo.titleOffset = offsetPadding * textBounds.height();
    textInfo.footerOffset = textInfo.titleOffset;
    textInfo.footerOffset += textBounds.height();
    textPaint.setTextSize(textInfo.footerSize);
    textPaint.getTextBounds("A", 0, 1, textBounds);
    textInfo.footerOffset += ((textBounds.height() * 1.2F));
  }

  static void notifyExpanded(CleanProgressView view) {
    // Live listeners are copied under the lock and cleared references pruned; the callbacks run
    // after the lock is released, so a listener can call addListener during its callback without
    // disturbing this loop.
    List<CleanProgressListener> listeners = new ArrayList<CleanProgressListener>();
    synchronized (view.listeners2) {
      Iterator<WeakReference<CleanProgressListener>> i = view.listeners2.iterator();
      while (i.hasNext()) {
        CleanProgressListener listener = i.next().get();
        if (listener == null) {
          i.remove();
        } else {
          listeners.add(listener);
        }
      }
    }
    for (CleanProgressListener listener : listeners) {
      listener.onExpanded();
    }
  }

  public CleanProgressView(Context context, AttributeSet attrs) {
    super(context, attrs);
    edgeWidth = context.getResources().getDimensionPixelSize(R.dimen.clean_progress_edge_width);
    primaryText = new TextInfo();
    secondaryText = new TextInfo();

    fillPaint.setStyle(Paint.Style.FILL);
    primaryText.fillColor = getResources().getColor(R.color.white);
    // Both sets start with the same fill and edge colours, so switching to the secondary set shows
    // no colour change until a setter called with animate true writes it.
    secondaryText.fillColor = primaryText.fillColor;
    edgePaint.setStyle(Paint.Style.STROKE);
    edgePaint.setStrokeCap(Paint.Cap.BUTT);
    edgePaint.setStrokeWidth(edgeWidth);
    primaryText.edgeColor = getResources().getColor(R.color.clean_header_progress_edge_recommend);
    secondaryText.edgeColor = primaryText.edgeColor;
    textPaint.setStyle(Paint.Style.FILL);
    textPaint.setColor(getResources().getColor(R.color.text_color_black));
    textPaint.setTextAlign(Paint.Align.CENTER);
    easterEggBitmap =
        BitmapFactory.decodeResource(getResources(), R.drawable.clean_easter_eggs);
    // progressCallback and clickListener are field initializers, which run after super returns and
    // before this body, so both are already set here.
    addCallback(progressCallback);
    // Marks the bar started and begins the slow creep from the current progress.
    start(true);
    setOnClickListener(clickListener);
  }

  /** Marks the sweep as running and starts its animation. */
  final void startSweep() {
    sweeping = true;
    ViewAnimator
    .animate(this, 0, 90, 300,
        new AccelerateInterpolator(),
        new SweepEndCallback(this), false);
  }

  static void animateGrow(CleanProgressView view) {
    // Both grow and shrink are stored in scaleAnimator, so cancelling the running one first keeps
    // at most one of them alive.
    if (view.scaleAnimator != null
        && view.scaleAnimator.isRunning()) {
      view.scaleAnimator.cancel();
    }
    view.scaleAnimator = ValueAnimator.ofFloat(0.6F, 1.0F)
        .setDuration(500);
    // OvershootInterpolator carries the value a little past 1.0 before it settles there.
    view.scaleAnimator.setInterpolator(new OvershootInterpolator());
    view.scaleAnimator.addUpdateListener(new GrowUpdateListener(view));
    view.scaleAnimator.addListener(new GrowAnimatorListener(view));
    view.scaleAnimator.start();
    // ringShown turns on as soon as the grow starts, not when it ends.
    view.ringShown = true;
  }

  static void countTap(CleanProgressView view) {
    view.tapCount++;
    // Every fifth tap turns on the easter egg.
    if (view.tapCount >= 5) {
      // No method in this class clears easterEggActive once it is set.
      view.easterEggActive = true;
      view.startSweep();
      view.tapCount = 0;
    }
  }

  static void notifySweepFinished(CleanProgressView view) {
    // Same copy-then-call pattern as notifyExpanded, delivering onSweepFinished instead.
    List<CleanProgressListener> listeners = new ArrayList<CleanProgressListener>();
    synchronized (view.listeners2) {
      Iterator<WeakReference<CleanProgressListener>> i = view.listeners2.iterator();
      while (i.hasNext()) {
        CleanProgressListener listener = i.next().get();
        if (listener == null) {
          i.remove();
        } else {
          listeners.add(listener);
        }
      }
    }
    for (CleanProgressListener listener : listeners) {
      listener.onSweepFinished();
    }
  }

  static void restartSweep(CleanProgressView view) {
    // Runs the same 0, 90, 300 animation as startSweep, but with RestartSweepCallback and without
    // setting sweeping.
    ViewAnimator
    .animate(view, 0, 90, 300,
        new AccelerateInterpolator(),
        new RestartSweepCallback(view), false);
  }

  /** Shows the circle at full size with its ring. */
  public final void showRing() {
    // Sets full size at once without touching scaleAnimator.
    contentScale = 1.0F;
    ringShown = true;
    // postInvalidate may be called from any thread, unlike invalidate, which the colour setters
    // use and which must run on the UI thread.
    postInvalidate();
  }

  @Override
  public final void setProgress(int progress) {
    if (scaleAnimator != null
        && scaleAnimator.isRunning()) {
      scaleAnimator.cancel();
    }
    // The shrink always starts from 1.0 and decelerates into 0.6 over 500 ms; super then jumps the
    // progress to the new value with no progress animation.
    scaleAnimator = ValueAnimator.ofFloat(1.0F, 0.6F)
        .setDuration(500);
    scaleAnimator.setInterpolator(new DecelerateInterpolator());
    scaleAnimator.addUpdateListener(new ShrinkUpdateListener(this));
    scaleAnimator.addListener(new ShrinkAnimatorListener(this));
    scaleAnimator.start();
    super.setProgress(progress);
  }

  public final void setFillColor(int color, boolean animate) {
    // animate only picks which set is written: true writes secondaryText, which onDraw shows only
    // while useSecondary is true; nothing is animated here.
    TextInfo textInfo = animate ? secondaryText : primaryText;
    textInfo.fillColor = color;
    invalidate();
  }

  final List<WeakReference<CleanProgressListener>> listeners2 =
      new ArrayList<WeakReference<CleanProgressListener>>();

  /** Add a callback for various events.  The CleanProgressView retains only a weak reference. */
  public final void addListener(CleanProgressListener callback) {
    // Null is ignored, a callback already registered by identity is not added twice, and cleared
    // references met on the way are removed.
    if (callback != null) {
      synchronized (listeners2) {
        Iterator<WeakReference<CleanProgressListener>> i = listeners2.iterator();
        while (i.hasNext()) {
          CleanProgressListener listener = i.next().get();
          if (listener == null) {
            i.remove();
          } else if (listener == callback) {
            return;
          }
        }
        listeners2.add(new WeakReference<CleanProgressListener>(callback));
      }
    }
  }

  /** If this string contains newlines, it will be broken into multiple lines. */
  public final void setPrimaryText(String text, boolean animate) {
    TextInfo textInfo = animate ? secondaryText : primaryText;
    // Split on newline: "12\nMB" gives two lines in the middle size, and a single line uses the
    // large size; text must not be null or split throws.
    textInfo.primaryLines = text.split("\n");
    if (textInfo.primaryLines.length > 1) {
      textInfo.primarySize = getResources().getDimension(R.dimen.text_size_middle);
    } else {
      textInfo.primarySize = getResources().getDimension(R.dimen.text_size_large);
    }
    textPaint.setTextSize(textInfo.primarySize);
    Rect textBounds = new Rect();
    textPaint.getTextBounds("A", 0, 1, textBounds);
    // The negative offset ends the BOTTOM-aligned block 0.9 'A' heights above the centre; an 'A'
    // 40 px tall gives -36 px.
    textInfo.primaryOffset = (textBounds.height() * -0.9F);
    postInvalidate();
  }

  public final void setStopped(boolean stopped) {
    // Only stores the flag; no redraw is requested, and setDimmed below behaves the same way.
    this.stopped = stopped;
  }

  public final void setEdgeColor(int color, boolean animate) {
    TextInfo textInfo = animate ? secondaryText : primaryText;
    textInfo.edgeColor = color;
    invalidate();
  }

  /** Sets a new headline, which uses 'xxxhuge' font, throwing away any existing text. */
  public final void setHeadline(String text, boolean animate) {
    TextInfo textInfo = animate ? secondaryText : primaryText;
    // TextUtils.equals treats two nulls as equal. titleText is shared with setSubheadline, so
    // setSubheadline with the same text afterwards changes nothing and leaves the xxxhuge size in
    // place.
    if (!TextUtils.equals(textInfo.titleText, text)) {
      textInfo.titleText = text;
      textInfo.titleLines = new String[]{text};
      textInfo.titleSize = getResources().getDimension(R.dimen.text_size_xxxhuge);
      measureText(textInfo);
      postInvalidate();
    }
  }

  public final void setDimmed(boolean dimmed) {
    this.dimmed = dimmed;
  }

  /** Sets a new subheadline, which uses 'xxhuge' font, throwing away any existing text. */
  public final void setSubheadline(String text, boolean animate) {
    // The animate flag picks the secondary set, as in setHeadline.
    TextInfo textInfo = animate ? secondaryText : primaryText;
    if (!TextUtils.equals(textInfo.titleText, text)) {
      textInfo.titleText = text;
      textInfo.titleLines = new String[]{text};
      textInfo.titleSize = getResources().getDimension(R.dimen.text_size_xxhuge);
      measureText(textInfo);
      postInvalidate();
    }
  }

  /** Sets a new footer text, which uses 'micro' font, throwing away any existing text. */
  public final void setFootnote(String text, boolean animate) {
    TextInfo textInfo = animate ? secondaryText : primaryText;
    // Unlike the headline setters, this has no equality check, so the text is always replaced and
    // remeasured; the footer offset depends on the title size currently held in this set.
    textInfo.footerLines = new String[]{text};
    textInfo.footerSize = getResources().getDimension(R.dimen.text_size_micro);
    measureText(textInfo);
    postInvalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    canvas.save();
    // pressScale is applied before super.onDraw, so the press shrink also covers the background
    // disc and the progress wedge; canvas.restore at the end undoes both scales.
    canvas.scale(pressScale, pressScale, centerX, centerY);
    super.onDraw(canvas);
    if (easterEggActive && useSecondary) {
      fillPaint.setColor(Color.WHITE);
      canvas.drawCircle(centerX, centerY, radius, fillPaint);
      float iconScale = 0.7f;
      canvas.scale(iconScale, iconScale, centerX, centerY);
      // The white disc covers the wedge, and the bitmap is drawn into arcBounds shrunk to 70%
      // about the centre.
      canvas.drawBitmap(easterEggBitmap, null, arcBounds, iconPaint);
    } else {
      TextInfo textInfo = useSecondary ? secondaryText : primaryText;

      /* Scale the circle/ring and labels by contentScale. */
      canvas.scale(contentScale, contentScale, centerX, centerY);
      fillPaint.setColor(textInfo.fillColor);
      edgePaint.setColor(textInfo.edgeColor);

      // Draw a filled circle using fillColor if the ring is not to be shown
      if (ringShown) {
        // The stroke is centred at radius - edgeWidth/2 + 1, so it spans radius - edgeWidth + 1 to
        // radius + 1 and meets the fill's edge; radius 73 and edgeWidth 6 give a fill of 68 and a
        // ring from 68 to 74.
        canvas.drawCircle(centerX, centerY, radius - edgeWidth + 1, fillPaint);
        canvas.drawCircle(centerX, centerY, radius - edgeWidth / 2F + 1, edgePaint);
      } else {
        canvas.drawCircle(centerX, centerY, radius, fillPaint);
      }

      if (textInfo.primaryLines != null && textInfo.primaryLines.length > 0) {
        textPaint.setTextSize(textInfo.primarySize);
        // primaryOffset is negative, so these lines end above the centre, while the title and
        // footer below run downward from the centre.
        drawTextLines(canvas, centerX, centerY + textInfo.primaryOffset, textInfo.primaryLines,
            textPaint, TextVerticalAlign.BOTTOM);
      }
      if (textInfo.titleLines != null && textInfo.titleLines.length > 0) {
        textPaint.setTextSize(textInfo.titleSize);
        drawTextLines(canvas, centerX, centerY + textInfo.titleOffset, textInfo.titleLines,
            textPaint, TextVerticalAlign.TOP);
      }
      if (textInfo.footerLines != null && textInfo.footerLines.length > 0) {
        textPaint.setTextSize(textInfo.footerSize);
        drawTextLines(canvas, centerX, centerY + textInfo.footerOffset, textInfo.footerLines,
            textPaint, TextVerticalAlign.TOP);
      }
    }
    canvas.restore();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Down presses to 0.95 and up, cancel or outside release to 1.0, each over 100 ms. A running
    // press animation is cancelled first, and none starts when the scale is already at its target;
    // other actions, such as moves, leave the scale alone.
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        if (pressAnimator != null
            && pressAnimator.isRunning()) {
          pressAnimator.cancel();
        }
        if (pressScale != 0.95F) {
          pressAnimator = ValueAnimator.ofFloat(pressScale, 0.95F)
              .setDuration(100);
          pressAnimator.setInterpolator(new DecelerateInterpolator());
          pressAnimator.addUpdateListener(new PressUpdateListener(this));
          pressAnimator.start();
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_OUTSIDE:
        if (pressAnimator != null
            && pressAnimator.isRunning()) {
          pressAnimator.cancel();
        }
        if (pressScale != 1.0F) {
          pressAnimator = ValueAnimator.ofFloat(pressScale, 1.0F)
              .setDuration(100);
          pressAnimator.setInterpolator(new DecelerateInterpolator());
          pressAnimator.addUpdateListener(new ReleaseUpdateListener(this));
          pressAnimator.start();
        }
        break;
    }
    // Passing the event on lets View perform the click, which reaches clickListener.
    return super.onTouchEvent(event);
  }

  enum TextVerticalAlign {
    TOP,    /* Lines start at the y-coord and run downwards */
    BOTTOM  /* Lines end at the y-coord and run upwards */
  }

  private final View.OnClickListener clickListener = new ProgressClickListener(this);

  /**
   * onSweepFinished is delivered by notifySweepFinished and onExpanded by notifyExpanded, to each
   * listener registered through addListener.
   */
  public interface CleanProgressListener {

    void onSweepFinished();

    void onExpanded();

  }

  /**
   * Inner class so it can read the outer view's resources; it defaults to the large, xxxhuge and
   * micro sizes, and the view's constructor fills in its colours.
   */
  private final class TextInfo {

    private String primaryLines[], titleText, titleLines[], footerLines[];
    private float primaryOffset, titleOffset, footerOffset;
    private float primarySize, titleSize, footerSize;

    private int fillColor;
    private int edgeColor;

    private TextInfo() {
      primarySize = getResources().getDimension(R.dimen.text_size_large);
      titleSize = getResources().getDimension(R.dimen.text_size_xxxhuge);
      footerSize = getResources().getDimension(R.dimen.text_size_micro);
    }
  }

  /**
   * This field is the strong reference that keeps the callback alive, since addCallback holds it
   * only weakly.
   */
  private final SmoothProgressBar.ProgressCallback progressCallback = new CleanProgressCallback(this);
}
