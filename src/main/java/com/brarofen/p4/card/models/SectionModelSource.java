package com.brarofen.p4.card.models;

import com.brarofen.mvc.BaseModel;

import java.util.List;

/**
 * The model of a section card: its header model, its item models and how many lines it shows.
 */
public interface SectionModelSource<T, H> extends BaseModel {

  H getHeaderModel();

  List<T> getItemModels();

  int getMaxLineCount();
}
