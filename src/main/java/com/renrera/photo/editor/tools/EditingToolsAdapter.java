/*
 * Shows one white text item per tool, with its icon above its label, and on a tap reports the
 * Tools constant at that position to listener. NAMES, ICONS and the Tools constants are parallel
 * by index, and the item count comes from NAMES. Adding a tool therefore needs an entry at the
 * same place in all three, or a tap or bind will use the wrong entry or go out of range.
 */
package com.renrera.photo.editor.tools;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrera.photo.editor.R;
import com.renrera.photo.editor.core.Tools;

/** The tool list: one item a tool, its icon over its name; a tap selects the tool. */
public class EditingToolsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int[] NAMES = {R.string.label_brush, R.string.label_text, R.string.label_eraser,
            R.string.label_filter, R.string.label_emoji, R.string.label_sticker};
    private static final int[] ICONS = {R.drawable.ic_brush, R.drawable.ic_text, R.drawable.ic_eraser,
            R.drawable.ic_filter, R.drawable.ic_emoji, R.drawable.ic_sticker};
    private final Context context;
    private final ToolSelectedListener listener;

    public interface ToolSelectedListener {
        void onToolSelected(Tools toolType);
    }

    public EditingToolsAdapter(Context context, ToolSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView item = new TextView(context);
        item.setPadding(24, 16, 24, 16);
        item.setTextColor(0xffffffff);
        return new RecyclerView.ViewHolder(item) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView item = (TextView) holder.itemView;
        item.setText(NAMES[position]);
        // The arguments are left, top, right and bottom drawables, so the icon sits in the top
        // slot, above the label.
        item.setCompoundDrawablesWithIntrinsicBounds(0, ICONS[position], 0, 0);
        // The list never changes, so the bound position stays correct; for example, position 2
        // gives ERASER.
        item.setOnClickListener(view -> listener.onToolSelected(Tools.values()[position]));
    }

    @Override
    public int getItemCount() {
        return NAMES.length;
    }
}
