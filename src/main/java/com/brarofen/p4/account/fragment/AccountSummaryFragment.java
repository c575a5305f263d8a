package com.brarofen.p4.account.fragment;

import android.app.Activity;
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

/**
 * Shows a share summary of the account's app, game and video counts and renders it to an image for
 * sharing.
 */
public class AccountSummaryFragment extends NetworkAsyncLoadFragment
{
  AccountCenterHeaderModel headerModel;
  /**
   * Filled in onInflated with the card tasks whose count is positive, so only sections with
   * content get loaded.
   */
  ArrayList<TaskFlow.Task> pendingTasks = new ArrayList();
  /**
   * Stays empty unless onCreate finds a member uid; publishProfile sends it as profileUid.
   */
  String uid = "";
  private TaskFlow.Task appCardTask = new AppCardTask(this);
  private TaskFlow.Task gameCardTask = new GameCardTask(this);
  private TaskFlow.Task videoCardTask = new VideoCardTask(this);

  final File getSummaryFile()
  {
    // The same file name is passed to openFileOutput in saveShareImage, so both refer to one file
    // in the app files directory.
    return getActivity().getFileStreamPath("summary.jpg");
  }

  final void setTextViewText(int paramInt, String paramString)
  {
    if (getActivity() != null)
    {
      TextView localTextView = (TextView)getContentView().findViewById(paramInt);
      if (localTextView != null)
        localTextView.setText(paramString);
    }
  }

  /**
   * Skips loading when the activity is gone or finishing, or when the URL is empty.
   */
  static void setImage(AccountSummaryFragment paramFragment, int paramInt, String paramString)
  {
    if ((paramFragment.getActivity() != null) && (!paramFragment.getActivity().isFinishing()) && (!TextUtils.isEmpty(paramString)))
    {
      AsyncImageView localAsyncImageView = (AsyncImageView)paramFragment.getActivity().findViewById(paramInt);
      if (localAsyncImageView != null)
        localAsyncImageView.loadImage(paramString, R.drawable.ic_loading);
    }
  }

  static void showShareDialog(AccountSummaryFragment paramFragment)
  {
    if ((paramFragment.getActivity() != null) && (!paramFragment.getActivity().isFinishing()))
    {
      View localView = paramFragment.getActivity().getLayoutInflater().inflate(R.layout.account_share_dialog, null);
      CommonDialog.Builder localBuilder = new CommonDialog.Builder(paramFragment.getActivity());
      localBuilder.setTitle(R.string.account_share_dialog_title).setView(localView).setSubtitle(R.string.account_share_dialog_subtitle)
          .setButton(R.string.account_share_dialog_button_text, new ShareDialogButtonListener(paramFragment));
      CommonDialog localDialog = localBuilder.create();
      localView.findViewById(R.id.share_dialog_image_wechat).setOnClickListener(new WechatShareListener(paramFragment, localDialog));
      localView.findViewById(R.id.share_dialog_image_wechat_timeline).setOnClickListener(new WechatTimelineShareListener(paramFragment, localDialog));
      localView.findViewById(R.id.share_dialog_image_weibo).setOnClickListener(new WeiboShareListener(paramFragment, localDialog));
      localView.findViewById(R.id.share_dialog_view_more).setOnClickListener(new MoreShareListener(paramFragment, localDialog));
      // The click listener goes on the container in the activity layout, not on the dialog view.
      paramFragment.getActivity().findViewById(R.id.share_dialog_container).setOnClickListener(new ShareContainerClickListener(paramFragment));
      localDialog.show();
    }
  }

  // Renders the share container into a JPEG in the app's files directory.
  static void saveShareImage(AccountSummaryFragment paramFragment)
  {
    Activity localActivity = paramFragment.getActivity();
    if (localActivity != null)
    {
      ViewGroup localViewGroup = (ViewGroup)paramFragment.getActivity().findViewById(R.id.share_dialog_container);
      CountDownLatch localCountDownLatch = new CountDownLatch(1);
      // Waits until the container has been laid out on the UI thread.
      localActivity.runOnUiThread(new ShareViewLayoutRunnable(paramFragment, localViewGroup, localCountDownLatch));
      try
      {
        // An interrupt stops the wait early, and the bitmap may then use unmeasured sizes. A width
        // or height of 0 makes createBitmap throw.
        localCountDownLatch.await();
      }
      catch (InterruptedException localInterruptedException)
      {
      }
      // RGB_565 stores no alpha, so transparent areas come out opaque; JPEG keeps no alpha either.
      Bitmap localBitmap = Bitmap.createBitmap(localViewGroup.getMeasuredWidth(), localViewGroup.getMeasuredHeight(), Bitmap.Config.RGB_565);
      localViewGroup.draw(new Canvas(localBitmap));
      FileOutputStream localFileOutputStream = null;
      try
      {
        // A world-readable file (mode 1) is refused from API 24 on: the file stays private.
        localFileOutputStream = localActivity.openFileOutput(paramFragment.getSummaryFile().getName(), 0);
        // Quality 95 on a 0 to 100 scale.
        localBitmap.compress(Bitmap.CompressFormat.JPEG, 95, localFileOutputStream);
      }
      catch (FileNotFoundException localFileNotFoundException)
      {
      }
      finally
      {
        if (localFileOutputStream != null)
        {
          try
          {
            localFileOutputStream.close();
          }
          catch (IOException localIOException)
          {
          }
        }
      }
    }
  }

