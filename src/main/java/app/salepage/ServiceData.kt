/*
 * Pairs a service label text with its ServiceType and gives instances value equality over both
 * fields, so they compare and hash by content.
 */
package app.salepage

class ServiceData(
    val text: String,
    val type: ServiceType) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ServiceData) {
            return false
        }
        val serviceData = other as ServiceData?
        if (text != serviceData!!.text) {
            return false
        }
        return type == serviceData.type
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        // Uses the usual 31 multiplier over the same two fields that equals compares.
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "ServiceData(text=$text, type=$type)"
    }
}
