/*
 * Checks that the app starts as a home-screen launch would. The Application must be App, the
 * launcher intent must point at MainActivity, and the home page must fill with goods, points and
 * the tab label from the backend's reply. A banner with two pages must also appear.
 */
package com.galnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.galnevan.base.App;
import com.galnevan.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void launcherShowsHomeWithTheBackendsBannerAndGoods() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher intent comes from the merged manifest, so this catches any change of
        // launcher activity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        final Activity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Goods arrive asynchronously. Waiting for one goods title ensures the list is filled
        // before the other texts are read.
        waitUntil(() -> textsOf(main.getWindow().getDecorView()).contains("抽纸 3包装"));
        List<String> texts = textsOf(main.getWindow().getDecorView());
        assertTrue(texts.contains("洗衣液 2kg"));
        assertTrue(texts.contains("120积分"));
        assertTrue(texts.contains("首页"));
        final ConvenientBanner banner = findView(main.getWindow().getDecorView(), ConvenientBanner.class);
        // The banner's page count gets its own wait, because it can fill after the goods texts
        // have appeared.
        waitUntil(() -> banner.getPageCount() == 2);
    }
}
