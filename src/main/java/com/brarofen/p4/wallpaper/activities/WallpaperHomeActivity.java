/*
 * Entry screen for wallpapers. It handles the launch intent, sets the title and places a
 * WallpaperTabHostFragment as the whole window content, preselecting a tab from the intent extras.
 * Up navigation is enabled in the action bar.
 */
package com.brarofen.p4.wallpaper.activities;

import android.content.Intent;
import android.os.Bundle;

import com.ixvilin.R;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.activity.BaseNirvanaMenuActivity;
import com.brarofen.p4.fragment.TabHostFragment;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.utils.ActivityUtils;
import com.brarofen.p4.wallpaper.fragments.WallpaperTabHostFragment;

public class WallpaperHomeActivity extends BaseNirvanaMenuActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ActivityUtils.handleIntent(this, getIntent());
        setTitle(R.string.vertical_title_wallpaper);
        PhoenixApplication.getLogger();
        getWindow().getDecorView();
        LogPageUriSegment.EXPLORE.getSegment();
        TabHostFragment tabHostFragment = new WallpaperTabHostFragment();
        Intent intent = getIntent();
        if (intent != null)
            tabHostFragment.setSelectedTab(intent.getStringExtra("p4_tab_id"), intent.getIntExtra("p4_tab_index", -1));
        // No layout is set; the fragment replaces android.R.id.content directly.
        getSupportFragmentManager().
            beginTransaction().
            replace(android.R.id.content, tabHostFragment).
            commit();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
