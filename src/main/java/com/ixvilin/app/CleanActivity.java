/*
 * Runs the cleaning screen as full-screen stage layouts (scanning, result, cleaning, cleaned, deep
 * clean) stacked in contentContainer, plus pages and dialogs in overlayContainer. It moves between
 * them with animations passed to ViewUtils.startAnimations, and remover callbacks drop the old
 * stage when an animation ends. Every stage reads the shared IxviLinApplication.garbageItems list.
 * When the running class is exactly CleanActivity, several pages and deep clean open in a
 * MultiCleanActivity with a "type" extra. That subclass's pass through onCreate reads the extra,
 * and its result code 1 sends the launcher back to the cleaning stage.
 */
package com.ixvilin.app;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import com.ixvilin.app.background.ReminderScheduler;
import com.ixvilin.app.background.ShortcutReminder;
import com.ixvilin.app.background.UpdateChecker;
import com.ixvilin.app.ui.animation.BackgroundColorAnimation;
import com.ixvilin.app.ui.view.CleanedLayoutV2;
import com.ixvilin.app.ui.view.CleaningLayout;
import com.ixvilin.app.ui.view.ConfirmDialog;
import com.ixvilin.app.ui.view.DeepCleanLayout;
import com.ixvilin.app.ui.view.GarbageDialog;
import com.ixvilin.app.ui.view.ResultLayout;
import com.ixvilin.app.ui.view.ScanningLayout;
import com.ixvilin.config.AdviceItem;
import com.ixvilin.config.BaseItem;
import com.ixvilin.logging.AppStartEvent;
import com.ixvilin.logging.ClickEvent;
import com.ixvilin.logging.PageShowEvent;
import com.ixvilin.scan.ScanService;
import com.ixvilin.utils.Callback;
import com.ixvilin.utils.SizeFormatter;
import com.ixvilin.utils.StorageUtils;
import com.ixvilin.utils.ViewUtils;
import com.ixvilin.v_2_2.MultiCleanActivity;
import com.ixvilin.v_2_2.cleanlist.CleanListFragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.brarofen.logv3.model.packages.LaunchSourcePackage;
import com.brarofen.logv3.model.packages.ShowEvent;
import com.brarofen.logv3.model.packages.ViewLogPackage;

import java.util.LinkedList;
import java.util.List;

public class CleanActivity extends AppCompatActivity {

    /**
     * Read from integer resources in loadAnimConfig; until that runs they stay 0, and every
     * animation built from them would finish at once.
     */
    private int animDurationShort = 0;
    private int animDurationMedium = 0;
    private int animDurationLong = 0;

    /**
     * Toolbar colour handed to BackgroundColorAnimation when entering and leaving deep clean.
     */
    private int primaryColor;

    /**
     * Incremented in onResume and decremented in onPause of every instance, this class and its
     * subclasses alike, so it counts resumes not yet matched by a pause.
     */
    public static int resumeCount = 0;

    /**
     * Set to the instance in onResume and cleared in onPause, so it is null whenever no instance
     * sits between those two calls.
     */
    public static CleanActivity current = null;

    /**
     * Holds pages and dialogs above the stages; the scan fragment is also added to this same
     * container id.
     */
    private ViewGroup overlayContainer;
    /**
     * Stage layouts are appended here, newest on top; older stages stay until a remover or
     * removeAllViews drops them.
     */
    ViewGroup contentContainer;
    private Toolbar toolbar;

    /**
     * Checked in list order on back press; the first handler whose handleBack returns true
     * consumes the press.
     */
    List<BackPressInterceptor> backPressHandlers = new LinkedList<>();

    /**
     * Set in startCleanFragment; exitDeepClean removes it and nulls it, after which onResume no
     * longer refreshes its totals.
     */
    CleanListFragment cleanFragment;

    /**
     * When non-null, onResume and onPause report page start and end under this name.
     */
    public String pageName;

