/*
 * Dialog that passes brush changes to listener as they happen. Both seek bars share this object as
 * their change listener and are told apart by view id, and each colour swatch reports its own
 * colour. The listener must be set before the view is created, because every callback calls it
 * directly. The text editor reuses addColors for its colour row.
 */
package com.renrera.photo.editor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;

import com.renrera.photo.editor.R;

import java.util.function.IntConsumer;

/** The brush dialog: a size bar, an opacity bar (0–100) and a row of colours. */
public class BrushPropertiesFragment extends DialogFragment implements SeekBar.OnSeekBarChangeListener {
    public PropertiesListener listener;

    public interface PropertiesListener {
        void onBrushSizeChangeListener(int brushSize);

        void onBrushColorChangeListener(int colorCode);

        void onBrushOpacityChangedListener(int opacity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brush_properties, container, false);
        ((SeekBar) view.findViewById(R.id.sbSize)).setOnSeekBarChangeListener(this);
        ((SeekBar) view.findViewById(R.id.sbOpacity)).setOnSeekBarChangeListener(this);
        addColors(view.findViewById(R.id.colors), color -> listener.onBrushColorChangeListener(color));
        return view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Any bar other than sbSize is treated as opacity. Progress is passed on unchanged, and
        // fromUser is not checked, so setProgress(40) from code reaches onBrushSizeChangeListener
        // as 40.
        if (seekBar.getId() == R.id.sbSize) {
            listener.onBrushSizeChangeListener(progress);
        } else {
            listener.onBrushOpacityChangedListener(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /** Fills the row with one swatch a colour of R.array.colors; a tap hands that colour on. */
    static void addColors(LinearLayout row, IntConsumer onColor) {
        // There is one swatch per entry of R.array.colors, in array order, so child index 2 of the
        // row is the third colour.
        for (int color : row.getResources().getIntArray(R.array.colors)) {
            View swatch = new View(row.getContext());
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(view -> onColor.accept(color));
            // LayoutParams take pixels, not dp, so a swatch's size on screen depends on screen
            // density.
            row.addView(swatch, new LinearLayout.LayoutParams(96, 96));
        }
    }
}
