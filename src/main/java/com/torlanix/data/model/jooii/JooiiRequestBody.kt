package com.torlanix.data.model.jooii

/**
 * The body of a recommendation request; the kind (item, product or words to items) selects the
 * endpoint.
 */
sealed class JooiiRequestBody
