/*
 * Contract for start-page items that expose a single banner image URL.
 */
package com.brarofen.entities.startpage;

public interface BaseBannerModel {

  String getBannerImageUrl();

}
