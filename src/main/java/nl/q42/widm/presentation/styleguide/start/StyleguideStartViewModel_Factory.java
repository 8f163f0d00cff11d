/*
 * Implements Dagger's Factory contract for StyleguideStartViewModel through one no-argument get()
 * method.
 */
package nl.q42.widm.presentation.styleguide.start;

import dagger.internal.Factory;

public final class StyleguideStartViewModel_Factory implements Factory<StyleguideStartViewModel> {
  @Override
  public final StyleguideStartViewModel get() {
    throw null;
  }
}
