/*
 * Card view for one app that slides up into view and back down, with a title, icon, description,
 * badge and a button. newInstance inflates it and stores it in the static current field.
 * onFinishInflate finds the children, hides the container, records the show time in
 * WanUserPreferences and sets the button's click listener. bind fills the title and icon, lets an
 * online JSON config override the texts, schedules a delayed task and logs the show. showCard and
 * hideCard run 300 ms slides on the container.
 */
package com.brarofen.wan.launcher.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.google.gson.Gson;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.onlineconfig.OnlineConfig;
import com.brarofen.utils.UiThreadUtil;
import com.brarofen.wan.WanUserPreferences;
import com.brarofen.wan.launcher.models.RecallModel;
import com.brarofen.wan.utils.LogHelper;

public class LauncherRecallView extends RelativeLayout
{
    /**
     * The most recently inflated card; every newInstance call replaces it.
     */
    public static LauncherRecallView current;
    private View badge;
    private Button boostButton;
    private TextView descriptionText;
    View container;
    private AsyncImageView icon;
    String packageName;
    View shadow;
    private TextView titleText;
    Context context;

    public LauncherRecallView(final Context context) {
        super(context);
    }

    public LauncherRecallView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public LauncherRecallView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public static LauncherRecallView newInstance(final Context context) {
        return LauncherRecallView.current = (LauncherRecallView)LayoutInflater.from(context).inflate(R.layout.wan_game_folder_launcher_recall, null);
    }

    public final void showCard() {
        // Slides the container up from one of its own heights below its place.
        final TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(300L);
        animation.setAnimationListener(new RecallShowAnimationListener(this));
        this.container.startAnimation(animation);
    }

    /**
     * A non-empty online config, parsed as JSON, replaces the default title, description and
     * button text. Its title must be a format string that takes the name. A task runs after 2000
     * ms.
     */
    public final void bind(final Context context, final String packageName, final String name, final String url) {
        this.context = context;
        this.packageName = packageName;
        // Default title with the name filled in; replaced when an online config is parsed.
        this.titleText.setText(context.getString(R.string.wan_gamefolder_recall_title, name));
        this.icon.loadImage(url, R.color.bg_list_content);
        OnlineConfig.getInstance();
        final String recallJson = Config.getOnlineConfigValue("mario_game_folder_recall_json");
        RecallModel recallModel;
        // A null or empty config value skips parsing and keeps the defaults; Gson throws
        // JsonSyntaxException on malformed JSON.
        if (!TextUtils.isEmpty(recallJson)) {
            recallModel = new Gson().fromJson(recallJson, RecallModel.class);
        }
        else {
            recallModel = null;
        }
        // Without a config, the badge keeps whatever visibility it already had.
        if (recallModel != null) {
            // The space for the badge is kept when it is
            // hidden.
            this.badge.setVisibility(recallModel.isShowBadge() ? View.VISIBLE : View.INVISIBLE);
            // Example: a config title "%s is ready" with name "Foo" shows "Foo is ready".
            this.titleText.setText(String.format(recallModel.getTitle(), name));
            this.descriptionText.setText(recallModel.getDescription());
            this.boostButton.setText(recallModel.getButton());
        }
        UiThreadUtil.postDelayed(new RecallDelayedRunnable(this), 2000L);
        // Logged on every bind, whether or not the config was applied.
        LogHelper.showRecallCard(packageName);
    }

    public final void hideCard() {
        // Reverse of showCard: slides the container down by its own height.
        final TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(300L);
        animation.setAnimationListener(new RecallHideAnimationListener(this));
        this.container.startAnimation(animation);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.container = this.findViewById(R.id.container);
        this.icon = (AsyncImageView)this.findViewById(R.id.icon);
        this.shadow = this.findViewById(R.id.shadow);
        this.titleText = (TextView)this.findViewById(R.id.title);
        this.badge = this.findViewById(R.id.badge);
        this.boostButton = (Button)this.findViewById(R.id.boost);
        this.descriptionText = (TextView)this.findViewById(R.id.description);
        this.container.setVisibility(View.INVISIBLE);
        // Recorded when the view is inflated, before bind or showCard run.
        WanUserPreferences.setFolderRecallLastShowTime(System.currentTimeMillis());
        this.boostButton.setOnClickListener(new RecallBoostClickListener(this));
    }
}
