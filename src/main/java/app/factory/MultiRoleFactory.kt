/*
 * Implements several unrelated roles in one object, with the constructor's mode choosing what
 * test, provide and build do while every other member behaves the same in all modes. Most
 * callbacks are empty, and the subtitle factory rejects every format. The companion keeps a
 * settable shared instance and rebuilds a SavedStateHandle from a saved Bundle or from default
 * arguments.
 */
package app.factory

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import bitmap.BitmapConsumer
import com.google.android.gms.internal.measurement.zznx
import com.google.android.gms.internal.measurement.zzop
import com.google.android.gms.internal.measurement.zzov
import com.google.android.gms.internal.measurement.zzpb
import com.google.android.gms.internal.measurement.zzph
import com.google.android.gms.internal.measurement.zzpu
import com.google.android.gms.internal.measurement.zzpz
import com.google.android.gms.internal.measurement.zzql
import com.google.android.gms.internal.measurement.zzqx
import core.AppContainer
import errors.ErrorHandler
import events.EventListener
import filter.Filter
import format.Format
import framework.FrameworkOpenHelper
import holder.ObjectHolder
import items.Item
import java.io.InputStream
import keys.EntryKeys
import listener.FollowListener
import loader.DelegatingLoader
import loader.LoaderFactory
import loader.ModelLoader
import loader.MultiLoaderFactory
import loader.OpenerLoader
import loader.SimpleLoader
import loader.StreamOpener
import media.player.BitmapCallback
import model.Entry
import params.Parameter
import params.ParameterValue
import pool.InstanceFactory
import resolver.ParameterResolver
import sqlite.OpenHelper
import sqlite.OpenHelperConfig
import sqlite.OpenHelperFactory
import subtitle.SubtitleParser
import subtitle.SubtitleParserFactory
import supply.ValueProvider

/** A single class that serves several factory, callback and provider roles;
 *  [mode] selects what the shared members do. */
class MultiRoleFactory(@JvmField val mode: Int) :
    SubtitleParserFactory, BitmapConsumer, OpenHelperFactory, ValueProvider, InstanceFactory, LoaderFactory, EventListener, ErrorHandler, Filter, ParameterResolver {
    /**
     * With no argument the mode is 9, so provide returns zznx.zzab() as an Int, test reads
     * Entry.enabled and build returns a DelegatingLoader.
     */
    constructor() : this(9)

    override fun resolve(parameter: Parameter, previous: ParameterValue?, isFinal: Boolean): ParameterValue? = null

    /**
     * Mode 20 expects a Map and passes only when its EntryKeys.MAIN value is a non-null active
     * Entry; mode 19 expects an Item, and every other mode an Entry. Any other target type throws
     * ClassCastException.
     */
    override fun test(target: Any): Boolean = when (mode) { 20 -> { val entry = (target as Map<*, *>)[EntryKeys.MAIN] as Entry?; entry != null && entry.active }
        19 -> (target as Item).enabled; else -> (target as Entry).enabled }

    override fun onBitmapReady(bitmap: Bitmap, callback: BitmapCallback) {}

    /**
     * Modes 0 to 16 each call their own static getter; mode 9, mode 13 and every mode outside 0 to
     * 16 convert the result with toInt.
     */
    override fun provide(): Any? = when (mode) {
        0 -> zznx.zzf()
        1 -> zznx.zzao()
        2 -> zzpu.zza()
        3 -> zzov.zzd()
        4 -> zzqx.zzb()
        5 -> zznx.zzan()
        6 -> zzov.zzc()
        7 -> zzql.zzc()
        8 -> zznx.zzar()
        9 -> zznx.zzab().toInt()
        10 -> zzph.zzb()
        11 -> zzpb.zzb()
        12 -> zzpz.zzb()
        13 -> zznx.zzaj().toInt()
        14 -> zzpz.zzc()
        15 -> zzpz.zzi()
        16 -> zzop.zzb()
        else -> zznx.zzaa().toInt()
    }

    override fun createOpenHelper(config: OpenHelperConfig): OpenHelper = FrameworkOpenHelper(config.context, config.name, config.callback, config.useNoBackupDirectory)

    override fun supportsFormat(format: Format): Boolean = false

    override fun teardown() {}

    override fun newInstance(): Any = ObjectHolder()

    override fun onError(e1: Throwable) {}

    /**
     * Always throws IllegalStateException, matching supportsFormat, which returns false for every
     * format.
     */
    override fun createParser(format: Format): SubtitleParser = throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")

    override fun onComplete() {}

    override fun onEvent(i: Int, o: Any) {}

    override fun getReplacementBehavior(format: Format): Int = 1

    /**
     * Mode 24 builds an OpenerLoader around a StreamOpener that receives this instance, mode 25
     * builds a SimpleLoader, and any other mode wraps the Uri-to-InputStream loader taken from e.
     */
    override fun build(e: MultiLoaderFactory): ModelLoader = when (mode) {
        24 -> OpenerLoader(StreamOpener(this, 0), 0)
        25 -> SimpleLoader(0)
        else -> DelegatingLoader(e.buildLoader(Uri::class.java, InputStream::class.java), 0)
    }
    companion object {
        @JvmField
        var instance: MultiRoleFactory? = null
        /**
         * Looks the FollowListener up in the AppContainer singleton on each call.
         */
        @JvmStatic
        fun getSessionGenerator(): FollowListener = AppContainer.getInstance().get(FollowListener::class.java)
        /** Restores a SavedStateHandle from a saved Bundle, or builds one from the default arguments. */
        @JvmStatic
        fun restoreState(savedState: Bundle?, initialState: Bundle?): SavedStateHandle {
            // Without saved state, the defaults are copied key by key into a new HashMap; with
            // neither bundle the handle starts empty.
            if (savedState == null) {
                if (initialState == null) return SavedStateHandle()
                return SavedStateHandle(HashMap<String, Any?>().apply {
                    for (key in initialState.keySet()) put(key, initialState.get(key))
                })
            }
            // The class loader is set before the lists are read so Parcelable values of app
            // classes can be unmarshalled.
            savedState.classLoader = SavedStateHandle::class.java.classLoader
            val keys = savedState.getParcelableArrayList<Parcelable>("keys")
            val values = savedState.getParcelableArrayList<Parcelable>("values")
            // Keys and values are stored as two parallel lists, so a missing list or unequal
            // sizes, such as three keys and two values, throws IllegalStateException.
            check(keys != null && values != null && keys.size == values.size) { "Invalid bundle passed as restored state" }
            val map = LinkedHashMap<String, Any?>()
            // Each index i pairs keys[i] with values[i], and LinkedHashMap keeps the saved key
            // order.
            for (i in keys.indices) map[keys[i] as String] = values[i]
            return SavedStateHandle(map)
        }
    }
}
