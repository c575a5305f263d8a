/*
 * Draws the home page's cover header and animates it as the page scrolls. On inflation it finds
 * its child views, may add an action button built from a JSON config entry, wires click handlers
 * and starts an asynchronous hot-query request. The first layout after each reset pins the view to
 * its measured height and derives the scroll thresholds collapseStart, collapseEnd and
 * collapseLimit from child positions. setScrollOffset then maps a scroll fraction onto the
 * navigation panel's progress and the panel items' horizontal shift. A width change or a
 * configuration change resets the layout, so the thresholds are derived again.
 */
package com.brarofen.p4.view;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.ixvilin.R;
import com.brarofen.base.log.Log;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.mvc.Action;
import com.brarofen.p4.MyThingItem;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.action.ViewIntentAction;
import com.brarofen.p4.account.view.AccountActionBarView;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.home.model.HomeCoverActionModel;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.menu.MyThingsMenuView;
import com.brarofen.p4.oem.init.OemInitializer;
import com.brarofen.p4.onlineconfig.OnlineConfig;
import com.brarofen.p4.search.action.SearchAction;
import com.brarofen.p4.search.http.request.HotQueriesRequest;
import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.p4.startpage.action.OpenUrlAction;

public class HomePageCoverView extends FrameLayout
{
  /**
   * Offset fraction at which panel progress reaches 1. Each first layout sets it to 0.65 with an
   * action button and 0.85 without. It is static, so every instance shares the last value written.
   */
  public static float expandRatio;
  CoverOffsetListener offsetListener;
  /**
   * Width seen by the last measure pass. It starts at 0, and any different width makes onMeasure
   * call resetLayout.
   */
  private int lastMeasuredWidth;
  private HomeCoverImageView coverImageView;
  private CoverNavigationPanel navigationPanel;
  private CoverSearchContainer searchContainer;
  TextView searchText;
  ImageView searchImage;
  private MyThingsMenuView myThingsMenu;
  private AccountActionBarView accountView;
  /**
   * Scroll thresholds, all derived in onLayout as fractions of fixedHeight. They stay 0 until a
   * layout finds a panel item.
   */
  private float collapseStart = 0.0F;
  private float collapseEnd = 0.0F;
  private float collapseLimit = 0.0F;
  /**
   * Slot data from setItemInfo, which setScrollOffset uses to find each item's resting x position.
   */
  private int itemCount = 0;
  private int firstItemIndex = 0;
  private float itemSpacing = 0.0F;
  /**
   * False until onLayout has derived the thresholds; resetLayout clears it again.
   */
  private boolean laidOut = false;
  /**
   * Last offset seen by setScrollOffset. It starts at 1.0, so a first call with 1.0 changes
   * nothing.
   */
  private float scrollOffset = 1.0F;
  /**
   * True once the config-driven action button is shown. It selects the smaller expandRatio and the
   * larger item factor in collapseLimit.
   */
  private boolean actionPresent = false;

  private AsyncImageView actionImage;

  private int searchTopMargin = getResources()
      .getDimensionPixelOffset(R.dimen.homepage_cover_search_margin_top);
  private int navigationTop;

  private final int sideMargin;
  private final int searchTopOffset;
  private int actionBarHeight;

  private int panelPadding;
  private int panelItemWidth;

  public HomePageCoverView(Context context)
  {
    super(context);
    sideMargin = getResources()
        .getDimensionPixelOffset(R.dimen.homepage_cover_side_margin);
    searchTopOffset = getResources()
        .getDimensionPixelOffset(R.dimen.homepage_cover_search_margin_top);
    actionBarHeight = getResources().getDimensionPixelSize(R.dimen.actionbar_height);
    panelPadding = getResources().getDimensionPixelSize(R.dimen.new_homepage_cover_panel_padding);
    panelItemWidth = getResources().getDimensionPixelSize(R.dimen.homepage_cover_panel_item_width);
  }

