package nl.q42.widm.core.network

/**
 * The one setting that points the backend base URLs elsewhere: when the system property
 * [PROPERTY] is set (e.g. `-Dbackend.url=http://127.0.0.1:8080/` for the stand-in in stubs/), every
 * base URL is that value plus its path; otherwise each keeps its named default.
 */
object BackendUrl {
    const val PROPERTY = "backend.url"

    fun or(default: String, path: String = ""): String = System.getProperty(PROPERTY)?.let { it + path } ?: default
}
