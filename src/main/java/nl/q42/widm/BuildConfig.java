package nl.q42.widm;

public final class BuildConfig {
}
