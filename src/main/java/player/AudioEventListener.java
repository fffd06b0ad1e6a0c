/*
 * Declares the callbacks an audio and video playback listener receives: player attachment, decoder
 * initialisation and release, enabling and disabling, input format changes, dropped frames,
 * errors, underruns, position updates, load start and playback start. It also inherits the player,
 * metadata, dispatch and DRM session callbacks of the interfaces it extends, so an implementation
 * must supply all of them.
 */
package player;

import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

import media.MediaLoadData;

import dispatch.Dispatcher;

import source.MediaSource;
import source.MetadataOutput;


import decoder.DecoderCounters;
import decoder.DecoderReuseEvaluation;

public interface AudioEventListener extends Player.EventListener, MetadataOutput, Dispatcher.DispatchListener, DrmSessionEventListener
{
    void onPlayerAttached(Player player, Looper applicationLooper);
    void onAudioCodecSelected(String decoderName);
    void onAudioEnabled(DecoderCounters counters);
    void onAudioDecoderReleased(String decoderName);
    void onAudioError(Exception error);
    void onAudioPositionUpdated(long audioTrackCurrentPositionMs);
    void onVideoError(Exception error);
    void onVideoFrameRendered(long positionMs, Object output);
    void onVideoEnabled(DecoderCounters counters);
    void onVideoFrameDropped(int droppedCount, long totalDroppedMs);
    /**
     * The reuse evaluation may be null, so implementations of this and the video format callback
     * must handle its absence.
     */
    void onAudioInputFormatChanged(Format format, @Nullable DecoderReuseEvaluation evaluation);
    void onVideoDisabled(DecoderCounters counters);
    void onVideoInputFormatChanged(Format format, @Nullable DecoderReuseEvaluation evaluation);
    void onAudioDisabled(DecoderCounters counters);
    void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);
    void onDroppedFrames(int droppedFrameCount, long elapsedMs);
    void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);
    void onAudioSinkError(Exception error);
    void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);
    void release();
    /**
     * The period id may be null, so a load can be reported without one.
     */
    void onLoadStarted(MediaLoadData loadData,@Nullable MediaSource.MediaPeriodId mediaPeriodId);
    void onPlaybackStarted();
}
