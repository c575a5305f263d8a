/*
 * Campaign web page for the explore section. It takes an optional page URI from its arguments and
 * attaches a web listener to its explore web view container once the base view has been built.
 * When a page URI is present, logPageShow returns without running the base page log; otherwise the
 * base version runs.
 */
package com.brarofen.p4.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvilin.R;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.campaign.CampaignFragment;
import com.brarofen.p4.view.ExploreWebViewContainer;

import org.apache.http.message.BasicNameValuePair;

public class ExploreCampaignFragment extends CampaignFragment
{
    private String pageUri;
    private ExploreWebViewContainer webViewContainer;

    @Override
    protected final void logPageShow()
    {
        // An empty or missing page URI falls through to the base logging.
        if (!TextUtils.isEmpty(this.pageUri)) {
            PhoenixApplication.getLogger();
            View view = getView();
            UrlPackage.Vertical logVertical = UrlPackage.Vertical.OTHERS;
            String pageUri = this.pageUri;
            BasicNameValuePair[] pairs = new BasicNameValuePair[0];
            return;
        }
        super.logPageShow();
    }

    @Override
    protected final int getContentLayoutResId() {
        return R.layout.p4_explore_campaign;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu( true);
        // Arguments are optional; without them pageUri stays null.
        if (getArguments() != null)
            this.pageUri = getArguments().getString( "ixvilin.intent.extra.PAGE_URI");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The container is looked up in the view built by the base class, so the content layout
        // must contain this id.
        this.webViewContainer = ((ExploreWebViewContainer)view.findViewById(R.id.explore_web_view_container));
        this.webViewContainer.setWebListener(new ExploreWebListener(this));
        return view;
    }

}
