/*
 * Shows three drawable resources in a three-column grid that is the dialog's whole view. A tap
 * decodes the chosen resource into a full bitmap, passes it to listener and closes the dialog.
 * STICKERS serves both as the adapter's items and as the lookup for the tapped position, so the
 * two always agree.
 */
package com.renrera.photo.editor.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.renrera.photo.editor.R;

/** A grid of sticker images; a tap adds the bitmap and closes. */
public class StickerPickerFragment extends DialogFragment {
    private static final Integer[] STICKERS = {R.drawable.sticker_heart, R.drawable.sticker_star, R.drawable.sticker_leaf};
    public StickerListener listener;

    public interface StickerListener {
        void addSticker(Bitmap bitmap);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(getContext());
        grid.setNumColumns(3);
        // Since getView is overridden, every cell is a new ImageView built there, and convertView
        // is ignored.
        grid.setAdapter(new ArrayAdapter<Integer>(getContext(), 0, STICKERS) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView sticker = new ImageView(getContext());
                sticker.setImageResource(STICKERS[position]);
                return sticker;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            // decodeResource runs on the main thread at each tap and scales the image to the
            // screen density.
            listener.addSticker(BitmapFactory.decodeResource(getResources(), STICKERS[position]));
            dismiss();
        });
        return grid;
    }
}
