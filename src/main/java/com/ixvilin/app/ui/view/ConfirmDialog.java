/*
 * Overlay dialog with a title, a body and optional cancel and OK buttons. onFinishInflate finds
 * the buttons and attaches their click listeners; setContent, which must come after inflation,
 * fills in the text and stores the two actions. cancel and confirm each run their action before
 * dismissing, and handleBack always consumes the back press.
 */
package com.ixvilin.app.ui.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixvilin.R;
import com.ixvilin.app.CleanActivity;

public class ConfirmDialog extends BaseOverlayView {

    private Runnable cancelAction;
    private Runnable confirmAction;
    private boolean autoConfirm;
    private TextView confirmButton;
    private TextView cancelButton;

    public ConfirmDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The title and text are parsed with Html.fromHtml; a null button label leaves that button's
     * visibility as the layout set it.
     */
    public void setContent(boolean autoConfirm, String title, String text, String cancelButtonText, String okButtonText,
            Runnable cancelAction, Runnable confirmAction) {
        this.autoConfirm = autoConfirm;
        this.cancelAction = cancelAction;
        this.confirmAction = confirmAction;

        TextView titleText = (TextView) this.findViewById(R.id.confirmTitle);
        titleText.setText(Html.fromHtml(title));

        TextView contentText = (TextView) this.findViewById(R.id.confirmText);
        contentText.setText(Html.fromHtml(text));

        if (cancelButtonText != null) {
            cancelButton.setText(cancelButtonText);
            cancelButton.setVisibility(VISIBLE);
        }

        if (okButtonText != null) {
            confirmButton.setText(okButtonText);
            confirmButton.setVisibility(VISIBLE);
        }
    }

    @Override
    public boolean handleBack(CleanActivity activity) {
        // With autoConfirm set, back acts as confirm; otherwise back is swallowed and the dialog
        // stays open.
        if (autoConfirm && !isDismissed()) {
            this.confirm();
        }
        return true;
    }

    public void cancel() {
        // Nothing runs once isDismissed reports true, and the action runs before dismiss.
        if (!isDismissed()) {
            if (cancelAction != null) {
                cancelAction.run();
            }
            this.dismiss();
        }
    }

    public void confirm() {
        if (!isDismissed()) {
            if (confirmAction != null) {
                confirmAction.run();
            }
            this.dismiss();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        confirmButton = (TextView) this.findViewById(R.id.confirmOkButton);
        cancelButton = (TextView) this.findViewById(R.id.confirmCancelButton);
        confirmButton.setOnClickListener(new ConfirmDialogOkListener(this));
        cancelButton.setOnClickListener(new ConfirmDialogCancelListener(this));
    }
}
