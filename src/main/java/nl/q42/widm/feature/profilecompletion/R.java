package nl.q42.widm.feature.profilecompletion;

public final class R {
}
