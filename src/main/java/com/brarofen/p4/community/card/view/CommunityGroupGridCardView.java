/*
 * Card view for a community group grid that caches no child views of its own; it offers two
 * inflate factories, one per layout, and leaves all other behaviour to ContentCardView.
 */
package com.brarofen.p4.community.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.ixvilin.R;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.utils.ViewInflater;

public class CommunityGroupGridCardView extends ContentCardView
{
    public CommunityGroupGridCardView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Inflates the card-specific grid layout under parent; the cast holds only if that layout's
     * root element is this class, otherwise a ClassCastException is thrown.
     */
    public static CommunityGroupGridCardView inflateForCard(ViewGroup parent)
    {
        return (CommunityGroupGridCardView) ViewInflater.inflate(parent,
                R.layout.card_item_game_community_group_grid_for_card);
    }

    public static CommunityGroupGridCardView inflate(ViewGroup parent)
    {
        return (CommunityGroupGridCardView) ViewInflater.inflate(parent,
                R.layout.card_item_game_community_group_grid);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
    }
}
