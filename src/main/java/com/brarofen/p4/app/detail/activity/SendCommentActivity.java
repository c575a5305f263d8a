package com.brarofen.p4.app.detail.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.ixvilin.R;
import com.brarofen.p4.app.controller.comment.AppCommenter;
import com.brarofen.p4.app.detail.model.CommentSummary;

import java.io.Serializable;

/**
 * Where the user writes a comment on an app and says whether they enjoy it. The comment goes back
 * to the detail page as the result ("KEY_MOCK_COMMENT"), which posts it.
 */
public class SendCommentActivity extends Activity
{
  public static final String EXTRA_PACKAGE_NAME = "packageName";
  public static final String EXTRA_VERSION_CODE = "versionCode";

  /**
   * The comment as the detail page shows it before the server lists it.
   */
  public static class MockComment implements Serializable
  {
    public String comment;
    public String enjoy;
    public String packageName;
    public long versionCode;
  }

  private EditText commentInput;
  private RadioGroup enjoyGroup;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.p4_send_comment);
    commentInput = (EditText) findViewById(R.id.comment_input);
    enjoyGroup = (RadioGroup) findViewById(R.id.comment_enjoy_group);
    CommentSummary oldComment = (CommentSummary) getIntent().getSerializableExtra("KEY_OLD_COMMENT");
    if (oldComment != null && oldComment.content != null)
    {
      commentInput.setText(oldComment.content);
    }
    findViewById(R.id.comment_submit).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        submit();
      }
    });
  }

  void submit()
  {
    String text = commentInput.getText().toString().trim();
    if (TextUtils.isEmpty(text))
    {
      Toast.makeText(this, R.string.comment_empty, Toast.LENGTH_SHORT).show();
      return;
    }
    MockComment comment = new MockComment();
    comment.comment = text;
    int checked = enjoyGroup.getCheckedRadioButtonId();
    comment.enjoy = (checked == R.id.comment_enjoy_yes ? AppCommenter.Enjoy.YES
        : checked == R.id.comment_enjoy_no ? AppCommenter.Enjoy.NO : AppCommenter.Enjoy.UNKNOWN).name();
    comment.packageName = getIntent().getStringExtra(EXTRA_PACKAGE_NAME);
    comment.versionCode = getIntent().getLongExtra(EXTRA_VERSION_CODE, 0L);
    Intent data = new Intent();
    data.putExtra("KEY_MOCK_COMMENT", comment);
    data.putExtra("KEY_OLD_COMMENT", getIntent().getSerializableExtra("KEY_OLD_COMMENT"));
    setResult(RESULT_OK, data);
    finish();
  }
}
