package com.brarofen.accessibility.hibernation.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.c.view.ViewUtils;
import com.ixvilin.R;

import java.util.Map;

/**
 * The window shown above the settings screens during a hibernation run: the icon of each app as it
 * is put to sleep, how many are done, and the hide and stop buttons.
 */
public class AppHibernatingView extends LinearLayout {

  private AppIconsView iconsView;
  private TextView statusText;
  private TextView countText;
  private int total;
  private int done;

  public AppHibernatingView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static AppHibernatingView create(Context context) {
    return (AppHibernatingView) ViewUtils.inflate(context, R.layout.view_app_hibernating);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    iconsView = (AppIconsView) findViewById(R.id.hibernating_icons);
    statusText = (TextView) findViewById(R.id.hibernating_status);
    countText = (TextView) findViewById(R.id.hibernating_count);
  }

  public void show(Context context, Map<String, Long> packages, final HibernatingViewListener listener) {
    total = packages.size();
    done = 0;
    updateCount();
    findViewById(R.id.hibernating_hide).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(android.view.View v) {
        listener.onHideClick(v);
      }
    });
    findViewById(R.id.hibernating_stop).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(android.view.View v) {
        listener.onStopClick(v);
      }
    });
    ViewUtils.addWindowView(context, this, true, false, true, false, Gravity.CENTER,
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
  }

  public void setCurrentPackage(String packageName) {
    PackageManager pm = getContext().getPackageManager();
    CharSequence label = packageName;
    Drawable icon = null;
    try {
      label = pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0));
      icon = pm.getApplicationIcon(packageName);
    } catch (PackageManager.NameNotFoundException ignore) {
    }
    statusText.setText(label);
    if (icon != null) {
      iconsView.addIconSet(icon, null);
    }
  }

  /**
   * restarted: the app came back at once, so it could not be put to sleep.
   */
  public void setPackageResult(String packageName, boolean restarted) {
    if (!restarted) {
      done++;
    }
    updateCount();
  }

  public void dismiss(Context context) {
    ViewUtils.removeWindowView(context, this);
  }

  private void updateCount() {
    countText.setText(done + " / " + total);
  }
}
