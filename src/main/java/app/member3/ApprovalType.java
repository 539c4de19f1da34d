/*
 * The approval types, including NONE and a separate UNDEFINED value.
 */
package app.member3;

public enum ApprovalType {
    NONE,
    APPROVAL,
    CODE,
    UNDEFINED,
}
