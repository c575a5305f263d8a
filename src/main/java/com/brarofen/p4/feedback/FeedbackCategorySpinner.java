/*
 * A text view that acts as a spinner for a two-level category picker: group names, each expanding
 * to a list of item strings. init inflates one ExpandableListView and wraps it in a Dropdown. That
 * Dropdown is a PopupWindow anchored under the view when SystemUtil.aboveApiLevel(11) holds, and
 * an AlertDialog2 otherwise. setItems gives the list its CategoryAdapter and click listeners. The
 * dropdown opens on the first draw, unless setItems already ran with both a category and existing
 * text, and it opens again on each click.
 */
package com.brarofen.p4.feedback;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.view.dialog.AlertDialog2;

import java.util.List;

public class FeedbackCategorySpinner extends TextView {

  /**
   * Assigned by init in every constructor, so onDraw and performClick use it without a null check.
   */
  Dropdown dropdown;
  ExpandableListView.OnChildClickListener childClickListener;
  private AlertDialog2.Builder dialogBuilder;
  /**
   * True until the first draw, or until setItems sees both a current category and existing text;
   * while true, onDraw opens the dropdown once.
   */
  private boolean mNeedOpen = true;

  public FeedbackCategorySpinner(Context context) {
    super(context);
    init(context);
  }

