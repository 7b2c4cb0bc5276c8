/*
 * Runs the target's onCancel each time this callback is invoked.
 */
package app.helpers

class CancelCallbackAdapter(val target: EventTarget) : Function0<Unit> {
    override fun invoke() {
        target.onCancel()
    }
}
