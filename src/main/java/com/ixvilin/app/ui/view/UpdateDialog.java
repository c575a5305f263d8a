/*
 * Update prompt overlay for this app. show uses the stored MD5, the update level and a cached APK
 * to decide whether to display it, then inflates it, binds one of two panels and records the MD5.
 * startDownload hands a download task for this app to the download service, and a download
 * observer stays registered while the dialog is attached.
 */
package com.ixvilin.app.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.ixvilin.app.CleanActivity;
import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.cache.CacheManager;
import com.ixvilin.download.AppDownloadService;
import com.ixvilin.download.DownloadInfo;
import com.ixvilin.update.UpdateInfo;
import com.ixvilin.utils.PreferenceUtils;
import com.ixvilin.utils.ViewUtils;

import java.io.File;

public final class UpdateDialog extends BaseOverlayView {
  /**
   * Holds the MD5 of the last update shown, so the same non-extreme update is not offered twice.
   */
  private static final String PREF_KEY = UpdateDialog.class.getName() + ".lm";

  private RelativeLayout normalPanel;
  private TextView titleText;
  private TextViewWithMoreLabel descriptionText;
  private TextView laterButton;
  TextView updateButton;

  private LinearLayout forcePanel;
  private TextView forceCancelButton;
  private TextView forceUpdateButton;

  boolean extremeUpdate;
  /**
   * True when no confirmation was requested and the update is not extreme; in that case the force
   * panel is used and the back key is not consumed.
   */
  private boolean silentMode;

  private UpdateDownloadListener downloadObserver = new UpdateDownloadListener(this);

  public UpdateDialog(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Names this app's package with auto install and takes the URL, size and MD5 from the update,
   * then starts the download service with the same action and extra key the file-manager download
   * uses.
   */
  void startDownload(UpdateInfo info) {
    DownloadInfo downloadInfo = new DownloadInfo();
    downloadInfo.name = IxviLinApplication.getString2(2131099751, new Object[0]);
    downloadInfo.packageName = "com.ixvilin";
    downloadInfo.iconUrl = "icon://com.ixvilin";
    downloadInfo.downloadUrl = info.downloadUrl;
    downloadInfo.fileSize = info.fileSize;
    downloadInfo.md5 = info.md5;
    downloadInfo.autoInstall = true;

    Intent downloadIntent = new Intent();
    downloadIntent.setClass(getContext(), AppDownloadService.class);
    downloadIntent.setAction("app.download.download");
    downloadIntent.putExtra("task", downloadInfo);
    getContext().startService(downloadIntent);
  }

  public static boolean show(UpdateInfo info, ViewGroup viewGroup, boolean showConfirm) {
    // Passes when the MD5 differs from the stored one or the level is EXTREME in any letter case,
    // so an extreme update is never held back by the stored MD5.
    if (!TextUtils.equals(info.md5, PreferenceUtils.getString(PREF_KEY)) || "EXTREME".equalsIgnoreCase(info.level)) {
      File apkFile = CacheManager.instance.getFileFor(info.downloadUrl);
      // A non-extreme update also needs its APK already cached for the download URL; an extreme
      // one is shown without it.
      if (apkFile != null || "EXTREME".equalsIgnoreCase(info.level)) {
        PackageInfo pinfo = null;
        if (apkFile != null) {
          pinfo = IxviLinApplication.getInstance().getPackageManager().getPackageArchiveInfo(apkFile.getAbsolutePath(), 0);
        }
        // A downloaded APK with version code 223 or lower is not offered.
        if (pinfo == null || pinfo.versionCode > 223) {
          UpdateDialog dialog = (UpdateDialog)ViewUtils.inflate(viewGroup, 2130903158);
          // bindUpdate must come after inflation because the views it uses are looked up in
          // onFinishInflate.
          dialog.bindUpdate(info, showConfirm);
          viewGroup.addView(dialog, -1, -1);
          ViewUtils.startAnimations(null, dialog, Integer.valueOf(2130968592));
          // Stored only on success, so an update that failed these checks can be offered later.
          PreferenceUtils.putString(PREF_KEY, info.md5);
          return true;
        }
        return false;
      }
      return false;
    }
    return false;
  }

  protected void bindUpdate(UpdateInfo info, boolean forceConfirm) {
     extremeUpdate = "EXTREME".equalsIgnoreCase(info.level);
     // With forceConfirm false and a non-extreme level, silentMode is true; with forceConfirm true
     // or the level EXTREME, it is false.
     silentMode = !forceConfirm && !extremeUpdate;
    if (silentMode) {
      forcePanel.setVisibility(View.VISIBLE);
      forceCancelButton.setOnClickListener(new UpdateDialogDismissListener(this));
      forceUpdateButton.setOnClickListener(new UpdateDialogInstallListener(this, info));
    } else {
      normalPanel.setVisibility(View.VISIBLE);
      titleText.setText(info.title);
      descriptionText.setText(info.description);
      laterButton.setOnClickListener(new UpdateDialogCancelListener(this));
      // The later button stays hidden for extreme updates, although it still gets a listener.
      if (!extremeUpdate) {
        laterButton.setVisibility(View.VISIBLE);
      }
      updateButton.setOnClickListener(new ConditionalUpdateListener(this, info));
    }
  }

  @Override
  public boolean handleBack(CleanActivity activity) {
    // Returning false leaves the back press for other handlers, and an extreme update consumes it
    // without closing.
    if (silentMode) {
      return false;
    }
    if (!extremeUpdate) {
      dismiss();
    }
    return true;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Unlike the base class, touches that no child consumes are not claimed here, so they can
    // reach views beneath the overlay.
    return false;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Registration on attach and removal on detach must stay paired, so the observer is not left
    // registered after the dialog is removed.
    downloadObserver.register(getContext());
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    downloadObserver.unregister(getContext());
  }

  @Override
  @SuppressLint({"PrivateResource"})
  protected void onFinishInflate() {
    super.onFinishInflate();

    normalPanel = (RelativeLayout)findViewById(R.id.normal_panel);
    titleText = (TextView)findViewById(R.id.title);
    descriptionText = (TextViewWithMoreLabel)findViewById(R.id.description);
    laterButton = (TextView)findViewById(R.id.pending_option);
    updateButton = (TextView)findViewById(R.id.confirm_option);

    forcePanel = (LinearLayout)findViewById(R.id.force_panel);
    forceCancelButton = (TextView)findViewById(R.id.option1);
    forceUpdateButton = (TextView)findViewById(R.id.option2);
  }
}
