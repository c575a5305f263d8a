/*
 * Lets the user report an app by picking categories in a grid and writing a description.
 * Submitting builds a form with the app's identity, the user's account, the channel and a
 * timestamp. A background task first follows the app's download URL through up to 10 HTTP 302
 * redirects, then posts the whole form as JSON and reports success only on a 200 reply. Check
 * state lives in ReportCategory objects that the activity's list and the grid adapter share by
 * reference.
 */
package com.brarofen.p4.app.detail.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import com.ixvilin.R;
import com.brarofen.entities.app.AppDetailInfo;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.activity.BaseActivity;
import com.brarofen.p4.http.delegate.DelegateHttpRequest;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.model.CardDataList;
import com.brarofen.utils.ViewInflater;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;

public class ReportActivity extends BaseActivity
{
  /**
   * The adapter holds this same list, so checks made in the grid are visible to the submit
   * listener.
   */
  List<ReportCategory> categories = new ArrayList();
  private GridView categoryGrid;
  /**
   * Read from the "extra_detail_info" extra and used both for building the form and for the
   * download URL.
   */
  AppDetailInfo detailInfo;
  EditText descriptionInput;
  private Button submitButton;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.p4_app_detail_report_layout);
    setTitle(getString(R.string.app_detail_report_title));
    Intent intent = getIntent();
    if (intent != null)
      this.detailInfo = ((AppDetailInfo)intent.getSerializableExtra("extra_detail_info"));
    this.categoryGrid = ((GridView)findViewById(R.id.grid_view));
    this.descriptionInput = ((EditText)findViewById(R.id.edit_text));
    this.submitButton = ((Button)findViewById(R.id.button));
    this.submitButton.setOnClickListener(new SubmitReportClickListener(this));
    // Each id goes into the form's descr field; "others" has id 0 and is listed last.
    this.categories.add(new ReportCategory(1, getString(R.string.app_detail_report_category_sex)));
    this.categories.add(new ReportCategory(2, getString(R.string.app_detail_report_category_force)));
    this.categories.add(new ReportCategory(3, getString(R.string.app_detail_report_category_reaction)));
    this.categories.add(new ReportCategory(4, getString(R.string.app_detail_report_category_copyright)));
    this.categories.add(new ReportCategory(5, getString(R.string.app_detail_report_category_virus)));
    this.categories.add(new ReportCategory(6, getString(R.string.app_detail_report_category_chargeback)));
    this.categories.add(new ReportCategory(7, getString(R.string.app_detail_report_category_plugin)));
    this.categories.add(new ReportCategory(8, getString(R.string.app_detail_report_category_install_failed)));
    this.categories.add(new ReportCategory(0, getString(R.string.app_detail_report_category_others)));
    ReportActivity.CategoryAdapter adapter = new ReportActivity.CategoryAdapter();
    adapter.setCategories(this.categories);
    this.categoryGrid.setAdapter(adapter);
  }

  final class CategoryAdapter extends BaseAdapter
  {
    private List<ReportActivity.ReportCategory> categories;

    private CategoryAdapter()
    {
    }

    public final void setCategories(List<ReportActivity.ReportCategory> list)
    {
      this.categories = list;
    }

    public final int getCount()
    {
      return this.categories.size();
    }

    public final Object getItem(int position)
    {
      return this.categories.get(position);
    }

    public final long getItemId(int position)
    {
      return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
      View view = convertView;
      // A recycled view is reused; the casts below need the item layout's root to be a CheckBox.
      if (view == null)
        view = ViewInflater.inflate(ReportActivity.this, R.layout.p4_app_detail_report_type_item_view);
      ReportActivity.ReportCategory category = (ReportActivity.ReportCategory)getItem(position);
      ((CheckBox)view).setText(category.getName());
      ((CheckBox)view).setOnCheckedChangeListener(null);
      ((CheckBox)view).setChecked(category.isChecked());
      ((CheckBox)view).setOnCheckedChangeListener(new CategoryCheckListener(this, category));
      return view;
    }
  }

  final class ReportCategory
    implements CardDataList
  {
    private boolean checked;
    private int id;
    private String name;

    public ReportCategory(int id, String name)
    {
      this.id = id;
      this.name = name;
    }

    public final int getId()
    {
      return this.id;
    }

    @Override
    public final void setChecked(boolean check)
    {
      this.checked = check;
    }

    public final String getName()
    {
      return this.name;
    }

    @Override
    public final boolean isChecked()
    {
      return this.checked;
    }
  }

  final class SubmitReportTask extends AsyncTask<SubmitForm, Void, HttpResponse>
  {
    SubmitReportTask()
    {
    }

    private HttpResponse submitReport(SubmitForm[] form)
    {
      HttpResponse resp = null;
      if ((form != null) && (form[0] != null))
      {
        SubmitForm data = form[0];
        // Redirect following starts from the app's download URL, and the final URL replaces it in
        // the form.
        data.packageurl = ReportActivity.this.detailInfo.getAppDetailDownloadUrl();
        int n = 0;
        while (n < 10)
          try
          {
            HttpGet request = new HttpGet(data.packageurl);
            request.getParams().setParameter("http.protocol.handle-redirects", Boolean.valueOf(false));
            DelegateHttpRequest httpRequest = new DelegateHttpRequest();
            httpRequest.setHttpRequest(request);
            resp = PhoenixApplication.getDataCache().execute(httpRequest);
            if (resp.getStatusLine().getStatusCode() != 302)
              break;
            URI base = new URI(data.packageurl);
            URI target = new URI(resp.getFirstHeader("Location").getValue());
            data.packageurl = base.resolve(target).toString();
            n++;
          }
          catch (ExecutionException e)
          {
            break;
          }
          catch (URISyntaxException e)
          {
            break;
          }
        try
        {
          HttpPost httpPost = new HttpPost("http://12321.market.example/post");
          // The whole form, including the resolved packageurl, is serialized; fields never set
          // keep their Java null value.
          String dataStr = GsonHolder.getGson().toJson(data);
          ByteArrayEntity entity = new ByteArrayEntity(dataStr.getBytes("UTF-8"));
          entity.setContentEncoding(new BasicHeader("Content-Type", "application/json; charset=utf-8"));
          httpPost.setEntity(entity);
          DelegateHttpRequest httpRequest = new DelegateHttpRequest();
          httpRequest.setHttpRequest(httpPost);
          resp = PhoenixApplication.getDataCache().execute(httpRequest);
        }
        catch (ExecutionException e)
        {
          // A failed post or an encoding failure yields null, which onPostExecute reports as
          // failure.
          resp = null;
        }
        catch (UnsupportedEncodingException e)
        {
          resp = null;
        }

      }
      return resp;
    }

    @Override
    protected final HttpResponse doInBackground(SubmitForm... forms)
    {
      return submitReport(forms);
    }

    protected final void onPostExecute(HttpResponse resp)
    {
      // Only status 200 counts as success; a null response or any other status shows the failure
      // toast.
      if ((resp != null) && (resp.getStatusLine().getStatusCode() == 200))
        Toast.makeText(ReportActivity.this, ReportActivity.this.getString(R.string.app_detail_report_success), Toast.LENGTH_SHORT).show();
      else
        Toast.makeText(ReportActivity.this, ReportActivity.this.getString(R.string.app_detail_report_failed), Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Field names are the JSON keys sent in the post body, since the whole object is serialized with
   * Gson.
   */
  class SubmitForm
    implements Serializable
  {
    private static final long serialVersionUID = -2552348026332022546L;
    public String account;
    public String appchannel;
    public String clientip;
    public String descr;
    public String filemd5;
    public String packagename;
    public String packageurl;
    public String reporttime;
    public String vcode;
  }

  /**
   * Marks a category as picked or not.
   */
  static final class CategoryCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener
  {
    private final ReportActivity.ReportCategory category;

    CategoryCheckListener(CategoryAdapter adapter, ReportActivity.ReportCategory category)
    {
      this.category = category;
    }

    @Override
    public void onCheckedChanged(android.widget.CompoundButton button, boolean checked)
    {
      // Only the model changes; the checkbox itself already shows the new state.
      category.setChecked(checked);
    }
  }

  /**
   * Sends the report: the picked categories' ids and the description, with the app and the user.
   */
  static final class SubmitReportClickListener implements View.OnClickListener
  {
    private final ReportActivity activity;

    SubmitReportClickListener(ReportActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
      StringBuilder picked = new StringBuilder();
      for (ReportCategory category : activity.categories)
      {
        if (category.isChecked())
          picked.append(picked.length() > 0 ? "," : "").append(category.getId());
      }
      String description = activity.descriptionInput.getText().toString().trim();
      // A report needs at least one category or a non-blank description; otherwise only a toast is
      // shown.
      if (picked.length() == 0 && description.length() == 0)
      {
        Toast.makeText(activity, R.string.app_detail_report_empty, Toast.LENGTH_SHORT).show();
        return;
      }
      SubmitForm form = activity.new SubmitForm();
      form.account = com.brarofen.account.AccountConfig.getWDJUid();
      form.appchannel = com.brarofen.p4.configs.Config.getChannel();
      // The ids and text are joined by a colon only when text exists: "1,5:text", ":text" with no
      // category, or just "1,5".
      form.descr = picked + (description.length() > 0 ? ":" + description : "");
      form.filemd5 = activity.detailInfo.getAppLiteMd5();
      form.packagename = activity.detailInfo.getPackageName();
      // The report time is sent as epoch milliseconds in string form.
      form.reporttime = String.valueOf(System.currentTimeMillis());
      form.vcode = String.valueOf(activity.detailInfo.getAppDetailVersionCode());
      activity.new SubmitReportTask().execute(form);
    }
  }
}
