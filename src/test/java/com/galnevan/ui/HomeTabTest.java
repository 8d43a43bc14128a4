/*
 * Robolectric tests that drive the launcher's home tab the way a user would, through the
 * text-based helpers of Screen. Each test starts from openHome, which builds MainActivity, waits
 * for the hot-goods card text and then drains every started intent, so nextStarted and
 * nextStartedClass see only the screens the test's own taps launch. Tests that need a logged-in
 * user call loginResident before building the activity, and reopen home after logging in instead
 * of reusing the guest instance. Guest taps are checked by their toast plus the login screen they
 * start; logged-in taps are checked by the activity class and extras of the started intent.
 */
package com.galnevan.ui;

import static com.galnevan.ui.Screen.clearStarted;
import static com.galnevan.ui.Screen.nextStarted;
import static com.galnevan.ui.Screen.nextStartedClass;
import static com.galnevan.ui.Screen.tap;
import static com.galnevan.ui.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.galnevan.AppTest;
import com.galnevan.R;
import com.galnevan.Session;
import com.galnevan.api.vo.UserMsgInfo;
import com.galnevan.baidu.BaiduUtil;
import com.galnevan.ui.Around.NewsSearchActivity;
import com.galnevan.ui.classifigarbage.GarbageSortingActivity;
import com.galnevan.ui.common.WebActivity;
import com.galnevan.ui.community.ServiceCenterActivity;
import com.galnevan.ui.login.LoginActivity;
import com.galnevan.ui.mall.GoodsDetailActivity;
import com.galnevan.ui.mys.record.SignRecordActivity;
import com.galnevan.ui.wasteRecovery.WasteRecoveryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Locale;


