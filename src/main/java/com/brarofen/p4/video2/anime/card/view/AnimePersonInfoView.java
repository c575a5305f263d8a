/*
 * One row listing people for a role: a job label and a flow of clickable name tags. inflate builds
 * the row, and onFinishInflate finds the label and the flow. bindPersons must run after that step
 * to fill them.
 */
package com.brarofen.p4.video2.anime.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.log.LogModule;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.video2.anime.AnimePersonType;
import com.brarofen.p4.view.FlowLayout;

import java.util.List;

public class AnimePersonInfoView extends RelativeLayout
{
  private TextView jobView;
  private FlowLayout namesFlow;

  public AnimePersonInfoView(Context context)
  {
    super(context);
  }

  public AnimePersonInfoView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public AnimePersonInfoView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  public static AnimePersonInfoView inflate(ViewGroup parent)
  {
    return (AnimePersonInfoView)ViewInflater.inflate(parent, R.layout.anime_person_info_view);
  }

  /**
   * Does nothing when the type is null or the name list is null or empty, so the row stays blank.
   * Each call appends tags without clearing earlier ones.
   */
  public final void bindPersons(AnimePersonType personType, List<String> names)
  {
    if ((personType != null) && (names != null) && (!names.isEmpty()))
    {
      // A layout without a person_job view simply skips the job text.
      if (this.jobView != null)
        this.jobView.setText(personType.getChineseName());
      for (String name : names)
      {
        // Each name gets its own tag view, inflated against the flow, with a click listener that
        // carries that name and this row.
        TextView nameView = (TextView)ViewInflater.inflate(this.namesFlow, R.layout.video_tag_item);
        nameView.setText(name);
        PhoenixApplication.getLogger();
        LogModule logModule = LogModule.ITEM;
        ViewLogPackage.Element element = ViewLogPackage.Element.TEXT_LINK;
        nameView.setOnClickListener(new PersonClickListener(this, name));
        this.namesFlow.addView(nameView);
      }
    }
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    this.jobView = ((TextView)findViewById(R.id.person_job));
    this.namesFlow = ((FlowLayout)findViewById(R.id.person_names_flow));
  }
}
