/*
 * Serializes tasks onto another executor. execute wraps each command, queues it in b, and starts
 * the queue only when no task is recorded in d. In modes 0 and 2 the wrapper is a y_2 that calls a
 * when the command ends. a then pulls the next task, and the chain continues until b is empty, at
 * which point d becomes null and the next execute restarts it. Mode 1 wraps commands with e0_2
 * instead. The constructor taking a TaskExecutor sets mode 2.
 */
package androidx.room

import com.google.android.gms.internal.play_billing.e0_2
import app.core.TaskExecutor
import java.util.ArrayDeque
import java.util.concurrent.Executor

// Runs submitted tasks one after another on the wrapped executor.
class z_2 : Executor {
    /**
     * Holds the task most recently handed to c, or null once a has polled an empty queue.
     */
    @JvmField var d: Runnable? = null
    @JvmField val a: Int
    @JvmField val e: Any
    @JvmField val b: ArrayDeque<Runnable>
    @JvmField val c: Executor

    constructor(executor: TaskExecutor) {
        this.a = 2
        this.e = Any()
        this.b = ArrayDeque()
        this.c = executor
    }

    /**
     * Both branches set the same fields; the mode only decides which branch a and execute take.
     */
    constructor(executor: Executor, mode: Int) {
        this.a = mode
        when (mode) {
            1 -> {
                this.c = executor
                this.b = ArrayDeque()
                this.e = Any()
            }
            else -> {
                this.c = executor
                this.b = ArrayDeque()
                this.e = Any()
            }
        }
    }

    // Takes the next queued task, if any, and hands it to the wrapped executor.
    fun a() {
        when (a) {
            0 -> {
                synchronized(e) {
                    val poll = b.poll()
                    d = poll
                    poll?.let { c.execute(it) }
                }
            }
            1 -> {
                val poll = b.poll()
                d = poll
                poll?.let { c.execute(it) }
            }
            else -> {
                synchronized(e) {
                    val poll = b.poll()
                    d = poll
                    poll?.let { (c as TaskExecutor).execute(it) }
                }
            }
        }
    }

    override fun execute(command: Runnable) {
        when (a) {
            0 -> {
                synchronized(e) {
                    b.offer(y_2(command, 0, this))
                    if (d == null) {
                        a()
                    }
                }
            }
            1 -> {
                synchronized(e) {
                    b.add(e0_2(this, 1, command))
                    if (d == null) {
                        a()
                    }
                }
            }
            else -> {
                synchronized(e) {
                    b.add(y_2(this, command, 16))
                    if (d == null) {
                        a()
                    }
                }
            }
        }
    }
}
