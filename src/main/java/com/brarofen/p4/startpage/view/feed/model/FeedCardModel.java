package com.brarofen.p4.startpage.view.feed.model;

import com.brarofen.mvc.BaseModel;

/**
 * The model side of a feed card view, made by {@link FeedCardView#createCardModel()}.
 */
public interface FeedCardModel extends BaseModel {
}
