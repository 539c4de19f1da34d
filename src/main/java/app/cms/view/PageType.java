/*
 * Three kinds of page: main, hidden and custom.
 */
package app.cms.view;

public enum PageType {
    MainPage,
    HiddenPage,
    CustomPage
}
