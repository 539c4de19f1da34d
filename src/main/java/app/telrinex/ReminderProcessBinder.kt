package app.telrinex

/** Shows the order's process state (the view model's buttonState): progress, or the final description. */
typealias ReminderProcessBinder = ViewStateHandler
