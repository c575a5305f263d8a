/*
 * Ring-shaped progress view. setProgress clamps a target to 0..1 and queues a message on a handler
 * that all instances share; updateProgress moves the displayed value toward the target step by
 * step, re-queuing every 10 ms until it gets there. onDraw paints the done arc, the remaining arc
 * and an optional indicator drawable at the current angle. The messagePending flag keeps at most
 * one queued update per view.
 */
package com.ixvilin.app.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.ixvilin.R;

import java.util.concurrent.atomic.AtomicBoolean;

public class CircleProgressBar extends View {
	/**
	 * Static, so one handler serves every progress bar; each message carries the view as its
	 * object.
	 */
	private static final ProgressMessageHandler handler = new ProgressMessageHandler();	

	private RectF bounds = new RectF();
	private Paint paint;
	private int strokeWidth;
	private int progressColor;
	private int backgroundColor;
	private Drawable indicator = null;
	private int indicatorSize;
	private float displayProgress = 0;
	/**
	 * Milliseconds for a full 0 to 1 sweep, where 0 or less jumps straight to the target. The
	 * one-argument constructor leaves it at 0, while the XML default is 500.
	 */
	private int animationDuration = 0;
	private float targetProgress = 0;
	private final AtomicBoolean messagePending = new AtomicBoolean(false);

	public CircleProgressBar(Context context) {
		super(context);

		strokeWidth = 2;
		progressColor = Color.WHITE;
		backgroundColor = Color.GRAY;
		indicator = null;
		indicatorSize = 4;

		initPaint();
	}

	public CircleProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
		initPaint();
	}

	public CircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Paint.Style.STROKE);
		paint.setFlags(paint.getFlags() | Paint.ANTI_ALIAS_FLAG);
	}
	
	private void postUpdate(int interval) {
		// Only the first caller queues message 301; later calls are dropped until updateProgress
		// clears the flag.
		if(messagePending.compareAndSet(false, true)) {
			handler.sendMessageDelayed(handler.obtainMessage(301, this), interval);
		}
	}

	private void readAttributes(Context context, AttributeSet attributeSet) {
		TypedArray attributes = context.obtainStyledAttributes(attributeSet,
				R.styleable.CircleProgressBar);

		try {
			strokeWidth = attributes.getDimensionPixelSize(
					R.styleable.CircleProgressBar_progressStrokeWidth, 2);
			progressColor = attributes.getColor(
					R.styleable.CircleProgressBar_progressColor, Color.WHITE);
			backgroundColor = attributes.getColor(
					R.styleable.CircleProgressBar_progressBackgroundColor,
					Color.GRAY);
			indicator = attributes
					.getDrawable(R.styleable.CircleProgressBar_indicator);
			indicatorSize = attributes.getDimensionPixelSize(
					R.styleable.CircleProgressBar_indicatorSize, 4);

			animationDuration = attributes.getInteger(
					R.styleable.CircleProgressBar_animationDuration, 500);
		} finally {
			attributes.recycle();
		}
		
	}
	
	final void updateProgress() {
		// Cleared first so that the postUpdate below can queue the next step.
		messagePending.set(false);
		if (animationDuration <= 0) { // no animation
			displayProgress = targetProgress;
			invalidate();
		} else {
			// Step per 10 ms tick: with a duration of 500 the step is 0.02, so going from 0 to 1
			// takes 50 ticks, about 500 ms.
			float speed = 10 / (float) animationDuration;
			float delta = Math.abs(targetProgress - displayProgress);
			delta = Math.min(delta, speed);
			if (targetProgress > displayProgress) {
				displayProgress += delta;
			} else {
				displayProgress -= delta;
			}
			
			// A full step means the target may still be ahead; a smaller step landed exactly on
			// it, so no further update is queued.
			if (delta >= speed) {
				postUpdate(10);
			}
			invalidate();
		}
	}
	
	private void scheduleUpdate() {
		postUpdate(0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (isInEditMode()) {
			displayProgress = 0.3f;
		}

		paint.setColor(progressColor);
		// The progress arc starts at -90 degrees (12 o'clock) and sweeps clockwise, and the
		// background arc fills the rest: at 0.25 that is 90 degrees of progress and 270 of
		// background.
		canvas.drawArc(bounds, -90, displayProgress * 360, false, paint);

		paint.setColor(backgroundColor);
		canvas.drawArc(bounds, displayProgress * 360 - 90,
				(1 - displayProgress) * 360, false, paint);

		if (indicator != null) {
			// Offset from the ring center at the progress angle: at 0.25, sin is 1 and cos is 0,
			// giving (width/2, 0), the 3 o'clock point.
			double indicatorAngle = 2 * Math.PI * displayProgress;
			int centerX = (int) Math.round((bounds.width() * Math
					.sin(indicatorAngle)) * 0.5);
			int centerY = (int) Math.round(-(bounds.height() * Math
					.cos(indicatorAngle)) * 0.5);

			canvas.translate(bounds.centerX(), bounds.centerY());
			indicator.setBounds(centerX - indicatorSize / 2, centerY
					- indicatorSize / 2, centerX + indicatorSize / 2, centerY
					+ indicatorSize / 2);

			indicator.draw(canvas);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The inset is the larger of half the stroke and half the indicator; the right and bottom
		// edges are set at the view size minus twice that inset.
		int strokeWidthAndPadding = strokeWidth / 2;
		
		if (indicator != null) {
			strokeWidthAndPadding = Math.max(strokeWidthAndPadding, indicatorSize / 2);
		}
		
		bounds.set(strokeWidthAndPadding, strokeWidthAndPadding,
				right - left - strokeWidthAndPadding * 2, bottom - top
						- strokeWidthAndPadding * 2);
	}

	public void setProgress(float progress) {
		
		// Out-of-range input is clamped, so 1.5 becomes 1 and -0.2 becomes 0.
		if (progress < 0) {
			targetProgress = 0;
		} else if (progress > 1) {
			targetProgress = 1;
		} else {
			targetProgress = progress;
		}
		
		scheduleUpdate();
	}

}
