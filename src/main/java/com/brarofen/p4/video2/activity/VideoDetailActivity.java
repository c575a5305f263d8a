package com.brarofen.p4.video2.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.p4.AppSettingsManager;
import com.brarofen.p4.MyThingItem;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.VerticalItem;
import com.brarofen.p4.activity.BaseNirvanaMenuActivity;
import com.brarofen.p4.log.LoggerV3;
import com.brarofen.p4.menu.MyThingsMenuView;
import com.brarofen.p4.multimedia.MultimediaHelper;
import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.video.model.VideoSubType;
import com.brarofen.p4.video.model.VideoType;
import com.brarofen.p4.video.util.VideoLauncher;
import com.brarofen.p4.video2.fragment.detail.VideoDetailItem;
import com.brarofen.p4.video2.fragment.detail.VideoDetailTabHostFragment;

import java.util.List;

public class VideoDetailActivity extends BaseNirvanaMenuActivity {

  private VideoDetailTabHostFragment tabHostFragment;
  private long videoId;
  private VideoType videoType;
  private VideoSubType subType;
  private String videoTitle;
  private VideoDetailItem detailTab;
  private String sessionId;
  private boolean autoDownload;

  @Override
  protected Intent createBackIntent() {
    return SearchLauncher.createVerticalIntent(this, VerticalItem.VIDEO);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    handleIntent(getIntent());
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(R.string.video_search);
    // handleIntent must run first so that autoDownload and videoTitle are filled in. The prompt
    // appears only when auto-download was requested, downloads on mobile data are not allowed, and
    // the device is on a mobile network.
    if (autoDownload && !AppSettingsManager.isMobileDownloadAllowed() && NetworkUtil.isMobileNetworkConnected(this)) {
      VideoLauncher.promptMobileDownload((Context) this, videoTitle);
    }
    MultimediaHelper.checkToShowLegalDialog(this, VerticalItem.VIDEO, new DetailCallback(this));
    PhoenixApplication.getLogger().withCard(getWindow().getDecorView(), LoggerV3.CardType.VIDEO);
  }

  private void handleIntent(Intent intent) {
    Uri uri = intent.getData();
    if (uri != null) {
      // The host match ignores case. For /videos/123/x the id becomes 123 and the type is looked
      // up from "x". A path of just /videos leaves both fields as they were.
      if ("videos.provider.example".equalsIgnoreCase(uri.getHost()) || "video.provider.example".equalsIgnoreCase(uri.getHost())) {
        List<String> pathSeg = uri.getPathSegments();
        if (pathSeg != null && !pathSeg.isEmpty() && "videos".equals(pathSeg.get(0))) {
          if (pathSeg.size() > 1 && !TextUtils.isEmpty(pathSeg.get(1))) {
            try {
              // A non-numeric segment leaves videoId unchanged. On the first intent that is 0,
              // which the check below rejects.
              videoId = Long.parseLong(pathSeg.get(1));
            } catch (NumberFormatException e) {
              // Nothing
            }
          }
          if (pathSeg.size() > 2 && !TextUtils.isEmpty(pathSeg.get(2))) {
            videoType = VideoType.getVideoType(pathSeg.get(2));
          }
        }
      } else if (uri.getScheme().equalsIgnoreCase("wdj")
          && uri.getHost().equalsIgnoreCase("detail")) {
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments.size() == 2 && pathSegments.get(0) != null
            && pathSegments.get(0).equalsIgnoreCase("video")) {
          if (pathSegments.get(1) != null) {
            try {
              videoId = Long.parseLong(pathSegments.get(1));
            } catch (NumberFormatException e) {
              // Nothing
            }
          }
          videoType = VideoType.getVideoType(uri.getQueryParameter("video_type"));
          subType = VideoSubType.getVideoSubType(uri.getQueryParameter("sub_type"));
        }
      }
    } else {
      // -1 is the value when the extra is absent, and the videoId check below rejects it. The URI
      // branches do not touch title, autoDownload, detailTab or sessionId, so on a new intent
      // those keep their earlier values.
      videoId = intent.getLongExtra("video_id", -1);
      videoType = (VideoType) intent.getSerializableExtra("video_type");
      subType = (VideoSubType) intent.getSerializableExtra("sub_type");
      videoTitle = intent.getStringExtra("video_title");
      autoDownload = intent.getBooleanExtra("setting_auto_download", false);
      detailTab = (VideoDetailItem) intent.getSerializableExtra("video_detail_tab");
      sessionId = intent.getStringExtra("session_id");
    }

    // Without a title from the extras, a generic detail title is used, so setTitle always gets
    // text.
    if (TextUtils.isEmpty(videoTitle)) {
      videoTitle = getString(R.string.video_detail_title);
    }

    if (subType == VideoSubType.ANIME) {
      // use another theme
      this.setTheme(R.style.P4_Theme_Default_Anime);
    }

    setTitle(videoTitle);

    VideoDetailItem tabInfo = detailTab;
    // Any id of 0 or below means the source gave no usable video. Nothing is shown, and the
    // activity closes.
    if (videoId <= 0) {
      Toast.makeText(this, R.string.open_video_detail_failed, Toast.LENGTH_SHORT).show();
      finish();
    } else {
      // The first successful intent creates the fragment. Later ones call setVideo on the existing
      // fragment instead of replacing it, and select the requested tab by its tab id.
      if (tabHostFragment == null) {
        tabHostFragment = VideoDetailTabHostFragment.newInstance(videoId, videoType, subType, sessionId);
        if (tabInfo != null) {
          tabHostFragment.setSelectedItem(tabInfo);
        }
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, tabHostFragment).commit();
      } else {
        tabHostFragment.setVideo(videoId, videoType, subType);
        if (tabInfo != null) {
          tabHostFragment.selectTabByTag(tabInfo.getTabId(), null);
        }
      }
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    boolean result = super.onCreateOptionsMenu(menu);
    Menu actionBarMenu = menu;
    // The my-things item may be absent from the menu, so the view is targeted at videos only when
    // it is found.
    MenuItem item = actionBarMenu.findItem(R.id.menu_my_things);
    if (item != null) {
      MyThingsMenuView myThingsMenuView = (MyThingsMenuView) item.getActionView();
      myThingsMenuView.setTargetItem(MyThingItem.VIDEO);
    }

    return result;
  }

  @Override
  public boolean onMenuItemSelected(MenuItem item) {
    boolean handled = true;
    switch (item.getItemId()) {
      // Search starts a video search and is reported as handled. Other items go to the base
      // activity.
      case R.id.menu_search:
        SearchLauncher.startSearch(this, SearchConst.SearchType.VIDEO);
        break;
      default:
        handled = super.onMenuItemSelected(item);
        break;
    }
    return handled;
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    handleIntent(intent);
  }
}
