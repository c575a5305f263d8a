/*
 * Html tag handler that sizes text inside num tags to 36 dip. The opening tag stores the output
 * length in a thread-local; the closing tag spans from there to the current end, but only if text
 * was added between them.
 */
package com.ixvilin.utils;

import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;

import org.xml.sax.XMLReader;

final class NumTagHandler implements Html.TagHandler {
    private final ThreadLocal<Integer> startLength = new ThreadLocal<Integer>();

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!"num".equalsIgnoreCase(tag)) {
            return;
        }

        if (opening) {
            startLength.set(output.length());
        } else if (output.length() > startLength.get()) {
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(36, true);
            output.setSpan(span, startLength.get(), output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
