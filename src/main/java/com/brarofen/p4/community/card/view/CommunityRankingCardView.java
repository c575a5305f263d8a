/*
 * Ranking list card that, after inflation, caches its avatar, name and content views from the
 * ranking item layout and exposes them through getters for the code that binds ranking rows.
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

public class CommunityRankingCardView extends ContentCardView
{
    private AsyncImageView avatar;
    private TextView nameText;
    private TextView contentText;

    public CommunityRankingCardView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public static CommunityRankingCardView inflate(ViewGroup parent)
    {
        return (CommunityRankingCardView) ViewInflater.inflate(parent,
                R.layout.community_ranking_list_item);
    }

    public final AsyncImageView getAvatar()
    {
        return avatar;
    }

    public final TextView getName()
    {
        return nameText;
    }

    public final TextView getContent()
    {
        return contentText;
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // Lookups run once per view instance, so later binding reuses these references; an id
        // absent from the layout leaves its field null.
        avatar = (AsyncImageView) findViewById(R.id.avatar);
        nameText = (TextView) findViewById(R.id.name);
        contentText = (TextView) findViewById(R.id.content);
    }

}
