package scan

import android.app.Activity

/** A camera (scan) screen's controller: the activity the camera runs in. */
class CameraController(val activity: Activity)
