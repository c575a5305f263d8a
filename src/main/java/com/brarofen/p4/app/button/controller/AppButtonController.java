package com.brarofen.p4.app.button.controller;

import com.ixvilin.R;
import com.brarofen.appmanager.AppManager;
import com.brarofen.appmanager.LocalAppChangedListener;
import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.mvc.Action;
import com.brarofen.mvc.BaseController;
import com.brarofen.p4.app.button.model.AppButtonModel;
import com.brarofen.p4.button.action.StatefulButtonAction;
import com.brarofen.p4.button.views.ButtonStateListener;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.p4.button.views.StatefulProgressButton;
import com.brarofen.p4.download.DownloadFilter;
import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.DownloadListener;
import com.brarofen.p4.download.DownloadManager;
import com.brarofen.p4.download.DownloadQueryRequest;
import com.brarofen.p4.download.DownloadRequest;

import java.util.List;

/**
 * Keeps an app's stateful button in step with the app: while it downloads the button shows the
 * progress and pauses; a paused or failed download resumes or retries; a finished one installs;
 * an installed app opens, or upgrades when the store offers a newer version; otherwise the button
 * downloads it.
 */
public class AppButtonController implements BaseController<ButtonStateListener, AppButtonModel>
{
  StatefulButton button;
  AppButtonModel model;
  private boolean listening;
  private StatefulButtonAction primaryButton;
  private final DownloadListener downloadListener = new ButtonDownloadListener(this);
  private final LocalAppChangedListener appListener = new ButtonAppListener(this);

  public void bindButton(ButtonStateListener view, AppButtonModel appButtonModel)
  {
    button = view.getButton();
    model = appButtonModel;
    if (!listening)
    {
      listening = true;
      DownloadManager.getInstance().addListener(downloadListener);
      AppManager.getInstance().addLocalAppChangedListener(appListener);
    }
    showAppState();
    final String packageName = model.getPackageName();
    DownloadManager.getInstance().queryAsync(new DownloadQueryRequest(DownloadFilter.newBuilder()
        .setContentTypes(new DownloadInfo.ContentType[] {DownloadInfo.ContentType.APP})
        .setIdentities(packageName).build(), new DownloadQueryRequest.Callback()
    {
      @Override
      public void onQueried(List<DownloadInfo> infos)
      {
        if (!infos.isEmpty() && follows(packageName))
        {
          showDownloadState(infos.get(0));
        }
      }
    }));
  }

  @Override
  public void bind(ButtonStateListener view, AppButtonModel appButtonModel)
  {
    bindButton(view, appButtonModel);
  }

  /**
   * Stops following: the button keeps its last state.
   */
  public void unbind()
  {
    if (listening)
    {
      listening = false;
      DownloadManager.getInstance().removeObserver(downloadListener);
      AppManager.getInstance().removeLocalAppChangedListener(appListener);
    }
    button = null;
    model = null;
  }

  boolean follows(String packageName)
  {
    return button != null && listening && model.getPackageName().equals(packageName);
  }

  /**
   * The state from the installed app alone.
   */
  void showAppState()
  {
    String packageName = model.getPackageName();
    AppManager.AppState state = AppManager.getInstance().getAppState(packageName);
    if (state == AppManager.AppState.INSTALLING || state == AppManager.AppState.WAITING_INSTALL
        || state == AppManager.AppState.PATCHING)
    {
      setState(R.attr.state_unHighLight, R.string.app_button_installing, null, false, 0);
      return;
    }
    LocalAppInfo app = state == AppManager.AppState.INSTALLED
        ? AppManager.getInstance().getInstalledApp(packageName) : null;
    if (app == null)
    {
      setState(R.attr.state_highLight, R.string.app_button_install, new StartDownloadAction(this), true, 0);
    }
    else if (app.getVersionCode() < model.getVersionCode())
    {
      setState(R.attr.state_highLight, R.string.app_button_upgrade, new StartDownloadAction(this),
          true, 0);
    }
    else
    {
      setState(R.attr.state_unHighLight, R.string.app_button_open, new OpenAppAction(this), true, 0);
    }
  }

  /**
   * The state from a download of the app.
   */
  void showDownloadState(DownloadInfo info)
  {
    switch (info.getStatus())
    {
      case CREATED:
      case PENDING:
        setState(R.attr.state_unHighLight, R.string.app_button_waiting,
            new DownloadAction(info, DownloadAction.PAUSE), true, 0);
        break;
      case DOWNLOADING:
        float progress = info.getTotalBytes() > 0
            ? (float) info.getDownloadedBytes() / info.getTotalBytes() : 0;
        setState(R.attr.state_unHighLight, R.string.app_button_pause,
            new DownloadAction(info, DownloadAction.PAUSE), true, progress);
        break;
      case PAUSED:
        setState(R.attr.state_highLight, R.string.app_button_resume,
            new DownloadAction(info, DownloadAction.RESUME), true, 0);
        break;
      case FAILED:
        setState(R.attr.state_highLight, R.string.app_button_retry,
            new DownloadAction(info, DownloadAction.RETRY), true, 0);
        break;
      case SUCCESS:
        LocalAppInfo installed = AppManager.getInstance().isInstalled(model.getPackageName())
            ? AppManager.getInstance().getInstalledApp(model.getPackageName()) : null;
        if (installed != null && installed.getVersionCode() >= model.getVersionCode())
        {
          showAppState();
        }
        else
        {
          setState(R.attr.state_highLight, R.string.app_button_install,
              new InstallApkAction(button.getContext(), info), true, 0);
        }
        break;
      default:
        showAppState();
        break;
    }
  }

  /**
   * The action the button shows now; a subclass may hand on another one.
   */
  protected StatefulButtonAction getPrimaryButton()
  {
    return primaryButton;
  }

  /**
   * The action of a second button beside this one: this controller has none.
   */
  protected StatefulButtonAction getSecondaryButton()
  {
    return null;
  }

  private void setState(int stateAttr, int textResId, Action action, boolean enabled,
      float progress)
  {
    primaryButton = new StatefulButtonAction(stateAttr, textResId, action, enabled);
    button.setAction(getPrimaryButton());
    if (button instanceof StatefulProgressButton)
    {
      ((StatefulProgressButton) button).setProgress(progress);
    }
  }

  DownloadRequest buildRequest()
  {
    return DownloadRequest.newVersionedBuilder()
        .setUrl(model.getDownloadUrl())
        .setContentType(DownloadInfo.ContentType.APP)
        .setPackageName(model.getPackageName())
        .setName(model.getTitle())
        .setIdentity(model.getPackageName())
        .build();
  }
}
