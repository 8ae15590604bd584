/*
 * Starts the WeChat pay entry screen with a referrer that names either some other package or
 * WeChat's own, then checks whether the screen finishes. In the other-package case, the main
 * screen opened just before it must be finishing as well.
 */
package com.taltalio.jyt.wxapi;

import static com.taltalio.jyt.guide.Screens.open;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.taltalio.jyt.MainActivity;
import com.taltalio.jyt.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The WeChat pay result screen opened by another app than WeChat: it ends the app's screens,
 * itself with them; opened by WeChat it stays to take the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest extends StandInTest {

    /**
     * Puts the caller's package into EXTRA_REFERRER as an android-app: URI, the referrer form
     * Android uses for apps, so only the package name differs between the two tests.
     */
    private static Intent openedBy(String packageName) {
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://" + packageName));
    }

    @Test
    public void openedByAnotherAppItClosesWithTheAppsScreens() {
        // The main screen is opened first so that there is one of the app's screens for the entry
        // to close.
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, openedBy("com.example.other")).setup().get();
        assertTrue(entry.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void openedByWeChatItStays() {
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, openedBy("com.tencent.mm")).setup().get();
        assertFalse(entry.isFinishing());
    }
}
