package com.brarofen.xibaibai.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A bar chart: each point is a bar in the slot of its bar index; the series that are not blended
 * stand side by side in the slot, a blended series over the one before it. Points outside the bar
 * count are not drawn.
 */
public class BarChartView extends ChartView {

  private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public BarChartView(Context context) {
    super(context);
  }

  @Override
  protected void drawSeries(Canvas canvas, float left, float top, float right, float bottom,
      double maxValue) {
    ChartModel model = getModel();
    int columns = 0;
    for (ChartModel.Series series : model.getSeries()) {
      if (!series.isBlend() || columns == 0) {
        columns++;
      }
    }
    float slotWidth = (right - left) / model.getBarCount();
    float barWidth = slotWidth * 0.8f / columns;
    int column = -1;
    for (ChartModel.Series series : model.getSeries()) {
      if (!series.isBlend() || column < 0) {
        column++;
      }
      barPaint.setColor(series.getColor());
      for (ChartModel.Point point : series.getPoints()) {
        if (point.getX() < 0 || point.getX() >= model.getBarCount()) {
          continue;
        }
        float barLeft = left + point.getX() * slotWidth + slotWidth * 0.1f + column * barWidth;
        float barTop = bottom - (float) ((bottom - top) * Math.min(1, point.getY() / maxValue));
        canvas.drawRect(barLeft, barTop, barLeft + barWidth, bottom, barPaint);
      }
    }
  }
}
