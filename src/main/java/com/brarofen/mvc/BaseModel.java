package com.brarofen.mvc;

/** The data half of a card: what a controller binds into a {@link BaseView}. */
public interface BaseModel {
}
