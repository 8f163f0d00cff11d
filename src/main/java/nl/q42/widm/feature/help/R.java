package nl.q42.widm.feature.help;

public final class R {
}
