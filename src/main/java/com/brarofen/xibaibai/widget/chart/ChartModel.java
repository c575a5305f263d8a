package com.brarofen.xibaibai.widget.chart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What a chart shows: a title, a number of bars, and series of points (bar index, value), each in
 * its colour; a blended series is drawn over the series before it instead of beside it. The
 * formatter names the bars and the values, and picks the scale of the value axis.
 */
public class ChartModel {

  public interface Formatter {
    /** The label under a bar, or null for none. */
    String getXLabel(int barIndex);

    String getYLabel(double value);

    AxisScale getAxisScale(double maxValue);
  }

  public static class Point {
    private final int x;
    private final long y;

    public Point(int x, long y) {
      this.x = x;
      this.y = y;
    }

    public int getX() {
      return x;
    }

    public long getY() {
      return y;
    }
  }

  /** The top value of the value axis, and into how many steps its labels divide it. */
  public static class AxisScale {
    private double maxValue;
    private int stepCount;

    public double getMaxValue() {
      return maxValue;
    }

    public void setMaxValue(double maxValue) {
      this.maxValue = maxValue;
    }

    public int getStepCount() {
      return stepCount;
    }

    public void setStepCount(int stepCount) {
      this.stepCount = stepCount;
    }
  }

  public static class Series {
    private final List<Point> points;
    private final String title;
    private final int color;
    private final boolean blend;

    Series(List<Point> points, String title, int color, boolean blend) {
      this.points = points;
      this.title = title;
      this.color = color;
      this.blend = blend;
    }

    public List<Point> getPoints() {
      return points;
    }

    public String getTitle() {
      return title;
    }

    public int getColor() {
      return color;
    }

    public boolean isBlend() {
      return blend;
    }
  }

  public static class Builder {
    private final ChartModel model = new ChartModel();

    public Builder addSeries(List<Point> points, String title, int color, boolean blend) {
      model.series.add(new Series(points, title, color, blend));
      return this;
    }

    public Builder setTitle(String title) {
      model.title = title;
      return this;
    }

    public Builder setFormatter(Formatter formatter) {
      model.formatter = formatter;
      return this;
    }

    public Builder setBarCount(int barCount) {
      model.barCount = barCount;
      return this;
    }

    public ChartModel build() {
      return model;
    }
  }

  private final List<Series> series = new ArrayList<Series>();
  private String title;
  private Formatter formatter;
  private int barCount;

  public List<Series> getSeries() {
    return Collections.unmodifiableList(series);
  }

  public String getTitle() {
    return title;
  }

  public Formatter getFormatter() {
    return formatter;
  }

  public int getBarCount() {
    return barCount;
  }

  /** The largest value of all series. */
  public long getMaxValue() {
    long max = 0;
    for (Series each : series) {
      for (Point point : each.getPoints()) {
        max = Math.max(max, point.getY());
      }
    }
    return max;
  }
}
