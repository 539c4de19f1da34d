/*
 * Converts bundle records between JSON maps and BundleData for Moshi, through a @FromJson and
 * @ToJson pair on one class. When reading, the adapter matches the type string against BundleType
 * names, ignoring case. It decodes details only for the membership card type, and it uses the
 * class's own reflective Moshi to do so. When writing, it reverses this for
 * MembershipCardBundleData.
 */
package com.garravio.sdk.wallet.data.bundles

import app.wallet.ui.DefaultWalletAction
import com.garravio.sdk.wallet.BundleData
import com.garravio.sdk.wallet.MembershipCardBundleData
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.json.JSONException
import org.json.JSONObject

class UserBundlesAdapter {
    @JvmField
    val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    @Suppress("UNCHECKED_CAST")
    @FromJson
    fun fromJson(json: Map<String, Any>): BundleData {
        return try {
            // A missing or non-string type or value becomes an empty string instead of failing.
            val type = (json["type"] as? String).orEmpty()
            val value = (json["value"] as? String).orEmpty()
            val details = json["details"]
            // A type such as "membershipcard" matches MemberShipCard, while an unknown or empty
            // type gives null and falls to else.
            val bundleTypeEnum =  BundleType.values().firstOrNull { it.name.equals(type, true) }
            val bundleData = when (bundleTypeEnum) {
                BundleType.MemberShipCard -> moshi.adapter(MembershipCardBundleData::class.java).fromJsonValue(details)
                else -> null
            }
            // Null details, or any type other than a card, fall back to
            // DefaultWalletAction.INSTANCE, so data is never null.
            BundleData(type, value, bundleData ?: DefaultWalletAction.INSTANCE)
        } catch (e: Exception) {
            // Any exception, such as details of the wrong shape, yields a blank bundle instead of
            // propagating.
            BundleData("", "", DefaultWalletAction.INSTANCE)
        }
    }

    @Suppress("UNCHECKED_CAST")
    @ToJson
    @Throws(JSONException::class)
    fun toJson(bundleData: BundleData): Map<String, Any> = bundleData.run {
        // Details are written for the data fromJson read as a member card's (its type matched in any
        // case); a bundle that fell back to DefaultWalletAction writes none.
        val details = if (data is MembershipCardBundleData) moshi.adapter(MembershipCardBundleData::class.java).toJsonValue(data) else null
        // Only map details are copied into the output map
        val detailsMap = LinkedHashMap<String, Any>()
        if (details is Map<*, *>) {
            // Entries with non-string keys or null values are dropped, and LinkedHashMap keeps the
            // order the card adapter produced.
            details.forEach { (key, v) -> if (key is String && v != null) detailsMap[key] = v }
        }
        mapOf(
            "type" to type,
            "value" to value,
            "details" to detailsMap
        )
    }
}
