package push

/** A push message's target type (NotifyMessage.TargetType): the app's page types (FullUrl, ...). */
typealias NotifyTargetType = app.navigation3.PageType
