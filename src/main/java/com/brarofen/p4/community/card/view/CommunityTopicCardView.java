/*
 * Topic list card: after inflation it caches the tag, like and reply counts, time, embedded image
 * grid and admin label, and also assigns subActionButton, a field declared in a superclass rather
 * than here. Callers reach the cached views through the getters, which return null until inflation
 * has finished.
 */
package com.brarofen.p4.community.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.p4.button.views.SubActionButton;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.community.views.EmbeddedGridView;
import com.brarofen.utils.ViewInflater;

public class CommunityTopicCardView extends ContentCardView
{
    private TextView tag;
    private TextView likeCount;
    private TextView replyCount;
    private TextView time;
    private EmbeddedGridView imageGallery;
    private TextView communityAdmin;

    public CommunityTopicCardView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public static CommunityTopicCardView inflate(ViewGroup parent)
    {
        // The cast requires the topic list layout's root to be this class, otherwise
        // ClassCastException is thrown.
        return (CommunityTopicCardView) ViewInflater.inflate(parent,
                R.layout.card_item_game_community_topic_list);
    }

    public final EmbeddedGridView getImageGallery()
    {
        return imageGallery;
    }

    public final TextView getLikeCount()
    {
        return likeCount;
    }

    public final TextView getReplyCount()
    {
        return replyCount;
    }

    public final TextView getTime()
    {
        return time;
    }

    public final TextView getTagLabel()
    {
        return tag;
    }

    public final TextView getCommunityAdmin()
    {
        return communityAdmin;
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        tag = (TextView) findViewById(R.id.tag);
        likeCount = (TextView) findViewById(R.id.like_count);
        replyCount = (TextView) findViewById(R.id.reply_count);
        time = (TextView) findViewById(R.id.time);
        imageGallery = (EmbeddedGridView) findViewById(R.id.image_gallery);
        // subActionButton has no declaration in this class, so this writes an inherited field; the
        // cast means sub_action_button in this layout must be a SubActionButton.
        subActionButton = (SubActionButton) findViewById(R.id.sub_action_button);
        communityAdmin = (TextView) findViewById(R.id.community_admin);

    }
}
