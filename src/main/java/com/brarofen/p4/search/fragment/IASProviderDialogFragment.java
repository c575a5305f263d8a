/*
 * Shows a dialog that lists the providers of a multi-source search result. newInstance puts the
 * model into the arguments as a serializable value, and onCreate reads it back. onCreateDialog
 * builds an AlertDialog2 whose title names the first item's intent and whose body is a list of
 * providers. Row clicks go to a listener that holds this fragment.
 */
package com.brarofen.p4.search.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.ixvilin.R;
import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseModel;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.adapter.ItemAdapter;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.search.model.MultiSourceModel;
import com.brarofen.p4.search.model.SearchItem;
import com.brarofen.p4.search.model.SearchResultUniItemModelImpl;
import com.brarofen.p4.search.view.controller.ProviderItemController;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.view.dialog.AlertDialog2;

public class IASProviderDialogFragment extends SherlockDialogFragment
{

  MultiSourceModel multiSourceModel;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The key must match the one newInstance writes. The stored value must be a MultiSourceModel,
    // or the cast throws.
    this.multiSourceModel = (MultiSourceModel) getArguments().getSerializable(
        "ias_multi_source_model");
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    // The title reads item 0, so the in-app search list must be non-empty, or get(0) throws before
    // the dialog is built.
    final String name = ((SearchItem) multiSourceModel.getInAppSearchInfos().get(0))
        .getIntentInfo().getName();
    AlertDialog2.Builder builder =
        new AlertDialog2.Builder(
            getActivity()).setTitle((CharSequence) getActivity().getString(
            R.string.ias_provider_select_dialog_title, name));
    final FragmentActivity activity = getActivity();

    ListView listView = (ListView) LayoutInflater.from(activity).inflate(
        R.layout.dialog_ias_provider, null);
    listView.setOnItemClickListener(new ProviderItemClickListener(this));
    // The footer is added with isSelectable false, so it cannot be clicked as a list row.
    listView.addFooterView(
        ViewInflater.inflate(activity, R.layout.view_ias_provider_list_footer),
        null, false);
    ProviderAdapter<SearchItem> adapter =
        new ProviderAdapter<SearchItem>();
    adapter.setData(multiSourceModel.getInAppSearchInfos());
    listView.setAdapter(adapter);
    listView.setFooterDividersEnabled(false);
    return builder.setView(listView).create();
  }

  /**
   * Each row is paired with a new ProviderItemController and a ContentCardView inflated from the
   * provider item layout.
   */
  private final class ProviderAdapter<T extends SearchItem> extends ItemAdapter
  {

    @Override
    protected final BaseController createController(int position, BaseModel model)
    {
      return new ProviderItemController();
    }

    @Override
    protected final BaseView createView(int position, BaseModel model, ViewGroup parent)
    {
      return (ContentCardView) ViewInflater.inflate(parent, R.layout.view_ias_provider_item);
    }
  }

  /**
   * The passed model is stored with putSerializable and cast to MultiSourceModel in onCreate.
   */
  public static IASProviderDialogFragment newInstance(SearchResultUniItemModelImpl multiSourceModel)
  {
    IASProviderDialogFragment dialogFragment = new IASProviderDialogFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("ias_multi_source_model", multiSourceModel);
    dialogFragment.setArguments(bundle);
    return dialogFragment;
  }
}
