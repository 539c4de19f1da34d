/*
 * Callback contract that is notified with an integer index whenever that index changes.
 */
package com.torlanix.product

interface IndexChangeListener {
    fun onIndexChanged(index: Int)
}
