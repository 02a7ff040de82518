/* Stand-in for VoiceWaveView (me.xfans.lib.voicewaveview): how the bars move. */
package me.xfans.lib.voicewaveview;

public enum WaveMode {
    UP_DOWN,
    LEFT_RIGHT
}
