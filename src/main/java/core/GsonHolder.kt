package core

/**
 * The app's Gson and its shop site under the names the loyalty point page reads them by: [gson] is
 * json.GsonHolder's, [sessionInfo] config.GsonHolder's (the shop's host as token, its id as shopName).
 */
object GsonHolder {
    val gson get() = json.GsonHolder.gson

    val sessionInfo get() = config.GsonHolder.config
}
