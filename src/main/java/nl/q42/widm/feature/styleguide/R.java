package nl.q42.widm.feature.styleguide;

public final class R {
}
