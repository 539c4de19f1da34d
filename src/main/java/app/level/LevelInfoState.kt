package app.level

/**
 * What the member zone's memberLevelInfo carries: a failed request's details as the member photo
 * upload (brivanor.UploadPhotoToS3Job) posts them: HTTP status, URL, method, error body and the
 * display serial (ErrorSerialFormat).
 */
data class LevelInfoState(
    val statusCode: Int,
    val url: String,
    val method: String,
    val errorBody: String,
    val serial: String,
)
