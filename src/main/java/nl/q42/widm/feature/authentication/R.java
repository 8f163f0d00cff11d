package nl.q42.widm.feature.authentication;

public final class R {
}
