/*
 * Carries one media controller change, either new metadata or a new playback state. The private
 * constructor forces creation through the two companion factories, and each factory leaves the
 * other field null.
 */
package app.media

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat

internal class MediaControllerUpdate private constructor(
  private val metadata: MediaMetadataCompat?,
  val playbackState: PlaybackStateCompat?
) {

  override fun toString(): String {
    return "MediaControllerUpdate{" +
      "metadata=" + metadata +
      ", state=" + playbackState +
      '}'
  }

  companion object {
    fun ofMetadata(metadata: MediaMetadataCompat) =
      MediaControllerUpdate(metadata, null)

    fun ofPlaybackState(state: PlaybackStateCompat) =
      MediaControllerUpdate(null, state)
  }
}
