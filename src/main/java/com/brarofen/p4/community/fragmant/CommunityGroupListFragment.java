package com.brarofen.p4.community.fragmant;

import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseModel;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.adapter.GridAdapter;
import com.brarofen.p4.adapter.ItemAdapter;
import com.brarofen.p4.community.card.controller.GroupCardController;
import com.brarofen.p4.community.card.model.GroupCardModel;
import com.brarofen.p4.community.card.model.converter.GroupCardModelConverter;
import com.brarofen.p4.community.card.view.CommunityGroupGridCardView;
import com.brarofen.p4.community.http.model.CommunityGroupModel;
import com.brarofen.p4.community.http.source.GroupListSource;
import com.brarofen.p4.fragment.NetworkListAsyncloadFragment;
import com.brarofen.p4.loader.ConvertingDataSource;
import com.brarofen.p4.loader.DataLoader;

/**
 * The community's groups as a four-column grid; with the argument "has_subject_type_game" false
 * (as a vertical other than games asks), the groups about games are left out.
 */
public class CommunityGroupListFragment extends NetworkListAsyncloadFragment<GroupCardModel> {

  @Override
  protected DataLoader<GroupCardModel> createLoader() {
    final boolean withGames = getArguments() == null
        || getArguments().getBoolean("has_subject_type_game", true);
    return new ConvertingDataSource<CommunityGroupModel, GroupCardModel>(
        new GroupListSource("all", ""), new GroupCardModelConverter() {
          @Override
          public GroupCardModel map(CommunityGroupModel group) {
            return withGames || !"game".equalsIgnoreCase(group.getSubjectType())
                ? super.map(group) : null;
          }
        });
  }

  @Override
  protected CardAdapter<GroupCardModel> createAdapter() {
    return new ItemAdapter<GroupCardModel>() {
      @Override
      protected BaseController createController(int position, BaseModel model) {
        return new GroupCardController();
      }

      @Override
      protected BaseView createView(int position, BaseModel model, ViewGroup parent) {
        return CommunityGroupGridCardView.inflate(parent);
      }
    };
  }

  @Override
  protected BaseAdapter wrapAdapter(BaseAdapter adapter) {
    GridAdapter grid = new GridAdapter(adapter);
    grid.setColumnCount(4);
    return grid;
  }
}
