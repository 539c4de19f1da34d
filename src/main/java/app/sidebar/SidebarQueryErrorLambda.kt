/*
 * Sends the sidebar query's Apollo error list, as a string, to CrashLogger as an API failure under
 * a fixed label, returning Unit.
 */
package app.sidebar

import com.apollographql.apollo.api.Error
import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery

import app.util.CrashLogger

import io.reactivex.Flowable

internal val SidebarQueryErrorLambda: (List<Error>, Android_getSidebarQuery.Data?) -> Unit = { parsedErrors, data ->
    CrashLogger.getInstance()
        .logDordarenApiFailure(
            "onApolloError SidebarQuery",
            parsedErrors.toString()
        )
    data?.let { Flowable.just(it) }
}
