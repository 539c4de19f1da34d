/*
 * Value holder for two item lists. Equality and hash are based on both lists' contents, the way a
 * data class would compare them, and toString labels the object InfoModuleDetailListWrapper.
 */
package app.infomodule.items

class DetailResult(val allList: ArrayList<ItemType>, val basketItemList: ArrayList<ItemType>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DetailResult) {
            return false
        }
        if (allList != other.allList) {
            return false
        }
        if (basketItemList != other.basketItemList) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val result = allList.hashCode()
        // Combines the two hashes as 31 times the first plus the second, so the same two lists in
        // swapped roles generally hash differently.
        return 31 * result + basketItemList.hashCode()
    }

    override fun toString(): String {
        return "InfoModuleDetailListWrapper(allList=$allList, basketItemList=$basketItemList)"
    }
}
