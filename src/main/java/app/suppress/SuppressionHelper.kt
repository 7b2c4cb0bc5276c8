/*
 * Adds a suppressed exception to a Throwable through reflection, and supplies a
 * ThreadLocalIntSource as the default IntSource. AddSuppressedHolder scans Throwable's public
 * methods once, on first use, for addSuppressed taking exactly one Throwable. addSuppressed calls
 * that method on cause with exception as the argument, and does nothing when the lookup found
 * none. Both methods are open so that subclasses can replace them.
 */
package app.suppress

import app.random.IntSource
import app.random.ThreadLocalIntSource
import java.lang.reflect.Method
import java.util.Arrays

open class SuppressionHelper {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        AddSuppressedHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createIntSource(): IntSource = ThreadLocalIntSource()

    object AddSuppressedHolder {
        @JvmField
        val addSuppressedMethod: Method?

        init {
            val throwableMethods = Throwable::class.java.getMethods()
            var addMethod: Method? = null
            for (method in throwableMethods) {
                if (method.getName() == "addSuppressed" && Arrays.equals(method.getParameterTypes(), arrayOf<Any>(Throwable::class.java))) {
                    addMethod = method
                    break
                }
            }
            this.addSuppressedMethod = addMethod
            val methods = throwableMethods
            // Looks up getSuppressed; the result is not kept
            for (method in methods) {
                if (method.getName() == "getSuppressed") {
                    break
                }
            }
        }
    }
}
