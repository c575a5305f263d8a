/*
 * Builds an account summary page from a serialized header model passed in the arguments. It fills
 * in the nick, the registration days and the avatar, and shows an app, game or video section only
 * when that count is positive. Each shown section queues its card task in pendingTasks. Loading
 * runs SummaryLoadTask on ThreadPool. The static helpers show a share dialog, render the share
 * container into summary.jpg, mark the profile public and start the share task.
 */
package com.brarofen.p4.account.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.base.utils.TaskFlow;
import com.brarofen.base.utils.ThreadPool;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.p4.Analytics;
import com.brarofen.p4.account.manager.AccountPrivacyManager;
import com.brarofen.p4.account.view.model.AccountCenterHeaderModel;
import com.brarofen.p4.fragment.NetworkAsyncLoadFragment;
import com.brarofen.p4.view.CircleAsyncImageView;
import com.brarofen.p4.view.dialog.CommonDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class AccountSummaryFragment extends NetworkAsyncLoadFragment
{
  AccountCenterHeaderModel headerModel;
  /**
   * Filled during onInflated in app, game, video order, with one task for each category that has a
   * positive count.
   */
  ArrayList<TaskFlow.Task> pendingTasks = new ArrayList();
  /**
   * Stays "" unless onCreate finds a member uid; publishProfile logs this value.
   */
  String uid = "";
  private TaskFlow.Task appCardTask = new AppCardTask(this);
  private TaskFlow.Task gameCardTask = new GameCardTask(this);
  private TaskFlow.Task videoCardTask = new VideoCardTask(this);

  /**
   * Needs an attached activity; the file lives in the app's private files directory.
   */
  final File getSummaryFile()
  {
    return getActivity().getFileStreamPath("summary.jpg");
  }

  /**
   * Does nothing without an activity or when the id is not in the content view.
   */
  final void setTextViewText(int viewId, String text)
  {
    if (getActivity() != null)
    {
      TextView textView = (TextView)getContentView().findViewById(viewId);
      if (textView != null)
        textView.setText(text);
    }
  }

  /**
   * Looks up the view through the activity window rather than the content view, and skips loading
   * when the activity is finishing or the url is empty.
   */
  static void setImage(AccountSummaryFragment fragment, int viewId, String url)
  {
    if ((fragment.getActivity() != null) && (!fragment.getActivity().isFinishing()) && (!TextUtils.isEmpty(url)))
    {
      AsyncImageView imageView = (AsyncImageView)fragment.getActivity().findViewById(viewId);
      if (imageView != null)
        imageView.loadImage(url, R.drawable.ic_loading);
    }
  }

  static void showShareDialog(AccountSummaryFragment fragment)
  {
    if ((fragment.getActivity() != null) && (!fragment.getActivity().isFinishing()))
    {
      View dialogView = fragment.getActivity().getLayoutInflater().inflate(R.layout.account_share_dialog, null);
      CommonDialog.Builder builder = new CommonDialog.Builder(fragment.getActivity());
      builder.setTitle(R.string.account_share_dialog_title).setView(dialogView).setSubtitle(R.string.account_share_dialog_subtitle)
          .setButton(R.string.account_share_dialog_button_text, new ShareDialogButtonListener(fragment));
      CommonDialog dialog = builder.create();
      // Each share target's listener gets both the fragment and the built dialog.
      dialogView.findViewById(R.id.share_dialog_image_wechat).setOnClickListener(new WechatShareListener(fragment, dialog));
      dialogView.findViewById(R.id.share_dialog_image_wechat_timeline).setOnClickListener(new WechatTimelineShareListener(fragment, dialog));
      dialogView.findViewById(R.id.share_dialog_image_weibo).setOnClickListener(new WeiboShareListener(fragment, dialog));
      dialogView.findViewById(R.id.share_dialog_view_more).setOnClickListener(new MoreShareListener(fragment, dialog));
      // This listener is set on a view found in the activity, not inside the dialog view.
      fragment.getActivity().findViewById(R.id.share_dialog_container).setOnClickListener(new ShareContainerClickListener(fragment));
      dialog.show();
    }
  }

  // Renders the share container into a JPEG in the app's files directory.
  static void saveShareImage(AccountSummaryFragment fragment)
  {
    Activity activity = fragment.getActivity();
    if (activity != null)
    {
      ViewGroup container = (ViewGroup)fragment.getActivity().findViewById(R.id.share_dialog_container);
      CountDownLatch latch = new CountDownLatch(1);
      // Waits until the container has been laid out on the UI thread.
      activity.runOnUiThread(new ShareViewLayoutRunnable(fragment, container, latch));
      try
      {
        // An interrupt is ignored, and drawing goes on with whatever size the container has
        // measured.
        latch.await();
      }
      catch (InterruptedException e)
      {
      }
      // RGB_565 uses 2 bytes per pixel with no alpha; for example, 720 by 1280 takes 720 × 1280 ×
      // 2 = 1,843,200 bytes.
      Bitmap bitmap = Bitmap.createBitmap(container.getMeasuredWidth(), container.getMeasuredHeight(), Bitmap.Config.RGB_565);
      container.draw(new Canvas(bitmap));
      FileOutputStream outputStream = null;
      try
      {
        // A world-readable file (mode 1) is refused from API 24 on: the file stays private.
        outputStream = activity.openFileOutput(fragment.getSummaryFile().getName(), Context.MODE_PRIVATE);
        // JPEG at quality 95. If the file can't be opened, nothing is written, and the stream is
        // closed in finally with close errors ignored.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, outputStream);
      }
      catch (FileNotFoundException e)
      {
      }
      finally
      {
        if (outputStream != null)
        {
          try
          {
            outputStream.close();
          }
          catch (IOException e)
          {
          }
        }
      }
    }
  }

  /**
   * Requires headerModel and its userCenterModel to be non-null. Marks the profile public both in
   * the local model and in AccountPrivacyManager, then logs the click with the profile uid.
   */
  static void publishProfile(AccountSummaryFragment fragment)
  {
    fragment.headerModel.userCenterModel.privacyStatus = false;
    AccountPrivacyManager.getInstance().setPrivacyStatus(false);
    Map<String, String> params = new HashMap<String, String>();
    params.put("publicPrivacyStatus", "true");
    params.put("profileUid", fragment.uid);
    Analytics.getInstance().onEvent("ui", "accountCenterShare", "click", params);
  }

  static void executeShareTask(AccountSummaryFragment fragment)
  {
    // The share work runs on ThreadPool, off the calling thread.
    ThreadPool.execute(new ShareTask(fragment));
  }

  @Override
  protected int getLayoutResId()
  {
    return R.layout.account_summary;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Bundle arguments = getArguments();
    if (arguments != null)
    {
      this.headerModel = ((AccountCenterHeaderModel)arguments.getSerializable("argument_profile_info"));
      // The uid is taken only when every link down to the member uid exists; otherwise the
      // activity is finished. Without arguments neither happens, and onInflated returns early.
      if ((this.headerModel != null) && (this.headerModel.accountBasicProfile != null) && (this.headerModel.accountBasicProfile.getMember() != null) && (this.headerModel.accountBasicProfile.getMember().getUid() != null))
        this.uid = this.headerModel.accountBasicProfile.getMember().getUid().toString();
      else
        getActivity().finish();
    }
  }

  @Override
  protected void onInflated(View view, Bundle savedInstanceState)
  {
    // Each early return leaves the layout exactly as inflated.
    if ((this.headerModel == null) || (this.headerModel.accountBasicProfile == null) || (this.headerModel.accountBasicProfile.getMember() == null))
      return;
    if (this.headerModel.userCenterModel == null)
      return;
    Activity activity = getActivity();
    if (activity == null)
      return;
    if (activity.isFinishing())
      return;
    setTextViewText(R.id.account_title, this.headerModel.accountBasicProfile.getMember().getNick());
    String registerDays = this.headerModel.accountBasicProfile.getMember().getRegisterDays();
    String registerDaysFormat;
    // A null value leaves the registration text as laid out.
    if (registerDays != null)
    {
      registerDaysFormat = getString(R.string.account_summary_registerdays);
      Object[] formatArgs = new Object[1];
      formatArgs[0] = registerDays;
      setTextViewText(R.id.account_registerdays, String.format(registerDaysFormat, formatArgs));
    }
    String avatarUrl = this.headerModel.accountBasicProfile.getMember().getAvatar();
    CircleAsyncImageView avatarView = (CircleAsyncImageView)view.findViewById(R.id.account_summary_avatar);
    if ((avatarView != null) && (!TextUtils.isEmpty(avatarUrl)))
      avatarView.loadImage(avatarUrl, R.drawable.aa_avatar_default_circle);
    // A count of 0 or less hides both the section label and its card.
    if (this.headerModel.userCenterModel.appNum > 0L)
    {
      TextView titleView = (TextView)view.findViewById(R.id.account_app_card_title);
      String titleFormat = getString(R.string.account_app_card_title);
      Object[] formatArgs = new Object[1];
      formatArgs[0] = Long.valueOf(this.headerModel.userCenterModel.appNum);
      titleView.setText(String.format(titleFormat, formatArgs));
      this.pendingTasks.add(this.appCardTask);
    }
    else
    {
      view.findViewById(R.id.account_has_app).setVisibility(View.GONE);
      view.findViewById(R.id.account_app_card).setVisibility(View.GONE);
    }
    if (this.headerModel.userCenterModel.gameNum > 0L)
    {
      TextView titleView = (TextView)view.findViewById(R.id.account_game_card_title);
      String titleFormat = getString(R.string.account_game_card_title);
      Object[] formatArgs = new Object[1];
      formatArgs[0] = Long.valueOf(this.headerModel.userCenterModel.gameNum);
      titleView.setText(String.format(titleFormat, formatArgs));
      this.pendingTasks.add(this.gameCardTask);
    }
    else
    {
      view.findViewById(R.id.account_has_game).setVisibility(View.GONE);
      view.findViewById(R.id.account_game_card).setVisibility(View.GONE);
    }
    if (this.headerModel.userCenterModel.videoNum > 0L)
    {
      TextView titleView = (TextView)view.findViewById(R.id.account_video_card_title);
      String titleFormat = getString(R.string.account_video_card_title);
      Object[] formatArgs = new Object[1];
      formatArgs[0] = Long.valueOf(this.headerModel.userCenterModel.videoNum);
      titleView.setText(String.format(titleFormat, formatArgs));
      this.pendingTasks.add(this.videoCardTask);
    }
    else
    {
      view.findViewById(R.id.account_has_video).setVisibility(View.GONE);
      view.findViewById(R.id.account_video_card).setVisibility(View.GONE);
    }
  }

  @Override
  protected void onPrepareLoading()
  {
  }

  @Override
  protected void onStartLoading()
  {
    // Repeats the onInflated guards and adds an alive-activity check, so loading starts only when
    // the model could be shown.
    if ((getActivity() != null) && (!getActivity().isFinishing()) && (this.headerModel != null) && (this.headerModel.accountBasicProfile != null) && (this.headerModel.accountBasicProfile.getMember() != null) && (this.headerModel.userCenterModel != null))
      ThreadPool.execute(new SummaryLoadTask(this));
  }
}
