// Stands in for ExoPlayer's obfuscated DrmSessionEventListener (com.google.android.exoplayer2.drm),
// an SDK not served here; nothing calls its members.
package com.google.android.exoplayer2.drm;

public interface e_2 {
}
