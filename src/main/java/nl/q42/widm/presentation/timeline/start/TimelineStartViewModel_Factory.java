/*
 * Implements Dagger's Factory contract for TimelineStartViewModel through one no-argument get()
 * method.
 */
package nl.q42.widm.presentation.timeline.start;

import dagger.internal.Factory;

public final class TimelineStartViewModel_Factory implements Factory<TimelineStartViewModel> {
  @Override
  public final TimelineStartViewModel get() {
    throw null;
  }
}
