package nl.q42.widm.feature.episoderesult;

public final class R {
  public static final class raw {
  }
}
