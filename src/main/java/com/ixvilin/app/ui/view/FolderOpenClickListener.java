/*
 * Tries to open a folder in an external app through a view intent with a folder MIME type. When no
 * app handles it, it shows a small dialog offering to download a file manager and logs that the
 * card was shown.
 */
package com.ixvilin.app.ui.view;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;

import com.ixvilin.R;
import com.ixvilin.logging.PageShowEvent;
import com.brarofen.logv3.model.packages.ShowEvent;
import com.brarofen.logv3.model.packages.ViewLogPackage;

import java.io.File;

class FolderOpenClickListener implements View.OnClickListener {
  final GarbageDialog dialog;
  final File folder;

  FolderOpenClickListener(final GarbageDialog dialog, final File folder) {
    this.dialog = dialog;
    this.folder = folder;
  }

  @Override
  public void onClick(final View v) {
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_VIEW);
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    intent.setDataAndType(Uri.fromFile(folder), "resource/folder");
    // Needed so the activity can be started even when the dialog's context is not an activity
    // context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    try {
      dialog.getContext().startActivity(intent);
    } catch (ActivityNotFoundException e) {
      // No file manager can open the folder: offer to download one.
      final Dialog esDownloadDialog = new Dialog(dialog.getContext());
      esDownloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      esDownloadDialog.setContentView(2130903092);
      // The back key closes the dialog without downloading.
      esDownloadDialog.setCancelable(true);

      View dialogButton = esDownloadDialog.findViewById(R.id.download_es_button);
      // The button listener gets this listener and the new dialog, so it can dismiss exactly this
      // dialog after starting the download.
      dialogButton.setOnClickListener(new EsDownloadClickListener(this, esDownloadDialog));

      esDownloadDialog.show();

      new PageShowEvent().setType(ShowEvent.Type.CARD).setElement(ViewLogPackage.Element.POPUP_BUTTON)
          .setName("FILES_TOOL").report();
    }
  }
}
