/*
 * Button handler in the file-manager download dialog. It asks the download service to fetch and
 * auto-install one fixed file-manager package, shows a short toast, closes the dialog and logs a
 * download click.
 */
package com.ixvilin.app.ui.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.download.AppDownloadService;
import com.ixvilin.download.DownloadInfo;
import com.ixvilin.logging.ClickEvent;
import com.brarofen.logv3.model.packages.ViewLogPackage;

class EsDownloadClickListener implements View.OnClickListener {
  /**
   * Only used to reach the garbage dialog's context for the toast.
   */
  final FolderOpenClickListener parent;
  final Dialog dialog;

  EsDownloadClickListener(final FolderOpenClickListener parent, Dialog dialog) {
    this.parent = parent;
    this.dialog = dialog;
  }

  @Override
  public void onClick(final View view) {
    // The size, MD5, package name, icon and name are fixed values describing the one package this
    // button offers.
    DownloadInfo info = new DownloadInfo();
    info.fileSize = 7823328L;
    info.downloadUrl = "http://203.0.113.10/m.files.example/apk.files.example/8/19/6336903625939f4d655f204b1a19c198.apk";
    info.md5 = "6336903625939f4d655f204b1a19c198";
    info.packageName = "com.estrongs.android.pop";
    info.iconUrl = "http://img.images.example/mms/icon/v1/b/3c/0cfa78cfbdb736db0b80308f66bf13cb_68_68.png";
    info.name = "ES文件浏览器";
    info.autoInstall = true;
    // The service is started by explicit class, and it reads the action string and the task extra
    // to know what to download.
    Intent downloadIntent = new Intent();
    downloadIntent.setClass(IxviLinApplication.getInstance(), AppDownloadService.class);
    downloadIntent.setAction("app.download.download");
    downloadIntent.putExtra("task", info);
    IxviLinApplication.getInstance().startService(downloadIntent);
    Toast.makeText(parent.dialog.getContext(), "开始下载", Toast.LENGTH_SHORT).show();
    dialog.dismiss();

    new ClickEvent().setAction(ViewLogPackage.Action.DOWNLOAD).setName(info.packageName)
        .setElement(ViewLogPackage.Element.BUTTON).setTitle(info.name)
        .setContentIdentity(info.packageName).report();
  }
}
