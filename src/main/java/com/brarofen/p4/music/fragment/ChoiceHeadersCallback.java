package com.brarofen.p4.music.fragment;

import com.brarofen.p4.http.cache.DiskCache;
import com.brarofen.p4.tips.ErrorTipsHelper;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;

/**
 * The choice's tags came: they show as the list's header, the first selected, and its list loads.
 * A failure shows the error tip, whose retry asks again.
 */
final class ChoiceHeadersCallback implements DiskCache.Callback<HashMap<String, String>>
{
  private final MusicChoiceBaseFragment<?> fragment;

  ChoiceHeadersCallback(MusicChoiceBaseFragment<?> fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(HashMap<String, String> tags)
  {
    if (fragment.getContentView() == null || fragment.tagsHeader != null)
    {
      return;
    }
    fragment.tagMap = tags;
    if (!tags.isEmpty())
    {
      fragment.selectedTag = tags.keySet().iterator().next();
    }
    MusicChoiceBaseFragment.addTagsHeader(fragment).selectTagAt(0);
    fragment.reload();
  }

  @Override
  public void onFailure(ExecutionException error)
  {
    if (fragment.getContentView() == null)
    {
      return;
    }
    TipsHelper.hideTips(fragment.getContentView(), TipsType.LOADING);
    ErrorTipsHelper.showErrorTips(fragment.getContentView(), null, error);
  }
}
