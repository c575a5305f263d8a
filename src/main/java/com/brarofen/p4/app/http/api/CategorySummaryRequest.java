package com.brarofen.p4.app.http.api;

import com.brarofen.p4.app.model.AppCategorySummaryInfo;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.http.request.requests.BaseParamsRequest;
import com.brarofen.p4.section.http.processor.SectionListInfoProcessor;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.exception.ContentParseException;
import com.brarofen.rpc.http.processor.Processor;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;
import com.google.gson.JsonParseException;

/**
 * Asks for the summary of one app category ("apps/categorysummary"): the category, its
 * sub-categories' top apps, related categories and the editors' select sections, which come back
 * already turned into section view models.
 */
public class CategorySummaryRequest
    extends GZipHttpDelegate<CategorySummaryRequest.Builder, AppCategorySummaryInfo>
{
  public CategorySummaryRequest()
  {
    super(new Builder(), new SummaryProcessor());
  }

  static final class SummaryProcessor
      implements Processor<String, AppCategorySummaryInfo, ContentParseException>
  {
    @Override
    public AppCategorySummaryInfo process(String content) throws ContentParseException
    {
      try
      {
        AppCategorySummaryInfo info = GsonHolder.getGson().fromJson(content, AppCategorySummaryInfo.class);
        if (info != null)
        {
          info.setProcessedSelect(SectionListInfoProcessor.toNormalViewModels(info.getSelect()));
        }
        return info;
      }
      catch (JsonParseException e)
      {
        throw new ContentParseException(e.getMessage(), content);
      }
    }
  }

  public static final class Builder extends BaseParamsRequest
  {
    private String category;

    public Builder setCategory(String category)
    {
      this.category = category;
      return this;
    }

    @Override
    protected void setParams(AbstractHttpRequestBuilder.Params params)
    {
      super.setParams(params);
      params.put("tag", category == null ? "" : category);
    }

    @Override
    protected String getUrl()
    {
      return Config.getApiUrlPrefix() + "apps/categorysummary";
    }
  }
}
