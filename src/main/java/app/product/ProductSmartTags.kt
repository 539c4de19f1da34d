/*
 * An activity list item that holds smart tags from the GraphQL query, which may be null, plus a
 * separately supplied tag count.
 */
package app.product

import com.torlanix.graphql.api.Android_smartTagDataQuery
import com.torlanix.product.ApplicableActivityItem

class ProductSmartTags(
        val tags: List<Android_smartTagDataQuery.Tag>?,
        val tagCount: Int,
) : ApplicableActivityItem