  static void publishProfile(AccountSummaryFragment paramFragment)
  {
    // Marks the profile public both in the shown model and in the privacy manager before logging
    // the share event.
    paramFragment.headerModel.userCenterModel.privacyStatus = false;
    AccountPrivacyManager.getInstance().setPrivacyStatus(false);
    Map<String, String> localMap = new HashMap<String, String>();
    localMap.put("publicPrivacyStatus", "true");
    localMap.put("profileUid", paramFragment.uid);
    Analytics.getInstance().onEvent("ui", "accountCenterShare", "click", localMap);
  }

  static void executeShareTask(AccountSummaryFragment paramFragment)
  {
    ThreadPool.execute(new ShareTask(paramFragment));
  }

  @Override
  protected int getLayoutResId()
  {
    return R.layout.account_summary;
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    Bundle localBundle = getArguments();
    if (localBundle != null)
    {
      this.headerModel = ((AccountCenterHeaderModel)localBundle.getSerializable("argument_profile_info"));
      // Without a member uid the activity is closed. If arguments are missing entirely, nothing
      // happens and uid stays empty.
      if ((this.headerModel != null) && (this.headerModel.accountBasicProfile != null) && (this.headerModel.accountBasicProfile.getMember() != null) && (this.headerModel.accountBasicProfile.getMember().getUid() != null))
        this.uid = this.headerModel.accountBasicProfile.getMember().getUid().toString();
      else
        getActivity().finish();
    }
  }

  @Override
  protected void onInflated(View paramView, Bundle paramBundle)
  {
    // Each early return leaves pendingTasks empty, so no card is loaded.
    if ((this.headerModel == null) || (this.headerModel.accountBasicProfile == null) || (this.headerModel.accountBasicProfile.getMember() == null))
      return;
    if (this.headerModel.userCenterModel == null)
      return;
    Activity localActivity = getActivity();
    if (localActivity == null)
      return;
    if (localActivity.isFinishing())
      return;
    setTextViewText(R.id.account_title, this.headerModel.accountBasicProfile.getMember().getNick());
    String str1 = this.headerModel.accountBasicProfile.getMember().getRegisterDays();
    String str2;
    if (str1 != null)
    {
      str2 = getString(R.string.account_summary_registerdays);
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = str1;
      setTextViewText(R.id.account_registerdays, String.format(str2, arrayOfObject));
    }
    String str3 = this.headerModel.accountBasicProfile.getMember().getAvatar();
    CircleAsyncImageView localCircleAsyncImageView = (CircleAsyncImageView)paramView.findViewById(R.id.account_summary_avatar);
    if ((localCircleAsyncImageView != null) && (!TextUtils.isEmpty(str3)))
      localCircleAsyncImageView.loadImage(str3, R.drawable.aa_avatar_default_circle);
    // A count of 0 or less hides both the section label and its card; 8 is View.GONE.
    if (this.headerModel.userCenterModel.appNum > 0L)
    {
      TextView localTextView3 = (TextView)paramView.findViewById(R.id.account_app_card_title);
      String str7 = getString(R.string.account_app_card_title);
      Object[] arrayOfObject3 = new Object[1];
      arrayOfObject3[0] = Long.valueOf(this.headerModel.userCenterModel.appNum);
      localTextView3.setText(String.format(str7, arrayOfObject3));
      this.pendingTasks.add(this.appCardTask);
    }
    else
    {
      paramView.findViewById(R.id.account_has_app).setVisibility(8);
      paramView.findViewById(R.id.account_app_card).setVisibility(8);
    }
    if (this.headerModel.userCenterModel.gameNum > 0L)
    {
      TextView localTextView2 = (TextView)paramView.findViewById(R.id.account_game_card_title);
      String str6 = getString(R.string.account_game_card_title);
      Object[] arrayOfObject2 = new Object[1];
      arrayOfObject2[0] = Long.valueOf(this.headerModel.userCenterModel.gameNum);
      localTextView2.setText(String.format(str6, arrayOfObject2));
      this.pendingTasks.add(this.gameCardTask);
    }
    else
    {
      paramView.findViewById(R.id.account_has_game).setVisibility(8);
      paramView.findViewById(R.id.account_game_card).setVisibility(8);
    }
    if (this.headerModel.userCenterModel.videoNum > 0L)
    {
      TextView localTextView1 = (TextView)paramView.findViewById(R.id.account_video_card_title);
      String str5 = getString(R.string.account_video_card_title);
      Object[] arrayOfObject1 = new Object[1];
      arrayOfObject1[0] = Long.valueOf(this.headerModel.userCenterModel.videoNum);
      localTextView1.setText(String.format(str5, arrayOfObject1));
      this.pendingTasks.add(this.videoCardTask);
    }
    else
    {
      paramView.findViewById(R.id.account_has_video).setVisibility(8);
      paramView.findViewById(R.id.account_video_card).setVisibility(8);
    }
  }

  @Override
  protected void onPrepareLoading()
  {
  }

  @Override
  protected void onStartLoading()
  {
    // Loading needs the same profile parts that onInflated checked, so an incomplete model starts
    // no work.
    if ((getActivity() != null) && (!getActivity().isFinishing()) && (this.headerModel != null) && (this.headerModel.accountBasicProfile != null) && (this.headerModel.accountBasicProfile.getMember() != null) && (this.headerModel.userCenterModel != null))
      ThreadPool.execute(new SummaryLoadTask(this));
  }
}
