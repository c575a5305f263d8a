/*
 * Builds and shows an alert dialog with an optional title, icon, message, up to three buttons, a
 * custom view or list, and a configurable width, all inflated from one layout. The Builder records
 * settings in AlertParams, and create() copies them onto a new dialog through its setters,
 * preferring resource ids over text, then calls apply(). apply() sizes the window, fills or hides
 * each panel, and runs again in show() so that setter calls made after create() take effect.
 * Button clicks go through one shared click listener, which sends a copy of the button's stored
 * Message to a Handler; the Handler calls the OnClickListener and then dismisses the dialog.
 */
package com.brarofen.account.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brarofen.account.R;

import java.lang.ref.WeakReference;

public class AccountBaseAlertDialog extends Dialog {

    /**
     * Default width used when neither a pixel nor a percent width is set: 90% of the shorter
     * screen side.
     */
    protected static int getAdjustedDialogWidth(Context context) {
        return getPercentWidth(context, 90);
    }

    /**
     * get specified percentage width.
     * @param context acticity context
     * @param percent using 0-100 instead of 0.0-1.0
     */
    protected static int getPercentWidth(Context context, int percent) {
        // Takes the shorter side so the width is the same in portrait and landscape; e.g. on a
        // 1080x1920 screen in either orientation, percent 90 gives 1080 * 90 / 100 = 972 pixels,
        // and the integer division truncates any fraction.
        if (getScreenSize(context).getWidth() > getScreenSize(context)
                .getHeight()) {
            return getScreenSize(context).getHeight() * percent / 100;
        } else {
            return getScreenSize(context).getWidth() * percent / 100;
        }
    }

