/*
 * Has no fields, so every User equals every other User, hashes to zero, and always prints the same
 * fixed text.
 */
package nl.q42.widm.domain.model

class User {
    override fun hashCode(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        return other is User
    }

    override fun toString(): String {
        return "User(email=null)"
    }
}
