package nl.q42.widm.domain.model

class User {
    override fun hashCode(): Int {
        throw NullPointerException()
    }

    override fun equals(other: Any?): Boolean {
        return other is User
    }

    override fun toString(): String {
        return "User(email=null)"
    }
}
