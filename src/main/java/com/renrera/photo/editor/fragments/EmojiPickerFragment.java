/*
 * Shows the strings of R.array.emoji in a four-column grid that is the dialog's whole view;
 * tapping one passes that string to listener and closes the dialog.
 */
package com.renrera.photo.editor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.fragment.app.DialogFragment;

import com.renrera.photo.editor.R;

/** A grid of emoji; a tap adds one and closes. */
public class EmojiPickerFragment extends DialogFragment {
    public EmojiListener listener;

    public interface EmojiListener {
        void addEmoji(String emojiUnicode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String[] emoji = getResources().getStringArray(R.array.emoji);
        GridView grid = new GridView(getContext());
        grid.setNumColumns(4);
        grid.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, emoji));
        grid.setOnItemClickListener((parent, view, position, id) -> {
            // The grid position indexes the same array the adapter shows, so item 0 gives the
            // first string; listener must be set before any tap.
            listener.addEmoji(emoji[position]);
            dismiss();
        });
        return grid;
    }
}
