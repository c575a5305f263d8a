package com.brarofen.p4.view;

import android.view.View;
import android.widget.TextView;

/**
 * Selects the clicked tag of a header, while the header allows selection.
 */
final class HeaderTagClickListener implements View.OnClickListener
{
  private final TagsHeaderView header;

  HeaderTagClickListener(TagsHeaderView header)
  {
    this.header = header;
  }

  @Override
  public void onClick(View view)
  {
    if (header.selectable)
    {
      header.selectView((TextView) view);
    }
  }
}
