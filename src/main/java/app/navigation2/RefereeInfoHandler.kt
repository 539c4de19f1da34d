/*
 * Handles referee info for the navigation page. When a referee is bound it opens the share flow
 * with a formatted message. Otherwise it routes to the referee list screen, carrying the
 * fragment's bindMan flag.
 */
package app.navigation2

import com.torlanix.base.router.args.LocationRefereeListFragmentArgs
import com.torlanix.data.model.referee.IsHasRefereeInfo
import com.torlanix.navigationpage.NavigationPageFragment
import app.navigation.ShareNavigator
import resource.StringResources
import route.contentRedirectRoute
import app.lorrovia.DialogClickListener
import app.settings.AppConfig
import app.base2.StringUtils

class RefereeInfoHandler(
    private val fragment: NavigationPageFragment,
) : (IsHasRefereeInfo) -> Unit {
    override fun invoke(info: IsHasRefereeInfo) {
        if (info.data.isHasRefereeMan) {
            val refereeData = info.data
            // An empty referrer code falls back to the localized referee string as the share tag.
            var refereeTag = AppConfig.getReferrerCode()
            if (StringUtils.isEmpty(refereeTag)) refereeTag = fragment.getString(StringResources.referee)
            val shareUrl = refereeData.locationName?.let { locationName ->
                val msgTemplate = if (refereeData.isRefereeManBindFromGuid) {
                    fragment.getString(StringResources.setting_referee_msg4)
                } else {
                    fragment.getString(StringResources.setting_referee_msg2)
                }
                String.format(msgTemplate, locationName, refereeData.name)
            }
                ?: return
            ShareNavigator.navigate(
                fragment.context,
                DialogClickListener(1),
                null,
                refereeTag,
                shareUrl,
                null,
                null,
            )
        } else {
            contentRedirectRoute(
                "com.torlanix.base.router.args.LocationRefereeListFragment",
                LocationRefereeListFragmentArgs(fragment.bindMan).toBundle()
            )
                .navigate(fragment.context, null)
        }
    }
}
