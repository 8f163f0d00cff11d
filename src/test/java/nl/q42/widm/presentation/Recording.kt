package nl.q42.widm.presentation

import java.lang.reflect.Proxy

/** Stands in for a repository or tracker a test must not reach; every call is recorded in [calls]. */
internal inline fun <reified T> recording(calls: MutableList<String>): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        calls += method.name
        error("${method.name} called")
    } as T
