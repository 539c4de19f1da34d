// Stand-in for the Emarsys SDK (not served here): only the members this app calls.
package com.emarsys.config

import android.app.Application

class EmarsysConfig(
    val application: Application,
    val applicationCode: String?,
    val merchantId: String?,
)
