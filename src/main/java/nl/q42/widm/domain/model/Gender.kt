/*
 * Domain gender; the stored numeric codes live on GenderEntity.
 */
package nl.q42.widm.domain.model

enum class Gender { MALE, FEMALE, OTHER, WONT_SAY }
