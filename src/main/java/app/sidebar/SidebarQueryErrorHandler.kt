/*
 * Reports Apollo errors from the sidebar query to CrashLogger, logging the error list's string
 * form under a fixed label, and returns nothing.
 */
package app.sidebar

import com.apollographql.apollo.api.Error
import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery

import app.util.CrashLogger

import io.reactivex.Flowable

internal val SidebarQueryErrorHandler: (List<Error>, Android_getSidebarQuery.Data?) -> Unit = { parsedErrors, data ->
    CrashLogger.getInstance()
        .logDordarenApiFailure(
            "onApolloError SidebarQuery",
            parsedErrors.toString()
        )
    data?.let { Flowable.just(it) }
}
