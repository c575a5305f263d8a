package com.brarofen.p4.app.fragment;

import com.brarofen.p4.app.model.AppSpecialSubCategoryInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The type the sub-category answer is read into: a list of sub-category infos.
 */
final class SubCategoriesTypeToken extends TypeToken<List<AppSpecialSubCategoryInfo>>
{
  SubCategoriesTypeToken(AppSpecialSubCategoryFragment.LoadSubCategoriesTask task)
  {
  }
}
