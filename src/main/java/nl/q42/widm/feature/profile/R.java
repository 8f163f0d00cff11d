package nl.q42.widm.feature.profile;

public final class R {
}
