package nl.q42.widm.feature.pools;

public final class R {
}