  public FeedbackCategorySpinner(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public FeedbackCategorySpinner(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }

  private void init(final Context context) {
    // The same inflated list is reused for every show; on the dialog path it moves from one dialog
    // to the next, which is why DialogDropdown.show detaches it first.
    View expendableList = LayoutInflater.from(context).inflate(R.layout.aa_feedback_expandablelistview, null);
    expendableList.setBackgroundDrawable(getResources().getDrawable(R.drawable.feedback1));
    // The popup variant is used when SystemUtil.aboveApiLevel(11) holds; otherwise the list is
    // shown inside a dialog.
    if (SystemUtil.aboveApiLevel(11)) {
      dropdown = new PopupDropdown(expendableList);
    } else {
      dropdown = new DialogDropdown(expendableList);
    }

    this.setClickable(true);
    this.setSelected(true);
  }

  interface Dropdown {
    void show();

    void setItems(List<String> entities, List<List<String>> children, String currentCategory);

    void dismiss();

    boolean isShowing();
  }

  final class PopupDropdown extends PopupWindow implements Dropdown {
    private View contentView;
    ExpandableListView listView;

    public PopupDropdown(View contentView) {
      super(contentView);
      this.contentView = contentView;
      setOnDismissListener(new PopupDismissListener(this, FeedbackCategorySpinner.this));
    }

    @Override
    public void show() {
      // Size, focus and background are reapplied on every show before anchoring; update() applies
      // the new flags if the popup is already open.
      this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
      this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
      this.setFocusable(true);
      this.update();
      // A non-null background lets the focusable popup be closed by an outside touch or the back
      // key.
      this.setBackgroundDrawable(new BitmapDrawable());
      showAsDropDown(FeedbackCategorySpinner.this);
    }

    @Override
    public void setItems(List<String> entities, List<List<String>> children, String currentCategory) {
      listView = (ExpandableListView) contentView;
      listView.setGroupIndicator(null);
      listView.setAdapter(new CategoryAdapter(entities, children, listView, currentCategory));
      listView.setOnChildClickListener(new PopupChildClickListener(this, FeedbackCategorySpinner.this));
      listView.setOnGroupClickListener(new PopupGroupClickListener(this, FeedbackCategorySpinner.this));
    }
  }

  final class DialogDropdown implements Dropdown {
    ExpandableListView listView;
    AlertDialog2 dialog;
    private CharSequence title;

    public DialogDropdown(View contentView) {
      listView = (ExpandableListView) contentView;
    }

    @Override
    public void show() {
      if (title != null) {
        dialogBuilder.setTitle(title);
      }
      // A dialog kept from an earlier show is shown again; once dismiss() has cleared it, a new
      // builder and dialog are made.
      if (dialog != null) {
        dialog.show();
      } else {
        dialogBuilder = new AlertDialog2.Builder(FeedbackCategorySpinner.this.getContext());
        // A view can have only one parent, so the list is removed from the previous dialog's
        // hierarchy before it is handed to the new one.
        if (listView.getParent() instanceof ViewGroup) {
          ((ViewGroup) listView.getParent()).removeView(listView);
        }
        dialogBuilder.setView(listView);
        dialog = dialogBuilder.show();
        // The listener is attached after show(), because the dialog object exists only once the
        // builder has shown it.
        dialog.setOnDismissListener(new DialogDismissListener(this));
      }
    }

    @Override
    public void setItems(List<String> entities, List<List<String>> children, String currentCategory) {
      listView.setGroupIndicator(null);
      listView.setAdapter(new CategoryAdapter(entities, children, listView, currentCategory));
      listView.setOnChildClickListener(new PopupChildClickListener(this, FeedbackCategorySpinner.this));
      listView.setOnGroupClickListener(new PopupGroupClickListener(this, FeedbackCategorySpinner.this));
    }

    @Override
    public void dismiss() {
      // Must be called only while a dialog exists; clearing the reference makes the next show
      // build a fresh dialog.
      dialog.dismiss();
      dialog = null;
    }

    @Override
    public boolean isShowing() {
      return (dialog != null) ? dialog.isShowing() : false;
    }
  }

  public final void setOnChildClickListener(ExpandableListView.OnChildClickListener l) {
    this.childClickListener = l;
  }

  public final void setItems(List<String> entities, List<List<String>> children, String currentCategory) {
    if (dropdown != null) {
      // Example: with text "Games" already shown and currentCategory "Games", a choice exists, so
      // the first draw does not pop the list open; with empty text it still opens. This only has
      // effect if setItems runs before the first draw.
      if (!TextUtils.isEmpty(currentCategory) && !TextUtils.isEmpty(this.getText())) {
        mNeedOpen = false;
      }
      dropdown.setItems(entities, children, currentCategory);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Closes the popup or dialog when the spinner leaves its window, so it does not outlive the
    // view it belongs to.
    if (dropdown != null && dropdown.isShowing()) {
      dropdown.dismiss();
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // The flag is cleared even if the dropdown was already open, so later redraws never reopen it.
    if (mNeedOpen) {
      if (!dropdown.isShowing()) {
        dropdown.show();
      }
      mNeedOpen = false;
    }
    super.onDraw(canvas);
  }

  @Override
  public boolean performClick() {
    // Opens the dropdown before the normal click handling, so any OnClickListener still runs; an
    // open dropdown is not shown twice.
    if (!dropdown.isShowing()) {
      dropdown.show();
    }
    return super.performClick();
  }

  /**
   * Adapts parallel lists: entities holds the group titles and children.get(i) holds the items of
   * group i. Both must follow the same order, with a child list for every group.
   */
  final class CategoryAdapter extends BaseExpandableListAdapter {

    private List<String> entities;
    private List<List<String>> children;
    private ExpandableListView listView;
    private String currentCategory;

    public CategoryAdapter(List<String> entities, List<List<String>> children, ExpandableListView listView,
        String currentCategory) {
      this.entities = entities;
      this.children = children;
      this.listView = listView;
      this.currentCategory = currentCategory;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
      // Only entities is null-checked, so children must be non-null whenever entities is.
      return entities != null ? children.get(groupPosition).get(childPosition) : null;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
      // Ids are positions, which are unique only within a group; hasStableIds reports true on that
      // basis.
      return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
        ViewGroup parent) {
      // A new row is inflated on every call, and convertView is not reused.
      CheckedTextView layout = (CheckedTextView) ViewInflater.inflate(parent.getContext(),
          R.layout.aa_simple_spinner_item);
      TextView textView = (TextView) layout.findViewById(R.id.text1);
      final String item = getChild(groupPosition, childPosition).toString();
      textView.setText(item);
      // A row is checked when the spinner text ends with its label; for example, the text "Account
      // / Login" checks the child "Login".
      if (FeedbackCategorySpinner.this.getText() != null
          && FeedbackCategorySpinner.this.getText().toString().endsWith(item)) {
        layout.setChecked(true);
      }
      return layout;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
      return entities != null ? children.get(groupPosition).size() : 0;
    }

    @Override
    public final Object getGroup(int groupPosition) {
      return entities != null ? entities.get(groupPosition) : null;
    }

    @Override
    public final int getGroupCount() {
      return entities != null ? entities.size() : 0;
    }

    @Override
    public final long getGroupId(int groupPosition) {
      return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
      TextView view;
      if (convertView == null) {
        view = (TextView) ViewInflater.inflate(parent.getContext(),
            R.layout.aa_simple_spinner_parent_item);
      } else {
        view = (TextView) convertView;
      }
      view.setText(getGroup(groupPosition).toString());
      // currentCategory is consumed on its first match: the group is expanded once and the field
      // is cleared, so later rebinds don't re-expand a group the user collapsed.
      if (!TextUtils.isEmpty(currentCategory) && currentCategory.equals(getGroup(groupPosition).toString())) {
        listView.expandGroup(groupPosition);
        currentCategory = null;
      }
      return view;
    }

    @Override
    public final boolean hasStableIds() {
      return true;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
      return true;
    }

    // keep only one group expanded at a time
    @Override
    public final void onGroupExpanded(int groupPosition) {
      // This runs on every expansion, including the one triggered from getGroupView.
      for (int i = 0; i < getGroupCount(); i++) {
        if (i != groupPosition) {
          listView.collapseGroup(i);
        }
      }
    }
  }
}
