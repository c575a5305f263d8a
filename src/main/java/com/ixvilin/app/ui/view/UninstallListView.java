/*
 * List of user-installed apps for uninstalling, shown through an adapter that holds this view. On
 * each attach it registers for package added and removed broadcasts and rebuilds the package list;
 * on detach it unregisters.
 */
package com.ixvilin.app.ui.view;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.ixvilin.app.ActivityAware;
import com.ixvilin.app.CleanActivity;
import com.ixvilin.app.ui.decoration.DividerDecoration;
import com.ixvilin.cache.PackageRegistry;

import java.util.ArrayList;
import java.util.List;

public class UninstallListView extends RecyclerView implements ActivityAware {
  /**
   * Package names backing the adapter, rebuilt from scratch on every attach.
   */
  final List<String> userPackages = new ArrayList<>();
  final UninstallAdapter adapter = new UninstallAdapter(this);
  private final PackageManager packageManager;
  private final PackageChangeReceiver packageReceiver = new PackageChangeReceiver(this);
  CleanActivity activity;

  public UninstallListView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    packageManager = context.getPackageManager();
    setLayoutManager(new LinearLayoutManager(context));
    addItemDecoration(
        new DividerDecoration(
            context.getResources().getDimensionPixelSize(2131230839),
            context.getResources().getColor(2131492931)));
    setAdapter(adapter);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    packageReceiver.register(getContext(), "android.intent.action.PACKAGE_ADDED", "android.intent.action.PACKAGE_REMOVED");
    // Cleared first so repeated attaches don't duplicate entries.
    userPackages.clear();
    // Only user-installed apps, excluding this app itself.
    PackageInfo[] packages = PackageRegistry.instance.getInstalledPackages();
    for (PackageInfo pkg : packages) {
      // For three installed packages, one with the system flag, this app itself and one other,
      // only the last is added.
      if ((pkg.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) continue;
      if (TextUtils.equals(pkg.packageName, "com.ixvilin")) continue;
      userPackages.add(pkg.packageName);
    }

    // The whole list is redrawn because positions may have shifted.
    adapter.notifyDataSetChanged();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    packageReceiver.unregister(getContext());
  }

  @Override
  public void setActivity(CleanActivity activity) {
    this.activity = activity;
  }
}
