/*
 * Full-screen pager over the wallpaper list kept in the shared WallpaperListHolder. loadWallpapers
 * copies that list and clamps the start index, or finishes the activity when the list is empty.
 * onCreate then binds the views and pager and shows the start page. showWallpaper runs for each
 * shown page: it updates the fading source tip, rebinds the set-wallpaper button, logs the content
 * and asks for more items when near the end. Listener classes built with this activity reach back
 * into the package-private fields and into toggleOperationContainer.
 */
package com.brarofen.p4.wallpaper.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.VerticalItem;
import com.brarofen.p4.activity.BaseNirvanaMenuActivity;
import com.brarofen.p4.button.views.ButtonStateListener;
import com.brarofen.p4.button.views.StatefulProgressButton;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.loader.DataLoader2;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.log.LogPageUriParams;
import com.brarofen.p4.log.LoggerV3;
import com.brarofen.p4.multimedia.MultimediaHelper;
import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.p4.wallpaper.WallpaperListHolder;
import com.brarofen.p4.wallpaper.adapter.WallpaperPagerAdapter;
import com.brarofen.p4.wallpaper.model.Wallpaper;
import com.brarofen.p4.wallpaper.util.WallpaperLogUtil;
import com.brarofen.p4.wallpaper.util.WallpaperPreviewHelper;
import com.brarofen.p4.wallpaper.view.PreviewController;
import com.brarofen.p4.wallpaper.view.action.controller.WallpaperActionController;
import com.brarofen.p4.wallpaper.view.action.model.WallpaperActionModel;
import com.brarofen.p4.wallpaper.view.transformer.PageTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class WallpaperPreviewActivity extends BaseNirvanaMenuActivity {

  View operationContainer;
  WallpaperPreviewHelper shareHelper;
  StatefulProgressButton setWallpaperButton;
  WallpaperPagerAdapter pagerAdapter; 
  List<Wallpaper> wallpapers;
  PreviewController previewPagerView;
  private DataLoader2<Wallpaper> wallpaperLoader; 
  
  /**
   * Index into wallpapers of the page being shown; loadWallpapers keeps it within 0 and size minus
   * 1.
   */
  int currentIndex;

  private TextView sourceTips;
  private ViewPager imagePager;
  private View infoButton;
  private View shareButton;
  private View downloadButton;
  private PreviewController.PageListener pageListener;

  private ButtonStateListener stateListener = new SetWallpaperStateListener(this);

  private WallpaperActionController buttonController = new WallpaperActionController();
  /**
   * switchTo must be a valid index into wallpapers.
   */
  void showWallpaper(int switchTo) {
    currentIndex = switchTo;
    sourceTips.setText(getString(R.string.wallpaper_source, WallpaperPreviewHelper.getSource(wallpapers.get(currentIndex))));
    // The fade is created once and cached in the view tag; later calls clear the running one and
    // restart it from full opacity.
    AlphaAnimation tipAnimation = (AlphaAnimation) sourceTips.getTag();
    if (tipAnimation == null) {
      // Fades from opaque to transparent over 2000 ms, and fillAfter keeps the tip hidden once it
      // ends.
      tipAnimation = new AlphaAnimation(1.0f, 0.0f);
      tipAnimation.setDuration(2000);
      tipAnimation.setFillAfter(true);
      tipAnimation.setFillBefore(true);
      sourceTips.setTag(tipAnimation);
    } else {
      sourceTips.clearAnimation();
    }
    sourceTips.startAnimation(tipAnimation);
    Wallpaper curWallpaper = wallpapers.get(switchTo);
    // The shared controller is rebound to this page's wallpaper, so the button state follows the
    // page.
    buttonController.bind(stateListener, new WallpaperActionModel(curWallpaper));
    List<NameValuePair> viewInfo = new ArrayList<NameValuePair>();
    viewInfo.add(new BasicNameValuePair(LogPageUriParams.ID.getKey(), String.valueOf(curWallpaper.id)));
    LoggerV3 logger = PhoenixApplication.getLogger();
    getWindow().getDecorView();
    getWindow().getDecorView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.WALLPAPER;
    logger.withContent(operationContainer, WallpaperLogUtil.buildContentLog(curWallpaper));
    // Loads more when fewer than 20 items remain from this index: with 50 loaded, index 31 gives
    // 19 and triggers it, while index 30 gives 20 and does not. With no loader, nothing more is
    // fetched.
    if(wallpaperLoader != null && (wallpapers.size() - switchTo) < 20) {
      wallpaperLoader.loadMore();//preload
    }
  }
  
  private void loadWallpapers(Intent intent) {
    wallpapers = WallpaperListHolder.getInstance().getWallpapers();
    // A null or empty list finishes the activity and leaves every other field unset.
    if (wallpapers != null && !wallpapers.isEmpty()) {
      DataLoader wallpaperLinker = WallpaperListHolder.getInstance().getDataLoader();
      if(wallpaperLinker != null) {
        // loadListener is already set here, because field initializers run at construction, before
        // onCreate.
        wallpaperLoader = new DataLoader2<>(wallpaperLinker, loadListener, 20, 20);
        // Starts the count at the items already held, so paging continues after them.
        wallpaperLoader.setLoadedCount(wallpapers.size());
      }
      currentIndex = intent.getIntExtra("extra_current_index", 0);
      // Clamps the extra: with 10 wallpapers, 15 becomes 9 and -3 becomes 0, while a missing extra
      // gives 0.
      if(currentIndex < 0)
      {
        currentIndex = 0;
      } else if(currentIndex >= wallpapers.size())
      {
        currentIndex = wallpapers.size() - 1;
      }
    } else {
      finish();
    }
  }

  /**
   * Fades the operation bar in or out, following whether the preview controller shows it.
   */
  static void toggleOperationContainer(WallpaperPreviewActivity activity, boolean shown) {
    // Clears any fade still running before the next one starts.
    activity.operationContainer.clearAnimation();
    // The fade direction follows the controller's isShowingControls state.
    Animation animation = AnimationUtils.loadAnimation(activity,
        activity.previewPagerView.isShowingControls() ? R.anim.fade_in : R.anim.fade_out);
    animation.setDuration(150L);
    animation.setFillBefore(true);
    animation.setAnimationListener(new OperationAnimationListener(activity));
    // The container is made visible first so that a fade-out can be seen too.
    activity.operationContainer.setVisibility(View.VISIBLE);
    activity.operationContainer.startAnimation(animation);
  }
  
  /**
   * Declared here but, like every field initializer, set when the activity is constructed.
   */
  private DataLoader.BannerCallback<Wallpaper> loadListener = new WallpaperLoadListener(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.aa_wallpaper_preview_activity);
    // The preview is full-screen, so the action bar is hidden.
    getSupportActionBar().hide();

    loadWallpapers(getIntent());
    // Same check as in loadWallpapers: after finish nothing is bound, though the legal-dialog
    // check below still runs.
    if (wallpapers != null && !wallpapers.isEmpty()) {
      infoButton = findViewById(R.id.info_button);
      shareButton = findViewById(R.id.share_button);
      downloadButton = findViewById(R.id.download_button);
      setWallpaperButton = (StatefulProgressButton) findViewById(R.id.set_wallpaper_button);
      operationContainer = findViewById(R.id.operation_container);
      imagePager = (ViewPager) findViewById(R.id.image_view_pager);
      sourceTips = (TextView) findViewById(R.id.source_tips);
      PhoenixApplication.getLogger();
      View loggedInfoButton = this.infoButton;
      ViewLogPackage.Element infoElement = ViewLogPackage.Element.BUTTON;
      ViewLogPackage.Action infoAction = ViewLogPackage.Action.INFORMATION;
      View loggedShareButton = this.shareButton;
      ViewLogPackage.Element shareElement = ViewLogPackage.Element.BUTTON;
      ViewLogPackage.Action shareAction = ViewLogPackage.Action.SHARE;
      StatefulProgressButton loggedSetWallpaperButton = this.setWallpaperButton;
      ViewLogPackage.Element setWallpaperElement = ViewLogPackage.Element.BUTTON;
      ViewLogPackage.Action setWallpaperAction = ViewLogPackage.Action.SET_WALLPAPER;
      View loggedDownloadButton = this.downloadButton;
      ViewLogPackage.Element downloadElement = ViewLogPackage.Element.BUTTON;
      ViewLogPackage.Action downloadAction = ViewLogPackage.Action.DOWNLOAD;

      previewPagerView = new PreviewController();
      shareHelper = new WallpaperPreviewHelper(this);

      pagerAdapter = new WallpaperPagerAdapter(previewPagerView);
      // The adapter gets the list before setCurrentItem, so the start page exists when it is
      // selected.
      imagePager.setAdapter(pagerAdapter);
      imagePager.setPageTransformer(true, new PageTransformer());
      pagerAdapter.setWallpapers(wallpapers);
      imagePager.setCurrentItem(currentIndex);
      LoggerV3 logger = PhoenixApplication.getLogger();
      View cardView = operationContainer;
      LogModule module = LogModule.DETAIL;
      // Registers the operation bar as the wallpaper card before showWallpaper logs content on the
      // same view.
      logger.withCard(operationContainer, LoggerV3.CardType.WALLPAPER);

      // The page-change listener is attached only later, so the start page is shown by this direct
      // call.
      showWallpaper(currentIndex);
      infoButton.setOnClickListener(new InfoClickListener(this));
      shareButton.setOnClickListener(new ShareClickListener(this));
      downloadButton.setOnClickListener(new DownloadClickListener(this));
      imagePager.setOnPageChangeListener(new PageChangeListener(this));
      pageListener = new PreviewPageListener(this);
      previewPagerView.addPageListener(pageListener);
    }

    MultimediaHelper.checkToShowLegalDialog(this, VerticalItem.WALLPAPER, new PreviewVerticalListener(this));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Both are null when the list was empty, since onCreate then skips binding.
    if (previewPagerView != null && pageListener != null) {
      previewPagerView.removePageListener(pageListener);
    }
  }

  @Override
  public boolean onMenuItemSelected(MenuItem menuItem) {
    if (menuItem.getItemId()== R.id.menu_search) {
      SearchLauncher.launch(this, SearchConst.SearchType.WALLPAPER);
      return true;
    }
    return super.onMenuItemSelected(menuItem);
  }
  
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Reloads the list, loader and index only; the views and pager keep what onCreate bound.
    loadWallpapers(intent);
  }
}
