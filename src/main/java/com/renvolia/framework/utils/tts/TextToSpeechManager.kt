/*
 * Wraps one process-wide platform TextToSpeech engine that speaks text and forwards utterance
 * progress to a caller's listener. init shuts down any existing engine and clears the ready flag.
 * The engine's onInit callback then applies the locale and installs a progress bridge, marks the
 * manager ready only on success, and notifies the init listener. The public overloads that take a
 * context post to the main thread, and when the engine is not ready they initialise it and speak
 * from the init callback.
 */
package com.renvolia.framework.utils.tts

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import com.renvolia.framework.utils.logging.d
import com.renvolia.framework.utils.logging.e
import java.util.HashMap
import java.util.Locale

object TextToSpeechManager : TextToSpeech.OnInitListener {

    interface TextToSpeechManagerInitListener {
        fun onInit(status: Int)
    }

    interface TextToSpeechManagerProgressListener {
        fun onStart(utteranceId: String)
        fun onDone(utteranceId: String)
        fun onError(utteranceId: String)
    }

    // region ---------- Vars

    private var tts: TextToSpeech? = null

    /**
     * Set only by onInit on success and reset by init, so speak requests made while the engine is
     * starting are logged and dropped.
     */
    private var initialised: Boolean = false
    private var initListener: TextToSpeechManagerInitListener? = null

    /**
     * Holds only the listener of the latest request; a later request replaces it, and the bridge
     * in onInit clears it after onDone or onError.
     */
    private var progressListener: TextToSpeechManagerProgressListener? = null

    /**
     * Read only in onInit, so it takes effect only when an engine is created.
     */
    private var locale: Locale? = null

    // endregion ---------- Vars

    // region ---------- Initialisation

    fun init(context: Context, listener: TextToSpeechManagerInitListener, locale: Locale?) {
        initListener = listener
        TextToSpeechManager.locale = locale
        // Shutting down the old engine and clearing the flag before creating the new one means
        // speak rejects text until the new engine reports back through onInit.
        tts?.shutdown()
        initialised = false
        tts = TextToSpeech(context, this)
    }

    fun speak(words: String, flushQueue: Boolean) {
        d("speak($words)")
        if (initialised) {
            if (flushQueue) {
                // The helper is chosen by API level, and each helper passes QUEUE_FLUSH, so text
                // still queued on the engine is dropped in both branches.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ttsGreater21(words) else ttsUnder20(words)
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ttsGreater21(words) else ttsUnder20(words)
            }
        } else e("TextToSpeech not initialised")
    }

    @Suppress("DEPRECATION")
    private fun ttsUnder20(text: String) {
        val map = HashMap<String, String>()
        // Older APIs take the utterance id through the params map, and progress callbacks report
        // this fixed id.
        map[TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID] = "MessageId"
        tts?.speak(text, TextToSpeech.QUEUE_FLUSH, map)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun ttsGreater21(text: String) {
        // The id comes from this object's hash code, so every utterance spoken on this path
        // carries the same id.
        val utteranceId = this.hashCode().toString() + ""
        tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId)
    }

    private fun speak(words: String, flushQueue: Boolean, listener: TextToSpeechManagerProgressListener?) {
        progressListener = listener
        speak(words, flushQueue)
    }

    override fun onInit(status: Int) {
        d("onInit($status)")
        if (status == TextToSpeech.SUCCESS) {
            // The locale is applied only when the engine returns exactly LANG_AVAILABLE; any other
            // result keeps the engine's default language.
            if (tts != null && tts!!.isLanguageAvailable(locale) == TextToSpeech.LANG_AVAILABLE) tts!!.language = locale else d("Using default language")
            tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String) {
                    progressListener?.onStart(utteranceId)
                }

                override fun onDone(utteranceId: String) {
                    // Clearing after completion stops a finished request's listener from receiving
                    // callbacks for a later utterance.
                    progressListener?.onDone(utteranceId); progressListener = null
                }

                override fun onError(utteranceId: String) {
                    progressListener?.onError(utteranceId); progressListener = null
                }
            })
            initialised = true
        }
        // Also called on failure, so callers must check status; initialised stays false in that
        // case.
        initListener?.onInit(status)
    }

    fun speak(context: Context, message: String, listener: TextToSpeechManagerProgressListener?) {
        // Posting to the main looper runs the readiness check and any init on the main thread.
        Handler(Looper.getMainLooper()).post {
            // Initialise on first use, then speak once the engine is ready
            if (initialised) {
                speak(message, true, listener)
            } else {
                init(context, object : TextToSpeechManagerInitListener {
                    override fun onInit(status: Int) {
                        // On failure nothing is spoken and the progress listener receives no
                        // callback.
                        if (status == TextToSpeech.SUCCESS) speak(message, true, listener)
                    }
                }, null)
            }
        }
    }

    /**
     * The locale matters only when this call has to create the engine; if the engine is already
     * ready, the current language is kept.
     */
    fun speak(context: Context, message: String, listener: TextToSpeechManagerProgressListener?, locale: Locale?) {
        Handler(Looper.getMainLooper()).post {
            // Initialise on first use with the given locale, then speak once the engine is ready
            if (initialised) {
                speak(message, true, listener)
            } else {
                init(context, object : TextToSpeechManagerInitListener {
                    override fun onInit(status: Int) {
                        if (status == TextToSpeech.SUCCESS) speak(message, true, listener)
                    }
                }, locale)
            }
        }
    }

    // endregion ---------- Initialisation

}
