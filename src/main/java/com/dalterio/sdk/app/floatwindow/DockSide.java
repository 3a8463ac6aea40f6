/*
 * Selects which screen edge the message view is laid out for.
 */
package com.dalterio.sdk.app.floatwindow;

public enum DockSide {
    LEFT, RIGHT,
}
