// Stand-in for ExoPlayer's EbmlProcessor (not served under this name): the type that EbmlReader holds.
package com.google.android.exoplayer2.extractor.mkv;

public interface EbmlProcessor {
}
