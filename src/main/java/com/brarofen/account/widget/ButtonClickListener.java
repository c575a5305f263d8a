/*
 * Shared click listener for a dialog's three buttons: it sends a copy of the clicked button's
 * stored Message, then queues the dismiss message on the same Handler.
 */
package com.brarofen.account.widget;

import android.os.Message;
import android.view.View;

class ButtonClickListener implements View.OnClickListener {

    final AccountBaseAlertDialog dialog;

    ButtonClickListener(AccountBaseAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Message m = null;
        // The template is copied because a sent Message is recycled; the stored one stays usable
        // for later clicks.
        if (v == dialog.mButtonPositive && dialog.mButtonPositiveMessage != null) {
            m = Message.obtain(dialog.mButtonPositiveMessage);
        } else if (v == dialog.mButtonNegative && dialog.mButtonNegativeMessage != null) {
            m = Message.obtain(dialog.mButtonNegativeMessage);
        } else if (v == dialog.mButtonNeutral && dialog.mButtonNeutralMessage != null) {
            m = Message.obtain(dialog.mButtonNeutralMessage);
        }

        if (m != null) {
            m.sendToTarget();
        }
        // Post a message so we dismiss after the above handlers are executed
        dialog.mHandler.obtainMessage(1,
                dialog)
                .sendToTarget();
    }
}