    /**
     * Inflates into contentContainer and appends the view filling the parent. The cast is
     * unchecked, so the caller's target type must match the layout's root view or the assignment
     * throws ClassCastException.
     */
    private <T extends View> T inflateView(int layoutId) {
        View inflate = ViewUtils.inflate(contentContainer, layoutId);
        contentContainer.addView(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return (T) inflate;
    }

    /**
     * Lets the large-garbage exit dialog appear at most once per activity instance; a later back
     * press skips it.
     */
    private boolean exitDialogShown = false;

    /**
     * Measures and lays the view out at once at its parent's current size, so getWidth and getTop
     * are valid before the next layout pass; the animations below compute their offsets from those
     * values. If the parent is not a ViewGroup, nothing happens.
     */
    private void layoutToParent(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup pa = (ViewGroup) parent;
            int width = pa.getWidth();
            int height = pa.getHeight();
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, width, height);
        }
    }

    /**
     * In a plain CleanActivity, four layouts map to a type string and open in MultiCleanActivity
     * instead, three of them reporting a click. Any other case inflates the layout into the
     * overlay and slides it in from the right by its own width; a view 1080 px wide starts at x =
     * 1080 and moves to 0 over the medium duration. The callback, possibly null, goes to
     * startAnimations.
     */
    public void showPage(int rid, Callback cb) {

        String typeString = null;
        if (getClass() == CleanActivity.class) {
            switch (rid) {
                case R.layout.app_list_2017:
                    typeString = "app_list";
                    new ClickEvent().openRecommendation().report();
                    break;
                case R.layout.setting_2017:
                    typeString = "setting";
                    new ClickEvent().openSetting().report();
                    break;
                case R.layout.uninstall_main_page_2017:
                    typeString = "uninstall";
                    new ClickEvent().openUninstall().report();
                    break;
                case R.layout.common_setting_notification_2017:
                    typeString = "notification_promote";
                    break;

            }
        }

        // Returning here adds nothing to this activity's overlay; the result from the launched
        // activity arrives in onActivityResult.
        if (typeString != null) {
            Intent intent = new Intent(this, MultiCleanActivity.class);
            intent.putExtra("type", typeString);
            startActivityForResult(intent, 0);
            return;
        }

        View inflate = ViewUtils.inflate(overlayContainer, rid);
        overlayContainer.addView(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Without this layout pass inflate.getWidth() would still be 0, and the slide below would
        // have no distance.
        layoutToParent(inflate);

        TranslateAnimation animation = new TranslateAnimation(inflate.getWidth(), 0, 0, 0);
        animation.setDuration(animDurationMedium);

        ViewUtils.startAnimations(cb, inflate, animation);
    }

    /**
     * Sums sizes of items that are visible, unchecked and not yet cleaned, which is what still
     * remains after this clean. With a visible unchecked 200 MB item and a hidden 50 MB one, the
     * remaining total is 200 MB. The cleaned layout is added first and the cleaning layout removed
     * afterwards, without animation.
     */
    public void showCleanedLayout(CleaningLayout start, long totalSavedBytes, long totalCleaned) {
        long totalRemaining = 0;

        for (BaseItem baseItem : IxviLinApplication.garbageItems) {
            if (!baseItem.hidden && !baseItem.checked && !baseItem.cleaned) {
                totalRemaining += baseItem.size;
            }
        }

        CleanedLayoutV2 cleanedLayout = inflateView(R.layout.cleaned_layout);
        cleanedLayout.bindResult(totalCleaned, totalSavedBytes, totalRemaining);
        layoutToParent(cleanedLayout);

        ViewUtils.removeFromParent(start);
    }

    /**
     * Slides the old scanning title and description by the vertical gap to the matching views of
     * the next stage and keeps them there (fill-after), while the header, content and footer fade.
     * If the new title's top is 40 and the old one's is 200, the title moves by -160 px. Both
     * target views must already be laid out, which callers ensure with layoutToParent;
     * ScanningLayoutRemover runs when the animations end.
     */
    private void animateLayoutsUp(ScanningLayout start, View title, View desc) {
        TranslateAnimation titleMoving = new TranslateAnimation(0, 0, 0, title.getTop() - start.titleView.getTop());
        titleMoving.setDuration(animDurationShort);
        titleMoving.setFillAfter(true);
        titleMoving.setFillEnabled(true);
        TranslateAnimation descMoving = new TranslateAnimation(0, 0, 0, desc.getTop() - start.descView.getTop());
        descMoving.setDuration(animDurationShort);
        descMoving.setFillAfter(true);
        descMoving.setFillEnabled(true);
        ViewUtils.startAnimations(new ScanningLayoutRemover(this, start),
                start, 2130968593,
                start.headerView, R.anim.fadeout,
                start.titleView, titleMoving,
                start.descView, descMoving,
                start.contentView, R.anim.fadeout,
                start.footerView, R.anim.fadeout);

    }

    /**
     * Inside MultiCleanActivity it only sets result 1 and finishes; the launching activity gets
     * that in onActivityResult and calls this again with null. Otherwise it clears every stage,
     * drops the scan fragment, starts a new cleaning layout and animates the deep layout out only
     * when one is given.
     */
    public void exitDeepClean(DeepCleanLayout deep) {
        if (this instanceof MultiCleanActivity) {
            setResult(1);
            finish();
        } else {
            contentContainer.removeAllViews();

            if (cleanFragment != null) {
                // The commit runs later, but the field is nulled at once so onResume stops calling
                // updateTotals on a fragment being removed.
                getSupportFragmentManager().beginTransaction().remove(cleanFragment).commit();
                cleanFragment = null;
            }

            CleaningLayout cleaningLayout = inflateView(R.layout.cleaning_layout);
            cleaningLayout.startClean(IxviLinApplication.garbageItems, true);

            //动画
            if (deep != null) {
                TranslateAnimation translateAnimation = new TranslateAnimation(0,0,0, contentContainer.getHeight());
                translateAnimation.setDuration(animDurationLong);

                // Runs from 1 to 0, the opposite direction of the 0-to-1 animation
                // switchToDeepClean starts on the toolbar.
                BackgroundColorAnimation bgAnim = new BackgroundColorAnimation(1,0,primaryColor, toolbar);
                bgAnim.setDuration(animDurationLong);

                ViewUtils.startAnimations(new DeepCleanLayoutRemover(this, deep),
                        deep,
                        translateAnimation,
                        toolbar,
                        bgAnim);
            }
        }
    }

    /**
     * 从ResultLayout切换回cleaning layout
     *
     * @param result result layout
     */
    public void closeResult(ResultLayout result) {
        // Adds a fresh cleaning stage with false as the second startClean argument, where
        // exitDeepClean passes true. With a null result nothing animates. Otherwise the result
        // list and action bar slide down by the container height, title and summary move onto the
        // cleaning layout's own title and summary, header and footer fade out, and the cleaning
        // layout fades in; ResultLayoutRemover runs at the end.
        CleaningLayout cleaningLayout = inflateView(R.layout.cleaning_layout);
        cleaningLayout.startClean(IxviLinApplication.garbageItems, false);
        // Lays the layout out first so cleaningLayout.titleView and summaryView have real tops for
        // the moves below.
        layoutToParent(cleaningLayout);

        toolbar.setBackgroundColor(Color.TRANSPARENT);

        if (result != null) {

            TranslateAnimation resultLayoutAnim = new TranslateAnimation(0,0,0,contentContainer.getHeight());
            resultLayoutAnim.setDuration(animDurationLong);

            TranslateAnimation toolbarAnimationg = new TranslateAnimation(0,0,0,contentContainer.getHeight());
            toolbarAnimationg.setDuration(animDurationLong);

            TranslateAnimation anim4 = new TranslateAnimation(0, 0, 0, cleaningLayout.titleView.getTop() - result.titleView.getTop());
            anim4.setFillEnabled(true);
            anim4.setFillAfter(true);
            anim4.setDuration(animDurationShort);

            TranslateAnimation anim5 = new TranslateAnimation(0, 0, 0, cleaningLayout.summaryView.getTop() - result.summaryView.getTop());
            anim5.setFillEnabled(true);
            anim5.setFillAfter(true);
            anim5.setDuration(animDurationShort);

            ViewUtils.startAnimations(
                    new ResultLayoutRemover(this, result),
                    result,
                    2130968593,
                    result.listView,
                    resultLayoutAnim,

                    result.actionBarView,
                    toolbarAnimationg,

                    result.titleView,
                    anim4,

                    result.summaryView,
                    anim5,

                    result.headerView,
                    R.anim.fadeout,

                    result.footerView,
                    R.anim.fadeout,

                    cleaningLayout,
                    R.anim.fadein
            );
        }
    }

    /**
     * The result stage is laid out before animateLayoutsUp so its title and summary positions are
     * known targets. Its list and action bar then rise from one container height below to 0; with
     * a height of 1600 they start 1600 px lower. No completion callback is passed, so the scanning
     * stage is dropped only by ScanningLayoutRemover.
     */
    public void showResultFromScan(ScanningLayout start) {
        ResultLayout resultLayout = inflateView(R.layout.result_layout);

        resultLayout.setGarbageList(IxviLinApplication.garbageItems);

        layoutToParent(resultLayout);
        animateLayoutsUp(start, resultLayout.titleView, resultLayout.summaryView);

        TranslateAnimation anim = new TranslateAnimation(0,0, contentContainer.getHeight(), 0);
        anim.setDuration(animDurationLong);

        TranslateAnimation anim2 = new TranslateAnimation(0, 0, contentContainer.getHeight(), 0);
        anim2.setDuration(animDurationLong);

        ViewUtils.startAnimations(null,
                resultLayout,
                Integer.valueOf(R.anim.fadein),
                resultLayout.listView,
                anim,

                resultLayout.actionBarView,
                anim2
        );

    }

    /**
     * Keeps at most one garbage dialog: an existing one is dismissed before the new one is
     * inflated, bound and given its dismiss runnable. It is laid out so contentPanel has a height,
     * then the panel rises from that height to 0 while the dialog fades in; a 600 px panel starts
     * 600 px lower.
     */
    public void showGarbageDialog(boolean ele, boolean autoClean, AdviceItem top, BaseItem item, Runnable dismissRunnable, Runnable task) {
        GarbageDialog oldDialog = ViewUtils.findViewOfType(overlayContainer, GarbageDialog.class);
        if (oldDialog != null) {
            oldDialog.dismiss();
        }

        GarbageDialog garbageDialog = (GarbageDialog) ViewUtils.inflate(overlayContainer, R.layout.garbage_dialog);
        overlayContainer.addView(garbageDialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        garbageDialog.bind(top, item, ele, autoClean, task);
        garbageDialog.setOnDismissRunnable(dismissRunnable);

        layoutToParent(garbageDialog);

        TranslateAnimation anim = new TranslateAnimation(0,0,garbageDialog.contentPanel.getHeight(), 0);
        anim.setDuration(animDurationMedium);
        ViewUtils.startAnimations(null,
                garbageDialog,
                Integer.valueOf(R.anim.fadein),
                garbageDialog.contentPanel,
                anim);
    }

    /**
     * A plain CleanActivity only launches MultiCleanActivity with type "deep". That activity's
     * onCreate calls back here with null, so the deep layout appears without the slide and toolbar
     * colour animations. The garbage list is bound either way.
     */
    public void switchToDeepClean(View v) {
        if (getClass() == CleanActivity.class) {
            Intent intent = new Intent(this, MultiCleanActivity.class);
            intent.putExtra("type", "deep");
            startActivityForResult(intent, 0);
        } else {
            DeepCleanLayout deepCleanLayout = inflateView(R.layout.deep_clean_layout);

            //动画
            if (v != null) {
                TranslateAnimation slideAnim = new TranslateAnimation(0,0, contentContainer.getHeight(), 0);
                slideAnim.setDuration(animDurationLong);

                BackgroundColorAnimation bgAnim = new BackgroundColorAnimation(0,1,primaryColor, toolbar);
                bgAnim.setDuration(animDurationLong);

                ViewUtils.startAnimations(null, deepCleanLayout, slideAnim, toolbar, bgAnim);
            }

            deepCleanLayout.garbageList.setGarbageList(IxviLinApplication.garbageItems);
        }
    }

    /**
     * Must run before any show method, since the three durations and the colour feed every
     * transition.
     */
    private void loadAnimConfig() {
        animDurationShort = getResources().getInteger(2131361799);
        animDurationMedium = getResources().getInteger(2131361798);
        animDurationLong = getResources().getInteger(2131361802);
        primaryColor = getResources().getColor(R.color.base_color_primary);
    }

    /**
     * One listener instance watches both containers for added and removed children.
     */
    private void bindViews() {
        //layout
        overlayContainer = (ViewGroup) findViewById(R.id.container);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        contentContainer = (ViewGroup) findViewById(R.id.main_content);
        contentContainer.startAnimation(ViewUtils.loadAnimation(R.anim.fadein_long));
        ViewHierarchyListener listener = new ViewHierarchyListener(this);

        overlayContainer.setOnHierarchyChangeListener(listener);
        contentContainer.setOnHierarchyChangeListener(listener);
    }

    /**
     * Only wired in the non-MultiCleanActivity branch of onCreate.
     */
    private void bindClickListeners() {
        findViewById(R.id.slideMenuButton)
                .setOnClickListener(new FirstLayoutClickListener(this));
        findViewById(R.id.menuShareButton)
                .setOnClickListener(new SecondLayoutClickListener(this));
        findViewById(R.id.updateButton)
                .setOnClickListener(new ThirdLayoutClickListener(this));
    }

    /**
     * If StorageUtils reports a pending clean size above 0, a confirm dialog shows that size and
     * no fragment is started on that path; the confirm action is a FinishRunnable. At 0 or below
     * the scan fragment starts at once.
     */
    private void confirmCleanStart() {
        long len = StorageUtils.getPendingCleanSize();
        if (len > 0) {
            ConfirmDialog confirmDialog = (ConfirmDialog) ViewUtils.inflate(overlayContainer, R.layout.confirm_dialog);
            confirmDialog.setContent(false, IxviLinApplication.getString2(R.string.start_scan_title), IxviLinApplication.getString2(R.string.start_scan_message, SizeFormatter.formatSize(len)), IxviLinApplication.getString2(R.string.ok), null, new FinishRunnable(this), null);
            overlayContainer.addView(confirmDialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewUtils.startAnimations(null, confirmDialog, R.anim.fadein);
        } else {
            startCleanFragment();
        }
    }

    /**
     * Starts the scan service, adds the result fragment to the overlay container id, then records
     * the run for the shortcut, reminder and update helpers.
     */
    private void startCleanFragment() {
        ScanService.instance.start(true);
        cleanFragment = new CleanResultFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.container, cleanFragment).commit();
        //开始运行
        ShortcutReminder.initState();
        ReminderScheduler.recordLastRun();
        UpdateChecker.scheduleCheck(this);
    }

    /**
     * 版本不同，权限检查的处理方式不同
     * 在V23之前，只需要在Manifest中申明即可
     * 在V23之后，需要申明并且在运行时询问
     */
    private boolean hasStoragePermission() {
        // The short-circuit means checkSelfPermission, which exists only from API 23, is never
        // called on older versions.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }



    /**
     * Any request code with result code 1 rebuilds the cleaning stage here; the null argument
     * skips the exit animation.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            exitDeepClean(null);
        }
    }

    /**
     * Order of checks: registered interceptors first, then, only for a plain CleanActivity, the
     * shortcut prompt, the downloaded-update prompt and the one-time exit dialog; if none takes
     * the press, the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        for (BackPressInterceptor backPressHandler : backPressHandlers) {
            if (backPressHandler.handleBack(this)) {
                return;
            }
        }

        if (getClass() == CleanActivity.class) {
            if (ShortcutReminder.tryShowShortcut(overlayContainer)) return;

            if (UpdateChecker.showDownloadedUpdate(overlayContainer)) return;

            if (!exitDialogShown) {
                long totalBytes = 0;
                for (BaseItem baseItem : IxviLinApplication.garbageItems) {
                    // Counts checked, visible, not yet cleaned items, leaving out any item whose
                    // id is 8.
                    if (!baseItem.hidden && !baseItem.cleaned && baseItem.checked && baseItem.id != 8) {
                        totalBytes += baseItem.size;
                    }
                }

                // The threshold is 100 * 1024 * 1024 = 104,857,600 bytes, which fits in an int.
                // Checked items of 80 MB and 30 MB give 110 MB and show the dialog; exactly 100 MB
                // does not.
                if (totalBytes > 100 * 1024 * 1024) {
                    ConfirmDialog confirmDialog = (ConfirmDialog) ViewUtils.inflate(overlayContainer, R.layout.confirm_dialog);
                    confirmDialog.setContent(true, IxviLinApplication.getString2(R.string.exit_confirm_title),
                            IxviLinApplication.getString2(R.string.exit_confirm_content, SizeFormatter.formatSize(totalBytes)),
                            IxviLinApplication.getString2(R.string.remind_later_cancel),
                            IxviLinApplication.getString2(R.string.remind_later_confirm),
                            new ExitLogRunnable(this),
                            new AcceptLogRunnable(this));

                    overlayContainer.addView(confirmDialog);
                    ViewUtils.startAnimations(null, confirmDialog, R.anim.fadein);
                    // Set only when the dialog is shown; below the threshold the flag stays false
                    // and the sum is recomputed on the next back press.
                    exitDialogShown = true;

                    new PageShowEvent().setType(ShowEvent.Type.CARD)
                            .setElement(ViewLogPackage.Element.POPUP_BUTTON)
                            .setName("EXIT")
                            .report();
                    return;
                }
            }
        }

        super.onBackPressed();
    }

    /**
     * The window's hardware-acceleration flag is cleared on API 11 and above, and the watchdog is
     * started on every create. A MultiCleanActivity with a "type" extra only shows the requested
     * page. Any other launch reports its source, wires the buttons and goes through the
     * storage-permission check before cleaning starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }

        WatchDogService.startWatchDog(this);

        setContentView(R.layout.activity_main_v2);

        loadAnimConfig();
        bindViews();

        MobclickAgent.openActivityDurationTrack(false);

        if (getClass() == MultiCleanActivity.class && getIntent() != null && getIntent().hasExtra("type")) {
            String type = getIntent().getStringExtra("type");
            // An unknown type matches no case and leaves the activity with only its base layout.
            switch (type) {
                case "app_list":
                    showPage(R.layout.app_list_2017, null);
                    break;
                case "setting":
                    showPage(R.layout.setting_2017, null);
                    break;
                case "uninstall":
                    showPage(R.layout.uninstall_main_page_2017, null);
                    break;
                case "deep":
                    switchToDeepClean(null);
                    // Runs in the background and finishes this activity when no visible unchecked
                    // item exists to deep-clean.
                    IxviLinApplication.executor.execute(new DeepCleanCheckTask(this));
                    break;
                case "notification_promote":
                    showPage(R.layout.common_setting_notification_2017, null);
                    break;
            }
        } else {
            String keyWord = "unknown";
            LaunchSourcePackage.Source platformSource = LaunchSourcePackage.Source.UNKNOWN;
            //统计
            if (getIntent() != null) {
                // A launcher intent is logged as "welcome"; otherwise the "source" extra becomes
                // the keyword.
                if (Intent.ACTION_MAIN.equals(getIntent().getAction()) && getIntent().getCategories() != null
                        && getIntent().getCategories().contains(Intent.CATEGORY_LAUNCHER)) {
                    keyWord = "welcome";
                    platformSource = LaunchSourcePackage.Source.WELCOME;
                } else {
                    String source = getIntent().getStringExtra("source");
                    if (source != null) keyWord = source;

                    if (source != null) {
                        // "notification" is tested before "shortcut", so "notification_shortcut",
                        // which WatchDogService sends, counts as NOTIFICATION_CLEAN rather than
                        // SHORTCUT.
                        if (source.contains("notification")) {
                            platformSource = LaunchSourcePackage.Source.NOTIFICATION_CLEAN;
                        } else if (source.contains("shortcut")) {
                            platformSource = LaunchSourcePackage.Source.SHORTCUT;
                        }
                    }
                }
            }

            new AppStartEvent()
                    .setActivity(getClass().getSimpleName())
                    .setKeyword(keyWord)
                    .setSource(platformSource)
                    .report();

            bindClickListeners();

            PushAgent pushAgent = PushAgent.getInstance(this);
            pushAgent.onAppStart();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Without the permission, the flow continues in onRequestPermissionsResult once
                // the user answers the request.
                if (!hasStoragePermission()) {
                    Toast.makeText(this, R.string.permission_denied_description, Toast.LENGTH_LONG).show();
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);

                } else {
                    confirmCleanStart();
                }
            } else {
                confirmCleanStart();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any dialogs or pages still in the overlay.
        overlayContainer.removeAllViews();
        UpdateChecker.reset(this);
    }

    @Override
    protected void onPause() {
        // Clears current and decrements resumeCount, the counterpart of onResume; page end is
        // reported before super.onPause.
        current = null;
        if (pageName != null) {
            MobclickAgent.onPageEnd(pageName);
        }
        super.onPause();
        MobclickAgent.onPause(this);
        resumeCount--;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Ignores the request code and result arrays and re-checks the permission itself; a denial
        // finishes the activity.
        if (!hasStoragePermission()) {
            finish();
        } else {
            confirmCleanStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        current = this;
        if (pageName != null) {
            MobclickAgent.onPageStart(pageName);
        }

        if (cleanFragment != null) {
            // The true argument is passed to updateTotals on every resume while the fragment
            // exists.
            cleanFragment.updateTotals(true);
        }

        MobclickAgent.onResume(this);
        resumeCount++;
    }

    /**
     * With a null start the scanning layout is only added and laid out. Otherwise the old scanning
     * title and description move onto the new layout's scanning_title and advice_title, the new
     * layout fades in, and the view with id c slides up over a fixed 500 ms rather than a resource
     * duration.
     */
    @SuppressLint("PrivateResource")
    public void showScanningLayout(ScanningLayout start) {
        View inflate = inflateView(R.layout.scanning_layout);
        layoutToParent(inflate);

        if (start != null) {
            animateLayoutsUp(start, inflate.findViewById(R.id.scanning_title), inflate.findViewById(R.id.advice_title));

            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, contentContainer.getHeight(), 0);
            translateAnimation.setDuration(500);
            ViewUtils.startAnimations(null,
                    inflate,
                    R.anim.fadein,
                    inflate.findViewById(R.id.c),
                    translateAnimation);
        }
    }
}
