/*
 * FilterViewAdapter calls applyFilter with the filter whose item was tapped.
 */
package com.renrera.photo.editor.filters;

import ja.burhanrashid52.photoeditor.PhotoFilter;

public interface FilterListener {
    void applyFilter(PhotoFilter photoFilter);
}
