/*
 * Shows a fixed two-column grid of five categories: video, music, ebook, wallpaper and community.
 * Each tile carries its own Action, and its click listener receives the tile's item. Nothing is
 * fetched, so both loading hooks are empty and the grid is filled in onInflated. While the
 * fragment is visible, its scroll content is handed to the nearest enclosing
 * ScrollDraggableLayout; when it is hidden, that layout releases it.
 */
package com.brarofen.p4.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.GridView;

import com.ixvilin.R;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.mvc.Action;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.entertainment.view.EntertainmentGridCardView;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.view.ContentScrollView;
import com.brarofen.p4.view.ScrollDraggableLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class EntertainmentFragment extends AsyncLoadFragment
{
    /**
     * Plain holder for one tile: its title, icon resource and the Action it opens.
     */
    final class CategoryItem
    {
        public Action action;
        public String title;
        public int iconResId;

    }

    /**
     * Reuses convertView when one is given. A new click listener is set on every call, so a
     * recycled view never keeps the previous item's listener.
     */
    final class EntertainmentGridAdapter extends CardAdapter<CategoryItem>
    {
        @Override
        public final View getView(int index, View convertView,
                ViewGroup parent) {
            if (convertView == null) {
                convertView = EntertainmentGridCardView.inflate(parent);
            }
            EntertainmentGridCardView gridCardView = (EntertainmentGridCardView)convertView;
            CategoryItem categoryItem = getItem(index);
            gridCardView.getIconView().setImageResource(categoryItem.iconResId);
            gridCardView.getTitleView().setText(categoryItem.title);
            gridCardView.setOnClickListener(new CategoryClickListener(this, categoryItem));
            PhoenixApplication.getLogger();
            LogModule logModule = LogModule.CARD;
            PhoenixApplication.getLogger();
            ViewLogPackage.Element element = ViewLogPackage.Element.CARD;
            ViewLogPackage.Action action = ViewLogPackage.Action.OPEN;
            String title = categoryItem.title;
            return convertView;
        }
    }

    private GridView gridView;
    private ContentScrollView scrollContent;

    // Hands the scroll content to the nearest enclosing ScrollDraggableLayout.
    private void bindScrollContent()
    {
        // Walks upward from the fragment's root view and binds only the first
        // ScrollDraggableLayout found. Nothing happens when there is no view yet or scrollContent
        // is null.
        for (ViewParent parent = (ViewParent)getView(); parent != null; parent = parent.getParent()) {
            if (parent instanceof ScrollDraggableLayout && this.scrollContent != null) {
                ((ScrollDraggableLayout)parent).setContentScrollView(this.scrollContent);
                break;
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.entertainment_frament_layout;
    }

    @Override
    protected void onInflated(View view, Bundle savedInstanceState) {

        PhoenixApplication.getLogger();
        UrlPackage.Vertical vertical = UrlPackage.Vertical.MULTIMEDIA;
        LogPageUriSegment.MULTIMEDIA.getSegment();
        BasicNameValuePair[] pairs = new BasicNameValuePair[0];
        this.scrollContent = ((ContentScrollView)view.findViewById(R.id.scroll_content));
        this.gridView = ((GridView)view.findViewById(R.id.grid_content));
        // The order of insertion is the order of the grid cells.
        ArrayList items = new ArrayList();
        CategoryItem videoItem = new CategoryItem();
        videoItem.title = getString( R.string.vertical_title_video);
        videoItem.iconResId = R.drawable.ic_entertainment_video;
        videoItem.action = new OpenVideoAction(this);
        items.add(videoItem);

        CategoryItem musicItem = new CategoryItem();
        musicItem.title = getString( R.string.vertical_title_music);
        musicItem.iconResId = R.drawable.ic_entertainment_music;
        musicItem.action = new OpenMusicAction(this);
        items.add(musicItem);

        CategoryItem ebookItem = new CategoryItem();
        ebookItem.title = getString(R.string.vertical_title_ebook);
        ebookItem.iconResId = R.drawable.ic_entertainment_book;
        ebookItem.action = new OpenEbookAction(this);
        items.add(ebookItem);

        CategoryItem wallpaperItem = new CategoryItem();
        wallpaperItem.title = getString(R.string.vertical_title_wallpaper);
        wallpaperItem.iconResId = R.drawable.ic_entertainment_wallpaper;
        wallpaperItem.action = new OpenWallpaperAction(this);
        items.add(wallpaperItem);

        CategoryItem communityItem = new CategoryItem();
        communityItem.title = getString(R.string.community);
        communityItem.iconResId = R.drawable.ic_entertainment_group;
        communityItem.action = new OpenCommunityAction(this);
        items.add(communityItem);

        EntertainmentGridAdapter gridAdapter = new EntertainmentGridAdapter();
        gridAdapter.setData(items);
        this.gridView.setAdapter(gridAdapter);
        // With two columns, the five items fill three rows, and the last row has one tile.
        this.gridView.setNumColumns(2);
        // The visibility hint can arrive before the view exists, when binding finds no view, so
        // binding is repeated here after inflation.
        if (getUserVisibleHint())
            bindScrollContent();
    }

    /**
     * Nothing is loaded, so no loading tip is shown.
     */
    @Override
    protected void onPrepareLoading() {

    }

    @Override
    protected void onStartLoading() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // When visible, the content is bound. When hidden, the nearest enclosing
        // ScrollDraggableLayout releases its content scroll view.
        if (isVisibleToUser) {
            bindScrollContent();
            return;
        }

        ViewParent parent = (ViewParent) getView();
        while (parent != null) {
            if (parent instanceof ScrollDraggableLayout) {
                ((ScrollDraggableLayout) parent).releaseContentScrollView();
                return;
            }
            parent = parent.getParent();
        }
    }


}
