package nl.q42.widm.feature.dashboard;

public final class R {
}
