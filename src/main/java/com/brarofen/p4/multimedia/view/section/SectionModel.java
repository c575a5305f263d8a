package com.brarofen.p4.multimedia.view.section;

import com.brarofen.entities.startpage.StartFeedActionInfo;
import com.brarofen.mvc.BaseModel;

import java.util.List;

/**
 * A section of a multimedia page: a header (title, optional model and button action) over a grid
 * of item models shown in at most getMaxLineCount lines.
 */
public interface SectionModel {

  StartFeedActionInfo getHeaderButtonModel();

  BaseModel getHeaderModel();

  String getHeaderTitle();

  List<? extends BaseModel> getItemModels();

  int getMaxLineCount();
}
