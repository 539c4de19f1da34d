package app.brivanor.cardmanager

/** The points moved to the other card (the transfer call's API0001): the transfer-success toast, the cards reload. */
object StoredValueCardList
