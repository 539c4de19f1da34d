package com.torlanix.product.productplus.viewholders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;

import app.navigation.ToastUtils;

import gesture.ScrollGestureListener;

/**
 * WebView that passes every touch to a GestureDetector driven by ScrollGestureListener, while
 * super still handles each event. The zoom, animation-end and layout overrides run the superclass
 * behaviour first, then show a debug toast, and return the superclass result unchanged.
 */
public class ProductWebView extends WebView {

    public final GestureDetector gestureDetector;

    public ProductWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ScrollGestureListener gestureListener = new ScrollGestureListener();
        gestureDetector = new GestureDetector(getContext(), gestureListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            // When the scroll listener reports the event as handled, this stops enclosing parents
            // from intercepting the rest of the gesture, so the page keeps it.
            requestDisallowInterceptTouchEvent(true);
        }

        return super.onTouchEvent(event);
    }

    @Override
    public boolean zoomIn() {
        // The result is taken before the toast, so the caller still learns whether the zoom
        // happened.
        boolean result = super.zoomIn();

        ToastUtils.showDebug();

        return result;
    }

    @Override
    public boolean zoomOut() {
        boolean result = super.zoomOut();

        ToastUtils.showDebug();

        return result;
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();

        ToastUtils.showDebug();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        ToastUtils.showDebug();
    }
}
