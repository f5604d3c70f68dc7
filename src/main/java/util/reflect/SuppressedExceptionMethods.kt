/*
 * Looks up Throwable.addSuppressed(Throwable) once through reflection and keeps it, or null when
 * the runtime's Throwable has no such public method.
 */
package util.reflect

import java.lang.reflect.Method

object SuppressedExceptionMethods {
    @JvmField
    val addSuppressedMethod: Method? = run {
        val methods = Throwable::class.java.methods
        val addSuppressed = methods.firstOrNull { it.name == "addSuppressed" && it.parameterTypes.size == 1 && it.parameterTypes[0] == Throwable::class.java }
        // the result of this lookup is not used
        methods.firstOrNull { it.name == "getSuppressed" }
        addSuppressed
    }
}
