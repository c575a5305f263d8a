/*
 * Lists a person's e-books as cards, fetched by author name in a single page. The name and the
 * expected count come from the arguments, or from saved state after the fragment is recreated, and
 * onSaveInstanceState stores them again. When the count is 0 or less, onStartLoading shows the
 * no-products tip and does not load. Otherwise the base class loads through createLoader, whose
 * source fetches by name and converts the results into e-book card models. loadPage clears any
 * earlier failure tip and empty tip before each page.
 */
package com.brarofen.p4.person.fragment;

import android.os.Bundle;
import android.view.View;

import com.ixvilin.R;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.ebook.card.models.CardViewModelEbookImpl;
import com.brarofen.p4.ebook.card.models.EbookCardModel;
import com.brarofen.p4.ebook.card.models.EbookCardModelConverter;
import com.brarofen.p4.ebook.http.fetcher.AuthorEbooksFetcher;
import com.brarofen.p4.fragment.NetworkListAsyncloadFragment;
import com.brarofen.p4.loader.AsyncLoader;
import com.brarofen.p4.loader.ConvertingDataSource;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.log.LogPageUriAnchor;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;

public class PersonEbookProductsFragment extends NetworkListAsyncloadFragment<EbookCardModel>
{
  /**
   * The author key passed to the fetcher; it is null if neither the arguments nor the saved state
   * contain it.
   */
  private String name;
  /**
   * Defaults to 0 when the key is missing from the bundle, which leads to the no-products tip.
   */
  private int ebookProductsCount;

  private void showNoProductsTips()
  {
    // The content view may not exist yet, or may already be gone.
    if (getContentView() == null)
      return;
    // The loading tip is replaced by the empty tip, so the two are never shown together.
    TipsHelper.hideTips(getContentView(), new TipsType[] { TipsType.LOADING });
    TipsHelper.showTips(getContentView(), TipsType.NO_EBOOK_PRODUCTS);
    PhoenixApplication.getLogger();
    getContentView();
    LogPageUriAnchor.EBOOK_PRODUCTS.getAnchor();
    getContentView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.EBOOK;
  }

  @Override
  protected final DataLoader<EbookCardModel> createLoader()
  {
    return new AsyncLoader(new ConvertingDataSource(new AuthorEbooksFetcher(this.name), new EbookCardModelConverter(CardViewModel.TagType.TAG, CardViewModelEbookImpl.EbookType.NORMAL, CardViewModelEbookImpl.EbookRankType.TOTAL)), this);
  }

  protected int getLayoutResId()
  {
    return R.layout.aa_content_listview_card;
  }

  @Override
  protected final boolean isLoadMoreEnabled()
  {
    // The whole list arrives in one page; no further pages are requested.
    return false;
  }

  @Override
  protected final void loadPage(int start, int result, DataLoader.LoadResult<EbookCardModel> loadResult)
  {
    if (getView() != null)
    {
      TipsHelper.hideTips(getView(), new TipsType[] { TipsType.FETCH_FAILED_FLOATING });
      TipsHelper.hideTips(getContentView(), new TipsType[] { TipsType.NO_EBOOK_PRODUCTS });
    }
    super.loadPage(start, result, loadResult);
  }

  @Override
  protected final CardAdapter<EbookCardModel> createAdapter()
  {
    return new EbookProductsAdapter(this);
  }

  @Override
  protected final void showEmptyView()
  {
    showNoProductsTips();
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    // Saved state is read in preference to the arguments, so values restored after recreation take
    // priority.
    if (savedInstanceState != null)
    {
      this.name = savedInstanceState.getString("name");
      this.ebookProductsCount = savedInstanceState.getInt("ebook_products_count");
    }
    else if (args != null)
    {
      this.name = args.getString("name");
      this.ebookProductsCount = args.getInt("ebook_products_count");
    }
  }

  protected void onInflated(View view, Bundle savedInstanceState)
  {
    super.onInflated(view, savedInstanceState);
    PhoenixApplication.getLogger();
    LogPageUriAnchor.EBOOK_PRODUCTS.getAnchor();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.EBOOK;
    getActivity();
  }

  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    if (this.name != null)
      outState.putString("name", this.name);
    if (this.ebookProductsCount >= 0)
      outState.putInt("ebook_products_count", this.ebookProductsCount);
  }

  protected void onStartLoading()
  {
    // The tab host adds this tab only after putting a positive count, so 0 here usually means the
    // key was absent.
    if (this.ebookProductsCount <= 0)
    {
      showNoProductsTips();
    }
    else
    {
      super.onStartLoading();
    }
  }
}
