/*
 * Shared wrapper around Android's TextToSpeech engine, reached through getInstance. init must run
 * first: the engine starts asynchronously and calls back onInit, which picks the language,
 * installs the progress callbacks and marks the manager ready. It then passes the status to the
 * caller's init listener. Until then speak only logs an error. A progress listener given to speak
 * receives start, done and error events, and it is dropped after done or error.
 */
package uk.co.eldavan.base.utils.tts;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import java.util.HashMap;
import java.util.Locale;

/**
 * This class provides a simple interface to the Text To Speech engine. It is a singleton class.
 *
 */
public class TextToSpeechManager implements OnInitListener
{
    protected TextToSpeechManager()
    {

    }

    // Get instance of the Singleton
    public static TextToSpeechManager getInstance()
    {
        if (instance == null)
            instance = new TextToSpeechManager();

        return instance;
    }

    public void init(Context context, TextToSpeechManagerInitListener listener, Locale l)
    {
        initListener = listener;
        locale = l;
        // An earlier engine is shut down to release it before a new one replaces it.
        if (tts != null)
            tts.shutdown();
        tts = new TextToSpeech(context, this);
    }


    // Speak the given text
    public void speak(String text, boolean shortText)
    {
        Log.d(TAG, "speak(" + text + ')');
        if (initialised)
        {
            if (shortText)
            {
                // API 21 added the speak overload that takes a Bundle and an utterance id; older
                // versions take a HashMap of parameters.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                {
                    ttsGreater21(text);
                }
                else
                {
                    ttsUnder20(text);
                }
            }
            else
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                {
                    ttsGreater21(text);
                }
                else
                {
                    ttsUnder20(text);
                }
            }
        }
        else
        {
            Log.e(TAG, "TextToSpeech not initialised");
        }
    }


    private void ttsUnder20(String text)
    {
        HashMap<String, String> map = new HashMap<>();
        // The utterance id parameter is what makes the engine send progress callbacks for this
        // text; every call uses the same id.
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text)
    {
        // The id is the manager's hash code, so every utterance from the singleton carries the
        // same id.
        String utteranceId=this.hashCode() + "";
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }


    public void speak(String text, boolean shortText, TextToSpeechManagerProgressListener listener)
    {
        // The listener is stored before speaking, so a later call replaces it and only the most
        // recent caller hears events.
        progressListener = listener;
        speak(text, shortText);
    }


    // Start the TTS and set a progress listener if possible
    @Override
    public void onInit(int status)
    {
        Log.d(TAG, "onInit(" + status + ')');
        if (status == TextToSpeech.SUCCESS)
        {
            // The language is set only when the result equals LANG_AVAILABLE; any other result,
            // including the country-level ones, keeps the engine's default.
            if (tts.isLanguageAvailable(locale) == TextToSpeech.LANG_AVAILABLE)
            {
                tts.setLanguage(locale);
            }
            else
            {
                Log.d(TAG, "Using default language");
            }

            if (Build.VERSION.SDK_INT >= 16)
            {
                tts.setOnUtteranceProgressListener(new UtteranceProgressListener()
                {
                    @Override
                    public void onStart(String utteranceId)
                    {
                        if (progressListener != null)
                        {
                            progressListener.onStart(utteranceId);
                        }
                    }

                    @Override
                    public void onDone(String utteranceId)
                    {
                        if (progressListener != null)
                        {
                            progressListener.onDone(utteranceId);
                            // Clearing here makes the listener one-shot: it hears at most one done
                            // or error.
                            progressListener = null;
                        }
                    }

                    @Override
                    public void onError(String utteranceId)
                    {
                        if (progressListener != null)
                        {
                            progressListener.onError(utteranceId);
                            progressListener = null;
                        }
                    }
                });
            }


            // This is set only on success, so after a failed start speak keeps logging errors.
            initialised = true;
        }

        // The caller's listener gets the status whether or not start-up succeeded, so init must
        // have been given a non-null listener.
        initListener.onInit(status);
    }


    private static final String TAG = "TextToSpeechManager";
    private Locale locale;
    private TextToSpeech tts;
    private static TextToSpeechManager instance = new TextToSpeechManager();
    private boolean initialised = false;
    private TextToSpeechManagerProgressListener progressListener;

    public interface TextToSpeechManagerInitListener
    {
        void onInit(int status);
    }

    public interface TextToSpeechManagerProgressListener
    {
        void onDone(String utteranceId);
        void onStart(String utteranceId);
        void onError(String utteranceId);
    }

    private TextToSpeechManagerInitListener initListener;
}
