/*
 * Click handling for TextViewWithMoreLabel. The first click on a shortened label shows the full
 * text and sets truncated, which also stops the layout listener from cutting it again. Later
 * clicks, and clicks on text that was never shortened, go to the user's listener if one is set.
 */
package com.ixvilin.app.ui.view;

import android.view.View;

class TextViewWithMoreLabelClickListener implements View.OnClickListener {
    final TextViewWithMoreLabel label;

    TextViewWithMoreLabelClickListener(TextViewWithMoreLabel label) {
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        if (!this.label.truncated && this.label.expanded) {
            this.label.truncated = true;
            this.label.setText(this.label.fullText);
        } else if (this.label.userClickListener != null) {
            this.label.userClickListener.onClick(v);
        }
    }
}
