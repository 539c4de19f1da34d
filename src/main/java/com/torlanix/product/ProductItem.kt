package com.torlanix.product

/**
 * A product-page row model that stands for one product entry (e.g. an applicable activity of
 * `app.product.applicable.ApplicableActivityItem`); a kind of [ApplicableActivityItem], so it goes
 * into the same adapters.
 */
interface ProductItem : ApplicableActivityItem
