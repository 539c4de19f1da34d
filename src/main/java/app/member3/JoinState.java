/*
 * A two-valued join state, either JOINED or NOT_JOINED.
 */
package app.member3;

public enum JoinState {
    JOINED,
    NOT_JOINED,
}
