package nl.q42.widm.feature.onboarding;

public final class R {
  public static final class raw {
  }
}
