package com.garrotia.dailyhoroscope.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate;
import com.akexorcist.localizationactivity.core.OnLocaleChangedListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.garrotia.dailyhoroscope.DemoBase;
import com.garrotia.dailyhoroscope.R;
import java.util.Locale;

/**
 * Screen that reads horoscope text aloud through one shared TextToSpeech engine. Each text block
 * has its own play/stop image, and starting a block resets the other block images to play, so only
 * one shows stop.
 */
public class ReadHoroscope extends DemoBase implements OnLocaleChangedListener, TextToSpeech.OnUtteranceCompletedListener {

    private TextToSpeech t1;

    Context mContext;

    TextView tv_forecast_text1;
    TextView tv_forecast_text2;
    TextView tv_forecast_text3;
    TextView tv_forecast_text4;
    TextView workText;
    TextView loveText;
    TextView healthText;

    TextView monthlyYearlyTxt;
    TextView monthlyYearlyTxt2;

    ImageView image_voice1;
    ImageView image_voice2;
    ImageView image_voice3;
    ImageView image_voice5;
    ImageView image_voice6;
    ImageView image_voice7;
    ImageView image_voice8;
    ImageView image_voice_monthly;

    FirebaseAnalytics mFirebaseAnalytics;

    String SpeechLanguage;
    String savedLanguage = "";

    String data = "";
    int selectedVoice = 0;

    boolean audioButtonEnabled = false;
    /**
     * Starts true, so clicks made before the engine's init callback runs are treated as supported.
     * A failed init leaves it unchanged.
     */
    boolean isLanguageSuppported = true;
    /**
     * This field drives only the analytics event name in makeSpeech. The button numbers passed to
     * makeSpeech use a different numbering.
     */
    Integer selectedButton = 1;//0 today, 1 yesterday, 2 tomorrow, 3 weekly, 4 monthly, otherwise yearly

    private LocalizationActivityDelegate localizationDelegate = new LocalizationActivityDelegate(this);


    /**
     * The current UI language must appear in getLanguageCodes(). Otherwise findIndex returns -1
     * and indexing the speech-code array with it throws. The two arrays are read as parallel, so
     * position i in one matches position i in the other.
     */
    private void setSpeechLanguage() {
        Log.d("gelenDil", localizationDelegate.getLanguage(mContext).getLanguage());
        int indisin = findIndex(SharedData.getLanguageCodes(), localizationDelegate.getLanguage(mContext).getLanguage());
        Log.d("gelenDil", String.valueOf(indisin));
        // Must run before the engine's init callback, which reads SpeechLanguage when it fires.
        SharedData.setLanguageCodesforSpeech(SharedData.getLanguageCodesforSpeech()[findIndex(SharedData.getLanguageCodes(), localizationDelegate.getLanguage(mContext).getLanguage())]);
        SpeechLanguage = SharedData.getLanguageCodeforSpeech();
        Log.d("kaydedilenISO", SharedData.getLanguageCodeforSpeech());
    }

