package app.analytics.applog

/**
 * A batch of app log entries for the remote app-log server; its fields come with the logger that
 * fills it.
 */
class AppLogRequestBody
