/*
 * Implements a wide set of media, storage, component and card interfaces, most of them with fixed
 * answers. Bitmaps are created fresh and recycled on return, string lookups yield null, stream
 * reads return -1, and the memory, seek and reset calls do nothing. The real work sits in a few
 * places: createDecoder and supportsFormat share the same five metadata MIME types,
 * createTrackSelections builds one TrackChoice per non-empty track definition, and setMaxElevation
 * keeps a card's ShadowDrawable and shadow padding in step. The companion adds a suspending
 * migration runner and the helper that fetches the card's shadow background.
 */
package media.player

import source.SampleReader

import collect.ListBuilder
import collect.SequenceList

import trackselection.SelectedTrack
import trackselection.SelectionFactory
import trackselection.TrackChoice
import trackselection.TrackDefinition

import extractor.FixedPositionMap
import extractor.PositionMap
import extractor.StreamInput

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.view.View

import androidx.cardview.widget.CardView

import storage.CorruptDataException
import storage.CorruptionHandler
import storage.DataUpdater
import storage.MigrationTransform

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar

import java.security.MessageDigest

import support.CardDelegate
import support.ComponentSource

import media.HubHandle
import media.MediaFormat
import media.TrackGroupInfo

import metadata.DecoderFactory
import components.ComponentCreator
import text.StringResolver
import digest.DigestUpdater
import seeking.PageSeeker
import memory.MemoryTrimmable
import decoder.DecoderBuffer
import card.ShadowDrawable
import card.ShadowMath
import dvb.DvbTableDecoder
import icy.IcyStreamDecoder
import id3.Id3TagDecoder
import scte.SpliceSectionDecoder
import logging.Logger

/**
 * Both secondary constructors delegate to the empty primary one and store nothing, so their
 * arguments have no effect on any instance.
 */
