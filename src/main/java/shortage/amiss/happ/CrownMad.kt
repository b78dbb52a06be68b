/*
 * Holds one app-wide boolean flag, false until setCrownMad changes it.
 */
package shortage.amiss.happ

object CrownMad {
    private var crownMad = false

    fun setCrownMad(crownMad: Boolean) { this.crownMad = crownMad }

    fun isCrownMad() = crownMad
}
