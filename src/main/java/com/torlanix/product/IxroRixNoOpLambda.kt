/*
 * Shared function object that takes the argument list and query data and deliberately does
 * nothing.
 */
package com.torlanix.product

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixListQuery

object IxroRixNoOpLambda : (List<*>, Android_getIxroRixListQuery.Data) -> Unit {
    override fun invoke(
        args: List<*>,
        initValue: Android_getIxroRixListQuery.Data
    ) {
    }

}
