/*
 * Overlay that shows a boosting message for a named app with timed fade and slide animations.
 * newInstance inflates the layout, and onFinishInflate then finds the child views and hides the
 * container, rocket icon and result text. showBoost fills both texts and builds all five
 * animations, each with a listener that gets this view. It then adds the view as a toast-type
 * overlay and starts only the container fade-in; the other four are only stored in fields.
 */
package com.brarofen.wan.launcher.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.wan.launcher.utils.GameFolderUtil;

public class FloatingRocketView extends RelativeLayout
{
    AlphaAnimation fadeOutQuick;
    View container;
    TranslateAnimation slideIn;
    ImageView rocketIcon;
    View rocketContainer;
    TextView boostResultText;
    private TextView boostingText;
    private AlphaAnimation fadeIn;
    AlphaAnimation fadeInQuick;
    AlphaAnimation fadeOut;

    public FloatingRocketView(final Context context) {
        super(context);
    }

    public FloatingRocketView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingRocketView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Inflated with no parent, so the view gets its layout params from addOverlay in showBoost;
     * the layout's root must be this class or the cast fails.
     */
    public static FloatingRocketView newInstance(final Context context) {
        return (FloatingRocketView)LayoutInflater.from(context).inflate(R.layout.wan_game_folder_floating_rocket, null);
    }

    /**
     * Needs a view from newInstance, since the child views are found in onFinishInflate; each call
     * replaces every animation field.
     */
    public final void showBoost(final String result, final String name) {
        final Context appContext = PhoenixApplication.getAppContext();
        this.boostingText.setText(appContext.getString(R.string.wan_gamefolder_boost_start, name));
        this.boostResultText.setText(result);
        (this.fadeIn = new AlphaAnimation(0.0f, 1.0f)).setDuration(600L);
        // The fade-in waits 1000 ms and lasts 600 ms, so the container is fully shown about 1600
        // ms after it is started.
        this.fadeIn.setStartOffset(1000L);
        (this.fadeOut = new AlphaAnimation(1.0f, 0.0f)).setDuration(600L);
        // The fade-out waits 2000 ms and then runs 600 ms, ending 2600 ms after it is started.
        this.fadeOut.setStartOffset(2000L);
        this.fadeIn.setAnimationListener(new RocketFadeInListener(this));
        this.fadeOut.setAnimationListener(new RocketFadeOutListener(this));
        (this.slideIn = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f)).setInterpolator(new CircularEaseOutInterpolator());
        this.slideIn.setDuration(600L);
        this.slideIn.setStartOffset(150L);
        this.slideIn.setAnimationListener(new RocketSlideListener(this));
        (this.fadeOutQuick = new AlphaAnimation(1.0f, 0.0f)).setDuration(300L);
        this.fadeOutQuick.setAnimationListener(new RocketFadeOutQuickListener(this));
        (this.fadeInQuick = new AlphaAnimation(0.0f, 1.0f)).setDuration(300L);
        this.fadeInQuick.setAnimationListener(new RocketFadeInQuickListener(this));
        GameFolderUtil.addOverlay(PhoenixApplication.getAppContext(), this, false, true);
        this.container.startAnimation(this.fadeIn);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.container = this.findViewById(R.id.container);
        this.container.setVisibility(View.INVISIBLE);
        (this.rocketIcon = (ImageView)this.findViewById(R.id.rocket_icon)).setVisibility(View.INVISIBLE);
        this.rocketContainer = this.findViewById(R.id.rocket_container);
        this.boostingText = (TextView)this.findViewById(R.id.boosting_text);
        (this.boostResultText = (TextView)this.findViewById(R.id.boost_result_text_detail)).setVisibility(View.INVISIBLE);
    }

    // Circular ease-out curve: 1 - sqrt(1 - t^2).
    private final class CircularEaseOutInterpolator implements Interpolator
    {
        @Override
        public final float getInterpolation(final float input) {
            // Worked values: t = 0 gives 0, t = 0.5 gives about 0.134, and t = 1 gives 1, so
            // progress is slow at the start and fastest at the end.
            return -(float)Math.sqrt(1.0f - input * input) + 1.0f;
        }
    }
}
