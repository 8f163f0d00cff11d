package io.piano.android.analytics;

public final class BuildConfig {
}
