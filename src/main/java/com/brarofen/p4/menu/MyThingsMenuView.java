package com.brarofen.p4.menu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.MyThingItem;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.utils.ViewInflater;

public class MyThingsMenuView extends FrameLayout {

    MyThingItem targetItem = MyThingItem.DOWNLOAD;

    private ImageView iconView;
    private TextView messageCountView;
    /**
     * Static, so it is shared by every instance. A newly inflated view first shows the badge the
     * last view showed.
     */
    private static int lastBadgeState = MyThingsMenuView.BADGE_STATE_NORMAL;
    private MenuManager.MenuListener menuListener;
    private boolean dataLoaded;
    private boolean countVisible = true;

    /**
     * The state codes are zero or negative so they cannot clash with unread counts, which are
     * always 1 to 99 here.
     */
    private final static int BADGE_STATE_ERROR = -2;
    private final static int BADGE_STATE_PENDING = -1;
    private final static int BADGE_STATE_NORMAL = 0;

    private final class BadgeListener implements MenuManager.MenuListener {
        @Override
        public void onMenuChanged() {
            refreshBadge();
        }
    }

    public MyThingsMenuView(Context context) {
        super(context);
    }

    public MyThingsMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public MyThingsMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    public static MyThingsMenuView inflate(ViewGroup parent) {
        return (MyThingsMenuView) ViewInflater.inflate(parent, R.layout.aa_menu_message);
    }

    /**
     * Priority is failed, then pending, then unread. One failure hides any pending or unread
     * count.
     */
    private void refreshBadge() {
        int usingState;
        if (MenuManager.getInstance().getFailedCount() > 0) {
            usingState = BADGE_STATE_ERROR;
        } else if (MenuManager.getInstance().getPendingCount() > 0) {
            usingState = BADGE_STATE_PENDING;
        } else {
            int unreadCount = MenuManager.getInstance().getUnreadCount();
            if (unreadCount == 0) {
                usingState = BADGE_STATE_NORMAL;
            } else {
                // Caps the display. For example, 150 unread shows as "99", and 7 shows as "7".
                usingState = Math.min(unreadCount, 99);
            }
        }
        showBadgeState(usingState);
        lastBadgeState = usingState;
    }

    /**
     * Any value that is not a known state code is treated as a count and shown as text instead of
     * the icon.
     */
    private void showBadgeState(int badgeState) {
        switch (badgeState) {
            case BADGE_STATE_ERROR:
                messageCountView.setVisibility(View.GONE);
                iconView.setVisibility(View.VISIBLE);
                setIconStyle(true);
                iconView.setImageResource(R.drawable.ic_explore_cover_error);
                break;
            case BADGE_STATE_PENDING:
                messageCountView.setVisibility(View.GONE);
                iconView.setVisibility(View.VISIBLE);
                setIconStyle(true);
                iconView.setImageResource(R.drawable.ic_explore_cover_download);
                break;
            case BADGE_STATE_NORMAL:
                messageCountView.setVisibility(View.GONE);
                iconView.setVisibility(View.VISIBLE);
                setIconStyle(false);
                iconView.setImageResource(R.drawable.ic_explore_mything_normal);
                break;
            default:
                messageCountView.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.GONE);
                messageCountView.setText(String.valueOf(badgeState));
                break;
        }
    }


    /**
     * Reads index 0 of the styleable, defaulting to visible. Any read error also falls back to
     * true.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, com.brarofen.phoenix2.R.styleable.MyThingsMenuView);
        try {
            countVisible = ta.getBoolean(0, true);
        } catch (Exception ignore) {
            countVisible = true;
        } finally {
            // Recycling in finally returns the TypedArray even when reading fails.
            ta.recycle();
        }
    }


    /**
     * Large mode gives the icon a square size taken from a text-size dimension, with a
     * warning-colour background. Normal mode returns it to wrap_content with no background.
     */
    private void setIconStyle(boolean isLarge) {
        if (isLarge) {
            ViewGroup.LayoutParams lps = iconView.getLayoutParams();
            int xWidth = getContext().getResources().getDimensionPixelSize(R.dimen.text_size_xxlarge);
            // Creates params if the view has none yet, so the resize never hits null.
            if (lps == null) {
                lps = new ViewGroup.LayoutParams(xWidth, xWidth);
            } else {
                lps.width = xWidth;
                lps.height = xWidth;
            }
            iconView.setLayoutParams(lps);
            iconView.setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.warning_color_normal)));
            iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            ViewGroup.LayoutParams lps = iconView.getLayoutParams();
            int xWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (lps == null) {
                lps = new ViewGroup.LayoutParams(xWidth, xWidth);
            } else {
                lps.width = xWidth;
                lps.height = xWidth;
            }
            iconView.setLayoutParams(lps);
            // Resource id 0 removes the background set by large mode.
            iconView.setBackgroundResource(0);
            iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    public final void setTargetItem(MyThingItem targetItem) {
        this.targetItem = targetItem;
    }

    /**
     * Sets dataLoaded and redraws; the badge is always recomputed, whatever the argument.
     */
    public final void onDataLoaded(boolean countChanged) {
        dataLoaded = true;
        refreshBadge();
    }

    public final void hideCount(boolean updateBadge) {
        countVisible = false;
        refreshBadge();
    }

    @Override
    protected void onFinishInflate() {
        iconView = (ImageView) findViewById(R.id.mything_icon_image);
        messageCountView = (TextView) findViewById(R.id.message_count);

        menuListener = new BadgeListener();

        PhoenixApplication.getInstance();
        ViewLogPackage.Element element = ViewLogPackage.Element.MENU_ITEM;
        // Calls super directly because this class's own setOnClickListener always throws.
        super.setOnClickListener(new MyThingsMenuClickListener(this));
        // Shows the shared last state at once, then computes the current one.
        showBadgeState(lastBadgeState);
        refreshBadge();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // While attached, menu changes redraw this badge through BadgeListener.
        if (menuListener != null) {
            MenuManager.getInstance().registerListener(menuListener);
            refreshBadge();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        MenuManager.getInstance().unregisterListener(menuListener);
        super.onDetachedFromWindow();
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        throw new UnsupportedOperationException("Do you want to call the setTargetMythingItem method?");
    }

}
