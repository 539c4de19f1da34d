package com.torlanix.scan

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The barcode scanner's camera (CameraX, on the pom): binds the preview and a frame analysis to the
 * activity's lifecycle; each frame's luminance is decoded with ZXing (on the pom) and the first code
 * read is handed to [onCodeRead] once, the camera then being unbound. [onBindFailed] is told when the
 * camera can't be bound. [bindCamera] binds again (the scanner's retry dialog, DialogClickListener2).
 */
class BarcodeScannerExecutor(
    private val activity: BarcodeScannerActivity,
    private val previewView: PreviewView,
    private val onCodeRead: (String) -> Unit,
    private val onBindFailed: (Throwable) -> Unit,
) {
    /** The camera provider, once CameraX has given it ([start]); null before. */
    var cameraProvider: ProcessCameraProvider? = null

    private val analysisExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private val reader = MultiFormatReader()
    private val codeRead = AtomicBoolean(false)

    /** Asks CameraX for the camera provider, then binds the camera. */
    fun start() {
        val future = ProcessCameraProvider.getInstance(activity)
        future.addListener({
            try {
                cameraProvider = future.get()
                bindCamera()
            } catch (t: Throwable) {
                onBindFailed(t)
            }
        }, ContextCompat.getMainExecutor(activity))
    }

    /** Binds the back camera's preview and the code analysis to the activity (scanning starts again). */
    fun bindCamera() {
        val provider = cameraProvider ?: return
        codeRead.set(false)
        val preview = Preview.Builder().build().also { it.setSurfaceProvider(previewView.surfaceProvider) }
        val analysis = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
            .also { it.setAnalyzer(analysisExecutor, ::analyze) }
        try {
            provider.unbindAll()
            provider.bindToLifecycle(activity, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
        } catch (t: Throwable) {
            onBindFailed(t)
        }
    }

    /** Stops the analysis thread (the activity is going away). */
    fun shutdown() {
        analysisExecutor.shutdown()
    }

    private fun analyze(image: ImageProxy) {
        try {
            if (codeRead.get()) return
            val plane = image.planes[0]
            val buffer = plane.buffer
            val bytes = ByteArray(buffer.remaining()).also { buffer.get(it) }
            val source = PlanarYUVLuminanceSource(
                bytes, plane.rowStride, image.height, 0, 0, image.width, image.height, false
            )
            val text = try {
                reader.decodeWithState(BinaryBitmap(HybridBinarizer(source))).text
            } catch (e: NotFoundException) {
                null
            } finally {
                reader.reset()
            }
            if (!text.isNullOrBlank() && codeRead.compareAndSet(false, true)) {
                ContextCompat.getMainExecutor(activity).execute {
                    cameraProvider?.unbindAll()
                    onCodeRead(text)
                }
            }
        } finally {
            image.close()
        }
    }
}
