package com.torlanix.brivanor.v3.cardmanager

/** The card manager list's callbacks; [CardType] tells a card row from the list's footer. */
interface CardManagerCallbacks {
    enum class CardType { Normal, Footer }
}
