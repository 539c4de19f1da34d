/*
 * Four countdown units, declared from days down to seconds.
 */
package app.countdown2;

public enum CountdownUnit {
  Day,
  Hour,
  Minute,
  Second
}
