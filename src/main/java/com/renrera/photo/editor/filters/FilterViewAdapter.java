/*
 * Lists every PhotoFilter constant in declaration order, as one white text item each, and reports
 * a tap on an item to the listener as that constant.
 */
package com.renrera.photo.editor.filters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ja.burhanrashid52.photoeditor.PhotoFilter;

/** The filter strip: one item a filter, its name; a tap applies it. */
public class FilterViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final FilterListener listener;

    public FilterViewAdapter(FilterListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView item = new TextView(parent.getContext());
        item.setPadding(24, 32, 24, 32);
        item.setTextColor(0xffffffff);
        return new RecyclerView.ViewHolder(item) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position maps straight to the enum ordinal, so item 2 is the third constant;
        // values() builds a new array on each bind and on each count.
        PhotoFilter filter = PhotoFilter.values()[position];
        ((TextView) holder.itemView).setText(filter.name());
        // The click listener is set again on every bind, so a recycled view reports the filter it
        // now shows.
        holder.itemView.setOnClickListener(view -> listener.applyFilter(filter));
    }

    @Override
    public int getItemCount() {
        return PhotoFilter.values().length;
    }
}
