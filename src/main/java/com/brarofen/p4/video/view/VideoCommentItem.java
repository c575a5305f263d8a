/*
 * Row view for one comment. inflate creates it from its layout, onFinishInflate caches the author
 * and content text views, and bind writes the comment into them. bind must run after inflation,
 * because the text views are only looked up there.
 */
package com.brarofen.p4.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.base.utils.TextUtil;
import com.brarofen.entities.video.NetVideoInfo;
import com.brarofen.utils.ViewInflater;

public class VideoCommentItem extends RelativeLayout
{
  private TextView authorView;
  private TextView contentView;
  private NetVideoInfo.Comment comment;

  public VideoCommentItem(Context context)
  {
    super(context);
  }

  public VideoCommentItem(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public VideoCommentItem(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  public static VideoCommentItem inflate(ViewGroup parent)
  {
    return (VideoCommentItem)ViewInflater.inflate(parent, R.layout.aa_video_detail_review_item);
  }

  public final void bind(NetVideoInfo.Comment comment)
  {
    // The comment is kept as a field, and a null comment throws on the next line.
    this.comment = comment;
    // The author and the day-formatted date share one line, joined by two spaces.
    this.authorView.setText(this.comment.author + "  " + TextUtil.formatDateInfoToDay(this.comment.date));
    this.contentView.setText(this.comment.comment);
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    this.authorView = ((TextView)findViewById(R.id.review_author));
    this.contentView = ((TextView)findViewById(R.id.review_content));
  }
}
