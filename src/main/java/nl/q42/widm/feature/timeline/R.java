package nl.q42.widm.feature.timeline;

public final class R {
}
