package com.brarofen.p4.search.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.search.model.BaseSearchResultItem;
import com.brarofen.p4.search.task.SearchAppInfoTask;

/**
 * A tap on a provider opens the result in that provider's app and closes the dialog.
 */
final class ProviderItemClickListener implements AdapterView.OnItemClickListener {

  private final IASProviderDialogFragment fragment;

  ProviderItemClickListener(IASProviderDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Object item = parent.getItemAtPosition(position);
    if (item instanceof BaseSearchResultItem.SearchAppInfo) {
      new SearchAppInfoTask(PhoenixApplication.getAppContext(),
          (BaseSearchResultItem.SearchAppInfo) item).execute();
    }
    fragment.dismissAllowingStateLoss();
  }
}
