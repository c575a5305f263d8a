package com.brarofen.p4.app.detail.controller;

import android.text.TextUtils;

import com.brarofen.image.ImageUri;
import com.brarofen.image.binder.ImageBinder;
import com.brarofen.mvc.BaseController;
import com.ixvilin.R;
import com.brarofen.p4.app.detail.model.AppDetailModel;
import com.brarofen.p4.app.detail.view.AppDetailHeaderView;
import com.brarofen.p4.gift.http.model.GiftModel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Fills the header of an app detail page; its one instance also keeps the gifts taken during this
 * run, so a detail page shows them before the server lists them.
 */
public class AppDetailController implements BaseController<AppDetailHeaderView, AppDetailModel>
{
  private static final AppDetailController INSTANCE = new AppDetailController();
  private final Map<String, GiftModel> giftPackageMap = new HashMap<String, GiftModel>();
  private final Set<GiftModel> cachedGifts = new HashSet<GiftModel>();

  public static AppDetailController getInstance()
  {
    return INSTANCE;
  }

  /**
   * Gifts taken in this run, by package name.
   */
  public Map<String, GiftModel> getGiftPackageMap()
  {
    return giftPackageMap;
  }

  public Set<GiftModel> getCachedGifts()
  {
    return cachedGifts;
  }

  /**
   * Keeps a gift the user has just taken.
   */
  public void cacheGift(GiftModel gift)
  {
    cachedGifts.add(gift);
    giftPackageMap.put(gift.getPackageName(), gift);
  }

  @Override
  public void bind(AppDetailHeaderView view, AppDetailModel model)
  {
    view.getTitleView().setText(model.title);
    ImageBinder.bind(view.getIconView(), new ImageUri(model.iconUrl, ImageUri.ImageUriType.NETWORK),
        R.color.bg_list_content);
    StringBuilder meta = new StringBuilder();
    for (String part : new String[] {model.versionName, model.sizeText, model.downloadCountText})
    {
      if (!TextUtils.isEmpty(part))
      {
        meta.append(meta.length() > 0 ? "  " : "").append(part);
      }
    }
    view.getMetaView().setText(meta);
  }
}
