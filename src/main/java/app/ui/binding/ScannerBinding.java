/*
 * Holds a ConstraintLayout root with a CameraX PreviewView and a ScannerOverlayView as typed
 * references. The constructor stores the views it is given, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.scan.ScannerOverlayView;

public final class ScannerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Only the view is held; binding a camera use case to it is left to the caller.
     */
    @NonNull
    public final PreviewView preview;

    @NonNull
    public final ScannerOverlayView overlay;

    public ScannerBinding(@NonNull ConstraintLayout rootView,
                          @NonNull PreviewView preview,
                          @NonNull ScannerOverlayView overlay) {
        this.rootView = rootView;
        this.preview = preview;
        this.overlay = overlay;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

}
