package com.brarofen.p4.adapter;

import android.app.Activity;
import android.content.Context;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.fragment.TabHostFragment;

/**
 * The list of a "my things" tab. It can enter a multi-select mode (an action mode over the action
 * bar); subclasses hear when the mode starts and ends.
 */
public abstract class BaseMyThingsAdapter<M extends BaseModel> extends BaseCardSelectableAdapter<M> {

  protected final Context context;
  protected final TabHostFragment tabHostFragment;
  private ActionMode actionMode;

  protected BaseMyThingsAdapter(Context context, TabHostFragment tabHostFragment) {
    this.context = context;
    this.tabHostFragment = tabHostFragment;
  }

  public final void startMultiSelect(Activity activity) {
    if (actionMode == null && activity instanceof SherlockFragmentActivity) {
      actionMode = ((SherlockFragmentActivity) activity).startActionMode(new ModeCallback(this));
    }
  }

  protected boolean onActionModeCreated(Menu menu) {
    return true;
  }

  protected void onActionModeFinished() {
  }

  /**
   * An action of the mode's bar was chosen; true when it was handled, and the selected rows then
   * leave the list as the mode ends.
   */
  protected boolean onActionItemClicked(MenuItem item) {
    return false;
  }

  private static final class ModeCallback implements ActionMode.Callback {
    private final BaseMyThingsAdapter<?> adapter;

    ModeCallback(BaseMyThingsAdapter<?> adapter) {
      this.adapter = adapter;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
      adapter.setSelectionMode(true);
      return adapter.onActionModeCreated(menu);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
      return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
      if (!adapter.onActionItemClicked(item)) {
        return false;
      }
      adapter.removeSelectedItems();
      mode.finish();
      return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
      adapter.actionMode = null;
      adapter.setSelectionMode(false);
      adapter.onActionModeFinished();
    }
  }
}
