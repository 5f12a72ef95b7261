package com.renrera.photo.editor.filters;

import d.a.a.m;

public interface FilterListener {
    void applyFilter(m photoFilter);
}