    /**
     * Return a Display Object from an activity
     */
    protected static Display getScreenSize(Context context) {
        // The Display comes from the window service, so any Context works here; every width path
        // reaches this call.
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds the
     * dialog. The dialog is held weakly so queued messages do not keep it reachable; the click
     * listener rides in msg.obj and the dialog to dismiss rides in msg.obj of the dismiss message.
     */
    private static final class ButtonHandler extends Handler {

        // Button clicks have Message.what as the BUTTON{1,2,3} constant
        private static final int MSG_DISMISS_DIALOG = 1;

        private WeakReference<DialogInterface> mDialog;

        public ButtonHandler(DialogInterface dialog) {
            mDialog = new WeakReference<DialogInterface>(dialog);
        }

        @Override
        public final void handleMessage(Message msg) {
            // DialogInterface's button constants are negative, so they cannot collide with the
            // dismiss code 1.
            switch (msg.what) {
            // The listener gets whatever the weak reference holds, which is null once the dialog
            // has been collected.
            case DialogInterface.BUTTON_POSITIVE:
            case DialogInterface.BUTTON_NEGATIVE:
            case DialogInterface.BUTTON_NEUTRAL:
                ((DialogInterface.OnClickListener) msg.obj)
                        .onClick(mDialog.get(), msg.what);
                break;

            case MSG_DISMISS_DIALOG:
                ((DialogInterface) msg.obj).dismiss();
            }
        }
    }

    /**
     * Setters only record values and return the builder for chaining; calling a setter twice keeps
     * the last value, and nothing reaches a dialog until create().
     */
    public static class Builder {

        private Context context;
        private AlertParams alertParams;

        public Builder(Context context) {
            this.context = context;
            alertParams = new AlertParams();
        }

        /**
         * Each creation builds a fresh dialog from the current params, so one builder can produce
         * several dialogs.
         */
        public AccountBaseAlertDialog create() {
            final AccountBaseAlertDialog dialog = new AccountBaseAlertDialog(
                    context);

            // A positive resource id wins over text: after setTitle(R.string.x) and
            // setTitle("Hi"), the resource string is used; neither set leaves the title empty and
            // the header hidden.
            if (alertParams.titleId > 0) {
                dialog.setbaseTitle(context.getString(alertParams.titleId));
            } else {
                if (alertParams.title != null) {
                    dialog.setbaseTitle(alertParams.title);
                }
            }

            if (alertParams.messageId > 0) {
                dialog.setMessage(context.getString(alertParams.messageId));
            } else {
                if (alertParams.message != null) {
                    dialog.setMessage(alertParams.message);
                }
            }

            if (alertParams.iconId > 0) {
                dialog.setIcon(alertParams.iconId);
            } else {
                if (alertParams.icon != null) {
                    dialog.setIcon(alertParams.icon);
                }
            }

            if (alertParams.positiveButtonTextId > 0) {
                // The Message argument is null so setButton builds one from the listener; a null
                // listener gives a button that only dismisses.
                dialog.setButton(
                        DialogInterface.BUTTON_POSITIVE,
                        context.getString(alertParams.positiveButtonTextId),
                        alertParams.positiveButtonOnClickListener,
                        null);
            } else {
                if (alertParams.positiveButtonText != null) {
                    dialog.setButton(
                            DialogInterface.BUTTON_POSITIVE,
                            alertParams.positiveButtonText,
                            alertParams.positiveButtonOnClickListener,
                            null);
                }
            }

            if (alertParams.negativeButtonTextId > 0) {
                dialog.setButton(
                        DialogInterface.BUTTON_NEGATIVE,
                        context.getString(alertParams.negativeButtonTextId),
                        alertParams.negativeButtonOnClickListener, null);
            } else {
                if (alertParams.negativeButtonText != null) {
                    dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                            alertParams.negativeButtonText,
                            alertParams.negativeButtonOnClickListener, null);
                }
            }

            if (alertParams.neutralButtonTextId > 0) {
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL,
                        context.getString(alertParams.neutralButtonTextId),
                        alertParams.neutralButtonOnClickListener, null);
            } else {
                if (alertParams.neutralButtonText != null) {
                    dialog.setButton(DialogInterface.BUTTON_NEUTRAL,
                            alertParams.neutralButtonText,
                            alertParams.neutralButtonOnClickListener, null);
                }
            }

            // Always applied, so the default of true holds unless setCancelable(false) was called.
            dialog.setCancelable(alertParams.cancelable);

            if (alertParams.onCancelListener != null) {
                dialog.setOnCancelListener(alertParams.onCancelListener);
            }

            if (alertParams.onDismissListener != null) {
                dialog.setOnDismissListener(alertParams.onDismissListener);
            }

            if (alertParams.onKeyListener != null) {
                dialog.setOnKeyListener(alertParams.onKeyListener);
            }

            // The adapter is wrapped in a new ListView that becomes the dialog's view; a custom
            // view set on the builder overwrites it below, so the custom view wins when both are
            // given.
            if (alertParams.listAdapter != null) {
                ListView listView = new ListView(context);
                listView.setAdapter(alertParams.listAdapter);
                dialog.setView(listView);
            }

            // The spacing overload is used only when the builder's setView with spacing was
            // called.
            if (alertParams.mViewSpacingSpecified && alertParams.customView != null) {
                dialog.setView(alertParams.customView,
                        alertParams.viewSpacingLeft,
                        alertParams.viewSpacingTop,
                        alertParams.viewSpacingRight,
                        alertParams.viewSpacingBottom);
            } else {
                if (alertParams.customView != null) {
                    dialog.setView(alertParams.customView);
                }
            }

            //custom widthInPixel.
            if (alertParams.widthInPixel > 0) {
                dialog.setDialogWidthPixel(alertParams.widthInPixel);
            } else {
                // A pixel width wins over a percent; with both at zero or below, apply() falls
                // back to the 90% default.
                if (alertParams.widthInPercent > 0) {
                    dialog.setDialogWidthPercent(alertParams.widthInPercent);
                }
            }

            // Runs apply() so the returned dialog is already laid out; show() runs it again.
            dialog.apply();

            return dialog;
        }

        public Context getContext() {
            return context;
        }

        public Builder setAdapter(ListAdapter listAdapter) {
            alertParams.listAdapter = listAdapter;
            return this;
        }

