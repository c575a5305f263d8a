package com.brarofen.p4.account.view.controller;

import com.brarofen.mvc.BaseController;
import com.brarofen.p4.account.view.model.UserContentModel;
import com.brarofen.p4.card.views.ContentCardView;

/** Binds one item of a user's content list into its card. */
public interface UserContentController extends BaseController<ContentCardView, UserContentModel> {
}
