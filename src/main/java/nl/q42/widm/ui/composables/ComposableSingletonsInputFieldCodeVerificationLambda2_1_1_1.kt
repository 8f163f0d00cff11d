/*
 * One shared object implementing Function1<String, Unit> whose invoke discards every string
 * passed.
 */
package nl.q42.widm.ui.composables

// No-op value-change callback.
internal object ComposableSingletonsInputFieldCodeVerificationLambda2_1_1_1 : Function1<String, Unit> {
  override fun invoke(it: String) {
  }
}
