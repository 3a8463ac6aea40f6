/*
 * Holds the chainable settings shared by two-button dialogs. Each setter stores one value in a
 * protected field and returns the subclass type T, so calls chain on a subclass such as
 * NormalDialog without casts. Subclasses read these fields when they build their views;
 * NormalDialog reads them once in onCreate, so settings made after the dialog is first created
 * don't reach its views.
 */
package com.dalterio.sdkbase.view.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

/**
 * 两个按钮的提示框的共用设置，链式调用
 */
public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> extends Dialog {

    protected boolean titleShow = true;
    protected int bgColor = Color.WHITE;
    /**
     * In dp and converted by the subclass; at the default of 0 the corners are square.
     */
    protected float cornerRadius;
    protected String content = "";
    protected int contentGravity = Gravity.CENTER_VERTICAL;
    protected int contentTextColor = Color.BLACK;
    protected int dividerColor = Color.LTGRAY;
    protected float leftBtnTextSize = 15f;
    protected float rightBtnTextSize = 15f;
    protected int leftBtnTextColor = Color.BLACK;
    protected int rightBtnTextColor = Color.BLACK;
    protected int btnPressColor = Color.LTGRAY;
    /**
     * Share of the screen width: 0.8 on a screen 1080 px wide gives an 864-px dialog.
     */
    protected float widthScale = 0.8f;
    protected ButtonClickListener leftListener;
    protected ButtonClickListener rightListener;

    public BaseAlertDialog(Context context) {
        super(context);
    }

    /**
     * The unchecked cast holds as long as each subclass passes itself as T, as NormalDialog does.
     */
    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T isTitleShow(boolean show) {
        titleShow = show;
        return self();
    }

    public T bgColor(int color) {
        bgColor = color;
        return self();
    }

    public T cornerRadius(float radiusDp) {
        cornerRadius = radiusDp;
        return self();
    }

    public T content(String text) {
        content = text;
        return self();
    }

    public T contentGravity(int gravity) {
        contentGravity = gravity;
        return self();
    }

    public T contentTextColor(int color) {
        contentTextColor = color;
        return self();
    }

    public T dividerColor(int color) {
        dividerColor = color;
        return self();
    }

    public T btnTextSize(float left, float right) {
        leftBtnTextSize = left;
        rightBtnTextSize = right;
        return self();
    }

    public T btnTextColor(int left, int right) {
        leftBtnTextColor = left;
        rightBtnTextColor = right;
        return self();
    }

    public T btnPressColor(int color) {
        btnPressColor = color;
        return self();
    }

    public T widthScale(float scale) {
        widthScale = scale;
        return self();
    }

    /**
     * Not chainable. In NormalDialog a null listener makes its button dismiss the dialog.
     */
    public void setOnBtnClickListener(ButtonClickListener left, ButtonClickListener right) {
        leftListener = left;
        rightListener = right;
    }

    /**
     * When set, it replaces the default dismiss, so it must close the dialog itself if the tap
     * should close it.
     */
    public interface ButtonClickListener {
        void onBtnClick();
    }
}
