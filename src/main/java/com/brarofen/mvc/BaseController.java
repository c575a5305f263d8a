package com.brarofen.mvc;

/** Binds a model into a view. */
public interface BaseController<V extends BaseView, M extends BaseModel> {

  void bind(V view, M model);
}
