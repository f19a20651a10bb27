package com.velderex.adapp.ui.widget.lookimages;

import java.io.Serializable;

/**
 * Where on the screen the tapped picture was and which picture of the list it is, passed to
 * ShowBigImageActivity.
 */
public class ViewInfo implements Serializable {
    private float left;
    private float top;
    private float width;
    private float height;
    private int viewId;

    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }
}
