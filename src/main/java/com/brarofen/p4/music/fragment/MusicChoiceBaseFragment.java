/*
 * Base for choice lists filtered by tags. As long as no tags header exists, onStartLoading
 * requests the choice headers for getChoiceType asynchronously through ChoiceHeadersCallback
 * instead of loading list data. Once the header exists, normal loading runs. addTagsHeader shows
 * the keys of tagMap as tags. ChoiceLoader turns selectedTag into a request key through tagMap and
 * pages through that key.
 */
package com.brarofen.p4.music.fragment;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.fragment.NetworkListAsyncloadFragment;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.multimedia.http.request.ListRequest;
import com.brarofen.p4.music.http.delegate.GetChoiceHeadersDelegate;
import com.brarofen.p4.music.http.request.GetChoiceHeadersRequestBuilder;
import com.brarofen.p4.tips.ErrorTipsHelper;
import com.brarofen.p4.view.TagsHeaderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

public abstract class MusicChoiceBaseFragment<M extends BaseModel> extends NetworkListAsyncloadFragment<M>
{

  TagsHeaderView tagsHeader;
  /**
   * Maps a displayed tag name to the key used for the list request and its cache.
   */
  HashMap<String, String> tagMap;
  protected String selectedTag;
  protected long choiceId;

  static TagsHeaderView addTagsHeader(MusicChoiceBaseFragment fragment)
  {
    fragment.tagsHeader = TagsHeaderView.inflate(fragment.getContainer());
    // The tags follow HashMap key order, which has no defined order, so the tag order on screen is
    // not fixed.
    fragment.tagsHeader.setTags(new ArrayList(fragment.tagMap.keySet()));
    fragment.getViewAdapter().addHeaderView(fragment.tagsHeader);
    fragment.tagsHeader.setOnTagSelectedListener(new TagSelectedListener(fragment));
    return fragment.tagsHeader;
  }

  protected abstract GetChoiceHeadersRequestBuilder.ChoiceType getChoiceType();

  @Override
  protected void onStartLoading()
  {
    // Error tips are cleared before either the header request or the list load starts.
    ErrorTipsHelper.hideErrorTips(getContainer());

    if (tagsHeader == null)
    {
      GetChoiceHeadersDelegate delegate
              = new GetChoiceHeadersDelegate(getChoiceType());
      PhoenixApplication.getDataCache().executeAsync(delegate, new ChoiceHeadersCallback(this));
    } else
    {
      super.onStartLoading();
    }
  }

  protected final class ChoiceLoader extends DataLoader<M>
  {
    /**
     * Resolved once when the loader is built, so tagMap must already be set; a different
     * selectedTag needs a new loader.
     */
    private final String requestKey = tagMap.get(selectedTag);
    final Class<M> modelClass;

    protected ChoiceLoader(Class<M> modelClass)
    {
      this.modelClass = modelClass;
    }

    @Override
    protected final String getCacheKey()
    {
      // Using the request key as the cache key keeps each tag's results in a separate cache entry.
      return requestKey;
    }

    @Override
    protected final List<M> loadItems(int start, int count) throws ExecutionException
    {
      ListRequest<M> request = new ListRequest<M>(requestKey, new ChoiceLoaderCallback(this));
      // For example, start 30 and count 30 request the second page of 30 items.
      request.getRequestBuilder().setPageSize(count).setOffset(start);
      return (List) PhoenixApplication.getDataCache().execute(request);
    }
  }
}
