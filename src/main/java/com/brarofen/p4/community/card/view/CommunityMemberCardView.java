/*
 * Member list card: inflate builds it from the member item layout, and once inflation completes
 * onFinishInflate caches the avatar, name, content, two labels and action button so callers fill
 * them through the getters without repeated findViewById calls. The getters return null until
 * inflation has finished, so instances should come from inflate.
 */
package com.brarofen.p4.community.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.p4.button.views.SubActionButton;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.utils.ViewInflater;

public class CommunityMemberCardView extends ContentCardView
{
    private AsyncImageView avatar;
    private TextView nameText;
    private TextView contentText;
    private TextView selfLabel;
    private TextView roleLabel;
    private SubActionButton actionButton2;

    public CommunityMemberCardView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * The cast assumes the member item layout's root is CommunityMemberCardView; any other root
     * type throws ClassCastException here.
     */
    public static CommunityMemberCardView inflate(ViewGroup parent)
    {
        return (CommunityMemberCardView) ViewInflater.inflate(parent,
                R.layout.community_member_list_item);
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

    public final TextView getSelfLabel()
    {
        return selfLabel;
    }

    public final TextView getRoleLabel()
    {
        return roleLabel;
    }

    public final SubActionButton getActionButton()
    {
        return actionButton2;
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // Runs once all children exist, so each lookup can find its view; an id missing from the
        // layout leaves that field, and its getter's result, null.
        avatar = (AsyncImageView) findViewById(R.id.avatar);
        nameText = (TextView) findViewById(R.id.name);
        contentText = (TextView) findViewById(R.id.content);
        selfLabel = (TextView) findViewById(R.id.label_self);
        roleLabel = (TextView) findViewById(R.id.label_role);
        actionButton2 = (SubActionButton) findViewById(R.id.sub_action_button);
    }

}
