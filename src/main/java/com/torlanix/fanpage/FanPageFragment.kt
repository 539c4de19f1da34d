package com.torlanix.fanpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resource.LayoutIds
import app.resources.StringIds
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * The shop's Facebook fan page shown natively (MainTabPagerAdapter's FacebookPage tab and the
 * sidebar's fan page item, when the fan page is not shown as a web page). The tree has no call that
 * loads the page's posts (FacebookApiService declares none) and no adapter for them, so the page
 * shows its empty view (fanpage_emptyview: empty_fanpage_title).
 */
class FanPageFragment : ActionBarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.fanpage_layout, container, false)

    override fun onResume() {
        super.onResume()
        sendGaScreenName(getString(StringIds.ga_fanpage_list_page))
    }
}
