package app.level

/**
 * What the member zone's memberLevelInfo carries: a failed request's details (app.error.ErrorInfo, as
 * app.util.toErrorInfo builds them), which the member photo upload (brivanor.UploadPhotoToS3Job) posts.
 */
typealias LevelInfoState = app.error.ErrorInfo
