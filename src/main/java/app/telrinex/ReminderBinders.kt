package app.telrinex

/** Shows the reminder title (the view model's reminderTitle) on the expanded card and the collapsed bar. */
typealias ReminderTitleBinder = TextUpdater

/** Shows the order's status message (the view model's orderNumber). */
typealias ReminderMessageBinder = SetMessageText

/** Applies the expand state (expand, collapse, dismiss) and resumes polling. */
typealias ReminderExpandBinder = StateChangeHandler

/** Shows the delivery address. */
typealias ReminderLinkBinder = SetSummaryText

/** Shows the delivery time. */
typealias ReminderDividerBinder = SetHintText
