package com.brarofen.p4.startpage.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.ixvilin.R;
import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.startpage.manager.PersonalizationManager;
import com.brarofen.p4.startpage.view.card.PersonalizationCardView;
import com.brarofen.p4.startpage.view.card.PersonalizationItemView;
import com.brarofen.p4.startpage.view.card.model.PersonalizationCardModel;
import com.brarofen.p4.startpage.view.card.model.PersonalizationItemModel;
import com.brarofen.utils.ViewInflater;

/**
 * One card per interest category, one item per interest; a tap on an interest chooses or unchooses
 * it (see {@link PersonalizationManager}).
 */
public class PersonalizationAdapter extends CardAdapter<PersonalizationCardModel> {

  @Override
  protected BaseView newView(int position, PersonalizationCardModel data, ViewGroup parent) {
    return (PersonalizationCardView) ViewInflater.inflate(parent, R.layout.personalization_card);
  }

  @Override
  protected BaseController newController(int position, PersonalizationCardModel data) {
    return new CardController();
  }

  static final class CardController
      implements BaseController<PersonalizationCardView, PersonalizationCardModel> {

    @Override
    public void bind(PersonalizationCardView card, PersonalizationCardModel model) {
      card.getTitleView().setText(model.getName());
      int count = model.getItems() == null ? 0 : model.getItems().size();
      if (card.getItemCount() > count) {
        card.removeViews(count, card.getItemCount() - count);
      }
      for (int i = 0; i < count; i++) {
        PersonalizationItemView itemView = card.getItemView(i);
        if (itemView == null) {
          itemView = (PersonalizationItemView) ViewInflater.inflate(card.getView().getContext(),
              R.layout.personalization_item);
          card.addItemView(itemView);
        }
        bindItem(itemView, model.getCategory(), model.getItems().get(i));
      }
    }

    private static void bindItem(final PersonalizationItemView itemView, final String category,
        final PersonalizationItemModel item) {
      final PersonalizationManager manager = PersonalizationManager.getInstance();
      itemView.setTitleText(item.getName());
      itemView.loadImage(item.getImage());
      itemView.setItemSelected(manager.isSelected(category, item.getName(), item.isSelected()));
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          boolean selected = !itemView.isSelected();
          manager.setSelected(category, item.getName(), selected);
          itemView.setItemSelected(selected);
        }
      });
    }
  }
}
