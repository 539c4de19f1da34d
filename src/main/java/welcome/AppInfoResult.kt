package welcome

/** The app info answer under the name AppInfoMapper and AppInfoRepository give it. */
typealias AppInfoResult = app.api.ApiResult
