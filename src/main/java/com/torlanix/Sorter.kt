package com.torlanix

/** Comparison functions that ComparatorAdapter turns into a Comparator (PopupDispatcher's popup order). */
object Sorter {

    /** Negative, zero or positive as [first] sorts before, with or after [second]. */
    fun interface CompareFunction<T> {
        fun invoke(first: T, second: T): Int
    }
}
