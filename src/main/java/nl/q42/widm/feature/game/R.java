package nl.q42.widm.feature.game;

public final class R {
  public static final class raw {
  }
}
