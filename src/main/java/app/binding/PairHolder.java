/*
 * Bundles a CartActions and a CartLauncher as public final fields implementing PairContract;
 * neither argument is null-checked.
 */
package app.binding;

import session.CartActions;
import session.CartLauncher;

public final class PairHolder implements PairContract {

  public final CartActions primary;
  public final CartLauncher secondary;

  public PairHolder(CartActions primary, CartLauncher secondary) {
    this.primary = primary;
    this.secondary = secondary;
  }
}
