package com.brarofen.p4.app.detail.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.entities.app.AppDetailInfo;
import com.brarofen.p4.app.detail.activity.SendCommentActivity;
import com.brarofen.p4.app.detail.model.CommentJson;
import com.brarofen.utils.ViewInflater;

/**
 * The bar above an app's comments: it opens the comment editor and then shows what the user wrote.
 */
public class CommentBar extends LinearLayout
{
  /** The detail page takes the written comment back under this request code. */
  public static final int REQUEST_SEND_COMMENT = 200;

  private TextView myCommentView;
  private AppDetailInfo appDetailInfo;

  public CommentBar(Context context)
  {
    super(context);
  }

  public CommentBar(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public static CommentBar create(ViewGroup parent)
  {
    return (CommentBar) ViewInflater.inflate(parent, R.layout.p4_app_detail_comment_bar);
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    myCommentView = (TextView) findViewById(R.id.my_comment);
    findViewById(R.id.write_comment).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        writeComment();
      }
    });
  }

  public void bind(AppDetailInfo info)
  {
    this.appDetailInfo = info;
  }

  void writeComment()
  {
    if (appDetailInfo == null || !(getContext() instanceof Activity))
    {
      return;
    }
    Intent intent = new Intent(getContext(), SendCommentActivity.class);
    intent.putExtra(SendCommentActivity.EXTRA_PACKAGE_NAME, appDetailInfo.getPackageName());
    intent.putExtra(SendCommentActivity.EXTRA_VERSION_CODE, (long) appDetailInfo.getAppDetailVersionCode());
    ((Activity) getContext()).startActivityForResult(intent, REQUEST_SEND_COMMENT);
  }

  /**
   * Shows the comment the user has just posted.
   */
  public void update(CommentJson json)
  {
    myCommentView.setVisibility(View.VISIBLE);
    myCommentView.setText(json.getContent());
  }
}
