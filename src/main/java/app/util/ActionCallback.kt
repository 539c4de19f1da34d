/*
 * Downloads the app's APK from an https URL built from AppConfig values and then passes it to the
 * system installer. startDownload first picks a destination and stores it in downloadUri, then
 * runs DownloadTask. The destination is a FileProvider URI for a file in the app's external
 * Downloads folder when the manifest declares REQUEST_INSTALL_PACKAGES, otherwise a new MediaStore
 * Downloads row after an earlier one of the same name is removed. The task shows a non-cancellable
 * progress dialog, streams the response into downloadUri on a worker thread, and then either
 * starts the install intent or shows a hint dialog that hands the intent to InstallDialogListener.
 */
package app.util

import android.Manifest
import android.app.AlertDialog
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import app.cookie.NonGooglePlayPrefs
import app.dialog.AlertDialogHelper
import app.resources.R
import app.settings.AppConfig
import java.io.BufferedInputStream
import java.io.File
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Building an instance inflates the dialog layout and computes the URL and file name at once,
 * while the resolver and the permission check wait until first use.
 */
class ActionCallback(
    private val activity: FragmentActivity
) {
    /** The activity the download runs for (InstallDialogListener starts the install from it). */
    val context: Context get() = activity

    private val resolverLazy = lazy { activity.contentResolver }
    /**
     * Reads the permissions declared in the manifest config, not a runtime grant; computed once
     * and reused both when choosing the destination and after the download.
     */
    private val canInstallLazy = lazy {
        AppConfig.getDeviceConfig().getManifestConfig()
            .getPermissions()
            .contains(Manifest.permission.REQUEST_INSTALL_PACKAGES)
    }
    private val progressBar: ProgressBar
    private val dialog: AlertDialog
    /**
     * Set by startDownload before the task runs and read by both doInBackground and onPostExecute;
     * if it is null the bytes are still read but nothing is written.
     */
    private var downloadUri: Uri? = null
    private val percentageText: TextView

    init {
        val view =
            LayoutInflater.from(activity).inflate(R.layout.download_dialog_layout, null)
        progressBar = view.findViewById(R.id.download_dialog_progress_bar)
        // Not cancellable, so the dialog stays up until onPostExecute dismisses it.
        dialog = AlertDialog.Builder(activity).setView(view).setCancelable(false).create()
        percentageText = view.findViewById(R.id.download_percentage)
    }

    /**
     * Computed once at construction; the lowercased cache config value and the minimum app version
     * appear both in the path and in the file name.
     */
    private val apkUrl: String =
        "https://" + AppConfig.appCdnServerPrefs + "/appgen/" +
                AppConfig.cacheConfig.value.toLowerCaseDefault() + "/public/" +
                AppConfig.getMinAppVersion() + "/apk/android_app_" +
                AppConfig.cacheConfig.value.toLowerCaseDefault() +
                AppConfig.getMinAppVersion() + ".apk"

    /**
     * Used as the saved file name, as the MediaStore display name and in the hint dialog text;
     * unlike apkUrl it keeps the cache config value in its original case.
     */
    private val apkFileName: String = AppConfig.cacheConfig.value + "_android_" +
            NonGooglePlayPrefs.getInstance(activity).appVersionName + ".apk"

    private fun getContentResolver() = resolverLazy.value

    private fun canInstallPackages() = canInstallLazy.value

    /**
     * Inner so it can reach the dialog, progress views and downloadUri of its ActionCallback;
     * AsyncTask runs doInBackground on a worker thread and the other callbacks on the main thread.
     */
    inner class DownloadTask : AsyncTask<String, String, String?>() {

        override fun onPreExecute() {
            super.onPreExecute()
            progressBar.isIndeterminate = false
            progressBar.max = 100
            dialog.show()
        }

        override fun onProgressUpdate(vararg values: String) {
            super.onProgressUpdate(*values)
            // Progress is published as a decimal string, so it is parsed back to an Int here.
            val percentage = values[0].toInt()
            percentageText.text = "$percentage%"
            progressBar.progress = percentage
        }

        override fun doInBackground(vararg params: String): String? {
            val url = URL(params[0])
            val conn = url.openConnection() as HttpURLConnection
            var inputStream: BufferedInputStream? = null
            var outputStream: OutputStream? = null
            try {
                conn.requestMethod = "GET"
                conn.connect()
                // contentLength is -1 when the server sends no length, which switches the
                // percentage updates below off.
                val length = conn.contentLength
                // The body is read through url.openStream(), a second connection object; conn only
                // supplies the length and is disconnected at the end.
                inputStream = BufferedInputStream(url.openStream())
                outputStream = downloadUri?.let {
                    getContentResolver().openOutputStream(it)
                }
                val data = ByteArray(1024)
                var total: Long = 0
                var count: Int
                while (((inputStream.read(data)).also { count = it }) != -1) {
                    total += count.toLong()
                    if (length > 0) {
                        // Example: 512000 of 2048000 bytes gives 25; total is a Long so total *
                        // 100 does not overflow for large files.
                        publishProgress(((total * 100 / length).toInt()).toString())
                    }
                    outputStream?.write(data, 0, count)
                }
                outputStream?.flush()
            } finally {
                try {
                    outputStream?.close()
                } finally {
                    try {
                        inputStream?.close()
                    } finally {
                        conn.disconnect()
                    }
                }
            }
            // Every path that completes returns null; onPostExecute does not look at the result.
            return null
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            dialog.dismiss()
            // The read-URI grant lets the receiving app open the content URI held in downloadUri.
            val install = Intent(Intent.ACTION_VIEW).apply {
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
            }
            // Without the install permission the intent is typed as a directory document rather
            // than an APK and is not started here, only handed to the hint dialog.
            val type = if (canInstallPackages()) {
                "application/vnd.android.package-archive"
            } else {
                "vnd.android.document/directory"
            }
            install.setDataAndType(downloadUri, type)
            if (canInstallPackages()) {
                activity.startActivity(install)
            } else {
                // The resource is used as a format string with apkFileName as its argument.
                val title = activity.getString(R.string.navigation_hint_message_apk_download)
                AlertDialogHelper.showSingleButtonDialog(
                    activity,
                    String.format(title, apkFileName),
                    true,
                    activity.getString(R.string.dialog_i_know),
                    InstallDialogListener(
                        this@ActionCallback,
                        install
                    )
                )
            }
        }
    }

    fun startDownload() {
        val uri: Uri?
        if (canInstallPackages()) {
            val file = File(
                activity.getExternalFilesDir(
                    Environment.DIRECTORY_DOWNLOADS
                ).toString() + "/" + apkFileName
            )
            // A file left from an earlier download is removed so the new stream starts from an
            // empty file.
            if (file.exists()) {
                file.delete()
            }
            // The authority is the secondary API URL value plus ".provider" and has to match a
            // FileProvider declared for the app, or getUriForFile throws.
            uri = FileProvider.getUriForFile(
                activity,
                AppConfig.getSecondaryApiUrl() + ".provider",
                file
            )
        } else {
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, apkFileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "application/vnd.android.package-archive")
            }
            // Rows must match both the display name and the APK MIME type.
            val selection = "${MediaStore.MediaColumns.DISPLAY_NAME}='$apkFileName' AND " +
                    "${MediaStore.MediaColumns.MIME_TYPE}=" +
                    "'application/vnd.android.package-archive'"
            // Remove a previously downloaded copy before inserting a new entry
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On Android 11 and later the first matching row's _ID is appended to the
                // collection URI and passed to deleteUri; later matches stay.
                val collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI
                getContentResolver().query(
                    collection,
                    arrayOf(MediaStore.MediaColumns._ID),
                    selection,
                    null,
                    null
                )?.let {
                    try {
                        if (it.moveToFirst()) {
                            val columnIndex =
                                it.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
                            val id = it.getLong(columnIndex)
                            val deleteUri = ContentUris.withAppendedId(collection, id)
                            getContentResolver().deleteUri(deleteUri)
                        }
                    } catch (_: IllegalArgumentException) {
                    } finally {
                        it.close()
                    }
                }
            } else {
                // Below Android 11 the DATA column gives a file path, and the first match's file
                // is deleted directly.
                getContentResolver().query(
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                    arrayOf(MediaStore.MediaColumns.DATA), selection, null, null
                )?.let {
                    try {
                        if (it.moveToFirst()) {
                            val columnIndex =
                                it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                            val id = it.getString(columnIndex)
                            File(id).delete()
                        }
                    } catch (_: IllegalArgumentException) {
                    } finally {
                        it.close()
                    }
                }
            }
            // insert returns the new row's URI, or null, which then becomes downloadUri.
            uri = getContentResolver().insert(
                MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                contentValues
            )
        }
        // Must be set before execute because the task reads it on both threads.
        downloadUri = uri
        DownloadTask().execute(apkUrl)
    }
}
