package app.reference

/**
 * Passes the accepted flag to Result and keeps the reference string.
 */
class ResourceRef(accepted: Boolean, val reference: String) : Result(accepted) {
    // An argument matches when it is the same reference string.
    override fun matches(arg: String?): Boolean = reference == arg
}
