/*
 * Holds six named int values as mutable public static fields, with names built from clearTop,
 * newTask and clearTask, plus routingExternal.
 */
package app.routing;

public final class LaunchFlagIds {
  public static int clearTop = 2131362253;
  public static int clearTop_newTask = 2131362254;
  public static int newTask = 2131363568;
  public static int newTask_clearTask = 2131363569;
  public static int newTask_clearTop = 2131363570;
  public static int routingExternal = 2131364297;
}
