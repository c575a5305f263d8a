/*
 * A stateful button for the video detail screen that passes the action it is given to
 * StatefulButton and keeps the parent's three constructors unchanged.
 */
package com.brarofen.p4.video.button;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvilin.R;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.button.action.StatefulButtonAction;
import com.brarofen.p4.button.views.StatefulButton;

public class VideoDetailPlayStatefulButton extends StatefulButton
{
    public VideoDetailPlayStatefulButton(Context context)
    {
        super(context);
    }

    public VideoDetailPlayStatefulButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public VideoDetailPlayStatefulButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public final void setAction(StatefulButtonAction buttonAction)
    {
        // The parent receives the action first, so all state and click handling come from
        // StatefulButton; the statements after it leave the button as the parent set it.
        super.setAction(buttonAction);

        // Click log values are computed but not reported.
        PhoenixApplication.getLogManager();
        ViewLogPackage.Element element = ViewLogPackage.Element.BUTTON;
        PhoenixApplication.getAppContext().getString(R.string.play);
    }
}
