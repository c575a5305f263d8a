/*
 * Draws a separator row with a title and a hint that can be made clickable. After onFinishInflate
 * finds the title, the hint and the row layout, setTitle, setHint and setClickListener change
 * them. setClickListener keeps the click handler and the row background in step, so a row shows
 * the clickable background only while it has a listener.
 */
package com.brarofen.p4.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.utils.ViewInflater;

public class SearchSeparatorItem extends LinearLayout
{
  private TextView hint;
  private View layout;
  private TextView title;

  public SearchSeparatorItem(Context context)
  {
    super(context);
  }

  public SearchSeparatorItem(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public SearchSeparatorItem(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  public static SearchSeparatorItem inflate(ViewGroup parent)
  {
    return (SearchSeparatorItem)ViewInflater.inflate(parent, R.layout.aa_phoenix4_search_seperator_item_layout);
  }

  /**
   * Clickable rows get the pressable header drawable; other rows get the plain list content color.
   */
  private void updateBackground(boolean clickable)
  {
    if (clickable)
    {
      this.layout.setBackgroundResource(R.drawable.aa_phoenix4_search_header_clickable_bg);
      return;
    }
    this.layout.setBackgroundResource(R.color.bg_list_content);
  }

  public final String getTitle()
  {
    // Returns null rather than a string when the title holds no text object.
    if (this.title.getText() == null)
      return null;
    return this.title.getText().toString();
  }

  public final void setClickListener(SearchSeparatorItem.ClickListener listener)
  {
    // Passing null removes the click handler and restores the plain background, so the row stops
    // reacting to taps.
    if (listener == null)
    {
      this.layout.setOnClickListener(null);
      updateBackground(false);
      return;
    }
    this.layout.setOnClickListener(new SeparatorClickListener(this, listener));
    updateBackground(true);
  }

  public final void setHint(CharSequence hintText)
  {
    this.hint.setText(hintText);
  }

  public final void setTitle(CharSequence titleText)
  {
    this.title.setText(titleText);
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    this.title = ((TextView)findViewById(R.id.seperator_title));
    this.hint = ((TextView)findViewById(R.id.seperator_hint));
    this.layout = findViewById(R.id.seperator_layout);
  }

  public static abstract interface ClickListener
  {
    public abstract void onClick();
  }
}
