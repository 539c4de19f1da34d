/*
 * Finds the content URI of an image saved under Pictures/<photo folder> by querying MediaStore for
 * its relative path and display name. Returns null when the query gives no cursor or no rows.
 */
package brivanor

import android.content.ContentResolver
import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import app.settings.AppConfig

object MediaStoreImageHelper {
    fun getPicturesRelativePath(): String {
        return "Pictures/${AppConfig.photoFolderName}"
    }

    fun findImageUri(contentResolver: ContentResolver, photoName: String): Uri? {
        val projection = arrayOf(
            MediaStore.Images.Media._ID
        )

        val selection = "relative_path=? AND _display_name=? "
        // The path needs a trailing slash to match; a folder named Shop gives "Pictures/Shop/".
        val selectionArgs = arrayOf("${getPicturesRelativePath()}/", photoName)

        val externalContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        contentResolver.query(
            externalContentUri,
            projection,
            selection,
            selectionArgs,
            null,
        )?.use { cursor ->
            if (cursor.count < 1) {
                return null
            }

            // When several images share the name, only the first row's ID is used.
            cursor.moveToFirst()
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            return ContentUris.withAppendedId(
                externalContentUri,
                cursor.getLong(idColumn)
            )
        }
        return null
    }

}
