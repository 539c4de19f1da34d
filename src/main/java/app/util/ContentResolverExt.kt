package app.util

import android.content.ContentResolver
import android.net.Uri

/** Deletes the entry at [uri] (no selection): ActionCallback removes an earlier download with it. */
fun ContentResolver.deleteUri(uri: Uri): Int = delete(uri, null, null)
