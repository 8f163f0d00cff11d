/*
 * Implements Dagger's Factory contract for SoundPlayer through one no-argument get() method.
 */
package nl.q42.widm.ui.sound;

import dagger.internal.Factory;

public final class SoundPlayer_Factory implements Factory<SoundPlayer> {
  @Override
  public final SoundPlayer get() {
    throw null;
  }
}
