/*
 * Bundleable creator that hands rebuilding AudioAttributes from a Bundle to
 * AudioAttributes.CREATOR, plus a static helper that joins two strings.
 */
package audio.bundle;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.audio.AudioAttributes;

public final class AudioAttributesCreator implements Bundleable.Creator {
  /**
   * "a" and "b" give "ab"; a null suffix is appended as "null".
   */
  public static String concat(String prefix, String suffix) {
    return new StringBuilder(prefix).append(suffix).toString();
  }

  @Override // com.google.android.exoplayer2.Bundleable.Creator
  public Bundleable fromBundle(Bundle bundle) {
    return AudioAttributes.CREATOR.fromBundle(bundle);
  }
}
