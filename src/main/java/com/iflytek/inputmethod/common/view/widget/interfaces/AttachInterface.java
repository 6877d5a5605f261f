package com.iflytek.inputmethod.common.view.widget.interfaces;

/**
 * What the host of a Grid tree offers to its grids. The GridRootView hands it to every grid it
 * attaches; the input method's host extends it with its own services.
 */
public interface AttachInterface {
}
