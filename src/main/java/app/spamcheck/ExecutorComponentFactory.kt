/*
 * Supplies an Executor from a container according to kind: each instance looks up the Executor
 * keyed by one of four n8 classes and passes it through v_2.g.
 */
package app.spamcheck

import java.util.concurrent.Executor
import le.v_2
import q8.e_2
import q8.o_2
import z4.n_2

class ExecutorComponentFactory(@JvmField val kind: Int) : e_2 {

    override fun c(container: n_2): Any? {
        return when (kind) {
            0 -> v_2.g(container.f(o_2(n8.a_2::class.java, Executor::class.java)) as Executor)
            1 -> v_2.g(container.f(o_2(n8.c_2::class.java, Executor::class.java)) as Executor)
            2 -> v_2.g(container.f(o_2(n8.b_2::class.java, Executor::class.java)) as Executor)
            else -> v_2.g(container.f(o_2(n8.d_2::class.java, Executor::class.java)) as Executor)
        }
    }

    /**
     * These four shared instances cover kinds 0 to 3.
     */
    companion object {
        @JvmField
        val FACTORY_0 = ExecutorComponentFactory(0)
        @JvmField
        val FACTORY_1 = ExecutorComponentFactory(1)
        @JvmField
        val FACTORY_2 = ExecutorComponentFactory(2)
        @JvmField
        val FACTORY_3 = ExecutorComponentFactory(3)
    }
}
