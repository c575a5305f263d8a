/*
 * Static view helpers: inflating without attaching, type-checked tag and view lookup, walking
 * parent chains for a title or the root, and running several animations with one completion
 * callback. runAnimations shares one CountingAnimationListener across all entries, so the callback
 * is posted to the main thread once every entry has ended or been skipped.
 */
package com.ixvilin.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ixvilin.R;
import com.ixvilin.app.IxviLinApplication;

import java.util.HashMap;
import java.util.Map;

public class ViewUtils {

    private static final Html.TagHandler NUM_TAG_HANDLER = new NumTagHandler();

    /**
     * attachToRoot is false, so container only supplies layout params. The cast is unchecked; a
     * wrong T fails where the caller assigns the result.
     */
    public static <T extends View> T inflate(LayoutInflater inflater, ViewGroup container,
                                             int resId) {
        return (T) inflater.inflate(resId, container, false);
    }

    public static <T extends View> T inflate(ViewGroup container, int resId) {
        return inflate(LayoutInflater.from(container.getContext()), container, resId);
    }

    public static Animation loadAnimation(int resId) {
        return AnimationUtils.loadAnimation(IxviLinApplication.getInstance(), resId);
    }

    /**
     * Yields null unless the tag is an instance of clz, e.g. a String tag requested as Integer.
     */
    public static <T> T getTagAs(View view, int key, Class<T> clz) {
        return castIfInstance(view.getTag(key), clz);
    }

    private static <T> T castIfInstance(Object obj, Class<T> clz) {
        if (obj == null) {
            return null;
        }
        return clz.isAssignableFrom(obj.getClass()) ? (T) obj : null;
    }

    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }

        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Arguments alternate view, then Animation or anim resource id. An odd count throws
     * ArrayIndexOutOfBoundsException; a repeated view keeps only its last animation and is counted
     * once. The HashMap means start order is not argument order.
     */
    public static void startAnimations(Callback callback, Object... viewAnimPairs) {
        Map<View, Object> viewAnimations = new HashMap<View, Object>();
        for (int i = 0; i < viewAnimPairs.length; i += 2) {
            viewAnimations.put((View) viewAnimPairs[i], viewAnimPairs[i + 1]);
        }
        runAnimations(viewAnimations, callback);
    }

    public static void runAnimations(Map<View, Object> viewAnimations, Callback callback) {
        // The callback is still posted, not run inline, so it arrives on the main thread as in the
        // normal path.
        if (viewAnimations == null || viewAnimations.isEmpty()) {
            if (callback != null) {
                new MainThreadHandler().post(new CallbackRunnable(callback));
            }
            return;
        }

        Animation.AnimationListener listener;
        if (callback == null) {
            listener = null;
        } else {
            // total is the map size, so skipped views must report an end for the count to
            // complete.
            int count = viewAnimations.size();
            listener = new CountingAnimationListener(count, callback);
        }

        for (Map.Entry<View, Object> entry : viewAnimations.entrySet()) {
            // isAttachedToWindow exists only from KitKat; on earlier releases only null views are
            // skipped.
            View view = entry.getKey();
            // views that cannot animate still count as finished
            if (view == null || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !view.isAttachedToWindow())) {
                if (listener != null) {
                    listener.onAnimationEnd(null);
                }
                continue;
            }

            Object anim = entry.getValue();

            Animation animation;
            // Any other value, including null, throws after entries earlier in iteration order
            // have already started animating.
            if (anim instanceof Integer) {
                animation = ViewUtils.loadAnimation((Integer) anim);
            } else if (anim instanceof Animation) {
                animation = (Animation) anim;
            } else {
                throw new RuntimeException("can't use " + anim + " as animation");
            }
            // This replaces any listener already set on a caller-supplied Animation.
            if (listener != null) {
                animation.setAnimationListener(listener);
            }
            view.startAnimation(animation);
        }
    }

    public static void readAttributes(int[] styles, Context context, AttributeSet attrs, AttributeReader reader) {
        // The array is recycled even if the reader throws, so the reader must not keep it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styles);
        try {
            reader.readAttributes(typedArray);
        } finally {
            typedArray.recycle();
        }
    }

    public static <T extends View> T findView(View root, int viewId) {
        return (T) root.findViewById(viewId);
    }

    /**
     * Climbs while the parent is a View, then searches down from that top view, so views outside
     * root's own subtree are reachable.
     */
    public static <T extends View> T findViewInRoot(View root, int viewId) {
        while (root.getParent() instanceof View) {
            root = (View) root.getParent();
        }

        return findView(root, viewId);
    }

    /**
     * Pre-order depth-first: the view itself, then children in index order; the first match wins,
     * else null.
     */
    public static <T extends View> T findViewOfType(View view, Class<T> clz) {
        if (clz.isAssignableFrom(view.getClass())) {
            return (T) view;
        } else if (view instanceof ViewGroup) {
            int count = ((ViewGroup) view).getChildCount();
            for (int i = 0; i < count; ++i) {
                T target = findViewOfType(((ViewGroup) view).getChildAt(i), clz);
                if (target != null) {
                    return target;
                }
            }
        }

        return null;
    }

    /**
     * Checks each level from view upward: a TitleProvider beats a CharSequence view_title tag, and
     * the first level with either ends the walk. If none is found, the default single backslash is
     * returned.
     */
    public static String getViewTitle(View view) {
        String title = "\\";

        while (view != null) {
            if (view instanceof TitleProvider) {
                title = ((TitleProvider) view).getTitle();
                break;
            }

            Object titleTag = view.getTag(R.id.view_title);
            if (titleTag instanceof CharSequence) {
                title = titleTag.toString();
                break;
            }

            view = castIfInstance(view.getParent(), View.class);
        }

        return title;
    }
}
