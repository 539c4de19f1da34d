/*
 * Two shop kinds: Mall and Shop.
 */
package app.util;

public enum ShopKind {
    Mall,
    Shop;
}