        /**
         * Sets whether the dialog is cancelable or not. Default is true.
         */
        public Builder setCancelable(boolean cancelable) {
            alertParams.cancelable = cancelable;
            return this;
        }

        /**
         * @param percent using 0-100 instead of 0.0-1.0
         */
        public Builder setDialogWidthPercent(int percent) {
            alertParams.widthInPercent = percent;
            return this;
        }

        /**
         * for specified dialog width
         * @param width value of pixel
         */
        public Builder setDialogWidthPixel(int width) {
            alertParams.widthInPixel = width;
            return this;
        }

        public Builder setIcon(int iconId) {
            alertParams.iconId = iconId;
            return this;
        }

        public Builder setIcon(Drawable icon) {
            alertParams.icon = icon;
            return this;
        }

        /**
         * @param messageId has been declared in the R-resource file and can be found else where.
         */
        public Builder setMessage(int messageId) {
            alertParams.messageId = messageId;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            alertParams.message = message;
            return this;
        }

        /**
         * @param negativeButtonTextId has been declared in the R-resource file and can be found else where.
         */
        public Builder setNegativeButton(int negativeButtonTextId,
                DialogInterface.OnClickListener onClickListener) {
            alertParams.negativeButtonTextId = negativeButtonTextId;
            alertParams.negativeButtonOnClickListener = onClickListener;
            return this;
        }

        public Builder setNegativeButton(CharSequence negativeButtonText,
                DialogInterface.OnClickListener onClickListener) {
            alertParams.negativeButtonText = negativeButtonText;
            alertParams.negativeButtonOnClickListener = onClickListener;
            return this;
        }

        /**
         * @param neutralButtonTextId has been declared in the R-resource file and can be found else where.
         */
        public Builder setNeutralButton(int neutralButtonTextId,
                DialogInterface.OnClickListener onClickListener) {
            alertParams.neutralButtonTextId = neutralButtonTextId;
            alertParams.neutralButtonOnClickListener = onClickListener;
            return this;
        }

        public Builder setNeutralButton(CharSequence neutralButtonText,
                DialogInterface.OnClickListener onClickListener) {
            alertParams.neutralButtonText = neutralButtonText;
            alertParams.neutralButtonOnClickListener = onClickListener;
            return this;
        }

        /**
         * Sets the callback that will be called if the dialog is canceled.
         *
         * <p>
         * Even in a cancelable dialog, the dialog may be dismissed for reasons
         * other than being canceled or one of the supplied choices being
         * selected. If you are interested in listening for all cases where the
         * dialog is dismissed and not just when it is canceled, see
         * {@link #setOnDismissListener(android.content.DialogInterface.OnDismissListener) setOnDismissListener}
         * .
         *
         * @see #setCancelable(boolean)
         * @see #setOnDismissListener(android.content.DialogInterface.OnDismissListener)
         */
        public Builder setOnCancelListener(
                DialogInterface.OnCancelListener onCancelListener) {
            alertParams.onCancelListener = onCancelListener;
            return this;
        }

        /**
         * Sets the callback that will be called when the dialog is dismissed for
         * any reason.
         */
        public Builder setOnDismissListener(
                DialogInterface.OnDismissListener onDismissListener) {
            alertParams.onDismissListener = onDismissListener;
            return this;
        }

        public Builder setOnKeyListener(
                DialogInterface.OnKeyListener onKeyListener) {
            alertParams.onKeyListener = onKeyListener;
            return this;
        }

        /**
         * @param positiveButtonTextId has been declared in the R-resource file and can be found else where.
         */
        public Builder setPositiveButton(int positiveButtonTextId,
                DialogInterface.OnClickListener onClickListener) {
            alertParams.positiveButtonTextId = positiveButtonTextId;
            alertParams.positiveButtonOnClickListener = onClickListener;
            return this;
        }

        public Builder setPositiveButton(CharSequence positiveButtonText,
                DialogInterface.OnClickListener onClickListener) {
            alertParams.positiveButtonText = positiveButtonText;
            alertParams.positiveButtonOnClickListener = onClickListener;
            return this;
        }

