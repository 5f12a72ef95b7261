/*
 * Dialog for writing a new text item or editing an existing one. show stores the starting text and
 * colour in a new fragment and displays it, and onCreateView puts them into the input. Done closes
 * the dialog and hands back the text with the input's current colour, so a swatch choice counts
 * only through what the input shows at that moment.
 */
package com.renrera.photo.editor.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.renrera.photo.editor.R;

/** The text editor: an input prefilled with the text and colour, a row of colours, and Done. */
public class TextEditorFragment extends DialogFragment {
    public TextEditorListener listener;
    private String text;
    private int colorCode;

    public interface TextEditorListener {
        void onDone(String inputText, int colorCode);
    }

    public static TextEditorFragment show(AppCompatActivity activity) {
        // A new text starts empty and black.
        return show(activity, "", Color.BLACK);
    }

    public static TextEditorFragment show(AppCompatActivity activity, String inputText, int colorCode) {
        TextEditorFragment fragment = new TextEditorFragment();
        fragment.text = inputText;
        fragment.colorCode = colorCode;
        // The tag is the class's simple name, which is how EditorActivityTest finds the fragment
        // again with findFragmentByTag.
        fragment.show(activity.getSupportFragmentManager(), TextEditorFragment.class.getSimpleName());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_editor, container, false);
        EditText input = view.findViewById(R.id.add_text_edit_text);
        input.setText(text);
        input.setTextColor(colorCode);
        BrushPropertiesFragment.addColors(view.findViewById(R.id.colors), input::setTextColor);
        view.findViewById(R.id.add_text_done_tv).setOnClickListener(done -> {
            // The dialog closes even when the text is empty, but only non-empty text reaches
            // onDone, so an empty Done adds or changes nothing.
            dismiss();
            String inputText = input.getText().toString();
            if (!inputText.isEmpty()) listener.onDone(inputText, input.getCurrentTextColor());
        });
        return view;
    }
}
