package app.dialogs

/** A forgotten membership card row (its code, title, image, selected), as the forgotten-card pages name it. */
typealias ForgottenMemberCardItem = ForgottenMemberCardItemWrapper
