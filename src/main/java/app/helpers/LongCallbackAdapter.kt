/*
 * Passes each argument's a value to the target's onOffsetChanged.
 */
package app.helpers

class LongCallbackAdapter(val target: EventTarget) : Function1<u0.c_2, Unit> {
    override fun invoke(p1: u0.c_2) {
        target.onOffsetChanged(p1.a)
    }
}
