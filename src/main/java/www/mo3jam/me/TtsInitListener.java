/*
 * Sets the helper's ready flag from the engine's start status. Only SUCCESS makes it true, so
 * ERROR or any other code leaves the helper not ready.
 */
package www.mo3jam.me;

import android.speech.tts.TextToSpeech;

/**
 * Marks the helper ready once its TextToSpeech engine has started.
 */
class TtsInitListener implements TextToSpeech.OnInitListener {
    final TextToSpeechHelper helper;

    TtsInitListener(TextToSpeechHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onInit(int status) {
        helper.ready = status == TextToSpeech.SUCCESS;
    }
}
