/*
 * Html tag handler for the cleaning summary: text between <num> and </num> gets an absolute size
 * of 36 dip, and every other tag is ignored.
 */
package com.ixvilin.app.ui.view;

import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;

import org.xml.sax.XMLReader;

class NumTagHandler implements Html.TagHandler {

    final CleaningLayout layout;
    private int spanStart;

    NumTagHandler(CleaningLayout layout) {
        this.layout = layout;
        spanStart = 0;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output,
                          XMLReader xmlReader) {
        if ("num".equals(tag)) {
            if (opening) {
                // The opening tag records where the number starts, and the closing tag spans from
                // there to the current end; e.g. "<num>12.5</num>MB" enlarges only 12.5.
                spanStart = output.length();
            } else {
                output.setSpan(new AbsoluteSizeSpan(36, true),
                        spanStart, output.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }
    }
}
