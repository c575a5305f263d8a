package com.brarofen.xibaibai.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * A chart of a {@link ChartModel}: its title at the top, the value labels of the axis scale on the
 * left, the bar labels at the bottom; subclasses draw the series in the plot between them.
 */
public abstract class ChartView extends View {

  protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private ChartModel model;

  public ChartView(Context context) {
    super(context);
    textPaint.setColor(Color.GRAY);
    textPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
  }

  public void setModel(ChartModel model) {
    this.model = model;
    invalidate();
  }

  public ChartModel getModel() {
    return model;
  }

  /** Draws the series in the plot, whose top stands for the value maxValue. */
  protected abstract void drawSeries(Canvas canvas, float left, float top, float right,
      float bottom, double maxValue);

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (model == null || model.getBarCount() <= 0) {
      return;
    }
    float line = textPaint.getTextSize() * 1.5f;
    float left = textPaint.measureText("0000M") + getPaddingLeft();
    float top = line + getPaddingTop();
    float right = getWidth() - getPaddingRight();
    float bottom = getHeight() - getPaddingBottom() - line;
    if (model.getTitle() != null) {
      canvas.drawText(model.getTitle(), left, top - line / 3, textPaint);
    }
    ChartModel.Formatter formatter = model.getFormatter();
    ChartModel.AxisScale scale = formatter.getAxisScale(model.getMaxValue());
    double maxValue = scale.getMaxValue() > 0 ? scale.getMaxValue() : 1;
    int steps = Math.max(1, scale.getStepCount());
    for (int step = 0; step <= steps; step++) {
      float y = bottom - (bottom - top) * step / steps;
      canvas.drawText(formatter.getYLabel(maxValue * step / steps), getPaddingLeft(), y, textPaint);
      canvas.drawLine(left, y, right, y, textPaint);
    }
    float barWidth = (right - left) / model.getBarCount();
    for (int bar = 0; bar < model.getBarCount(); bar++) {
      String label = formatter.getXLabel(bar);
      if (label != null) {
        canvas.drawText(label, left + bar * barWidth, bottom + line * 0.8f, textPaint);
      }
    }
    drawSeries(canvas, left, top, right, bottom, maxValue);
  }
}
