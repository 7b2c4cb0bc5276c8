/*
 * Ignores the first argument and sends the second's value to onPointerChanged.
 */
package app.helpers

class PointerEventAdapter(val target: EventTarget) : Function2<b1.u_2, u0.c_2, Unit> {
    override fun invoke(p1: b1.u_2, p2: u0.c_2) {
        target.onPointerChanged(p2.a)
    }
}
