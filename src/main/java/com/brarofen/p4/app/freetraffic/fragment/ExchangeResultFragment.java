/*
 * Shows the outcome of an exchange, taken from a CheckableResult in the fragment arguments. The
 * result's success flag picks the title, its icon and the picture, and the text comes from the
 * result's message. On success with a negative traffic change, a traffic-change broadcast is sent.
 * The exchange button is made invisible when free traffic is disabled; otherwise it gets its click
 * listener.
 */
package com.brarofen.p4.app.freetraffic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.ixvilin.R;
import com.brarofen.p4.app.freetraffic.app.AppsDownloadHelper;
import com.brarofen.p4.app.freetraffic.http.model.CheckableResult;

public class ExchangeResultFragment extends SherlockFragment
{
  private Button exchangeButton;
  private ImageView resultImage;
  private TextView resultTitleText;
  private TextView resultContentText;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Inflated without a container, so the view's layout parameters come from wherever it is
    // attached.
    View view = inflater.inflate(R.layout.aa_free_traffic_exchange_result, null);
    this.resultTitleText = ((TextView)view.findViewById(R.id.result_title_text));
    this.resultContentText = ((TextView)view.findViewById(R.id.result_content_text));
    this.exchangeButton = ((Button)view.findViewById(R.id.exchange_btn));
    this.resultImage = ((ImageView)view.findViewById(R.id.result_img));
    // With no arguments or no result, the title, text and images keep whatever the layout defines.
    if (getArguments() != null)
    {
      CheckableResult result = (CheckableResult)getArguments().getSerializable("ixvilin.intent.extra.EXCHANGE_RESULT");
      if (result != null)
      {
        this.resultTitleText.setText(result.isOkay() ? getString(R.string.free_traffic_exchange_succeed) : getString(R.string.free_traffic_exchange_failed));
        this.resultTitleText.setCompoundDrawablesWithIntrinsicBounds(result.isOkay() ? R.drawable.aa_app_detail_safe : R.drawable.aa_app_detail_warn_little, 0, 0, 0);
        this.resultContentText.setText(result.getMsg());
        this.resultImage.setImageResource(result.isOkay() ? R.drawable.wanxiaodou_jump : R.drawable.wanxiaodou_disturbed_by_cat);
        if (result.isOkay())
        {
          // Bundle.getLong gives 0 when the extra is absent. Only a value below zero triggers the
          // broadcast.
          long trafficChange = getArguments().getLong("ixvilin.intent.extra.FREE_TRAFFIC_CHANGE");
          if (trafficChange < 0L)
            AppsDownloadHelper.sendTrafficChangeBroadcast(getActivity(), trafficChange);
        }
      }
    }
    if (!AppsDownloadHelper.isFreeTrafficEnabled())
      this.exchangeButton.setVisibility(View.INVISIBLE);
    else
      this.exchangeButton.setOnClickListener(new ExchangeResultButtonClickListener(this));
    return view;
  }
}
