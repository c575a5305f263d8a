/*
 * Header for loading earlier items that switches between a load-previous text button and a
 * progress bar. applyState swaps which of the two is visible, while hide takes both out of the
 * layout; calling applyState after hide shows one of them again. Both need onFinishInflate to have
 * cached the views, so instances should come from inflate.
 */
package com.brarofen.p4.community.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.utils.ViewInflater;

public class LoadPreHeaderView extends RelativeLayout
{
    private ProgressBar progressBar;
    private TextView loadPreButton;

    public LoadPreHeaderView(Context context)
    {
        super(context);
    }

    public LoadPreHeaderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public LoadPreHeaderView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public static LoadPreHeaderView inflate(Context context)
    {
        return (LoadPreHeaderView) ViewInflater.inflate(context,
                R.layout.community_load_pre_header);
    }

    public final void hide()
    {
        // GONE frees the space both children took, unlike the INVISIBLE used by applyState, which
        // keeps their positions reserved.
        progressBar.setVisibility(View.GONE);
        loadPreButton.setVisibility(View.GONE);
    }

    public final void applyState(LoadPreHeaderView.State state)
    {
        // A null state throws NullPointerException at the switch; the default branch repeats
        // DEFAULT and matches no constant, since State has only two.
        switch(state){
            case DEFAULT:
                progressBar.setVisibility(View.INVISIBLE);
                loadPreButton.setVisibility(View.VISIBLE);
                break;

            case LOADING:
                progressBar.setVisibility(View.VISIBLE);
                loadPreButton.setVisibility(View.INVISIBLE);
                break;

            default:
                progressBar.setVisibility(View.INVISIBLE);
                loadPreButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        progressBar = (ProgressBar) this.findViewById(R.id.progressbar);
        loadPreButton = (TextView) this.findViewById(R.id.load_pre_button);
    }

    public enum State
    {
        DEFAULT, LOADING;
    }
}
