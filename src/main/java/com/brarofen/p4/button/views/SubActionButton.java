/*
 * Image button offering one or more ActionItem entries. With more than one item, or when
 * forceOverflow is set, it shows the overflow icon, and a click opens a NirvanaListPopupWindow
 * anchored to the button that lists item labels through ItemAdapter. With exactly one item it
 * shows that item's icon, and clicks go to a SingleItemClickListener built for the list. The
 * adapter reads the outer items field directly, so setItems must notify it whenever the list
 * changes.
 */
package com.brarofen.p4.button.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brarofen.mvc.Action;
import com.brarofen.p4.view.NirvanaListPopupWindow;
import com.brarofen.phoenix2.R;

import java.util.List;

public class SubActionButton extends ImageButton {

    /**
     * Shared with the adapter and the click listeners; it may be null before setItems is called.
     */
    List<ActionItem> items;

    private ItemAdapter itemAdapter;
    private boolean forceOverflow;
    private int overflowIconRes = com.ixvilin.R.drawable.ic_mything_detail_overflow;
    private final OnClickListener overflowClickListener = new OverflowClickListener(this);
    private final AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);
    NirvanaListPopupWindow popupWindow;

    public SubActionButton(Context context) {
        super(context);
        init(context, null);
    }

    public SubActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SubActionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Removes the background so that only the icon is drawn.
        setBackgroundDrawable(null);
        popupWindow = new NirvanaListPopupWindow(getContext());
        popupWindow.setAnchorView(this);
        itemAdapter = new ItemAdapter();
        popupWindow.setAdapter(itemAdapter);
        popupWindow.setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnItemClickListener(itemClickListener);

        // forceOverflow and overflowIconRes are read from the SubActionButton styleable only when
        // XML attributes are given; otherwise the defaults stay.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SubActionButton, 0, 0);
            forceOverflow = a.getBoolean(0, false);
            overflowIconRes = a.getResourceId(1,
                    com.ixvilin.R.drawable.ic_mything_detail_overflow);
            a.recycle();
        }
    }

    /** Shows the button in its highlighted (selected) look, or back in the plain one. */
    public final void setHighlighted(boolean highlighted) {
        setSelected(highlighted);
    }

    public final void enableOverflow(boolean enable) {
        forceOverflow = true;
    }

    public final void setItems(List<ActionItem> items) {
        this.items = items;
        // Notifies the adapter so the popup's rows match the new list.
        itemAdapter.notifyDataSetChanged();

        if (items == null || items.isEmpty()) {
        } else if (forceOverflow || items.size() > 1) {
            setImageResource(overflowIconRes);
            setOnClickListener(overflowClickListener);
        } else { // only one item to show
            // A single item shows its own icon, and each call creates a new listener bound to this
            // list.
            setImageResource(items.get(0).iconRes);
            setOnClickListener(new SingleItemClickListener(this, items));
        }
    }

    /**
     * Holds the label shown in the popup row, the icon used in the single-item case and the Action
     * the item stands for.
     */
    public static class ActionItem {
        String label;
        int iconRes;
        Action action;

        public ActionItem(String label, int iconRes, Action action) {
            this.label = label;
            this.iconRes = iconRes;
            this.action = action;
        }
    }

    public final class ItemAdapter extends BaseAdapter {

        private ActionItem getActionItem(int position) {
            return items.get(position);
        }

        @Override
        public final int getCount() {
            // A null list counts as empty, so the popup can be built before setItems is called.
            return items != null ? items.size() : 0;
        }

        @Override
        public final Object getItem(int position) {
            return getActionItem(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // convertView is reused when given; the inflated row layout's root must be a TextView,
            // since it is cast to one.
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            if (convertView == null) {
                convertView = layoutInflater.inflate(com.ixvilin.R.layout.p4_dropdown_item_view, parent, false);
            }

            ActionItem actionItem = getActionItem(position);
            ((TextView) convertView).setText(actionItem.label);

            return convertView;
        }
    }

}
