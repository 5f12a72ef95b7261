/*
 * Each constant's ordinal is the position of its tool in the tool list.
 */
package com.renrera.photo.editor.core;

/** The editing tools, in the order onToolSelected dispatches on. */
public enum Tools {
    BRUSH, TEXT, ERASER, FILTER, EMOJI, STICKER
}
