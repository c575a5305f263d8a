/*
 * Displays a swipeable gallery of screenshots. The static start method packs the URL lists, start
 * index and rotation flag into intent extras. onCreate reads them back, closes the screen if they
 * are missing or mismatched, and wires a ViewPager to the inner adapter and a page-indicator box.
 * The adapter builds one image view per page on demand, choosing the auto-rotating variant when
 * the flag is set.
 */
package com.brarofen.p4.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.p4.view.AutoRotateAsyncImageView;
import com.brarofen.p4.view.PagePointsBox;

import java.util.ArrayList;
import java.util.List;

public class ScreenshotViewActivity extends BaseActivity {
  /**
   * Copies both lists into ArrayLists because Intent string-list extras need that type; the extra
   * keys here must match the ones read in onCreate.
   */
  public static void start(Activity activity, List<String> imageUrls, List<String> thumbUrls, int startIndex, boolean autoRotate) {
    Intent intent = new Intent(activity, ScreenshotViewActivity.class);
    intent.putStringArrayListExtra("screenshot", new ArrayList<String>(imageUrls));
    intent.putStringArrayListExtra("screenshot_thumb", new ArrayList<String>(thumbUrls));
    intent.putExtra("screenshot_index", startIndex);
    intent.putExtra("screenshot_auto_rotate", autoRotate);
    activity.startActivity(intent);
  }

  private List<String> imageUrls;
  private List<String> thumbUrls;
  private int startIndex;
  private boolean autoRotate;
  private ViewPager pager;

  PagePointsBox pointsBox;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.aa_app_screenshot_view);

    Intent intent = getIntent();
    if (intent == null) {
      finish();
      return;
    }

    imageUrls = intent.getStringArrayListExtra("screenshot");
    thumbUrls = intent.getStringArrayListExtra("screenshot_thumb");
    startIndex = intent.getIntExtra("screenshot_index", 0);
    autoRotate = intent.getBooleanExtra("screenshot_auto_rotate", false);

    // Both lists must be present and the same length; for example, 5 image URLs with 4 thumbnails
    // closes the screen before any view is wired.
    if (imageUrls == null || thumbUrls == null || imageUrls.size() != thumbUrls.size()) {
      finish();
      return;
    }

    pager = (ViewPager)findViewById(R.id.screenshot_gallery);
    pointsBox = (PagePointsBox) ScreenshotViewActivity.this
        .findViewById(R.id.page_points_box);
    // One indicator point per image, the same count the adapter reports from getCount.
    pointsBox.setPageCount(imageUrls.size());
    pager.setOnPageChangeListener(new ScreenshotPageChangeListener(this));
    pager.setAdapter(new ScreenshotPagerAdapter());
    // Called after setAdapter so the start index from the intent selects the first visible page.
    pager.setCurrentItem(startIndex);


    // Fades the gallery in when it is first shown.
    pager.setAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
  }
  public final class ScreenshotPagerAdapter extends PagerAdapter {

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((AsyncImageView) object);
    }

    @Override
    public int getCount() {
      return imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      AsyncImageView view;
      // A fresh view is made for each page, and the flag is fixed at launch, so every page gets
      // the same view type.
      if (autoRotate) {
        view = new AutoRotateAsyncImageView(container.getContext());
      } else {
        view = new AsyncImageView(container.getContext());
      }
      view.setAdjustViewBounds(true);
      view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      // Starts loading this page's image URL; the second argument is a colour resource handed to
      // the image view along with the URL.
      view.loadImage(imageUrls.get(position), R.color.bg_list_content);
      view.setOnClickListener(new ScreenshotClickListener(this));
      // The view is both added to the container and returned as the page key, which is why
      // isViewFromObject compares by identity and destroyItem casts the key back to a view.
      container.addView(view);
      return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }
  }

}
