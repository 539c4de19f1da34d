package com.garravio.sdk.wallet.data.bundles

/** A wallet bundle's type (BundleData.type, matched by name): the types whose details the wallet reads. */
enum class BundleType {
    MemberShipCard
}
