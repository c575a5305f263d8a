/*
 * Notification list card: built from the notification item layout, it caches seven child views
 * (icon, nickname, action, time, message, reply image, reference) when inflation finishes and
 * hands them out through final getters so a binder can fill each row. The fields stay null until
 * onFinishInflate runs, so the getters are only useful on instances created through inflate.
 */
package com.brarofen.p4.community.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.view.CircleAsyncImageView;

public class CommunityNotificationCardView extends ContentCardView
{
    private CircleAsyncImageView icon;
    private TextView nickname;
    private TextView action;
    private TextView time;
    private TextView message;
    private AsyncImageView replyImage;
    private TextView reference;

    public CommunityNotificationCardView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public static CommunityNotificationCardView inflate(ViewGroup parent)
    {
        // The cast holds only when the notification item layout's root is this class; otherwise
        // ClassCastException is thrown.
        return (CommunityNotificationCardView) ViewInflater.inflate(parent,
                R.layout.community_notification_item);
    }

    public final CircleAsyncImageView getIcon()
    {
        return icon;
    }

    public final TextView getNickname()
    {
        return nickname;
    }

    public final TextView getAction()
    {
        return action;
    }

    public final TextView getTime()
    {
        return time;
    }

    public final TextView getMessage()
    {
        return message;
    }

    public final AsyncImageView getReplyImage()
    {
        return replyImage;
    }

    public final TextView getReference()
    {
        return reference;
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // The casts tie each id to a view type: if the layout declares icon as anything other than
        // CircleAsyncImageView, or replyImage as anything other than AsyncImageView, inflation
        // fails here with ClassCastException.
        icon = (CircleAsyncImageView) findViewById(R.id.icon);
        nickname = (TextView) findViewById(R.id.nickname);
        action = (TextView) findViewById(R.id.action);
        time = (TextView) findViewById(R.id.time);
        message = (TextView) findViewById(R.id.message);
        replyImage = (AsyncImageView) findViewById(R.id.replyImage);
        reference = (TextView) findViewById(R.id.reference);
    }
}
