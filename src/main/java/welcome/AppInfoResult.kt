package welcome

/** The app info answer under the name AppInfoMapper and AppInfoFlowable give it. */
typealias AppInfoResult = app.api.ApiResult
