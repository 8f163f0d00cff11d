package nl.q42.widm.feature.quiz;

public final class R {
}
