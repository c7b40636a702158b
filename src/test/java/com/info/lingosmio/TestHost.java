package com.info.lingosmio;

import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host that the app expects around it under Robolectric: the local server that stands in for
 * every server the app calls (stubs/server, localserver.LocalServer), and a MediaPlayer that knows
 * every data source (Robolectric's MediaPlayer plays only sources it has been told about), and the
 * device's id, which Robolectric leaves empty and every phone has.
 * Every test that reaches a server or plays a sound calls start() in the test itself or in a
 * {@code @Before} method (Robolectric resets the MediaPlayer shadow after each test).
 */
public final class TestHost {

    /** Every data source plays for this long (ms), prepared without delay. */
    public static final int SOUND_MS = 200;

    /** This device's Settings.Secure.ANDROID_ID. */
    public static final String DEVICE_ID = "5f3a1c9e2b7d4086";

    private TestHost() {
    }

    public static void start() {
        localserver.LocalServer.start();
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(SOUND_MS, 0));
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, DEVICE_ID);
    }
}
