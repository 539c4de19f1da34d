package app.wallet.ui

/** The name the stored-value page uses for a stored-value card's id of one kind, [StoredValueIdConnection]. */
typealias StoredValueId = StoredValueIdConnection

/** The name the stored-value page uses for the stored-value card list's state, [StoredValueCardsState]. */
typealias StoredCardActions = StoredValueCardsState
