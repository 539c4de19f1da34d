/*
 * Declares an empty class; ScreenshotDialogObserver observes values of this type.
 */
package app.resource

class ContentStabilityHolder {
}
