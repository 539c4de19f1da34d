/*
 * Empty interface with no methods, so implementing it adds no behavior.
 */
package app.wallet.ui;

public interface Marker2 {
}
