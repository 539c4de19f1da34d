package com.torlanix.brivanor.v3.cardmanager

/** The card manager list's callbacks; [CardType] tells a card row from the list's footer. */
interface CardManagerCallbacks {
    /** Told the new name of a card the member renamed (null: nobody listens). */
    val onNameChanged: ((String) -> Unit)?

    /** Told the card the member picked (null: nobody listens). */
    val onCardSelected: ((MemberCard2) -> Unit)?

    /** Told a card row's first action, the row's card as its argument (null: the row has none). */
    val onFirstAction: ((MemberCard2) -> Unit)?

    /** Told a card row's second action, the row's card as its argument (null: the row has none). */
    val onSecondAction: ((MemberCard2) -> Unit)?

    enum class CardType { Normal, Footer }
}
