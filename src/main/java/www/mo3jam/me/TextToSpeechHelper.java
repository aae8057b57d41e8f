/*
 * Holds a TextToSpeech engine that initialize(context) creates. A TtsInitListener built in the
 * constructor receives the engine's init callback and gets this object, so it can reach the tts
 * and ready fields.
 */
package www.mo3jam.me;

import android.content.Context;
import android.speech.tts.TextToSpeech;

public class TextToSpeechHelper {

    private TextToSpeech.OnInitListener initListener;
    TextToSpeech tts = null;
    boolean ready = false;

    public TextToSpeechHelper() {
        initListener = new TtsInitListener(this);
    }

    public void shutdown() {
        // Precondition: initialize() must have created the engine first, since tts starts as null.
        tts.shutdown();
    }


    public void initialize(Context context) {
        try {
            // Creation returns before the engine is ready, and the init listener is called when
            // setup finishes.
            tts = new TextToSpeech(context, initListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
