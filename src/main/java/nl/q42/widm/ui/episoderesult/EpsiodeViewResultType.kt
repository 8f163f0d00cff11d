/*
 * Six episode outcomes (all failed, partly failed, success), each with a separate variant for the
 * season final.
 */
package nl.q42.widm.ui.episoderesult

sealed class EpsiodeViewResultType {
    data object FailedAll : EpsiodeViewResultType()
    data object FailedPartly : EpsiodeViewResultType()
    data object Success : EpsiodeViewResultType()
    data object FailedFinalAll : EpsiodeViewResultType()
    data object FailedFinalPartly : EpsiodeViewResultType()
    data object SuccessFinal : EpsiodeViewResultType()
}
