package com.torlanix.search

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.resource.LayoutIds
import app.resource.ViewIds
import com.torlanix.activity.NyActionBarActivity

/**
 * Takes the module scheme's search links (AppNavigator.openSearch: the bottom bar's search tab, a CMS shipping-type
 * block) in the content holder's layout; the frame holds the search page (SearchPageFragment), given the link's
 * extras (SearchPageActivityArgs).
 */
class SearchPageActivity : NyActionBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.content_holder)
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        if (savedInstanceState == null) {
            val page = SearchPageFragment().apply { arguments = intent.extras }
            supportFragmentManager.beginTransaction().replace(ViewIds.content_frame, page).commit()
        }
    }
}
