/*
 * Implements Dagger's Factory interface for RefreshVoteStatsUseCase, with get as its only member.
 */
package nl.q42.widm.domain.usecase.votestats;

import dagger.internal.Factory;

public final class RefreshVoteStatsUseCase_Factory implements Factory<RefreshVoteStatsUseCase> {
  @Override
  public final RefreshVoteStatsUseCase get() {
    throw null;
  }
}