    /**
     * onInit runs after the constructor returns. The language is applied there, and
     * isLanguageSuppported is only updated there.
     */
    private void initTexttoSpeech() {
        t1 = new TextToSpeech(getApplicationContext(),
                new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            int result = t1.setLanguage(new Locale(SpeechLanguage));

                            if (result == TextToSpeech.LANG_MISSING_DATA
                                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                                Log.e("TTS", "The Language is not supported!");
                                isLanguageSuppported = false;


                            } else {
                                isLanguageSuppported = true;
                                Log.i("TTS", "Language Supported.");
                            }
                            Log.i("TTS", "Initialization success.");
                        } else {
                            Toast.makeText(getApplicationContext(), "TTS Initialization failed!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        // Registered on the engine right after construction, before init has necessarily finished.
        t1.setOnUtteranceCompletedListener(this);
    }

    /**
     * Linear search by equals. It returns -1 for a null array or no match. A null target never
     * matches. A null element throws.
     */
    public static int findIndex(String arr[], String t) {
        // if array is Null
        if (arr == null) {
            return -1;
        }
        // find length of array
        int len = arr.length;
        int i = 0;

        // traverse in the array
        while (i < len) {

            // if the i-th element is equal to the target element then return its index
            if (arr[i].equals(t)) {
                return i;
            }
            i = i + 1;
        }
        return -1;
    }

    /**
     * The parameter shadows the field of the same name. 1 work, 2 love, 3 health, 4 monthly/yearly
     * pair, 5 to 8 the four forecast texts. Any other value plays nothing but still logs an
     * analytics event. A second click on the block that is speaking stops it, and a click on
     * another block restarts speech with the new text.
     */
    private void makeSpeech(int selectedButton) {
        if (isLanguageSuppported) {
            if (selectedButton == 1) {
                if (t1.isSpeaking()) {
                    // data must be set before startVoice, which speaks whatever data holds.
                    data = workText.getText().toString();
                    if (selectedVoice != 1) {
                        image_voice1.setBackgroundResource(R.drawable.stop_button3x);
                        image_voice2.setBackgroundResource(R.drawable.play_button3x);
                        image_voice3.setBackgroundResource(R.drawable.play_button3x);
                        image_voice5.setBackgroundResource(R.drawable.play_button3x);
                        image_voice6.setBackgroundResource(R.drawable.play_button3x);
                        image_voice7.setBackgroundResource(R.drawable.play_button3x);
                        image_voice8.setBackgroundResource(R.drawable.play_button3x);
                        startVoice();
                    } else {
                        t1.stop();
                        image_voice1.setBackgroundResource(R.drawable.play_button3x);
                    }
                } else {
                    data = workText.getText().toString();
                    image_voice1.setBackgroundResource(R.drawable.stop_button3x);
                    image_voice2.setBackgroundResource(R.drawable.play_button3x);
                    image_voice3.setBackgroundResource(R.drawable.play_button3x);
                    image_voice5.setBackgroundResource(R.drawable.play_button3x);
                    image_voice6.setBackgroundResource(R.drawable.play_button3x);
                    image_voice7.setBackgroundResource(R.drawable.play_button3x);
                    image_voice8.setBackgroundResource(R.drawable.play_button3x);
                    startVoice();

                }
            } else if (selectedButton == 2) {
                data = loveText.getText().toString();
                if (t1.isSpeaking()) {
                    if (selectedVoice != 2) {
                        image_voice1.setBackgroundResource(R.drawable.play_button3x);
                        image_voice2.setBackgroundResource(R.drawable.stop_button3x);
                        image_voice3.setBackgroundResource(R.drawable.play_button3x);
                        image_voice5.setBackgroundResource(R.drawable.play_button3x);
                        image_voice6.setBackgroundResource(R.drawable.play_button3x);
                        image_voice7.setBackgroundResource(R.drawable.play_button3x);
                        image_voice8.setBackgroundResource(R.drawable.play_button3x);
                        startVoice();
                    } else {
                        t1.stop();
                        image_voice2.setBackgroundResource(R.drawable.play_button3x);
                    }
                } else {
                    image_voice1.setBackgroundResource(R.drawable.play_button3x);
                    image_voice2.setBackgroundResource(R.drawable.stop_button3x);
                    image_voice3.setBackgroundResource(R.drawable.play_button3x);
                    image_voice5.setBackgroundResource(R.drawable.play_button3x);
                    image_voice6.setBackgroundResource(R.drawable.play_button3x);
                    image_voice7.setBackgroundResource(R.drawable.play_button3x);
                    image_voice8.setBackgroundResource(R.drawable.play_button3x);
                    startVoice();
                }
            } else if (selectedButton == 3) {
                data = healthText.getText().toString();
                if (t1.isSpeaking()) {
                    if (selectedVoice != 3) {
                        image_voice3.setBackgroundResource(R.drawable.stop_button3x);
                        image_voice1.setBackgroundResource(R.drawable.play_button3x);
                        image_voice2.setBackgroundResource(R.drawable.play_button3x);
                        image_voice5.setBackgroundResource(R.drawable.play_button3x);
                        image_voice6.setBackgroundResource(R.drawable.play_button3x);
                        image_voice7.setBackgroundResource(R.drawable.play_button3x);
                        image_voice8.setBackgroundResource(R.drawable.play_button3x);
                        startVoice();
                    } else {
                        t1.stop();
                        image_voice3.setBackgroundResource(R.drawable.play_button3x);
                    }
                } else {
                    image_voice3.setBackgroundResource(R.drawable.stop_button3x);
                    image_voice1.setBackgroundResource(R.drawable.play_button3x);
                    image_voice2.setBackgroundResource(R.drawable.play_button3x);
                    image_voice5.setBackgroundResource(R.drawable.play_button3x);
                    image_voice6.setBackgroundResource(R.drawable.play_button3x);
                    image_voice7.setBackgroundResource(R.drawable.play_button3x);
                    image_voice8.setBackgroundResource(R.drawable.play_button3x);
                    startVoice();
                }
                Log.i("TTS", "button clicked: " + data);
            } else if (selectedButton == 5) {
                data = tv_forecast_text1.getText().toString();
                Log.d("okunan:5", data + "");
                if (t1.isSpeaking()) {
                    if (selectedVoice != 5) {
                        image_voice5.setBackgroundResource(R.drawable.stop_button3x);
                        image_voice1.setBackgroundResource(R.drawable.play_button3x);
                        image_voice2.setBackgroundResource(R.drawable.play_button3x);
                        image_voice3.setBackgroundResource(R.drawable.play_button3x);
                        image_voice6.setBackgroundResource(R.drawable.play_button3x);
                        image_voice7.setBackgroundResource(R.drawable.play_button3x);
                        image_voice8.setBackgroundResource(R.drawable.play_button3x);
                        startVoice();
                    } else {
                        t1.stop();
                        image_voice5.setBackgroundResource(R.drawable.play_button3x);
                    }
                } else {
                    image_voice5.setBackgroundResource(R.drawable.stop_button3x);
                    image_voice1.setBackgroundResource(R.drawable.play_button3x);
                    image_voice2.setBackgroundResource(R.drawable.play_button3x);
                    image_voice3.setBackgroundResource(R.drawable.play_button3x);
                    image_voice6.setBackgroundResource(R.drawable.play_button3x);
                    image_voice7.setBackgroundResource(R.drawable.play_button3x);
                    image_voice8.setBackgroundResource(R.drawable.play_button3x);
                    startVoice();
                }
                Log.i("TTS", "button clicked: " + data);
            } else if (selectedButton == 6) {
                data = tv_forecast_text2.getText().toString();
                Log.d("okunan:6", data + "+++++");
                if (t1.isSpeaking()) {
                    if (selectedVoice != 6) {
                        image_voice6.setBackgroundResource(R.drawable.stop_button3x);
                        image_voice1.setBackgroundResource(R.drawable.play_button3x);
                        image_voice2.setBackgroundResource(R.drawable.play_button3x);
                        image_voice3.setBackgroundResource(R.drawable.play_button3x);
                        image_voice5.setBackgroundResource(R.drawable.play_button3x);
                        image_voice7.setBackgroundResource(R.drawable.play_button3x);
                        image_voice8.setBackgroundResource(R.drawable.play_button3x);
                        startVoice();
                    } else {
                        t1.stop();
                        image_voice6.setBackgroundResource(R.drawable.play_button3x);
                    }
                } else {
                    image_voice6.setBackgroundResource(R.drawable.stop_button3x);
                    image_voice1.setBackgroundResource(R.drawable.play_button3x);
                    image_voice2.setBackgroundResource(R.drawable.play_button3x);
                    image_voice3.setBackgroundResource(R.drawable.play_button3x);
                    image_voice5.setBackgroundResource(R.drawable.play_button3x);
                    image_voice7.setBackgroundResource(R.drawable.play_button3x);
                    image_voice8.setBackgroundResource(R.drawable.play_button3x);
                    startVoice();
                }
                Log.i("TTS", "button clicked: " + data);
            } else if (selectedButton == 7) {
                data = tv_forecast_text3.getText().toString();
                Log.d("okunan:7", data + "");
                if (t1.isSpeaking()) {
                    if (selectedVoice != 7) {
                        image_voice7.setBackgroundResource(R.drawable.stop_button3x);
                        image_voice1.setBackgroundResource(R.drawable.play_button3x);
                        image_voice2.setBackgroundResource(R.drawable.play_button3x);
                        image_voice3.setBackgroundResource(R.drawable.play_button3x);
                        image_voice5.setBackgroundResource(R.drawable.play_button3x);
                        image_voice6.setBackgroundResource(R.drawable.play_button3x);
                        image_voice8.setBackgroundResource(R.drawable.play_button3x);
                        startVoice();
                    } else {
                        t1.stop();
                        image_voice7.setBackgroundResource(R.drawable.play_button3x);
                    }
                } else {
                    image_voice7.setBackgroundResource(R.drawable.stop_button3x);
                    image_voice1.setBackgroundResource(R.drawable.play_button3x);
                    image_voice2.setBackgroundResource(R.drawable.play_button3x);
                    image_voice3.setBackgroundResource(R.drawable.play_button3x);
                    image_voice5.setBackgroundResource(R.drawable.play_button3x);
                    image_voice6.setBackgroundResource(R.drawable.play_button3x);
                    image_voice8.setBackgroundResource(R.drawable.play_button3x);
                    startVoice();
                }
                Log.i("TTS", "button clicked: " + data);
            } else if (selectedButton == 8) {
                data = tv_forecast_text4.getText().toString();
                Log.d("okunan:8", data + "");
                if (t1.isSpeaking()) {
                    if (selectedVoice != 8) {
                        image_voice8.setBackgroundResource(R.drawable.stop_button3x);
                        image_voice1.setBackgroundResource(R.drawable.play_button3x);
                        image_voice2.setBackgroundResource(R.drawable.play_button3x);
                        image_voice3.setBackgroundResource(R.drawable.play_button3x);
                        image_voice5.setBackgroundResource(R.drawable.play_button3x);
                        image_voice7.setBackgroundResource(R.drawable.play_button3x);
                        image_voice6.setBackgroundResource(R.drawable.play_button3x);
                        startVoice();
                    } else {
                        t1.stop();
                        image_voice8.setBackgroundResource(R.drawable.play_button3x);
                    }
                } else {
                    image_voice8.setBackgroundResource(R.drawable.stop_button3x);
                    image_voice1.setBackgroundResource(R.drawable.play_button3x);
                    image_voice2.setBackgroundResource(R.drawable.play_button3x);
                    image_voice3.setBackgroundResource(R.drawable.play_button3x);
                    image_voice5.setBackgroundResource(R.drawable.play_button3x);
                    image_voice7.setBackgroundResource(R.drawable.play_button3x);
                    image_voice6.setBackgroundResource(R.drawable.play_button3x);
                    startVoice();
                }
                Log.i("TTS", "button clicked: " + data);
            } else if (selectedButton == 4) {
                // The two texts are joined with no separator, so "ab" + "cd" is spoken as "abcd".
                data = monthlyYearlyTxt.getText().toString() + monthlyYearlyTxt2.getText().toString();
                if (t1.isSpeaking()) {
                    // This branch touches only the monthly image and leaves the other block images
                    // as they are.
                    if (selectedVoice != 4) {
                        image_voice_monthly.setBackgroundResource(R.drawable.stop_button3x);
                        startVoice();
                    } else {
                        t1.stop();
                        image_voice_monthly.setBackgroundResource(R.drawable.play_button3x);
                    }
                } else {
                    image_voice_monthly.setBackgroundResource(R.drawable.stop_button3x);
                    startVoice();
                }
                Log.i("TTS", "button clicked: " + data);
            }
        } else {
            // Both activities are started, and the TTS data install screen is launched last, so it
            // opens above MainActivity.
            startActivity(new Intent(this, MainActivity.class));
            Intent installIntent = new Intent();
            installIntent.setAction(
                    TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
            startActivity(installIntent);
        }

        // Logged whether speech started, stopped, or was redirected to install. "locked" is the
        // inverse of the VIP flag.
        Bundle bundle = new Bundle();
        bundle.putBoolean("locked", !SharedData.getInstance(mContext).getIsVip());
        bundle.putString("language", savedLanguage);
        bundle.putInt("whichAudio", selectedVoice);
        // Uses the field, not the parameter: 0 today, 1 yesterday, 2 tomorrow, 3 weekly, 4
        // monthly, and any other value counts as yearly.
        if (this.selectedButton == 0) {
            mFirebaseAnalytics.logEvent("today_horoscope_audio", bundle);
        } else if (this.selectedButton == 1) {
            mFirebaseAnalytics.logEvent("yesterday_horoscope_audio", bundle);
        } else if (this.selectedButton == 2) {
            mFirebaseAnalytics.logEvent("tomorrow_horoscope_audio", bundle);
        } else if (this.selectedButton == 3) {
            mFirebaseAnalytics.logEvent("weekly_horoscope_audio", bundle);
        } else if (this.selectedButton == 4) {
            mFirebaseAnalytics.logEvent("monthly_horoscope_audio", bundle);
        } else {
            mFirebaseAnalytics.logEvent("yearly_horoscope_audio", bundle);
        }
    }

    /**
     * Rate 0.8 is slower than the engine's normal 1.0. stop() runs before makeSpeech, so playing
     * speech is cut off before makeSpeech checks isSpeaking().
     */
    private void setTexttoVoice(int selectedButton) {
        t1.setSpeechRate(0.8f);
        t1.stop();
        // audioButtonEnabled skips the VIP check. Otherwise only VIP users reach makeSpeech, and
        // everyone else is sent to the premium page.
        if (audioButtonEnabled) {
            makeSpeech(selectedButton);
        } else {
            if (SharedData.getInstance(mContext).getIsVip()) {
                makeSpeech(selectedButton);
            } else {
                openPremiumPage();
            }
        }
    }


    private void startVoice() {
        // QUEUE_FLUSH drops any utterance still queued or playing, so only the latest block is
        // heard. ERROR reports only that the text could not be queued, not a failure during
        // playback.
        int speechStatus = t1.speak(data, TextToSpeech.QUEUE_FLUSH, null, null);

        if (speechStatus == TextToSpeech.ERROR) {
            Log.e("TTS", "Error in converting Text to Speech!" + speechStatus);
        }
    }

}
