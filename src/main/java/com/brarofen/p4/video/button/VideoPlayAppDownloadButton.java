/*
 * Shows a button beside a video that lets the user download, install, open or play in the
 * provider's app, with each choice modelled as an Action constant that sets the label and handles
 * the click. bindVideo (or setPlayModel, which calls it) clears all per-video state and then picks
 * the first action. It uses the download's status while a download is in progress, and otherwise
 * the app state reported by AppManager. Download and local-app listeners are added to
 * DownloadManager and AppManager in every constructor. A click runs the current Action with the
 * button as argument, so actions read its packageName, providerName, playModel and downloadInfo
 * fields directly.
 */
package com.brarofen.p4.video.button;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ixvilin.R;
import com.brarofen.appmanager.AppManager;
import com.brarofen.appmanager.LocalAppChangedListener;
import com.brarofen.base.utils.FileUtil;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.app.AppInstaller;
import com.brarofen.p4.app.log.AppActionLogger;
import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.DownloadListener;
import com.brarofen.p4.download.DownloadManager;
import com.brarofen.utils.TaskExecutor;
import com.brarofen.p4.video2.model.VideoPlayModel;
import com.brarofen.p4.view.button.BaseButton;

public class VideoPlayAppDownloadButton extends BaseButton {

    /**
     * Set only by setPlayModel; PLAY builds its launch intent from it and does nothing while it is
     * null.
     */
    private VideoPlayModel playModel;

    /**
     * Null right after bindVideo, so the next setAction always applies even if it repeats the old
     * action; a click runs no action while this is null.
     */
    private Action action;

    /**
     * Both listeners are created with a reference to this button and handed to their managers by
     * registerListeners.
     */
    private final DownloadListener downloadListener = new DownloadStateListenerImpl(this);

    private final LocalAppChangedListener appChangedListener = new LocalAppChangeListenerImpl(this);

    /**
     * Package-private so Action constants can read it; it comes from bindVideo,
     * updateFromDownload, or the provider at click time.
     */
    DownloadInfo downloadInfo;
    private DownloadInfoProvider downloadInfoProvider;

    String packageName;

    /**
     * Shown in the PLAY and OPEN labels.
     */
    String providerName;

    private ActionListener actionListener;

    ClickListener clickListener;

    public VideoPlayAppDownloadButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        registerListeners();
    }

    public VideoPlayAppDownloadButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        registerListeners();
    }

    public VideoPlayAppDownloadButton(Context context)
    {
        super(context);
        registerListeners();
    }

    // Never shrink below the previously measured width.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: if a shorter label makes super measure 150 after an earlier 200, the width
        // stays 200; on the first pass the old width is 0, so any result stands.
        final int oldWidth = getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getMeasuredWidth() < oldWidth) {
            setMeasuredDimension(oldWidth, getMeasuredHeight());
        }
    }

    private void refreshAppState(final String packageName)
    {
        // States not listed leave the current action as it is, which right after bindVideo means
        // none.
        AppManager.AppState appState = AppManager.getInstance().getAppState(packageName);

        switch (appState)
        {
            // INSTALLING and PATCHING share the disabled INSTALLING action.
            case INSTALLING:
            case PATCHING:
                setAction(Action.INSTALLING);
                break;
            case INSTALLED:
                setAction(Action.OPEN);
                break;
            case NOT_EXIST:
                setAction(Action.INSTALL);
                break;
            default:
                break;
        }
    }

    private void registerListeners()
    {
        AppManager.getInstance().addLocalAppChangedListener(appChangedListener);
        DownloadManager.getInstance().addObserver(downloadListener);
    }

    @Override
    protected final void onButtonClick()
    {
        // Click log values are computed but not reported.
        PhoenixApplication.getLogManager();
        ViewLogPackage.Element element = ViewLogPackage.Element.BUTTON;
        if (getText() != null)
        {
            getText().toString();
        }
        PhoenixApplication.getLogManager();

        // The provider is asked only when no download is bound, and its result is kept for later
        // clicks and actions; a null result leaves the field unset, so it is asked again next
        // time.
        if (downloadInfo == null && downloadInfoProvider != null)
        {
            downloadInfo = downloadInfoProvider.getDownloadInfo();
        }
        // The plain click listener runs before the action, even when no action is set.
        if (clickListener != null)
        {
            clickListener.onClick();
        }
        if (action != null)
        {
            action.onClick(this);
            // The action listener hears only about actions that actually ran.
            if (actionListener != null)
            {
                actionListener.onAction(action);
            }
        }
    }

    public final void updateFromDownload(final DownloadInfo downloadInfo)
    {
        // Stored before the switch so the chosen action's handlers see this download; a null
        // argument fails at getStatus.
        this.downloadInfo = downloadInfo;

        // Example: PAUSED gives CANCEL so the user can drop the download, SUCCESS gives
        // DOWNLOAD_INSTALL, FAILED gives RETRY, and CANCELED falls back to the app's installed
        // state.
        switch (downloadInfo.getStatus())
        {
            case CREATED:
            case PENDING:
            case PAUSED:
            case DOWNLOADING:
                setAction(Action.CANCEL);
                break;
            case SUCCESS:
                setAction(Action.DOWNLOAD_INSTALL);
                break;
            case CANCELED:
                // Uses the bound packageName, not anything from the download.
                refreshAppState(this.packageName);
                break;
            case FAILED:
                setAction(Action.RETRY);
                break;
            default:
                break;
        }
    }

    public final void setAction(final Action action)
    {
        // A repeated action skips apply and refreshDrawableState; a null action fails at apply
        // unless the current action is also null.
        if (this.action != action)
        {
            this.action = action;
            action.apply(this);
            refreshDrawableState();
        }
    }

    public final void setActionListener(final ActionListener actionListener)
    {
        this.actionListener = actionListener;
    }

    /**
     * Gives the button the download of its app when it has none bound yet at a click.
     */
    public final void setDownloadInfoProvider(final DownloadInfoProvider downloadInfoProvider) {
        this.downloadInfoProvider = downloadInfoProvider;
    }

    public final void setClickListener(final ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void setPlayModel(final VideoPlayModel model, final DownloadInfo downloadInfo)
    {
        // bindVideo clears playModel, so the model must be assigned after it; in the other order
        // PLAY would find it null.
        bindVideo(model.packageName, model.providerName, downloadInfo);
        this.playModel = model;
    }

    public final void bindVideo(final String packageName, final String providerName,
            final DownloadInfo optionalDownloadInfo)
    {
        // Every per-video field is cleared first so nothing from an earlier binding survives, and
        // the null action forces the next setAction to apply.
        this.packageName = null;
        this.providerName = null;
        playModel = null;
        this.downloadInfo = null;
        action = null;
        // Re-enables the button in case the previous action, such as INSTALLING, disabled it.
        setEnabled(true);

        this.packageName = packageName;
        this.providerName = providerName;
        downloadInfo = optionalDownloadInfo;

        // No download, or a finished, cancelled or failed one, defers to the installed state;
        // unlike updateFromDownload, a FAILED download here shows INSTALL or OPEN rather than
        // RETRY.
        if (downloadInfo == null ||
            downloadInfo.getStatus() == DownloadInfo.Status.SUCCESS
            || downloadInfo.getStatus() == DownloadInfo.Status.CANCELED
            || downloadInfo.getStatus() == DownloadInfo.Status.FAILED)
        {
            refreshAppState(packageName);
        }
        else
        {
            // Reached for CREATED, PENDING, PAUSED and DOWNLOADING, which all give CANCEL.
            updateFromDownload(downloadInfo);
        }
    }

    public static interface DownloadInfoProvider {
        public DownloadInfo getDownloadInfo();
    }

    public static interface ClickListener {
        public void onClick();
    }

    public static interface ActionListener
    {
        void onAction(Action action);
    }

    /**
     * Each constant sets label and enabled state in apply and handles its own click; constants
     * that do not override apply use their text resource and enabled flag.
     */
    public static enum Action
    {

        INSTALL(R.string.install)
        {
            @Override
            protected final void apply(final VideoPlayAppDownloadButton button)
            {
                button.setText(button.getContext().getString(R.string.install));
                button.setEnabled(true);
            }

            @Override
            public final void onClick(final VideoPlayAppDownloadButton button)
            {
                // Builds a RefreshStateTask from this button and false, and hands it to
                // TaskExecutor with an empty argument array.
                TaskExecutor.execute(new RefreshStateTask(button, false), new Void[]
                    {});
            }
        },
        CANCEL(R.string.cancel)
        {
            @Override
            public final void onClick(final VideoPlayAppDownloadButton button)
            {
                if (button.downloadInfo != null)
                {
                    // Without a bound download the click does nothing.
                    DownloadManager.getInstance().deleteDownload(button.downloadInfo);
                }
            }
        },
        RETRY(R.string.retry)
        {
            @Override
            public final void onClick(final VideoPlayAppDownloadButton button)
            {
                if (button.downloadInfo != null)
                {
                    DownloadManager.getInstance().scheduleDownload(button.downloadInfo);
                }
            }
        },
        PLAY(R.string.play)
        {
            @Override
            protected final void apply(final VideoPlayAppDownloadButton button)
            {
                // The provider name fills the format string; String.format renders a null name as
                // the text "null".
                button.setText(String.format(button.getContext().getString(
                    R.string.video_play_use_provider_app), button.providerName));
                button.setEnabled(true);
                // PLAY is the only action that changes visibility.
                button.setVisibility(View.VISIBLE);
            }

            @Override
            public final void onClick(final VideoPlayAppDownloadButton button)
            {
                if (button.playModel != null)
                {
                    final Intent intent = button.playModel.buildAppPlayIntent();
                    // A missing handler for the intent is ignored, and the open is still logged.
                    try
                    {
                        button.getContext().startActivity(intent);
                    }
                    catch (ActivityNotFoundException ignore)
                    {
                    }
                    AppActionLogger.logOpenApp(button.packageName);
                }
            }
        },
        OPEN(R.string.open)
        {
            @Override
            protected final void apply(final VideoPlayAppDownloadButton button)
            {
                // The provider name is appended directly to the Open text, with no separator added
                // here.
                button.setText(button.getContext().getString(R.string.open) + button.providerName);
                button.setEnabled(true);
            }

            @Override
            public final void onClick(final VideoPlayAppDownloadButton button)
            {
                AppManager.getInstance().openApp(button.packageName);
                AppActionLogger.logOpenApp(button.packageName);
            }
        },
        /**
         * Uses the default apply, which disables the button, and its click does nothing.
         */
        INSTALLING(R.string.installing, false)
        {
            @Override
            public final void onClick(final VideoPlayAppDownloadButton adapter)
            {

            }
        },
        DOWNLOAD_INSTALL(R.string.install)
        {
            @Override
            protected final void apply(final VideoPlayAppDownloadButton button)
            {
                button.setText(button.getContext().getString(R.string.install));
                button.setEnabled(true);
            }

            @Override
            public final void onClick(final VideoPlayAppDownloadButton button)
            {
                if (button.downloadInfo != null)
                {
                    // APP downloads install the saved file if it still exists; otherwise INSTALL's
                    // click handler takes over.
                    if (button.downloadInfo.getContentType() == DownloadInfo.ContentType.APP)
                    {
                        final String filePath = button.downloadInfo.getFilePath();
                        if (FileUtil.exists(filePath))
                        {
                            AppInstaller.install(filePath,
                                button.downloadInfo.getFilePath(), false);
                        }
                        else
                        {
                            INSTALL.onClick(button);
                        }
                    }
                    else if (button.downloadInfo.getContentType() == DownloadInfo.ContentType.PATCH)
                    {
                        // A PATCH first tries the full APK path that AppManager derives from the
                        // patch path. Failing that, it installs the patch itself together with its
                        // URL. If the patch file is gone too, it falls back to INSTALL's click
                        // handler; other content types do nothing.
                        final String fullApkPath = AppManager.getFullApkPath(button.downloadInfo
                            .getFilePath());
                        if (!TextUtils.isEmpty(fullApkPath) && FileUtil.exists(fullApkPath))
                        {
                            AppInstaller.install(fullApkPath,
                                button.downloadInfo.getFilePath(),
                                false);
                        }
                        else
                        {
                            if (!TextUtils.isEmpty(button.downloadInfo.getFilePath()) &&
                                FileUtil.exists(button.downloadInfo.getFilePath()))
                            {
                                AppInstaller.installPatch(button.downloadInfo.getFilePath(),
                                    button.downloadInfo.getUrl(),
                                    false);
                            }
                            else
                            {
                                INSTALL.onClick(button);
                            }
                        }
                    }
                }
            }
        };

        private final int textResId;

        private final boolean enabled;

        /**
         * Enabled defaults to true; INSTALLING is the only constant that passes false.
         */
        Action(final int textResId)
        {
            this(textResId, true);
        }

        Action(final int textResId, final boolean enabled)
        {
            this.textResId = textResId;
            this.enabled = enabled;
        }

        /**
         * Used by CANCEL, RETRY and INSTALLING; every other constant replaces it with its own
         * text.
         */
        protected void apply(final VideoPlayAppDownloadButton button)
        {
            button.setText(textResId);
            button.setEnabled(enabled);
        }

        /**
         * Every constant must supply its own click handling.
         */
        protected abstract void onClick(final VideoPlayAppDownloadButton button);
    }
}
