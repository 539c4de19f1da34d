package com.torlanix.product.productplus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.webkit.WebView;

import app.navigation.ToastUtils;

/**
 * WebView that passes each touch to a scale detector and a gesture detector which share one
 * listener. It turns double taps, pinch phases and scrolls into empty messages 1 and 0 on
 * myHandler, and also forwards the pinch phases to an optional OnGestureListener. setMyHandler
 * must be called before the view is touched or scrolled, because these callbacks use myHandler
 * without a null check.
 */
public class ProductPlusWebView extends WebView {

    public interface OnGestureListener {
        void onScaleBegin();

        void onScaling();

        void onScaleEnd();
    }

    /**
     * Receives the 0 and 1 messages; it is set through setMyHandler.
     */
    public TorlanixWebActivity.WebHandler myHandler;

    /**
     * Optional; every use is guarded by a null check, so pinch messages still reach myHandler when
     * this is null.
     */
    public OnGestureListener gestureListener;

    public final GestureDetector gestureDetector;

    private final ScaleGestureDetector scaleGestureDetector;

    public ProductPlusWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The GestureDetector reaches onDoubleTapEvent; the ScaleGestureDetector reaches
        // the scale callbacks of the same GestureListener.
        GestureListener listener = new GestureListener();
        gestureDetector = new GestureDetector(getContext(), listener);
        scaleGestureDetector = new ScaleGestureDetector(getContext(), listener);
    }

    public void setMyHandler(TorlanixWebActivity.WebHandler myHandler) {
        this.myHandler = myHandler;
        // Sends 0 as soon as the handler is attached, before any gesture happens.
        myHandler.sendEmptyMessage(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detectors only observe; super still handles the event and decides the return value.
        scaleGestureDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    public void setOnGestureListener(OnGestureListener listener) {
        gestureListener = listener;
    }

    public final class GestureListener extends GestureDetector.SimpleOnGestureListener
            implements ScaleGestureDetector.OnScaleGestureListener {
        // event when double tap occurs
        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            // A double tap sends 1 followed at once by 0, the same pair that a scroll sends.
            myHandler.sendEmptyMessage(1);
            myHandler.sendEmptyMessage(0);

            // SimpleOnGestureListener returns false here, so the double tap is not reported as
            // consumed.
            return super.onDoubleTapEvent(e);
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Each incremental scale step sends 1 before notifying the outer listener.
            myHandler.sendEmptyMessage(1);

            if (gestureListener != null) {
                gestureListener.onScaling();
            }

            return true; // indicate event was handled
        }

        /**
         * Returning true below lets the detector go on to deliver onScale and onScaleEnd for this
         * pinch.
         */
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            myHandler.sendEmptyMessage(1);

            if (gestureListener != null) {
                gestureListener.onScaleBegin();
            }

            return true; // tell the system that we handled the scale event
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // The end of a pinch sends only 0, which closes the 1 messages sent during scaling.
            myHandler.sendEmptyMessage(0);

            if (gestureListener != null) {
                gestureListener.onScaleEnd();
            }
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Every scroll change, whether from the user or from the page, sends 1 and then 0.
        myHandler.sendEmptyMessage(1);
        myHandler.sendEmptyMessage(0);

        // computeVerticalScrollOffset() is protected method
        computeVerticalScrollOffset();
        ToastUtils.showDebug();
    }
}