open class MediaRendererHub() : BitmapAllocator, DecoderFactory, SampleReader, SelectionFactory, ComponentCreator,
    StringResolver, DigestUpdater, CorruptionHandler, PageSeeker, MemoryTrimmable {

    constructor(view: View, id: Int, label: String) : this()

    constructor(values: IntArray, animator: ValueAnimator) : this()

    companion object {

        // Runs the migration transform, then every collected cleanup; the first cleanup failure
        // is rethrown with any later ones attached as suppressed.
        @JvmStatic
        suspend fun MediaRendererHub.runAllSuspending(
            migrations: List<Any?>,
            initializer: DataUpdater
        ) {
            // MigrationTransform fills this list during updateData; the cleanups run only after
            // updateData returns, and if updateData throws, none of them run.
            val cleanUps = ArrayList<suspend () -> Unit>()
            initializer.updateData(MigrationTransform(migrations, cleanUps, null))

            var cleanUpFailure: Throwable? = null

            for (cleanUp in cleanUps) {
                try {
                    cleanUp()
                } catch (ex: Throwable) {
                    // Example: if three cleanups throw A, nothing, then B, all three still run,
                    // and A is rethrown with B attached as suppressed.
                    if (cleanUpFailure == null) {
                        cleanUpFailure = ex
                    } else {
                        cleanUpFailure.addSuppressed(ex)
                    }
                }
            }

            cleanUpFailure?.let { combined ->
                throw combined
            }
        }

        @JvmStatic
        fun getShadowDrawable(delegate: CardDelegate): ShadowDrawable {
            // The cast throws ClassCastException when the card's background is not a
            // ShadowDrawable, and setMaxElevation depends on this.
            return delegate.background as ShadowDrawable
        }
    }

    override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        // get and getDirty both allocate a new bitmap with no pooling; put recycles the bitmap, so
        // callers must not draw it afterward.
        return Bitmap.createBitmap(width, height, config)
    }

    override fun put(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun resolve(key: String?, fallback: String?): String? {
        return null
    }

    /**
     * Nothing is fed to the digest, so this object adds no bytes to any hash it takes part in.
     */
    override fun update(keyBytes: ByteArray, value: Any?, messageDigest: MessageDigest) {}

    override fun read(input: StreamInput): Long {
        return -1L
    }

    override fun createPositionMap(): PositionMap {
        return FixedPositionMap(-9223372036854775807L)
    }

    override fun getDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    // Always reports the end of the stream.
    override fun readData(formatHolder: CardDelegate, buffer: DecoderBuffer, readFlags: Int): Int {
        buffer.flags = 4
        return -4
    }

    override fun handleCorruption(exception: CorruptDataException): Any {
        // The exception is rethrown instead of a replacement value being returned, so corrupt data
        // aborts the operation.
        throw exception
    }

    override fun isReady(): Boolean {
        return true
    }

    override fun create(container: ComponentSource): Any {
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    }

    override fun trimMemory(level: Int) {}

    override fun maybeThrowError() {}

    override fun skipData(positionUs: Long): Int {
        return 0
    }

    override fun reset() {}

    override fun startSeek(timeUs: Long) {}

    open fun createHandle(): HubHandle {
        return HubHandle(this)
    }

    open fun createDecoder(format: MediaFormat): com.bumptech.glide.d_2 {
        val mimeType = format.sampleMimeType
        // A null MIME type skips the match and reaches the exception, with null in the message.
        if (mimeType != null) {
            // The dvb.ait and x-emsg types both get DvbTableDecoder and differ only by the
            // constructor argument, 0 or 1.
            when (mimeType) {
                "application/vnd.dvb.ait" -> return DvbTableDecoder(0)
                "application/x-icy" -> return IcyStreamDecoder()
                "application/id3" -> return Id3TagDecoder(null)
                "application/x-emsg" -> return DvbTableDecoder(1)
                "application/x-scte35" -> return SpliceSectionDecoder()
            }
        }
        // Any type not matched above ends here; supportsFormat accepts exactly these five types,
        // so checking it first avoids this throw.
        throw IllegalArgumentException("Attempted to create decoder for unsupported MIME type: " + mimeType)
    }

    open fun createTrackSelections(definitions: Array<TrackDefinition?>): Array<SelectedTrack?> {
        // checkpoints is indexed in step with definitions, and its entry at index i is read only
        // when definition i has more than one track.
        val checkpoints: SequenceList = TrackChoice.checkpoints(definitions)
        // A slot stays null when its definition is null or has no tracks.
        val selections = arrayOfNulls<SelectedTrack>(definitions.size)
        for (i in definitions.indices) {
            val definition = definitions[i]
            if (definition != null) {
                val tracks = definition.tracks
                if (tracks.size != 0) {
                    val group: TrackGroupInfo = definition.group
                    val selection: TrackChoice
                    // A single track gets the fixed form built from the track, type and group; for
                    // example, a definition at index 2 with tracks [a, b] uses the
                    // group-and-tracks form and checkpoints entry 2.
                    if (tracks.size == 1) {
                        selection = TrackChoice(tracks[0], definition.type, group)
                    } else {
                        val builder = checkpoints.get(i) as ListBuilder
                        selection = TrackChoice(group, tracks)
                        if (25000L < 10000) {
                            Logger.w(
                                "AdaptiveTrackSelection",
                                "Adjusting minDurationToRetainAfterDiscardMs to be at least minDurationForQualityIncreaseMs"
                            )
                        }
                        ListBuilder.finish(builder)
                    }
                    selections[i] = selection
                }
            }
        }
        return selections
    }

    open fun setMaxElevation(delegate: CardDelegate, padding: Float) {
        val drawable = getShadowDrawable(delegate)
        val useCompatPadding = (delegate.cardView as CardView).useCompatPadding
        val preventOverlap = delegate.preventsCornerOverlap()
        // The drawable is updated only when its padding or either inset flag has changed, so
        // repeated calls with the same values skip the bounds update and redraw.
        if (padding != drawable.padding || drawable.insetForPadding != useCompatPadding || drawable.insetForRadius != preventOverlap) {
            drawable.padding = padding
            drawable.insetForPadding = useCompatPadding
            drawable.insetForRadius = preventOverlap
            drawable.updateBounds(null)
            drawable.invalidateSelf()
        }
        // Without compat padding the shadow padding is cleared to zero; with it, the padding is
        // computed from the drawable's padding and radius as just updated.
        if (!(delegate.cardView as CardView).useCompatPadding) {
            delegate.setShadowPadding(0, 0, 0, 0)
        } else {
            val background = delegate.background as ShadowDrawable
            // The drawable's padding field, set from the argument above, is used as the elevation
            // in the padding math.
            val elevation = background.padding
            val radius = background.radius
            // Rounding up with ceil keeps the padding from falling below the computed shadow size,
            // so 3.2 becomes 4.
            val horizontal = Math.ceil(ShadowMath.horizontalPadding(elevation, radius, delegate.preventsCornerOverlap()).toDouble()).toInt()
            val vertical = Math.ceil(ShadowMath.verticalPadding(elevation, radius, delegate.preventsCornerOverlap()).toDouble()).toInt()
            delegate.setShadowPadding(horizontal, vertical, horizontal, vertical)
        }
    }

    open fun supportsFormat(format: MediaFormat): Boolean {
        val mimeType = format.sampleMimeType
        // Returns true only for the five types createDecoder handles; a null type compares unequal
        // to each of them, so the result is false.
        return "application/id3" == mimeType || "application/x-emsg" == mimeType || "application/x-scte35" == mimeType
                || "application/x-icy" == mimeType || "application/vnd.dvb.ait" == mimeType
    }
}
