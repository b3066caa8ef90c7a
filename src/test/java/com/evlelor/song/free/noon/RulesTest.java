/*
 * Pins the AudioUtils arithmetic, the order in which TrackingUrl joins its parameters, and
 * PrefsUtil's refusal of an empty key.
 */
package com.evlelor.song.free.noon;

import com.evlelor.song.free.noon.data.AudioUtils;
import com.evlelor.song.free.noon.data.PrefsUtil;
import com.startapp.android.publish.tracking.TrackingUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The sums, URL and preference rules that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private final AudioUtils audioUtils = new AudioUtils();

    @Test
    public void audioUtilsWorksInWholeSeconds() {
        // Times become whole seconds before scaling: 125500 ms is 125 s, half of that is 62.5 s,
        // kept as 62 s, giving 62000 ms.
        assertEquals(62000, audioUtils.scaleValue(50, 125500));

        assertEquals(25, audioUtils.calculatePercent(30500, 120000));
        // A duration under a second counts as zero seconds. That gives 0 when no whole second has
        // played and Integer.MAX_VALUE once one has.
        assertEquals(0, audioUtils.calculatePercent(500, 999));
        assertEquals(Integer.MAX_VALUE, audioUtils.calculatePercent(1500, 999));

        // 3725 s is 1 h 2 min 5 s; hours and minutes are not padded, seconds are.
        assertEquals("1:2:05", audioUtils.formatDuration(3725000));
        assertEquals("1:05", audioUtils.formatDuration(65000));
    }

    @Test
    public void trackingUrlAddsOpenTypeThenPageNumberThenExtraParams() {
        TrackingUrl url = new TrackingUrl("track", 7, 2, 3, TrackingUrl.OpenType.INAPP, "x=1");
        assertEquals("track?adId=7&adIdx=2&po=INAPP&pn=3&x=1", url.buildUrl());
    }

    @Test
    public void prefsUtilStoresNothingUnderAnEmptyKey() {
        assertFalse(PrefsUtil.putStringSet(RuntimeEnvironment.getApplication(), "", Collections.singleton("1")));
        assertNull(PrefsUtil.getStringSet(RuntimeEnvironment.getApplication(), ""));
    }
}
