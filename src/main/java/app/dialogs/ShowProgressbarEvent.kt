package app.dialogs

/** The card manager's loading event (show or hide the spinner) as the activity's loading handler names it. */
typealias ShowProgressbarEvent = app.brivanor.cardmanager.ShowProgressbar
