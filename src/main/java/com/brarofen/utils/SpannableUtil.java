package com.brarofen.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.brarofen.base.config.GlobalConfig;

/** Texts with coloured parts. */
public final class SpannableUtil {

  private SpannableUtil() {}

  private static int color(int colorRes) {
    Context context = GlobalConfig.getAppContext();
    return context.getResources().getColor(colorRes);
  }

  /** The whole text in the colour. */
  public static CharSequence colorText(CharSequence text, int colorRes) {
    SpannableString spannable = new SpannableString(text);
    spannable.setSpan(new ForegroundColorSpan(color(colorRes)), 0, text.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return spannable;
  }

  /** The format with its %s (or %1$s …) arguments filled in, each argument in the colour. */
  public static CharSequence formatWithColor(String format, int colorRes, Object... args) {
    SpannableStringBuilder builder = new SpannableStringBuilder();
    int next = 0;
    int position = 0;
    while (position < format.length()) {
      int percent = format.indexOf('%', position);
      if (percent < 0 || percent == format.length() - 1) {
        builder.append(format.substring(position));
        break;
      }
      builder.append(format.substring(position, percent));
      int end = percent + 1;
      int index = -1;
      int dollar = format.indexOf('$', end);
      if (dollar > end && dollar + 1 < format.length()
          && format.substring(end, dollar).matches("\\d+")) {
        index = Integer.parseInt(format.substring(end, dollar)) - 1;
        end = dollar + 1;
      }
      char conversion = format.charAt(end);
      if (conversion == '%') {
        builder.append('%');
      } else {
        Object arg = args == null ? null
            : args[index >= 0 ? index : Math.min(next++, args.length - 1)];
        builder.append(colorText(String.valueOf(arg), colorRes));
      }
      position = end + 1;
    }
    return builder;
  }
}
