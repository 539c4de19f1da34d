package appmodule

/**
 * The app-wide holder as the coupon module names it: [app.container.AppContainer], whose
 * appComponent gives the application context.
 */
typealias AnalyticsHolder = app.container.AppContainer
