/*
 * Reply list card: inflate builds it from the reply list layout, then onFinishInflate caches the
 * sequence, attached image, background bar, reference text, time and admin label so a binder can
 * set them for each reply. backgroundBar is held as a plain View, so callers can change its
 * visibility or background but not set text on it.
 */
package com.brarofen.p4.community.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.community.views.CommunityAttachedReloadImageView;
import com.brarofen.utils.ViewInflater;

public class CommunityReplyCardView extends ContentCardView
{
    private TextView sequence;
    private CommunityAttachedReloadImageView image;
    private View backgroundBar;
    private TextView referenceContent;
    private TextView time;
    private TextView communityAdmin;

    public CommunityReplyCardView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public static CommunityReplyCardView inflate(ViewGroup parent)
    {
        // The cast requires the reply list layout's root to be this class, otherwise
        // ClassCastException is thrown.
        return (CommunityReplyCardView) ViewInflater.inflate(parent,
                R.layout.card_item_game_community_reply_list);
    }

    public final TextView getSequence()
    {
        return sequence;
    }

    public final CommunityAttachedReloadImageView getImage()
    {
        return image;
    }

    public final TextView getReferenceContent()
    {
        return referenceContent;
    }

    public final View getBackgroundBar()
    {
        return backgroundBar;
    }

    public final TextView getTime()
    {
        return time;
    }

    public final TextView getCommunityAdmin()
    {
        return communityAdmin;
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        sequence = (TextView) findViewById(R.id.sequence);
        // The image id must resolve to a CommunityAttachedReloadImageView or the cast fails, while
        // background_bar may be any View type since it is stored without a cast.
        image = (CommunityAttachedReloadImageView) findViewById(R.id.image);
        backgroundBar = findViewById(R.id.background_bar);
        referenceContent = (TextView) findViewById(R.id.reference_content);
        time = (TextView) findViewById(R.id.time);
        communityAdmin = (TextView) findViewById(R.id.community_admin);
    }
}
