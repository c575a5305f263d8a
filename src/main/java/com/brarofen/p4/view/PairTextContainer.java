package com.brarofen.p4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;

import java.util.List;

/**
 * Rows of name and value pairs; each row's value is the view R.id.right_text.
 */
public class PairTextContainer extends LinearLayout
{
  public PairTextContainer(Context context)
  {
    super(context);
    setOrientation(VERTICAL);
  }

  public PairTextContainer(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setOrientation(VERTICAL);
  }

  public void setPairs(List<Pair<String, String>> pairs)
  {
    removeAllViews();
    for (Pair<String, String> pair : pairs)
    {
      View row = LayoutInflater.from(getContext()).inflate(R.layout.p4_pair_text_item, this, false);
      ((TextView) row.findViewById(R.id.left_text)).setText(pair.first);
      ((TextView) row.findViewById(R.id.right_text)).setText(pair.second);
      addView(row);
    }
  }

  public View getPairView(int index)
  {
    return getChildAt(index);
  }
}
