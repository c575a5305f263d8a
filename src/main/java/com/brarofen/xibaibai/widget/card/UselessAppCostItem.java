/*
 * Shows one cost of an app as a number, a unit and a description, chosen by CostType. inflate
 * creates the view from its layout, onFinishInflate binds the three text views, and bind then
 * fills them from a UselessAppInfo.
 */
package com.brarofen.xibaibai.widget.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.utils.ByteFormatter;
import com.brarofen.utils.ByteFormatter.FormattedSize;
import com.brarofen.utils.ViewInflater;
import com.brarofen.xibaibai.model.card.UselessAppInfo;

public class UselessAppCostItem extends RelativeLayout {

  public enum CostType {
    RAM, STORAGE, BACKGROUND_TIME, BACKGROUND_BYTES
  }

  private TextView numberText;
  private TextView unitText;
  private TextView descriptionText;

  public UselessAppCostItem(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * The layout's root must be a UselessAppCostItem, or the cast fails.
   */
  public static UselessAppCostItem inflate(ViewGroup parent) {
    return (UselessAppCostItem) ViewInflater.inflate(parent, R.layout.xibaibai_useless_app_cost_view);
  }

  /**
   * costType must not be null, since switching on a null enum throws NullPointerException. The
   * three byte-based cases format their value through ByteFormatter.formatSize into a number and a
   * unit.
   */
  public final void bind(UselessAppInfo appInfo, CostType costType) {
    FormattedSize formattedSize;

    switch(costType) {
      case RAM:
        formattedSize = ByteFormatter.formatSize(appInfo.getMemoryUsed());
        descriptionText.setText(getContext().getString(R.string.useless_app_cost_ram));
        numberText.setText(formattedSize.getValue());
        unitText.setText(formattedSize.getUnit());
        break;
      case STORAGE:
        formattedSize = ByteFormatter.formatSize(appInfo.getStorageUsed());
        descriptionText.setText(getContext().getString(R.string.useless_app_cost_storage));
        numberText.setText(formattedSize.getValue());
        unitText.setText(formattedSize.getUnit());
        break;
      case BACKGROUND_TIME:
        // Integer division truncates the hours: a last access 90 minutes ago gives 5,400,000 ms,
        // then 5,400 s, then 1 hour. A last access more than an hour in the future gives a
        // negative count.
        descriptionText.setText(R.string.useless_app_cost_time);
        // hours since last access
        numberText.setText(
            String.valueOf((int) ((System.currentTimeMillis() - appInfo.getLastAccess()) / 1000 / 3600)));
        unitText.setText(R.string.time_unit_hour);
        break;
      case BACKGROUND_BYTES:
        formattedSize = ByteFormatter.formatSize(appInfo.getBytesUsed());
        descriptionText.setText(R.string.useless_app_cost_traffic);
        numberText.setText(formattedSize.getValue());
        unitText.setText(formattedSize.getUnit());
        break;
      default:
        break;

    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    numberText = (TextView) findViewById(R.id.cost_number);
    unitText = (TextView) findViewById(R.id.cost_unit);
    descriptionText = (TextView) findViewById(R.id.cost_description);
  }
}
