package app.brivanor.cardmanager

/** The unbind-success popup's confirm: the card list reloads and the popup closes (as after any card operation). */
internal typealias UnbindSuccessConfirmLambda = OperationSuccessDismissLambda
