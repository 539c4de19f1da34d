/*
 * Dismiss carries no fields, so every instance is only a type marker.
 */
package app.dorvirex.ui

class Dismiss
