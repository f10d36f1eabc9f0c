/*
 * Suppressing visibility checks lets this class extend kotlin's internal AbstractPlatformRandom.
 * Every call delegates to the calling thread's ThreadLocalRandom.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

internal class ThreadLocalPlatformRandom : AbstractPlatformRandom() {
    override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)

    override val impl: Random
        get() = ThreadLocalRandom.current()
}
