package com.brarofen.xibaibai.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixvilin.R;
import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.app.action.AppCardClickAction;
import com.brarofen.p4.button.action.StatefulButtonAction;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.mvc.Action;
import com.brarofen.utils.ActivityUtils;
import com.brarofen.xibaibai.card.view.WashAppCardView;
import com.brarofen.xibaibai.model.card.AppWashCardModel;
import com.brarofen.xibaibai.model.http.CandidateResult;
import com.brarofen.xibaibai.model.http.WashResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The wash's result cards: each app with what the wash found and what it suggests, and a button
 * that does it (replace opens the genuine app's page, uninstall removes the app).
 */
public class ResultAdapter extends BaseAdapter {

  private List<BaseModel> data = new ArrayList<BaseModel>();

  public void setData(List<BaseModel> data) {
    this.data = new ArrayList<BaseModel>();
    for (BaseModel model : data) {
      if (model instanceof AppWashCardModel) {
        this.data.add(model);
      }
    }
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return data.size();
  }

  @Override
  public Object getItem(int position) {
    return data.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    WashAppCardView view = convertView instanceof WashAppCardView ? (WashAppCardView) convertView
        : WashAppCardView.inflate(parent);
    final WashResult result = ((AppWashCardModel) data.get(position)).getWashResult();
    final Context context = view.getContext();
    view.titleView.setText(result.getSourceApk().getTitle());
    view.subTitleView.setText(result.getSuggestion() == null ? null
        : result.getSuggestion().getName());
    view.descriptionView.setText(result.getSummary());
    StatefulButton button = (StatefulButton) view.findViewById(R.id.action_button);
    Action action = action(context, result);
    button.setVisibility(action == null ? View.GONE : View.VISIBLE);
    if (action != null) {
      button.setAction(new StatefulButtonAction(R.attr.state_highLight,
          result.getSuggestion().getName(), action));
    }
    return view;
  }

  private static Action action(final Context context, final WashResult result) {
    String suggestion = result.getSuggestion() == null ? null : result.getSuggestion().getAction();
    final String packageName = result.getSourceApk().getPackageName();
    if ("UNINSTALL".equals(suggestion)) {
      return new Action() {
        @Override
        public void execute() {
          ActivityUtils.safeStartActivity(context,
              new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)));
        }
      };
    }
    if ("REPLACE".equals(suggestion) && result.getCandidateApks() != null
        && !result.getCandidateApks().isEmpty()) {
      CandidateResult candidate = result.getCandidateApks().get(0);
      if (candidate.getApk() != null && !TextUtils.isEmpty(candidate.getApk().getPackageName())) {
        return new AppCardClickAction(context, candidate.getApk().getPackageName());
      }
    }
    return null;
  }
}
