package com.torlanix.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import app.search.SearchPageSharedPreference
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * The search page (the bottom bar's search tab): the shopper's recent searches kept by
 * SearchPageSharedPreference, newest first, in a plain list.
 */
class SearchPageFragment : ActionBarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val history = SearchPageSharedPreference(inflater.context.applicationContext).history.asReversed()
        return ListView(inflater.context).apply {
            adapter = ArrayAdapter(inflater.context, android.R.layout.simple_list_item_1, history)
        }
    }
}