        /**
         * @param titleId has been declared in the R-resource file and can be found else where.
         */
        public Builder setTitle(int titleId) {
            alertParams.titleId = titleId;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            alertParams.title = title;
            return this;
        }

        public Builder setView(View view) {
            alertParams.customView = view;
            return this;
        }

        public Builder setView(View view, int viewSpacingLeft,
                int viewSpacingTop, int viewSpacingRight, int viewSpacingBottom) {
            alertParams.customView = view;
            alertParams.viewSpacingLeft = viewSpacingLeft;
            alertParams.viewSpacingTop = viewSpacingTop;
            alertParams.viewSpacingRight = viewSpacingRight;
            alertParams.viewSpacingBottom = viewSpacingBottom;
            alertParams.mViewSpacingSpecified = true;
            return this;
        }

        /**
         * The dialog is shown only for an Activity context that is not finishing; otherwise it is
         * still returned, created but not shown.
         */
        public AccountBaseAlertDialog show() {
            AccountBaseAlertDialog dialog = create();
            if ((context instanceof Activity)
                    && !((Activity) context).isFinishing()) {
                dialog.show();
            }
            return dialog;
        }
    }

    // alert parameters this is used for setting
    protected static class AlertParams {

        /**
         * Read only by create(). Int resource ids use 0 as unset, since create() tests them with >
         * 0.
         */
        public boolean cancelable = true;
        public ListAdapter listAdapter;
        public Drawable icon;
        public int iconAttrId;
        public int iconId;
        public CharSequence message;
        public int messageId;
        public DialogInterface.OnClickListener negativeButtonOnClickListener;
        public CharSequence negativeButtonText;
        public int negativeButtonTextId;
        public DialogInterface.OnClickListener neutralButtonOnClickListener;
        public CharSequence neutralButtonText;
        public int neutralButtonTextId;
        public DialogInterface.OnCancelListener onCancelListener;
        public DialogInterface.OnDismissListener onDismissListener;
        public DialogInterface.OnKeyListener onKeyListener;
        public DialogInterface.OnClickListener positiveButtonOnClickListener;
        public CharSequence positiveButtonText;
        public int positiveButtonTextId;
        public int titleId;
        public CharSequence title;
        public View customView;
        public int viewSpacingLeft;
        public int viewSpacingTop;
        public int viewSpacingRight;
        public int viewSpacingBottom;
        /**
         * Set only by the spacing overload of setView; chooses which dialog setView create()
         * calls.
         */
        public boolean mViewSpacingSpecified;

        /**
         * Both zero by default, which means the 90% default width.
         */
        public int widthInPercent;
        public int widthInPixel;
    }

    /**
     * View references looked up from the content layout by apply() and its setup helpers.
     */
    private LinearLayout titleTemplateLayout;
    private LinearLayout topPanelLayout;
    private ImageView iconImageView;
    private TextView alrtTitleTextView;
    private LinearLayout parentPanelLayout;
    private ScrollView scrollView;
    private LinearLayout contentPanelLayout;
    private TextView messageTextView;
    private LinearLayout buttonBarStyleLayout;

    private FrameLayout customPanelLayout;
    private FrameLayout customLayout;

    /**
     * Package-private so ButtonClickListener can match the clicked view against them.
     */
    Button mButtonPositive;
    Button mButtonNegative;
    Button mButtonNeutral;

    /**
     * Template messages targeting mHandler, copied on each click; null when the button has no
     * listener.
     */
    Message mButtonPositiveMessage;
    Message mButtonNegativeMessage;
    Message mButtonNeutralMessage;

    private Drawable mIcon;
    /**
     * Zero means no icon resource; setIcon only stores positive ids.
     */
    private int mIconId = 0;
    private CharSequence mTitle;
    private CharSequence mMessage;
    private CharSequence mButtonPositiveText;
    private CharSequence mButtonNegativeText;
    private CharSequence mButtonNeutralText;

    /**
     * Set by setButton whatever the text; read only by shouldCenterSingleButton.
     */
    private boolean hasPositiveButton = false;
    private boolean hasNegativeButton = false;
    private boolean hasNeutralButton = false;

    /**
     * in percentage
     */
    private int mPercent;
    /**
     * in pixel
     */
    private int mPixel;
    /**
     * Custom content; null hides the custom panel in apply().
     */
    private View mView;
    private boolean mViewSpacingSpecified = false;
    private int mViewSpacingLeft;
    private int mViewSpacingTop;
    private int mViewSpacingRight;
    private int mViewSpacingBottom;
    private Window mWindow;

    /**
     * One listener serves all three buttons and tells them apart by view identity.
     */
    private View.OnClickListener mButtonHandler = new ButtonClickListener(this);

    /**
     * Package-private so ButtonClickListener can queue the dismiss message on the same queue as
     * the click messages.
     */
    Handler mHandler;

    private Context context;

    /**
     * Inflates the layout at once so findViewById works in apply(); the layout from getLayoutId
     * must contain every base_alert_dialog id used here, since a missing one makes the lookup
     * return null.
     */
    protected AccountBaseAlertDialog(Context context) {
        super(context,R.style.account_base_alertDialog);
        this.context = context;

        setContentView(getLayoutId());
        parentPanelLayout = (LinearLayout) findViewById(R.id.base_alert_dialog_parentPanel);

        // Created before any setButton call, which obtains its messages from this handler.
        mHandler = new ButtonHandler(this);
        mWindow = getWindow();
    }

    /**
     * contentPanelLayout must be looked up before setupContent(), which hides it when there is no
     * message.
     */
    protected void apply() {
        //setup content
        contentPanelLayout = (LinearLayout) findViewById(R.id.base_alert_dialog_contentPanel);

        // Copies the current window attributes and changes only the width: mPixel first, then
        // mPercent, then the default; e.g. mPercent 80 on a 720x1280 screen gives 720 * 80 / 100 =
        // 576.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(mWindow.getAttributes());
        if (mPixel != 0) {
            layoutParams.width = mPixel;
        } else {
            if (mPercent != 0) {
                layoutParams.width = getPercentWidth(context, mPercent);
            } else {
                layoutParams.width = getAdjustedDialogWidth(context);
            }
        }

        mWindow.setAttributes(layoutParams);

        setupContent();
        // The result decides below whether the whole button bar is hidden.
        boolean hasButtons = setupButtons();

        topPanelLayout = (LinearLayout) findViewById(R.id.base_alert_dialog_topPanel);
        setupTitle(topPanelLayout);

        buttonBarStyleLayout = (LinearLayout) findViewById(R.id.base_alert_dialog_buttonPanel);
        if (!hasButtons) {
            buttonBarStyleLayout.setVisibility(View.GONE);
        }

        if (mView != null) {
            customPanelLayout = (FrameLayout) findViewById(R.id.base_alert_dialog_customPanel);
            customLayout = (FrameLayout) findViewById(R.id.base_alert_dialog_custom);
            // apply() runs in both create() and show(), so earlier children are removed first;
            // adding a view that still has a parent throws IllegalStateException.
            customLayout.removeAllViews();
            customLayout.addView(mView,
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));

            // Padding goes on the inner frame only for the spacing overload; otherwise the frame
            // keeps its layout padding.
            if (mViewSpacingSpecified) {
                customLayout
                        .setPadding(mViewSpacingLeft, mViewSpacingTop, mViewSpacingRight, mViewSpacingBottom);
            }
        } else {
            customPanelLayout = (FrameLayout) findViewById(R.id.base_alert_dialog_customPanel);
            customPanelLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The cast needs the button's parent to be a LinearLayout, since it assumes
     * LinearLayout.LayoutParams.
     */
    protected void centerButton(Button button) {
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) button
                .getLayoutParams();
        linearLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        button.setLayoutParams(linearLayoutParams);
    }

    /**
     * Subclasses may return another layout, provided it keeps the same view ids.
     */
    protected int getLayoutId() {
        return R.layout.account_base_alert_dialog;
    }

    /**
     * With no message and a listener, builds one whose what is the button constant and whose obj
     * is the listener. A second call for the same button replaces its text and message; any other
     * button value throws IllegalArgumentException.
     */
    public void setButton(int whichButton, CharSequence text,
            DialogInterface.OnClickListener listener, Message msg) {

        if (msg == null && listener != null) {
            msg = mHandler.obtainMessage(whichButton, listener);
        }
        switch (whichButton) {

        case DialogInterface.BUTTON_POSITIVE:
            mButtonPositiveText = text;
            mButtonPositiveMessage = msg;
            hasPositiveButton = true;
            break;

        case DialogInterface.BUTTON_NEGATIVE:
            mButtonNegativeText = text;
            mButtonNegativeMessage = msg;
            hasNegativeButton = true;
            break;

        case DialogInterface.BUTTON_NEUTRAL:
            mButtonNeutralText = text;
            mButtonNeutralMessage = msg;
            hasNeutralButton = true;
            break;

        default:
            throw new IllegalArgumentException("Button does not exist");
        }
    }

    /**
     * Set dialog width by percent of screen width, using 0-100 instead of 0.0-1.0
     *
     * @param percent 0-100 instead of 0.0-1.0
     */
    public void setDialogWidthPercent(int percent) {
        // Stored only; the width changes on the next apply(), and a non-zero pixel width overrides
        // it.
        mPercent = percent;
    }

    /**
     * Set dialog width
     *
     * @param width in pixel
     */
    public void setDialogWidthPixel(int width) {
        // Stored only; applied by the next apply(), where any non-zero value beats the percent.
        mPixel = width;
    }

    /**
     * Ids of zero or below are ignored, so an icon set earlier cannot be cleared here.
     */
    public void setIcon(int resid) {
        if (resid > 0) {
            mIconId = resid;
        }
    }

    public void setIcon(Drawable icon) {
        if (icon != null) {
            mIcon = icon;
        }
    }

    /**
     * Null is ignored, keeping any earlier message.
     */
    public void setMessage(CharSequence message) {
        if (message != null) {
            mMessage = message;
        }
    }

    /**
     * Clears the spacing flag so padding from an earlier spacing call is not applied to this view.
     */
    public void setView(View view) {
        mView = view;
        mViewSpacingSpecified = false;
    }

    public void setView(View view, int viewSpacingLeft, int viewSpacingTop, int viewSpacingRight, int viewSpacingBottom) {
        mView = view;
        mViewSpacingLeft = viewSpacingLeft;
        mViewSpacingTop = viewSpacingTop;
        mViewSpacingRight = viewSpacingRight;
        mViewSpacingBottom = viewSpacingBottom;
        mViewSpacingSpecified = true;
    }

    /**
     * Null is ignored; an empty title still hides the header in setupTitle.
     */
    public void setbaseTitle(CharSequence title) {
        if (title != null) {
            mTitle = title;
        }
    }

    /**
     * Each button is hidden when its text is null or empty; bits 0x01, 0x02 and 0x04 record which
     * of positive, negative and neutral are visible. Returns false only when none is visible.
     */
    protected boolean setupButtons() {
        boolean hasButtons = true;
        int buttonVisibleState = 0;

        mButtonPositive = (Button) findViewById(R.id.base_alert_dialog_positiveButton);
        mButtonPositive.setOnClickListener(mButtonHandler);
        if (TextUtils.isEmpty(mButtonPositiveText)) {
            mButtonPositive.setVisibility(View.GONE);
        } else {
            mButtonPositive.setText(mButtonPositiveText);
            mButtonPositive.setVisibility(View.VISIBLE);
            buttonVisibleState |= 0x01;
        }

        mButtonNegative = (Button) findViewById(R.id.base_alert_dialog_negativeButton);
        mButtonNegative.setOnClickListener(mButtonHandler);
        if (TextUtils.isEmpty(mButtonNegativeText)) {
            mButtonNegative.setVisibility(View.GONE);
        } else {
            mButtonNegative.setText(mButtonNegativeText);
            mButtonNegative.setVisibility(View.VISIBLE);
            buttonVisibleState |= 0x02;
        }

        mButtonNeutral = (Button) findViewById(R.id.base_alert_dialog_neutraButton);
        mButtonNeutral.setOnClickListener(mButtonHandler);
        if (TextUtils.isEmpty(mButtonNeutralText)) {
            mButtonNeutral.setVisibility(View.GONE);
        } else {
            mButtonNeutral.setText(mButtonNeutralText);
            mButtonNeutral.setVisibility(View.VISIBLE);
            buttonVisibleState |= 0x04;
        }

        // Centers only when exactly one button was registered and that one is visible; e.g. only a
        // negative button gives state 0x02 and it is centered. If two are registered but one has
        // empty text, the count is 2 and nothing is centered.
        if (shouldCenterSingleButton()) {
            if (buttonVisibleState == 0x01) {
                centerButton(mButtonPositive);
            } else if (buttonVisibleState == 0x02) {
                centerButton(mButtonNegative);
            } else if (buttonVisibleState == 0x04) {
                centerButton(mButtonNeutral);
            }
        }

        if (buttonVisibleState == 0) {
            hasButtons = false;
        }

        return hasButtons;
    }

    /**
     * Relies on apply() having looked up contentPanelLayout; a null message hides that panel.
     */
    protected void setupContent() {
        scrollView = (ScrollView) findViewById(R.id.base_alert_dialog_scrollView);
        scrollView.setFocusable(false);

        messageTextView = (TextView) findViewById(R.id.base_alert_dialog_message);
        if (messageTextView != null) {
            if (mMessage != null) {
                messageTextView.setText(mMessage);
            } else {
                contentPanelLayout.setVisibility(View.GONE);
            }
        }
    }

    protected void setupTitle(LinearLayout topPanel) {

        boolean hasTitle = true;

        if (TextUtils.isEmpty(mTitle)) {
            hasTitle = false;
        }

        // The icon view is looked up in both branches because each one changes its visibility.
        iconImageView = (ImageView) findViewById(R.id.base_alert_dialog_icon);
        if (hasTitle) {
            alrtTitleTextView = (TextView) findViewById(R.id.base_alert_dialog_alertTitle);
            alrtTitleTextView.setText(mTitle);

            // An icon resource wins over a Drawable.
            if (mIconId > 0) {
                iconImageView.setImageResource(mIconId);
                iconImageView.setVisibility(View.VISIBLE);
            } else {

                if (mIcon != null) {
                    // Any kind of Drawable is set directly on the icon view.
                    iconImageView.setImageDrawable(mIcon);
                    iconImageView.setVisibility(View.VISIBLE);
                } else {
                    // With no icon, the title takes over the icon's padding and the icon is
                    // hidden.
                    if (mIconId == 0) {
                        alrtTitleTextView.setPadding(iconImageView.getPaddingLeft(),
                                iconImageView.getPaddingTop(),
                                iconImageView.getPaddingRight(),
                                iconImageView.getPaddingBottom());
                        iconImageView.setVisibility(View.GONE);
                    }
                }
            }

        } else {
            // With no title the whole header goes: title template, icon and top panel.
            titleTemplateLayout = (LinearLayout) findViewById(R.id.base_alert_dialog_title_template);
            titleTemplateLayout.setVisibility(View.GONE);
            iconImageView.setVisibility(View.GONE);
            topPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Counts buttons registered through setButton, not the visible ones.
     */
    protected boolean shouldCenterSingleButton() {
        int i = 0;
        if (hasPositiveButton) {
            i++;
        }
        if (hasNegativeButton) {
            i++;
        }
        if (hasNeutralButton) {
            i++;
        }
        return i == 1;
    }

    /**
     * Running apply() again lets setter calls made after create(), or on a dialog built without
     * the Builder, take effect before the window appears.
     */
    @Override
    public void show() {
        // update the base dialog Layout
        apply();
        super.show();
    }

}
