/*
 * Shortens a TextViewWithMoreLabel after each layout pass when its text runs past maxLines. It
 * keeps the full text and builds a copy of the first maxLines lines, cutting the last line short
 * and ending it with a colored label. It shares fullText, displayText, expanded and truncated with
 * the click listener, which restores fullText and sets truncated.
 */
package com.ixvilin.app.ui.view;

import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ViewTreeObserver;

class TextViewWithMoreLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TextViewWithMoreLabel label;

    TextViewWithMoreLayoutListener(TextViewWithMoreLabel label) {
        this.label = label;
    }

    // Cuts the text to maxLines and appends the colored label to the last line
    @Override
    public void onGlobalLayout() {
        // Comparing against displayText skips the layout pass caused by this listener's own
        // setText, when the view already shows the shortened copy.
        if (!this.label.truncated && !TextUtils.equals(this.label.getText(), this.label.displayText)) {
            if (this.label.getLineCount() > this.label.maxLines) {
                this.label.fullText = this.label.getText();
                this.label.expanded = true;
                SpannableStringBuilder builder = new SpannableStringBuilder();
                for (int i = 0; i < this.label.maxLines; i++) {
                    Layout layout = this.label.getLayout();
                    int start = layout.getLineStart(i);
                    int end = layout.getLineEnd(i);
                    if (i == this.label.maxLines - 1) {
                        CharSequence labelText = this.label.labelText == null ? "" : this.label.labelText;
                        // Twice the label length is cut from the last line. Example: a line
                        // spanning 80 to 120 with a 4-character label keeps 80 to 112, then the
                        // label is appended; Math.max yields an empty slice when the line is
                        // shorter than that.
                        builder.append(this.label.fullText.subSequence(start, Math.max(start, end - (labelText.length() * 2))));
                        int labelStart = builder.length();
                        builder.append(labelText);
                        builder.setSpan(new ForegroundColorSpan(this.label.labelColor), labelStart, labelStart + labelText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    } else {
                        builder.append(this.label.fullText.subSequence(start, end));
                    }
                }
                this.label.displayText = builder;
                this.label.setText(builder);
                return;
            }
            // Text that fits clears the shortened state, so a later, longer text starts afresh.
            this.label.displayText = null;
            this.label.expanded = false;
        }
    }
}
