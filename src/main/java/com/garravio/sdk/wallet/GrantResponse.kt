package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.RequestBase

/**
 * Grant 响应实体类，继承自RequestBase基类。
 * 
 * 属性：
 * - grant: 授权数据
 */
class GrantResponse : RequestBase() {

    /**
     * 授权数据。
     */
    @Json(name = "grant")
    var grant: GrantData? = null

    /**
     * 比较两个GrantResponse是否相等。
     * 
     * @param other 要比较的对象
     * @return 如果相等返回true，否则返回false
     */
    override fun equals(other: Any?): Boolean {
        // Equality looks only at grant; anything inherited from RequestBase is ignored.
        if (this === other) {
            return true
        }
        if (other !is GrantResponse) {
            return false
        }
        if (grant != other.grant) {
            return false
        }

        return true
    }

    /**
     * 获取对象的哈希码。
     * 
     * @return 对象的哈希码
     */
    override fun hashCode(): Int {
        // A null grant gives zero, which matches equals treating two null grants as equal.
        return grant.hashCode()
    }

    /**
     * 获取对象的字符串表示。
     * 
     * @return 对象的字符串表示
     */
    override fun toString(): String {
        return "GrantResponse(grant=$grant)"
    }


}
