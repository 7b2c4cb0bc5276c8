/*
 * Runs the target's onStop each time this callback is invoked.
 */
package app.helpers

class StopCallbackAdapter(val target: EventTarget) : Function0<Unit> {
    override fun invoke() {
        target.onStop()
    }
}
