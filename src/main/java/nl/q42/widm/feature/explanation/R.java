package nl.q42.widm.feature.explanation;

public final class R {
}
