package com.torlanix.scan

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The view drawn over the camera preview (app.ui.binding.ScannerBinding.overlay); the tree calls nothing on it. */
class ScannerOverlayView(context: Context, attrs: AttributeSet?) : View(context, attrs)
