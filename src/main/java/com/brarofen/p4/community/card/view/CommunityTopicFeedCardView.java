/*
 * Topic feed card: the feed-list form of a topic row, caching title, like and reply counts, time,
 * embedded image grid and group name after inflation. Unlike the topic list card it holds a title
 * and group name instead of a tag and admin label, and looks up no action button.
 */
package com.brarofen.p4.community.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.community.views.EmbeddedGridView;
import com.brarofen.utils.ViewInflater;

public class CommunityTopicFeedCardView extends ContentCardView
{
    private TextView title;
    private TextView likeCount;
    private TextView replyCount;
    private TextView time;
    private EmbeddedGridView imageGallery;
    private TextView groupName;

    public CommunityTopicFeedCardView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public static CommunityTopicFeedCardView inflate(ViewGroup parent)
    {
        // The cast requires the topic feed layout's root to be this class, otherwise
        // ClassCastException is thrown.
        return (CommunityTopicFeedCardView) ViewInflater.inflate(parent,
                R.layout.card_item_game_community_topic_feed_list);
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

    public final TextView getTitle()
    {
        return title;
    }

    public final TextView getGroupName()
    {
        return groupName;
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        title = (TextView) findViewById(R.id.title);
        likeCount = (TextView) findViewById(R.id.like_count);
        replyCount = (TextView) findViewById(R.id.reply_count);
        time = (TextView) findViewById(R.id.time);
        // The EmbeddedGridView cast requires image_gallery in the feed layout to be that type;
        // every field stays null if the view is built without going through inflation.
        imageGallery = (EmbeddedGridView) findViewById(R.id.image_gallery);
        groupName = (TextView) findViewById(R.id.group_name);

    }
}
