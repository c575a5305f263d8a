package com.brarofen.p4.person.controller;

import com.ixvilin.R;
import com.brarofen.mvc.BaseController;
import com.brarofen.p4.person.model.PersonModelConverter;
import com.brarofen.p4.person.view.PersonDetailHeaderView;

/**
 * Shows a person's name, introduction and cover in the detail page's header.
 */
public class PersonDetailHeaderController
    implements BaseController<PersonDetailHeaderView, PersonModelConverter.HeaderModel>
{
  @Override
  public void bind(PersonDetailHeaderView view, PersonModelConverter.HeaderModel model)
  {
    view.getNameView().setText(model.name);
    view.getIntroductionView().setText(model.introduction);
    if (model.coverUrl == null)
    {
      view.getCoverImageView().showDefaultImage(R.color.bg_list_content);
    }
    else
    {
      view.getCoverImageView().loadImage(model.coverUrl, R.color.bg_list_content);
    }
  }
}
