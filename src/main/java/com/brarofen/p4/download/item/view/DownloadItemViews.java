package com.brarofen.p4.download.item.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.appmanager.AppManager;
import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.DownloadManager;
import com.brarofen.p4.download.item.model.DownloadItem;

/**
 * The row view of a download: title, state, progress and one button that pauses, resumes or
 * installs it.
 */
public final class DownloadItemViews {

  private DownloadItemViews() {}

  public static View newView(ViewGroup parent) {
    return LayoutInflater.from(parent.getContext()).inflate(R.layout.p4_download_item, parent,
        false);
  }

  public static void bind(View view, final DownloadItem item) {
    view.setTag(item);
    final DownloadInfo info = item.getData().getDownloadInfo();
    Context context = view.getContext();
    ((TextView) view.findViewById(R.id.download_title)).setText(info.getTitle());
    ProgressBar progress = (ProgressBar) view.findViewById(R.id.download_progress);
    progress.setProgress(item.getData().getProgress());
    TextView status = (TextView) view.findViewById(R.id.download_status);
    Button action = (Button) view.findViewById(R.id.download_action);
    switch (info.getStatus()) {
      case SUCCESS:
        status.setText(R.string.notification_download_completed);
        action.setText(R.string.download_action_install);
        break;
      case PAUSED:
        status.setText(R.string.notification_download_paused);
        action.setText(R.string.download_action_resume);
        break;
      case FAILED:
        status.setText(R.string.notification_download_failed);
        action.setText(R.string.download_action_resume);
        break;
      default:
        status.setText(context.getString(R.string.download_notify_downloading,
            item.getData().getProgress()));
        action.setText(R.string.download_action_pause);
        break;
    }
    action.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onAction(info);
      }
    });
  }

  static void onAction(DownloadInfo info) {
    switch (info.getStatus()) {
      case SUCCESS:
        if (info.getContentType() == DownloadInfo.ContentType.APP) {
          AppManager.getInstance().installApk(info.getFilePath(), false);
        }
        break;
      case PAUSED:
      case FAILED:
        DownloadManager.getInstance().resume(info);
        break;
      default:
        DownloadManager.getInstance().pause(info);
        break;
    }
  }

  public static DownloadItem getItem(View view) {
    Object tag = view.getTag();
    return tag instanceof DownloadItem ? (DownloadItem) tag : null;
  }
}
