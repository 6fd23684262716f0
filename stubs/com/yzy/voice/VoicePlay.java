// Stand-in for the payment voice player (com.yzy.voice): no audio device is driven; the amount
// that would be announced is logged.
package com.yzy.voice;

import android.content.Context;
import android.util.Log;

public class VoicePlay {
    private final Context context;

    private VoicePlay(Context context) {
        this.context = context;
    }

    public static VoicePlay with(Context context) {
        return new VoicePlay(context);
    }

    public void play(String amount) {
        Log.i("VoicePlay", "received " + amount);
    }
}
