package nl.q42.widm.feature.moltalk;

public final class R {
}
