/*
 * The states an account can be in: alive, deleted or suspended.
 */
package app.member3;

public enum AccountStatus {
    ALIVE,
    DELETED,
    SUSPENDED,
}
