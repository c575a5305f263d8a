/*
 * Marks the golden card response model as a view-layer BaseModel without adding any state.
 */
package com.brarofen.p4.section.model;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.section.http.model.GoldenCardModel;

public class GoldenCardViewModel extends GoldenCardModel implements BaseModel {
}
