package agatha

/**
 * A failed call's details as the member zone's Agatha log names them (brivanor.AgathaLogAction): the member photo
 * upload's failure (UploadPhotoToS3Job) that the zone's memberLevelInfo carries, logged as an API error event.
 */
typealias AgathaModel = app.error.ErrorInfo
