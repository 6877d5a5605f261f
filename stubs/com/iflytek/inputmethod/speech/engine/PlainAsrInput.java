package com.iflytek.inputmethod.speech.engine;

import android.os.Handler;
import android.os.Looper;

import com.iflytek.inputmethod.speech.api.interfaces.AsrInput;
import com.iflytek.inputmethod.speech.api.interfaces.AsrListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the speech recognition engine and the microphone behind AsrInput. It "hears" the
 * text it is given: once started, every 300 ms it reports a volume and the next word as a partial
 * result; when told to stop it reports the words left as the last result. Given an error code, the
 * session fails with it after its first volume report.
 */
public class PlainAsrInput implements AsrInput {

    private static final long WORD_INTERVAL = 300;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String text = "";
    private int errorCode;
    private final List<String> words = new ArrayList<>();
    private AsrListener listener;

    /**
     * What the speaker says in the next sessions.
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * The next sessions fail with this code; 0 lets them succeed.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public void startListening(AsrListener listener) {
        cancel();
        this.listener = listener;
        words.clear();
        // Each word keeps the blank before it, so the pieces joined give back the text.
        for (String word : text.split("(?= )")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        handler.postDelayed(this::hearNextWord, WORD_INTERVAL);
    }

    private void hearNextWord() {
        AsrListener current = listener;
        if (current == null) {
            return;
        }
        String word = words.isEmpty() ? null : words.remove(0);
        // A louder volume for a longer word, silence once everything is said.
        current.onVolumeChanged(word == null ? 0 : Math.min(100, 20 + 10 * word.trim().length()));
        if (errorCode != 0) {
            listener = null;
            current.onError(errorCode);
            return;
        }
        if (word != null) {
            current.onResult(word, false);
        }
        handler.postDelayed(this::hearNextWord, WORD_INTERVAL);
    }

    @Override
    public void stopListening() {
        AsrListener current = listener;
        if (current == null) {
            return;
        }
        String rest = String.join("", words);
        cancel();
        if (errorCode != 0) {
            current.onError(errorCode);
            return;
        }
        // The result arrives a moment after the speaker stops, as from an engine.
        handler.postDelayed(() -> current.onResult(rest, true), WORD_INTERVAL);
    }

    @Override
    public void cancel() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        words.clear();
    }
}
