/*
 * Holds the settings for building a WorkDatabase: the context and name it was given, executors and
 * flags that are set later, and fixed defaults such as automatic journal mode. Migrations passed
 * to a are walked twice, so every version number is in n before any migration reaches l.
 */
package androidx.room

import android.content.Context
import androidx.work.impl.WorkDatabase
import migrations.SchemaMigration
import java.util.concurrent.Executor

class s_2(@JvmField val b: Context?, @JvmField val c: String?) {

    @JvmField var f: Executor? = null
    @JvmField var g: Executor? = null
    @JvmField var h: androidx.work.impl.m_2? = null
    @JvmField var i = false
    @JvmField var q = false
    @JvmField var r = false

    @JvmField val d = ArrayList<Any>()
    @JvmField val e = ArrayList<Any>()
    @JvmField val j = RoomDatabase.JournalMode.AUTOMATIC
    @JvmField val k = -1L
    @JvmField val l = t_2(0)
    @JvmField val m = LinkedHashSet<Int>()
    /**
     * Each migration adds both of its versions here. Because this is a LinkedHashSet, a repeated
     * version is kept once, in the order it was first seen.
     */
    @JvmField val n = LinkedHashSet<Int>()
    @JvmField val o = ArrayList<Any>()
    @JvmField var p = true
    @JvmField val s = true

    // Records both versions of every migration, then registers the migrations.
    fun a(vararg migrations: SchemaMigration) {
        migrations.forEach {
            n.add(it.fromVersion)
            n.add(it.toVersion)
        }
        migrations.forEach { migration -> l.b(migration) }
    }

    @JvmField val a = WorkDatabase::class
}
