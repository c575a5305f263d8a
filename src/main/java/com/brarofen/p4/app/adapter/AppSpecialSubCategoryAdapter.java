/*
 * Feeds a list whose rows are banner cards first, then one label card, then app cards. The data
 * comes from a single subcategory info object through bindData. Each row kind has a generator that
 * holds its slice of the data and creates the matching controller, view and model. The adapter
 * turns a position into a view type by counting banner and label rows, and routes every per-row
 * call to that type's generator. The row count is cached until the next bind.
 */
package com.brarofen.p4.app.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.ixvilin.R;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseModel;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.ItemAdapter;
import com.brarofen.p4.app.card.controller.BannerCardController;
import com.brarofen.p4.app.card.controller.AppCardController;
import com.brarofen.p4.app.card.controller.LabelCardController;
import com.brarofen.p4.app.card.model.AppSpecialBannerAppModel;
import com.brarofen.p4.app.card.model.AppCardModel;
import com.brarofen.p4.app.card.view.AppSpecialSubCategoryBannerCardView;
import com.brarofen.p4.app.card.view.AppSpecialSubCategoryLabelCardView;
import com.brarofen.p4.app.model.AppSpecialSubCategoryInfo;
import com.brarofen.p4.app.view.model.AppCardModelImpl;
import com.brarofen.p4.app.view.model.CardViewModelAppImpl;
import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.card.views.AppCardView;
import com.brarofen.p4.card.views.ContentCardView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AppSpecialSubCategoryAdapter extends ItemAdapter
{
  private static final class BannerCardGenerator implements CardGenerator<AppSpecialSubCategoryBannerCardView, AppSpecialBannerAppModel>
  {
    private List<AppSpecialBannerAppModel> banners;
    
    @Override
    public BaseController<AppSpecialSubCategoryBannerCardView, AppSpecialBannerAppModel> createController()
    {
      return new BannerCardController();
    }

    @Override
    public BaseModel getModel(int position)
    {
      return banners != null ? banners.get(position) : null;
    }

    @Override
    public BaseView createView(ViewGroup parent)
    {
      return AppSpecialSubCategoryBannerCardView.newInstance(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setData(Object data)
    {
      banners = (List<AppSpecialBannerAppModel>) data;
    }

    @Override
    public int getItemCount()
    {
      return banners != null ? banners.size() : 0;
    }
  }
  
  private static final class LabelCardGenerator implements CardGenerator<AppSpecialSubCategoryLabelCardView, AppSpecialSubCategoryInfo>
  {
    private AppSpecialSubCategoryInfo info;
    
    @Override
    public BaseController<AppSpecialSubCategoryLabelCardView, AppSpecialSubCategoryInfo> createController()
    {
      return new LabelCardController();
    }

    @Override
    public BaseModel getModel(int position)
    {
      return info;
    }

    @Override
    public BaseView createView(ViewGroup parent)
    {
      return AppSpecialSubCategoryLabelCardView.newInstance(parent);
    }

    @Override
    public void setData(Object data)
    {
      info = (AppSpecialSubCategoryInfo) data;
    }

    @Override
    public int getItemCount()
    {
      // The label row exists only when banners exist and the info has a tag. With no banners the
      // check stops before info is read.
      return SubCardType.BANNER_CARD_GENERATOR.getGenerator().getItemCount() > 0 && info.getTag() != null ? 1 : 0;
    }
  }
  
  private static final class AppCardGenerator implements CardGenerator<AppCardView, AppCardModel>
  {
    private List<AppLiteInfo> apps;
    
    @Override
    public BaseController<AppCardView, AppCardModel> createController()
    {
      return new AppCardController();
    }

    @Override
    public BaseModel getModel(int position)
    {
      AppCardModelImpl model = null;
      if (apps != null)
      {
        int headCount = SubCardType.BANNER_CARD_GENERATOR.getGenerator().getItemCount();
        // List positions count the banner and label rows first, so those are subtracted. With 2
        // banners and a label, position 3 becomes app index 0. With no banners the label count is
        // also 0, so the position is used as is.
        position = headCount > 0 ? (position - (headCount + SubCardType.TAG_CARD_GENERATOR.getGenerator().getItemCount())) : position;
        model = new AppCardModelImpl(apps.get(position), CardViewModelAppImpl.AppType.NORMAL, CardViewModel.TagType.NONE);
      }
      return model;
    }

    @Override
    public BaseView createView(ViewGroup parent)
    {
      return ContentCardView.inflateListItem(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setData(Object data)
    {
      apps = (List<AppLiteInfo>) data;
    }

    @Override
    public int getItemCount()
    {
      return apps != null ? apps.size() : 0;
    }
  }
  
  private interface CardGenerator<V extends BaseView, M extends BaseModel>
  {
    BaseController<V, M> createController();
    BaseModel getModel(int position);
    BaseView createView(ViewGroup parent);
    void setData(Object data);
    int getItemCount();
  }
  
  /**
   * Each constant holds a single generator instance, so bound data lives in the enum and is shared
   * by every instance of this adapter. The type values are the adapter's view types 0 to 2.
   */
  private enum SubCardType
  {
    BANNER_CARD_GENERATOR(0, new BannerCardGenerator()),
    TAG_CARD_GENERATOR(1, new LabelCardGenerator()),
    APP_CARD_GENERATOR(2, new AppCardGenerator());

    private final int type;
    private final CardGenerator generator;
    
    private SubCardType(int type, CardGenerator generator)
    {
      this.type = type;
      this.generator = generator;
    }
    
    public int getType()
    {
      return type;
    }
    
    public CardGenerator getGenerator()
    {
      return generator;
    }
    
    /**
     * With 2 banners, a label and 5 apps the total is 8. With no banners and 5 apps it is 5. With
     * no apps and 2 banners it is 2, and the label is dropped.
     */
    public static int getItemCount()
    {
      int bannerCount = BANNER_CARD_GENERATOR.getGenerator().getItemCount();
      int appCount = APP_CARD_GENERATOR.getGenerator().getItemCount();
      if (bannerCount > 0 && appCount > 0)
      {
        appCount += TAG_CARD_GENERATOR.getGenerator().getItemCount() + bannerCount;
      }
      else if (appCount <= 0)
      {
        appCount = bannerCount;
      }
      
      return appCount;
    }
    
    public static SubCardType parse(int type)
    {
      for (SubCardType t : values())
      {
        if (t.getType() == type)
        {
          return t;
        }
      }
      
      // An unknown view type falls back to the banner generator.
      return BANNER_CARD_GENERATOR; // for default
    }
  };
  
  /**
   * -1 means not yet computed; bindData resets it so the count is recomputed for new data.
   */
  private int cachedCount = -1;
    
  @Override
  protected final BaseController createController(int position, BaseModel baseModel)
  {
    // The view type picks the generator, so controller and view always match the row kind that
    // getItemViewType reports.
    return SubCardType.parse(getItemViewType(position)).getGenerator().createController();
  }

  @Override
  protected final BaseView createView(int position, BaseModel baseModel, ViewGroup parent)
  {
    return SubCardType.parse(getItemViewType(position)).getGenerator().createView(parent);
  }
  
  @SuppressWarnings({ "unchecked", "serial" })
  public final void bindData(BaseModel model)
  {
    AppSpecialSubCategoryInfo info = (AppSpecialSubCategoryInfo) model;
    
    // Banners are stored first because the label count and the app position offset both read the
    // banner count.
    SubCardType.BANNER_CARD_GENERATOR.getGenerator().setData(info.getSpecialApps());
    List<AppLiteInfo> apps = info.getApps();
    List<String> availableApps = info.getAvailableApps();
    String city = PhoenixApplication.getDataManager().getCity();
    // When a city is known, each app whose package name is not in the available list is tagged
    // with the city name plus the unavailable tip text. Without a city, apps are left untouched.
    if (!TextUtils.isEmpty(city))
    {
      final String flag = city + PhoenixApplication.getAppContext().getString(R.string.city_app_unavailable_tip);
      final Set<String> availableAppSet = new HashSet<String>(CollectionUtils.notNull(availableApps));
      for (AppLiteInfo app : apps)
      {
        if (!availableAppSet.contains(app.getPackageName()))
        {
          app.setAvailableInfo(flag);
        }
      }
    }
    SubCardType.APP_CARD_GENERATOR.getGenerator().setData(apps);
    SubCardType.TAG_CARD_GENERATOR.getGenerator().setData(info);
    // Resetting before notifying makes getCount recompute from the new generator data rather than
    // return the old total.
    cachedCount = -1;
    
    notifyDataSetChanged();
  }

  @Override
  public final int getCount()
  {
    if (cachedCount == -1)
    {
      cachedCount = SubCardType.getItemCount();
    }
    return cachedCount;
  }

  @Override
  public final Object getItem(int position)
  {
    // The position is passed through unchanged; the app generator applies the banner and label
    // offset itself.
    return SubCardType.parse(getItemViewType(position)).getGenerator().getModel(position);
  }
  
  @Override
  public final int getItemViewType(int position)
  {
    int headCount = SubCardType.BANNER_CARD_GENERATOR.getGenerator().getItemCount();
    // Rows below the banner count are type 0; the row right after the banners is type 1 only when
    // the label row exists; all others are type 2, the apps.
    return position < headCount ? 0 : (position == headCount && SubCardType.TAG_CARD_GENERATOR.getGenerator().getItemCount() > 0 ? 1 : 2);
  }
  
  @Override
  public final int getViewTypeCount()
  {
    // Three types, one per generator. getItemViewType returns only 0 to 2, which keeps every type
    // below this count.
    return SubCardType.values().length;
  }
}
