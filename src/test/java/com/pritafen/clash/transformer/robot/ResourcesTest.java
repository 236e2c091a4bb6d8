/*
 * Robolectric tests check that the packaged app's manifest identity, its generated resource index
 * classes and its screen layouts agree with the resources they refer to. Each test reads the
 * shared application and its Resources, which JUnit creates fresh for each test instance.
 */
package com.pritafen.clash.transformer.robot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void identity() throws Exception {
        PackageManager pm = app.getPackageManager();
        // GET_META_DATA is required for info.metaData to be filled in; without it the meta-data
        // lookup in the last assertion would dereference null.
        ApplicationInfo info = pm.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
        assertEquals(res.getString(R.string.app_name), info.loadLabel(pm).toString());
        assertEquals(R.style.UnityThemeSelector, info.theme);
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.drawable.app_banner, info.banner);
        assertEquals(res.getInteger(R.integer.google_play_services_version), info.metaData.getInt("com.google.android.gms.version"));
    }

    @Test
    public void everyIdOfBothIndexesNamesItsResource() throws Exception {
        // Both index classes are walked so that ids from either one must resolve, for example
        // R.string.app_name must report type "string" and entry "app_name".
        for (Class<?> index : new Class<?>[] {R.class, com.pritafen.clash.transformer.robot.resources.R.class}) {
            for (Class<?> type : index.getClasses()) {
                for (Field field : type.getFields()) {
                    // Fields are static, so getInt takes a null receiver; a non-int field would
                    // throw instead of failing the assertion.
                    assertEquals(type.getSimpleName(), res.getResourceTypeName(field.getInt(null)));
                    assertEquals(field.getName(), res.getResourceEntryName(field.getInt(null)));
                }
            }
        }
    }

    @Test
    public void screensInflateWithTheirViews() {
        // Wrapping the application in the app theme lets layout attributes that refer to the theme
        // resolve during inflation; a null root means no parent layout parameters are applied.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.UnityThemeSelector));
        View toggle = inflater.inflate(R.layout.unityads_button_audio_toggle, null);
        assertNotNull(toggle.findViewById(R.id.unityAdsMuteButtonSpeakerWaves));
        assertNotNull(toggle.findViewById(R.id.unityAdsMuteButtonSpeakerX));
        assertNotNull(inflater.inflate(R.layout.unityads_button_pause, null).findViewById(R.id.unityAdsPauseButton));
        // The cast requires the layout's root view to be a TextView.
        TextView paused = (TextView) inflater.inflate(R.layout.unityads_view_video_paused, null);
        assertEquals(res.getString(R.string.unityads_tap_to_continue), paused.getText().toString());

        View play = inflater.inflate(R.layout.unityads_view_video_play, null);
        assertNotNull(play.findViewById(R.id.unityAdsVideoView));
        assertNotNull(play.findViewById(R.id.unityAdsVideoCountDown));
        assertNotNull(play.findViewById(R.id.unityAdsAudioToggleView));
        // Each row pairs a view id with the string id expected as that view's text.
        int[][] texts = {{R.id.unityAdsVideoSkipText, R.string.unityads_skip_video_text},
            {R.id.unityAdsVideoBufferingText, R.string.unityads_buffering_text},
            {R.id.unityAdsVideoTimeLeftPrefix, R.string.unityads_video_end_prefix},
            {R.id.unityAdsVideoTimeLeftText, R.string.unityads_default_video_length_text},
            {R.id.unityAdsVideoTimeLeftSuffix, R.string.unityads_video_end_suffix}};
        for (int[] text : texts) {
            // A view id missing from the layout throws NullPointerException here rather than an
            // assertion failure.
            assertEquals(res.getString(text[1]), ((TextView) play.findViewById(text[0])).getText().toString());
        }
    }
}