  public HomePageCoverView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    sideMargin = getResources()
        .getDimensionPixelOffset(R.dimen.homepage_cover_side_margin);
    searchTopOffset = getResources()
        .getDimensionPixelOffset(R.dimen.homepage_cover_search_margin_top);
    actionBarHeight = getResources().getDimensionPixelSize(R.dimen.actionbar_height);
    panelPadding = getResources().getDimensionPixelSize(R.dimen.new_homepage_cover_panel_padding);
    panelItemWidth = getResources().getDimensionPixelSize(R.dimen.homepage_cover_panel_item_width);
  }

  /**
   * Cover height pinned by the first layout after a reset; -1 means the view has not been laid out
   * yet.
   */
  int fixedHeight = -1;

  /**
   * Attaches a BindClickListener that holds this view and the given action. The action may be
   * null, as it is for the three search views.
   */
  final void bindClickAction(View view, Action action)
  {
    if (view == searchText)
    {
    }
    else if (view != searchImage)
    {
    }
    PhoenixApplication.getLogger();
    ViewLogPackage.Element element = ViewLogPackage.Element.BUTTON;
    ViewLogPackage.Action redirect = ViewLogPackage.Action.REDIRECT;
    view.setOnClickListener(new BindClickListener(this, action));
  }

  /**
   * Reads the homepage_action config string and parses it with Gson. It returns null when the
   * string is empty or is not valid JSON for HomeCoverActionModel. The application config, the OEM
   * initializer and the online config are touched before the string is read.
   */
  private static HomeCoverActionModel loadActionModel()
  {
    PhoenixApplication.getConfig();
    new OemInitializer();
    OnlineConfig.init();
    String stringValue = Config.getString("homepage_action");
    if (TextUtils.isEmpty(stringValue))
    {
      return null;
    }
    Gson gson = new Gson();
    try
    {
      return gson.fromJson(stringValue, HomeCoverActionModel.class);
    } catch (JsonSyntaxException ignore)
    {
      // ignore
    }
    return null;
  }

  /**
   * Undoes the first-layout pinning, so the next measure takes the natural height and the next
   * onLayout derives the thresholds again. The view must already have layout params.
   */
  private void resetLayout()
  {
    fixedHeight = -1;
    coverImageView.setVisibility(GONE);
    laidOut = false;
    getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
  }

  public final int getNavigationTop()
  {
    return navigationTop;
  }

  /**
   * Repeated calls with the same offset return at once. Progress is 0 below collapseStart, 1 above
   * expandRatio and linear between them. With collapseStart 0.6 and expandRatio 0.85, offset 0.7
   * gives 0.1 / 0.25 = 0.4.
   */
  public final void setScrollOffset(float offset)
  {
    if (offset != scrollOffset)
    {
      scrollOffset = offset;
      float progress;
      if (offset < collapseStart)
      {
        progress = 0.0F;
      }
      else
      {
        progress = offset > expandRatio ? 1.0F : (offset - collapseStart) / (expandRatio - collapseStart);
        if (offset > expandRatio) {
          Log.d("change",String.valueOf(offset));
        }

      }
      navigationPanel.setProgress(progress);
      // For the item shift the offset is clamped to collapseLimit..collapseEnd. Only the local
      // copy changes; scrollOffset keeps the raw value.
      if (offset < collapseLimit)
      {
        offset = collapseLimit;
      }
      else if (offset > collapseEnd)
      {
        offset = collapseEnd;
      }
      // update item position on horizontal
      int count = navigationPanel.getChildCount() == 0 ? 0 : ((LinearLayout) navigationPanel.getChildAt(0)).getChildCount();
      for (int i = 0; i < count; ++i) {
        final View view = navigationPanel.getItemView(i);
        float centerX = view.getLeft() + panelItemWidth / 2.f;
        int itemCount = this.itemCount;
        int itemIndex = firstItemIndex + i;
        // Indices past the last item reuse the last item's slot.
        if (itemIndex >= itemCount - 1)
          itemIndex = itemCount - 1;
        // Resting centre of the item's slot. With itemSpacing 100 and panelPadding 10, index 2
        // gives 2.5 * 100 - 10 = 240.
        float defaultX = (itemIndex + 0.5f) * itemSpacing - panelPadding;
        // At collapseEnd the shift is 0, so the item stays where the panel laid it out. At
        // collapseLimit the factor is -1, so the item's centre lands on defaultX. Between the two,
        // the item moves linearly.
        ViewHelper.setTranslationX(view, (centerX - defaultX) * (offset - collapseEnd) / (collapseEnd - collapseLimit));
      }
    }
  }

  /**
   * Supplies the slot data setScrollOffset needs. Until this is called, itemCount and itemSpacing
   * are 0, so every item's index clamps to -1 and defaultX is -panelPadding.
   */
  public final void setItemInfo(int count, int firstItemIndex, float itemSpacing)
  {
    this.itemCount = count;
    this.firstItemIndex = firstItemIndex;
    this.itemSpacing = itemSpacing;
  }

  public final void setOffsetListener(CoverOffsetListener offsetListener)
  {
    this.offsetListener = offsetListener;
  }

  public final int getFixedHeight()
  {
    return fixedHeight;
  }

  /**
   * Bottom of the cover with the panel expanded: fixedHeight plus the extra height the expanded
   * panel takes. Before the first layout fixedHeight is -1.
   */
  public final int getCoverBottom()
  {
    return fixedHeight + (navigationPanel.getExpandedHeight() - navigationPanel.getCollapsedHeight());
  }

  public final boolean isPanelExpanded()
  {
    return navigationPanel.isExpanded();
  }

  public final int getSearchTopOffset()
  {
    return searchTopOffset;
  }

  public final boolean isActionPresent()
  {
    return actionPresent;
  }

  @Override
  protected void onConfigurationChanged(Configuration newConfig)
  {
    // Drops the pinned height so the next layout derives the thresholds again.
    resetLayout();
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    PhoenixApplication.getLogger();
    LogModule module = LogModule.START_PAGE_COVER;
    coverImageView = ((HomeCoverImageView) findViewById(R.id.cover_image_view));
    navigationPanel = ((CoverNavigationPanel) findViewById(R.id.navigation_panel));
    navigationPanel.setListener(new NavigationPanelListener(this));
    searchContainer = ((CoverSearchContainer) findViewById(R.id.search_view));
    searchText = ((TextView) findViewById(R.id.search_view_text));
    searchImage = ((ImageView) findViewById(R.id.search_image));
    myThingsMenu = ((MyThingsMenuView) findViewById(R.id.menu_item_my_things));
    myThingsMenu.setBackgroundResource(R.drawable.bg_explore_cover_item);
    myThingsMenu.onDataLoaded(true);
    myThingsMenu.setTargetItem(MyThingItem.APP);
    accountView = ((AccountActionBarView) findViewById(R.id.account_view));
    actionImage = ((AsyncImageView) findViewById(R.id.action_image));

    // The action button appears only when the config holds a model whose type maps to one of the
    // three actions below.
    HomeCoverActionModel actionModel = loadActionModel();
    if (actionModel != null)
    {
      Action action = null;

      switch (actionModel.getType())
      {
        case QUERY:
          action = new SearchAction(actionModel.getQuery(), getContext(), SearchConst.SearchType.HOMEPAGE, false);
          break;
        case OPEN_URL:
          action = new OpenUrlAction(getContext(), actionModel.getUrl());
          break;
        case VIEW:
          action = new ViewIntentAction(getContext(), actionModel.getIntent());
          break;
        default:
          break;
      }

      // Showing the button also moves the account view, search container and my-things menu by
      // changing their margins.
      if (action != null) {
        actionImage.setVisibility(VISIBLE);
        actionImage.loadImage(actionModel.getImage(), 0);

        View actionView = actionImage;
        PhoenixApplication.getLogger();
        ViewLogPackage.Element element1 = ViewLogPackage.Element.BUTTON;
        ViewLogPackage.Action redirect1 = ViewLogPackage.Action.REDIRECT;
        actionView.setOnClickListener(new GameCardTask(this, action));
        actionPresent = true;
        ((RelativeLayout.LayoutParams)accountView.getLayoutParams()).topMargin = sideMargin;
        ((RelativeLayout.LayoutParams)searchContainer.getLayoutParams()).setMargins(0, 0, 0, searchTopMargin);
        ((RelativeLayout.LayoutParams)myThingsMenu.getLayoutParams()).topMargin = sideMargin;
      }
    }
    // The search views get a listener with no action.
    bindClickAction(searchContainer, null);
    bindClickAction(searchText, null);
    bindClickAction(searchImage, null);
    // Hot queries load asynchronously; a VideoCardTask built with this view receives the result.
    PhoenixApplication.getDataCache().executeAsync(new HotQueriesRequest(), new VideoCardTask(this));
  }

  protected void onLayout(boolean changed, int l, int t, int r, int b)
  {
    super.onLayout(changed, l, t, r, b);

    // Re-read from the application context's resources on every layout.
    actionBarHeight = PhoenixApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.actionbar_height);

    // Only the first layout after a reset does this work; later layouts run just the FrameLayout
    // pass.
    if (!laidOut)
    {
      // The height measured under WRAP_CONTENT becomes the fixed height, so later content changes
      // no longer resize the cover.
      fixedHeight = getMeasuredHeight();
      getLayoutParams().height = this.fixedHeight;
      // The cover image is sized for the panel's expanded state, which is taller than the
      // collapsed state by expanded minus collapsed height.
      this.coverImageView.setCoverHeight(fixedHeight + navigationPanel.getExpandedHeight() - navigationPanel.getCollapsedHeight());
      measureChild(this.coverImageView, -1, fixedHeight);
      this.coverImageView.setVisibility(VISIBLE);
      if (this.offsetListener != null)
      {
        // Posted, so the listener runs after this layout pass returns rather than inside it.
        post(new OffsetNotifier(this));
      }
      expandRatio = actionPresent ? 0.65F : 0.85F;

      int searchViewTop = searchContainer.getTop();
      View panelItem = navigationPanel.getItemView(0);
      // Without a panel item the thresholds are not derived and laidOut stays false, so the next
      // layout tries again.
      if (panelItem != null)
      {
        // Example: search top 200, item height 80 and fixedHeight 600 give 1 - 240 / 600 = 0.6.
        collapseStart = 1.0F - (searchViewTop + 0.5F * panelItem.getHeight()) * 1.0F / fixedHeight;

        // With expandRatio 0.85, item height 80 and fixedHeight 600, this gives 0.85 + 20 / 600 ≈
        // 0.883.
        collapseEnd = expandRatio + 0.25F * panelItem.getHeight() / fixedHeight;

        int panelTop = navigationPanel.getTop();
        // Panel top 300, half an item 40, action bar 48 and fixedHeight 600 give 1 - 292 / 600 ≈
        // 0.513. With an action button, three quarters of the item height is used instead of half.
        collapseLimit = 1.0F - (panelTop + panelItem.getHeight() * (actionPresent ? 0.75F : 0.5f) - actionBarHeight) / fixedHeight;

        this.navigationTop = (int)(searchTopMargin + panelTop + 0.25F * panelItem.getHeight());

        laidOut = true;
      }
    }
  }

  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int width = View.MeasureSpec.getSize(widthMeasureSpec);
    // A new width resets the pinned layout and measures with the raw value -2 in place of the
    // parent's height spec. This includes the first measure, since lastMeasuredWidth starts at 0.
    if (lastMeasuredWidth != width)
    {
      lastMeasuredWidth = width;
      resetLayout();
      super.onMeasure(widthMeasureSpec, -2);
      return;
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  public static interface CoverOffsetListener
  {
    public abstract void onOffsetChanged(int offset);
  }
}