/** The home tab as the launcher shows it: goods, banner, tip bar, icon grid, search, menu, city, sign-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends AppTest {


    /** Opens the launcher and waits until the home tab shows the hot goods. */
    static MainActivity openHome() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The "30积分" price belongs to a hot-goods card, so its presence shows the goods list has
        // loaded; only then are the card taps in the tests meaningful.
        waitUntil(() -> texts(main).contains("30积分"));
        // Drains intents started while the launcher set itself up, so the next nextStarted call
        // returns the screen a tap opened, not one from startup.
        clearStarted();
        return main;
    }

    /**
     * Reads the coming-soon message from the app's resources, so the toast assertions compare
     * against the same string the screens show.
     */
    static String toBeContinued() {
        return RuntimeEnvironment.getApplication().getString(R.string.to_be_continue);
    }

    @Test
    public void goodsCardAsksGuestToLogInAndOpensDetailWhenLoggedIn() {
        MainActivity main = openHome();
        tap(main, "抽纸 3包装");
        // A guest tap on a goods card shows the login-first toast and starts the login screen; the
        // toast is checked before the intent is drained.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), nextStartedClass());

        loginResident("13900000002", "123456");
        // A fresh home is built after the login; the guest instance is not reused for the
        // logged-in check.
        main = openHome();
        tap(main, "洗衣液 2kg");
        Intent detail = nextStarted();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // KEY_ID carries the id of the tapped card's goods, so the detail screen opens the right
        // item.
        assertEquals("1602", detail.getStringExtra("KEY_ID"));
    }

    @Test
    public void openingHomeSignsInOnceAndMeTabShowsSigned() {
        loginResident("13900000009", "123456");
        // This first launch only triggers the automatic sign-in; its activity is not kept, and the
        // popup it shows is found through the application shadow.
        Robolectric.buildActivity(MainActivity.class).setup();
        // the sign-in advert pops up once the server took the sign-in
        waitUntil(() -> {
            // getLatestPopupWindow is null until some popup has been shown, hence the null check
            // before isShowing.
            PopupWindow ad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return ad != null && ad.isShowing();
        });

        // back in the app later: the Me tab shows the day signed and the 5 points it earned (50 before)
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final TextView signIn = main.findViewById(R.id.textViewSignIn);
        final TextView points = main.findViewById(R.id.personalMemberPoints);
        // Both conditions are awaited because the label and the points load separately; 50 points
        // before plus 5 for the sign-in gives the "55" prefix, and startsWith allows any suffix
        // after the number.
        waitUntil(() -> "签到记录".equals(signIn.getText().toString()) && points.getText().toString().startsWith("55"));

        // Clears intents started by the two launches so the record screen is the next one seen.
        clearStarted();
        signIn.performClick();
        assertEquals(SignRecordActivity.class.getName(), nextStartedClass());
    }

    @Test
    public void locationFixShowsCityIsKeptForRequestsAndCityTapIsComingSoon() throws Exception {
        // Location permissions are granted before the home tab opens, so it can ask for a fix at
        // startup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // "location" is the value of Context.LOCATION_SERVICE.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService("location");
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // the platform geocoder knows the fix's city
        Address city = new Address(Locale.CHINA);
        city.setLocality("杭州市");
        // Reflection reaches the private location client held by the BaiduUtil singleton, so its
        // geocoder can be stubbed before the home tab uses it.
        Field client = BaiduUtil.class.getDeclaredField("mLocationClient");
        client.setAccessible(true);
        // The geocoder shadow answers every lookup with this one address, so any coordinates
        // resolve to the set city.
        shadowOf(((LocationClient) client.get(BaiduUtil.get())).geocoder).setFromLocation(Collections.singletonList(city));

        final MainActivity main = openHome();
        // Before a fix arrives the city label shows the locating placeholder.
        assertEquals("定位中", ((TextView) main.findViewById(R.id.locationTv)).getText().toString());
        // the fix comes while the home tab waits for it
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.17);
        // Gives the fix a current timestamp before it is delivered.
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        // Latitude is kept as location_x and longitude as location_y; exact double comparison
        // holds because the same values are stored unchanged.
        waitUntil(() -> Session.get().getLocation_x() == 30.25 && Session.get().getLocation_y() == 120.17);
        // the home tab drops 市 from a city name of three or more characters
        waitUntil(() -> "杭州".equals(((TextView) main.findViewById(R.id.locationTv)).getText().toString()));

        main.findViewById(R.id.locationTv).performClick();
        // Tapping the city label only shows the coming-soon toast; no screen is started.
        assertEquals(toBeContinued(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerOpensWebPageAndGameAdAsksGuestToLogIn() {
        MainActivity main = openHome();
        // The banner view's first child is its ViewPager; the pages are read from there.
        final ViewPager pages = (ViewPager) ((android.view.ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        // Waits for the banner data: exactly two pages, a web link and the game advert.
        waitUntil(() -> pages.getAdapter().getCount() == 2);
        // Measuring and laying out the window lets the pager create its page views, so getChildAt
        // returns real pages to click.
        Screen.layout(main.getWindow().getDecorView());
        pages.getChildAt(0).performClick();
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The web screen receives the banner's link in the http_url extra.
        assertEquals("http://127.0.0.1:9194/", web.getStringExtra("http_url"));

        pages.getChildAt(1).performClick();
        // The second page needs login: a guest gets the not-logged-in toast and the login screen.
        assertEquals("未登录，请登录后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), nextStartedClass());
    }

    @Test
    public void tipBarTapIsComingSoonAndCloseRemovesIt() {
        MainActivity main = openHome();
        // Tapping the tip bar text reaches the nearest clickable parent and only shows the
        // coming-soon toast.
        tap(main, "积分商城大促销");
        assertEquals(toBeContinued(), ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.tipsClose).performClick();
        Screen.layout(main.getWindow().getDecorView());
        // texts collects only VISIBLE views, so once the bar is gone or hidden its text disappears
        // from the list.
        waitUntil(() -> !texts(main).contains("积分商城大促销"));
        // The rest of the tab stays shown after the bar closes.
        assertTrue(texts(main).contains("服务中心"));
    }

    @Test
    public void iconGridRoutesGuestToLoginOrToTheOpenScreens() {
        MainActivity main = openHome();
        tap(main, "废品回收");
        // The recycling icon needs login: toast plus login screen for a guest.
        assertEquals("未登录，请登录后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), nextStartedClass());
        tap(main, "天天分红包");
        // The red-envelope icon also routes a guest to login.
        assertEquals(LoginActivity.class.getName(), nextStartedClass());
        tap(main, "垃圾分类");
        // Garbage sorting and the service center open without login.
        assertEquals(GarbageSortingActivity.class.getName(), nextStartedClass());
        tap(main, "服务中心");
        assertEquals(ServiceCenterActivity.class.getName(), nextStartedClass());
    }

    @Test
    public void garbageSortingIconListsTheKnowledgeArticles() {
        tap(openHome(), "垃圾分类");
        // The intent the icon started is fed to the built activity, so the page sees the same
        // extras a real launch would.
        GarbageSortingActivity page = Robolectric.buildActivity(GarbageSortingActivity.class, nextStarted()).setup().get();
        // Waits for the knowledge articles to load; the second title is then checked on the same
        // loaded list.
        waitUntil(() -> texts(page).contains("有害垃圾有哪些"));
        assertTrue(texts(page).contains("厨余垃圾怎么投"));
    }

    @Test
    public void recycleIconNeedsABoundDevice() {
        // This resident has no bound community device.
        loginResident("13900000003", "abc123");
        MainActivity main = openHome();
        tap(main, "废品回收");
        // Instead of starting a screen, the tap shows a dialog asking to bind a device first.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请先绑定小区设备！"));
        assertEquals(null, nextStarted());

        // Clears the first user's UserMsgInfo before the second login.
        UserMsgInfo.clean();
        loginResident("13900000002", "123456");
        main = openHome();
        tap(main, "废品回收");
        // A resident with a bound device goes straight to the recycling screen.
        assertEquals(WasteRecoveryActivity.class.getName(), nextStartedClass());
    }

    @Test
    public void searchFindsTheNewsHoldingTheKeyword() {
        loginResident("13900000002", "123456");
        MainActivity main = openHome();
        main.findViewById(R.id.searchLayout).performClick();
        final NewsSearchActivity search = Robolectric.buildActivity(NewsSearchActivity.class, nextStarted()).setup().get();
        search.findViewById(R.id.searchTv).performClick();
        // Searching with an empty keyword only shows the enter-a-keyword toast.
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.keywordEt)).setText("分类");
        search.findViewById(R.id.searchTv).performClick();
        // Only news whose text holds "分类" is listed; the water-cut notice lacks the keyword and
        // stays out.
        waitUntil(() -> texts(search).contains("垃圾分类新规"));
        assertFalse(texts(search).contains("停水通知"));
    }

    @Test
    public void searchMoreGoodsAndTopMenu() {
        MainActivity main = openHome();
        tap(main, "更多");
        // "更多" over the goods list only shows the coming-soon toast.
        assertEquals(toBeContinued(), ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.searchLayout).performClick();
        assertEquals(NewsSearchActivity.class.getName(), nextStartedClass());
        // Re-enables the click debouncer before the next click, which otherwise could be swallowed
        // right after the search tap.
        Screen.freshProcessClicks();

        main.findViewById(R.id.moreIv).performClick();
        // The menu popup appears asynchronously, so the test waits until one exists before reading
        // it.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.popMsgTv).performClick();
        // Choosing the message entry first dismisses the menu, then sends the guest to login.
        assertFalse(menu.isShowing());
        assertEquals(LoginActivity.class.getName(), nextStartedClass());
    }
}
