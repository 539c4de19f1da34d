/*
 * Immutable value for one permission result: its name, whether it is granted, and whether a
 * rationale should be shown. Equality and the hash both use all three fields.
 */
package app.permission2;

public final class Permission {
  public final String name;
  public final boolean granted;
  public final boolean shouldShowRequestPermissionRationale;

  public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
    this.name = name;
    this.granted = granted;
    this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    } else {
      if (object != null) {
        Class otherClass = object.getClass();
        // Compares exact runtime classes rather than using instanceof.
        if (Permission.class == otherClass) {
          Permission that = (Permission) object;
          if (this.granted != that.granted) {
            return false;
          } else if (this.shouldShowRequestPermissionRationale != that.shouldShowRequestPermissionRationale) {
            return false;
          } else {
            // The name is compared last, after the cheaper boolean checks; equals and hashCode
            // both dereference it, so it must be non-null.
            return this.name.equals(that.name);
          }
        }
      }

      return false;
    }
  }

  @Override
  public final int hashCode() {
    int result = this.name.hashCode();
    // Example: name hash h, granted true, rationale false gives (31*h + 1)*31 + 0.
    result = 31 * result + (this.granted ? 1 : 0);
    result = 31 * result + (this.shouldShowRequestPermissionRationale ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return androidx.compose.animation.BooleanToStringTail.finish(new StringBuilder("Permission{name='")
        .append(this.name).append("', granted=")
        .append(this.granted)
        .append(", shouldShowRequestPermissionRationale="), this.shouldShowRequestPermissionRationale, '}');
  }
}
