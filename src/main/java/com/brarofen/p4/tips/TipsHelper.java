package com.brarofen.p4.tips;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brarofen.p4.app.activity.AppAutoInstallHintDialogActivity;
import com.ixvilin.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows and hides tip views over a target view. The tips are children of the FrameLayout that
 * holds the target: the target itself when it is one, else its parent when that is one, else a
 * FrameLayout put in the target's place. Each tip view carries its {@link TipsType} as tag, so a
 * type is shown at most once per host.
 */
public final class TipsHelper
{
  private TipsHelper()
  {
  }

  /**
   * The FrameLayout that tips of this target go into, or null when the target is null or neither
   * it nor its parent can take them and it has no parent to be wrapped in.
   */
  static FrameLayout getHost(View target)
  {
    if (target == null)
    {
      return null;
    }
    // A ScrollView is a FrameLayout too, but it holds one child only.
    if (target instanceof FrameLayout && !(target instanceof android.widget.ScrollView))
    {
      return (FrameLayout) target;
    }
    ViewParent parent = target.getParent();
    if (parent instanceof FrameLayout && !(parent instanceof android.widget.ScrollView))
    {
      return (FrameLayout) parent;
    }
    if (!(parent instanceof ViewGroup) || parent instanceof android.widget.AdapterView)
    {
      return null;
    }
    ViewGroup group = (ViewGroup) parent;
    int index = group.indexOfChild(target);
    ViewGroup.LayoutParams params = target.getLayoutParams();
    group.removeViewAt(index);
    FrameLayout host = new FrameLayout(target.getContext());
    host.addView(target, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    group.addView(host, index, params);
    return host;
  }

  static View findTag(FrameLayout host, Object tag)
  {
    for (int i = 0; i < host.getChildCount(); i++)
    {
      View child = host.getChildAt(i);
      if (tag.equals(child.getTag()))
      {
        return child;
      }
    }
    return null;
  }

  /**
   * Adds a tip view inflated from layoutId with the given text, tagged with tag, over the target;
   * an existing view with that tag is brought back instead.
   */
  static View addTip(View target, Object tag, int layoutId, CharSequence text, boolean floating)
  {
    FrameLayout host = getHost(target);
    if (host == null)
    {
      return null;
    }
    View tip = findTag(host, tag);
    if (tip == null)
    {
      tip = LayoutInflater.from(host.getContext()).inflate(layoutId, host, false);
      tip.setTag(tag);
      FrameLayout.LayoutParams params = floating
          ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)
          : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT);
      host.addView(tip, params);
    }
    TextView textView = (TextView) tip.findViewById(R.id.tips_text);
    if (textView != null && text != null)
    {
      textView.setText(text);
    }
    tip.setVisibility(View.VISIBLE);
    tip.bringToFront();
    return tip;
  }

  static void removeTags(View target, List<?> tags)
  {
    FrameLayout host = getHost(target);
    if (host == null)
    {
      return;
    }
    for (int i = host.getChildCount() - 1; i >= 0; i--)
    {
      View child = host.getChildAt(i);
      Object tag = child.getTag();
      if (tag != null && (tags == null ? isTipTag(tag) : tags.contains(tag)))
      {
        host.removeViewAt(i);
      }
    }
  }

  static boolean isTipTag(Object tag)
  {
    return tag instanceof TipsType || tag == ErrorTipsHelper.ERROR_TAG || tag == EMPTY_TAG;
  }

  static final Object EMPTY_TAG = new Object();

  /**
   * Shows the tip of this type over the target and returns its view (null when the target can't
   * carry tips). A tap on the auto-install tip opens the hint that turns auto install on.
   */
  public static View showTips(View target, TipsType type)
  {
    if (target == null)
    {
      return null;
    }
    View tip = addTip(target, type, type.layoutId, target.getContext().getText(type.textId),
        type.floating);
    if (tip != null && type == TipsType.AUTO_INSTALL_NO_TURN_LEGAL)
    {
      tip.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          view.getContext().startActivity(
              new Intent(view.getContext(), AppAutoInstallHintDialogActivity.class));
        }
      });
    }
    return tip;
  }

  /** The same as {@link #showTips}: the name that the image picker, music and home callers use. */
  public static View show(View target, TipsType type)
  {
    return showTips(target, type);
  }

  /** The same as {@link #hideTips}: the name that the music callers use. */
  public static void hide(View target, TipsType... types)
  {
    hideTips(target, types);
  }

  /**
   * Hides the tips of the given types on the target; with no type given, every tip on it.
   */
  public static void hideTips(View target, TipsType... types)
  {
    if (target == null)
    {
      return;
    }
    removeTags(target, types == null || types.length == 0 ? null
        : new ArrayList<Object>(Arrays.asList(types)));
  }

  /**
   * Shows an empty-state tip with the given message over the target.
   */
  public static View showEmptyTips(View target, CharSequence message)
  {
    if (target == null)
    {
      return null;
    }
    return addTip(target, EMPTY_TAG, R.layout.p4_tips_text, message, false);
  }

}
