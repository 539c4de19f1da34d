/*
 * Rows of the list: a card wrapping one data record, or a header carrying a count title. Equality
 * and hash go by the wrapped content, and id gives each row a key.
 */
package app.ixrorix

import app.sytelio.IxroRixCardData

sealed class IxroRixListItem {

    abstract val id: Long

    class IxroRixItem(val ixroRixItem: IxroRixCardData) : IxroRixListItem() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IxroRixItem) return false

            if (ixroRixItem != other.ixroRixItem) return false

            return true
        }

        override fun hashCode(): Int {
            return ixroRixItem.hashCode()
        }

        override fun toString(): String {
            return "IxroRixItemView(ixroRixItem=$ixroRixItem)"
        }

        /**
         * Taken from the card's workId, so two cards with the same workId report the same id.
         */
        override val id: Long
            get() = ixroRixItem.workId.toLong()
    }

    class CountHeaderItem(val title: String) : IxroRixListItem() {
        /**
         * Fixed at -1, so every header reports the same id.
         */
        private val headerId: Long = -1L

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CountHeaderItem) return false

            if (title != other.title) return false

            return true
        }

        override fun hashCode(): Int {
            return title.hashCode()
        }

        override fun toString(): String {
            return "CountHeaderView(title=$title)"
        }

        override val id: Long
            get() = headerId
    }
}
