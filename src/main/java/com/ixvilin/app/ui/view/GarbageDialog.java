package com.ixvilin.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixvilin.R;
import com.ixvilin.config.AdviceItem;
import com.ixvilin.config.BaseItem;
import com.ixvilin.utils.SizeFormatter;
import com.ixvilin.utils.ViewUtils;

import java.io.File;

/**
 * Details of one found item (or of its category when item is null) in a panel over the screen:
 * clean it, skip it from now on, report it, or open its folder. A touch outside the panel or back
 * dismisses it.
 */
public class GarbageDialog extends BaseOverlayView {

    public View contentPanel;
    Runnable onDismissRunnable;

    public GarbageDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentPanel = findViewById(R.id.garbage_dialog_panel);
    }

    /**
     * needConfirm asks before cleaning; needPendingConfirm warns that the item may still be
     * useful; task runs instead of a clean when there is no item.
     */
    public void bind(AdviceItem category, BaseItem item, boolean needConfirm, boolean needPendingConfirm,
                     Runnable task) {
        TextView titleText = (TextView) findViewById(R.id.garbage_dialog_title);
        TextView descText = (TextView) findViewById(R.id.garbage_dialog_desc);
        TextView sizeText = (TextView) findViewById(R.id.garbage_dialog_size);
        View ignoreButton = findViewById(R.id.garbage_dialog_ignore);
        View reportButton = findViewById(R.id.garbage_dialog_report);
        View folderButton = findViewById(R.id.garbage_dialog_folder);

        if (item != null) {
            titleText.setText(item.name);
            descText.setText(category != null && category.desc != null ? category.desc : item.description);
            sizeText.setText(SizeFormatter.formatSize(item.size));
            ignoreButton.setOnClickListener(new GarbageIgnoreClickListener(this, item, category));
            reportButton.setOnClickListener(new GarbageReportClickListener(this, item));
            File folder = item.description != null ? new File(item.description) : null;
            if (folder != null && folder.isDirectory()) {
                folderButton.setOnClickListener(new FolderOpenClickListener(this, folder));
            } else {
                folderButton.setVisibility(GONE);
            }
        } else {
            titleText.setText(category != null ? category.title : null);
            descText.setText(category != null ? category.desc : null);
            sizeText.setVisibility(GONE);
            ignoreButton.setVisibility(GONE);
            reportButton.setVisibility(GONE);
            folderButton.setVisibility(GONE);
        }
        findViewById(R.id.garbage_dialog_clean).setOnClickListener(
                new GarbageCleanClickListener(this, item, category, needConfirm, needPendingConfirm, task));
    }

    public void setOnDismissRunnable(Runnable onDismissRunnable) {
        this.onDismissRunnable = onDismissRunnable;
    }

    @Override
    protected boolean shouldDismissOnTouch(MotionEvent event) {
        return contentPanel != null && event.getY() < contentPanel.getTop();
    }

    @Override
    protected void removeSelf() {
        ViewUtils.startAnimations(new GarbageDialogDismissListener(this), this, R.anim.fadeout);
    }

    /**
     * The list behind is refreshed when the dialog leaves the screen, however it leaves: the skip
     * confirmation takes it off once the item is skipped.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (onDismissRunnable != null) {
            onDismissRunnable.run();
        }
    }
}
