// Stand-in for the payment voice player (com.yzy.voice): no audio device is driven; the amount
// that would be announced is logged.
package com.yzy.voice;

import android.content.Context;
import android.util.Log;

public class VoicePlay {
    public static VoicePlay with(Context context) {
        return new VoicePlay();
    }

    public void play(String amount) {
        Log.i("VoicePlay", "received " + amount);
    }
}
