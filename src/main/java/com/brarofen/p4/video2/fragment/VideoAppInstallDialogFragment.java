/*
 * Builds the dialog that offers to download an app so a video can be played, in an upgrade or an
 * install form. newInstance puts the package name, title and install type into the arguments
 * bundle and keeps the three listeners only in fields, so only instances made through newInstance
 * have them set. onCreate reads the bundle back, picks the message, button text and tips strings
 * for the install type, and counts a play for the title. onCreateDialog then puts those strings
 * and listeners into a dialog built with AlertDialog2.Builder.
 */
package com.brarofen.p4.video2.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.ixvilin.R;
import com.brarofen.p4.video.manager.VideoProviderManager;
import com.brarofen.p4.video2.play.PlayUtil;
import com.brarofen.p4.view.dialog.AlertDialog2;

public class VideoAppInstallDialogFragment extends SherlockDialogFragment
{
  private String packageName;
  private String title;
  private PlayUtil.InstallType installType;
  private String message;
  private String downloadButtonText;
  private String tips;
  private DialogInterface.OnClickListener remindLaterListener;
  private DialogInterface.OnClickListener downloadListener;
  private DialogInterface.OnKeyListener keyListener;

  public static VideoAppInstallDialogFragment newInstance(String packageName, String title, PlayUtil.InstallType installType, DialogInterface.OnClickListener remindLaterListener, DialogInterface.OnClickListener downloadListener, DialogInterface.OnKeyListener keyListener)
  {
    VideoAppInstallDialogFragment fragment = new VideoAppInstallDialogFragment();
    Bundle args = new Bundle();
    args.putSerializable("installType", installType);
    args.putString("packageName", packageName);
    args.putString("title", title);
    fragment.setArguments(args);

    fragment.remindLaterListener = remindLaterListener;
    fragment.downloadListener = downloadListener;
    fragment.keyListener = keyListener;
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    packageName = args.getString("packageName");
    title = args.getString("title");
    installType = ((PlayUtil.InstallType)args.getSerializable("installType"));
    // Both the package name and the title must be non-empty; otherwise message, button text and
    // tips stay null and no play is counted.
    if ((!TextUtils.isEmpty(packageName)) && (!TextUtils.isEmpty(title))) {
      if (installType == PlayUtil.InstallType.DIALOG_UPGRADE) {
        // The title is passed as the format argument of the string resource.
        message = getString(R.string.video_promotion_after_play_upgrade, new Object[] { title });
        downloadButtonText = getString(R.string.install_dialog_download_and_upgrade);
        tips = getString(R.string.video_play_install_dialog_upgrade_tips);
      }
      else if (installType == PlayUtil.InstallType.DIALOG_INSTALL) {
        message = getString(R.string.video_promotion_after_play_install, new Object[] { title });
        downloadButtonText = getString(R.string.install_dialog_download_and_install);
        tips = getString(R.string.video_play_install_dialog_install_tips);
      }

      // This runs in every onCreate, so a fragment that the system recreates counts the title
      // again.
      VideoProviderManager.getInstance().incrementPlayCount(title);
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    // The message is parsed as HTML and goes into this TextView. The dialog's own message slot
    // holds the tips instead.
    TextView customMessage = new TextView(getActivity());
    // The text size is applied in raw pixels taken from the dimension, and the text_size_micro
    // dimension is reused as the padding on all four sides.
    customMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimensionPixelSize(R.dimen.text_size_large));
    int padding = getActivity().getResources().getDimensionPixelSize(R.dimen.text_size_micro);
    customMessage.setPadding(padding, padding, padding, padding);
    // message is null when onCreate's checks failed, and the TextView is then left empty.
    if (message != null) {
      customMessage.setText(Html.fromHtml(message));
    }
    return new AlertDialog2.Builder(getActivity())
      .setView(customMessage)
      .setMessage(tips)
      .setOnKeyListener(keyListener)
      .setPositiveButton(downloadButtonText, downloadListener)
      .setNegativeButton(R.string.remind_later, remindLaterListener)
      .create();
  }
}
