/*
 * Html.TagHandler that enlarges text inside a custom num tag. The opening tag records the current
 * output length. The closing tag spans from that mark to the end with a 36 dip AbsoluteSizeSpan,
 * because the true flag selects dip units. All other tags pass through untouched.
 */
package com.ixvilin.v_2_2.cleanlist;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import org.xml.sax.XMLReader;

class SizeTagHandler implements Html.TagHandler {
    final CleanListFragment host;
    private int spanStart = 0;

    SizeTagHandler(CleanListFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if ("num".equals(tag)) {
            if (opening) {
                this.spanStart = output.length();
            } else {
                // Text typed at either edge is
                // not enlarged.
                output.setSpan(new AbsoluteSizeSpan(36, true), this.spanStart, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
