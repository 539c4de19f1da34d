/*
 * Sort choices for a list, named Newest and ComingToEnd.
 */
package promotion2;

public enum SortOrder {
  Newest,
  ComingToEnd
}
