package com.ixvilin.app.ui.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixvilin.R;
import com.ixvilin.download.AppDownloadService;
import com.ixvilin.utils.TitleProvider;

/**
 * The page that offers the notification inbox app: download it, or open it once installed. The
 * button follows the download and install events of that package.
 */
public class NotificationPromoteLayout extends RemovableLayout implements TitleProvider {

  private static final String PACKAGE = "com.brarofen.notification";

  private TextView actionButton;
  private final NotificationPromoteDownloadListener downloadListener = new NotificationPromoteDownloadListener(this);
  private final NotificationPromotePackageListener packageListener = new NotificationPromotePackageListener(this);

  public NotificationPromoteLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    actionButton = (TextView) findViewById(R.id.notification_promote_action);
    updateState();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    downloadListener.register(getContext());
    packageListener.register(getContext(), Intent.ACTION_PACKAGE_ADDED, Intent.ACTION_PACKAGE_REMOVED);
  }

  @Override
  protected void onDetachedFromWindow() {
    downloadListener.unregister(getContext());
    packageListener.unregister(getContext());
    super.onDetachedFromWindow();
  }

  void updateState() {
    if (isInstalled()) {
      actionButton.setText(R.string.free_app_detail_status_open);
      actionButton.setEnabled(true);
      actionButton.setOnClickListener(new NotificationPromoteInstallClickListener(this));
    } else if (AppDownloadService.isRunning(PACKAGE)) {
      actionButton.setText(R.string.free_app_detail_status_running);
      actionButton.setEnabled(false);
    } else {
      actionButton.setText(R.string.free_app_detail_status_download);
      actionButton.setEnabled(true);
      actionButton.setOnClickListener(new NotificationPromoteDownloadClickListener(this));
    }
  }

  void openApp(Context context, String packageName) {
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
    if (intent != null) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    }
  }

  private boolean isInstalled() {
    try {
      getContext().getPackageManager().getPackageInfo(PACKAGE, 0);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  @Override
  public String getTitle() {
    return "/setting/notification";
  }
}
