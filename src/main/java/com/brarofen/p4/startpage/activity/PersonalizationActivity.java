/*
 * Screen for editing personalization choices: it hosts a PersonalizationFragment in the content
 * frame and offers cancel and save buttons. Both actions act on the PersonalizationManager
 * singleton and then close the screen. Cancel discards pending changes, while save and the back
 * key commit them. The action-bar title comes from the launching Intent's EXTRA_TITLE, or else
 * from a string resource.
 */
package com.brarofen.p4.startpage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.ixvilin.R;
import com.brarofen.mvc.Action;
import com.brarofen.p4.activity.BaseActivity;
import com.brarofen.p4.button.action.StatefulButtonAction;
import com.brarofen.p4.button.views.ButtonStateListener;
import com.brarofen.p4.startpage.fragment.PersonalizationFragment;
import com.brarofen.p4.startpage.manager.PersonalizationManager;

public class PersonalizationActivity
  extends BaseActivity
{

  private ButtonStateListener cancelButton;
  private ButtonStateListener saveButton;
  private String title;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.personalization_frame);

    // The fragment is added on the first create only; after a configuration change it is restored.
    if (savedInstanceState == null)
    {
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      Fragment fragment = new PersonalizationFragment();
      fragmentTransaction.add(R.id.content_frame, fragment);
      fragmentTransaction.commit();
    }

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // Set title
    title = getIntent().getStringExtra(Intent.EXTRA_TITLE);
    if (TextUtils.isEmpty(title))
    {
      title = getResources().getString(R.string.personalization_title);
    }
    // This guards against an empty resource string, which leaves the action bar's default title in
    // place.
    if (!TextUtils.isEmpty(title))
    {
      getSupportActionBar().setTitle(title);
    }

    cancelButton = new PersonalizationCancelButton(this);
    // Cancel uses the unhighlighted state and save uses the highlighted one; each wraps one of the
    // inner Action classes below.
    cancelButton.getButton().setAction(new StatefulButtonAction(R.attr.state_unHighLight,
        R.string.personalization_cancel,
        new CancelAction(), true));

    saveButton = new PersonalizationSaveButton(this);
    saveButton.getButton().setAction(new StatefulButtonAction(R.attr.state_highLight,
        R.string.personalization_save,
        new SaveAction(), true));
  }

  @Override
  public void onBackPressed()
  {
    // Back commits rather than discards: the base handling runs first, then SaveAction commits the
    // manager's pending changes and calls finish.
    super.onBackPressed();
    new SaveAction().execute();
  }

  private final class CancelAction implements Action
  {

    @Override
    public final void execute()
    {
      // Drops the pending changes held by the shared manager before the screen closes.
      PersonalizationManager.getInstance().discardChanges();
      finish();
    }

  }

  private final class SaveAction implements Action
  {

    @Override
    public final void execute()
    {
      PersonalizationManager.getInstance().commitChanges();
      finish();
    }

  }

}
