/*
 * Robolectric tests that run the real app against a local HTTP backend, started before each test
 * and stopped after it. main() runs Splash until it finishes and then starts MainActivity from the
 * intent Splash sent; page() and loaded() fetch a Bridal page and wait for its grid to show. Work
 * done on background threads is awaited with idleUntil, which drains the main looper so replies
 * reach their handlers.
 */
package com.rs.pakistanifashion;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.Callable;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    HttpServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
    }

    @After
    public void stopBackend() {
        backend.stop(0);
    }

    /**
     * Checks up to 1000 times, sleeping 10 ms before each drain of the main looper, so about 10
     * seconds in all; the last assert fails the test if done never became true.
     */
    static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1000 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /** Runs Splash until it opens MainActivity, then MainActivity. */
    static FragmentActivity main() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Splash finishing is the sign that its category request is done and MainActivity was
        // started.
        idleUntil(splash::isFinishing);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static Bridal page(FragmentActivity main, int position) {
        // Pages are found by the tag the pager's FragmentPagerAdapter gives them; a page not yet
        // created gives null.
        return (Bridal) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    static Bridal loaded(Bridal bridal) throws Exception {
        // A page whose reply failed keeps its grid invisible, so waiting on such a page times out.
        idleUntil(() -> bridal.gv.getVisibility() == View.VISIBLE);
        return bridal;
    }

    @Test
    public void splashLoadsCategoriesAndOpensMain() throws Exception {
        main();
        assertEquals("Bridal", CommonObjects.catList.get(0).name);
        assertEquals("2", CommonObjects.catList.get(1).category_id);
    }

    @Test
    public void mainShowsPagePerCategory() throws Exception {
        ViewPager pager = (ViewPager) main().findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Party Wear", pager.getAdapter().getPageTitle(1));
    }

    @Test
    public void pageShowsItsCategoryStylesOnly() throws Exception {
        // With category 1's styles gone the backend answers page 0 with No Record Found, so that
        // page must stay hidden and get no adapter.
        Backend.data.getAsJsonObject("styles").remove("1");
        FragmentActivity main = main();
        // Requests run one at a time, so page 0 has its reply once page 1 shows.
        Bridal bridal = loaded(page(main, 1));
        assertEquals(1, bridal.gv.getAdapter().getCount());
        TextView cell = (TextView) bridal.gv.getAdapter().getView(0, null, bridal.gv).findViewById(R.id.textView);
        assertEquals("Green Kurta", cell.getText().toString());
        assertEquals(View.INVISIBLE, page(main, 0).gv.getVisibility());
        assertNull(page(main, 0).gv.getAdapter());
    }

    /** Taps the first page's second style. */
    static Bridal tap() throws Exception {
        Bridal bridal = loaded(page(main(), 0));
        // Position 1 is the second cell of the grid.
        bridal.gv.performItemClick(null, 1, 1);
        return bridal;
    }

    @Test
    public void tapOpensDialogWithPicture() throws Exception {
        Bridal bridal = tap();
        assertEquals("Bridal", ((TextView) bridal.dialog.findViewById(R.id.textView)).getText().toString());
        ImageView picView = (ImageView) bridal.dialog.findViewById(R.id.picView);
        idleUntil(() -> picView.getDrawable() != null);
        // stubs/backend/blue.png
        assertEquals(0xFF1565C0, ((BitmapDrawable) picView.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void shareSendsNameAndPicture() throws Exception {
        Bridal bridal = tap();
        bridal.dialog.findViewById(R.id.share_icon).performClick();
        // The started intent is a chooser, and the send intent sits inside it under EXTRA_INTENT.
        Intent send = shadowOf(bridal.getActivity()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Blue Sharara", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.parse("file:///sdcard/pakfashion.png"), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void splashToastsOnFailure() throws Exception {
        // First the backend answers categories with No Record Found; then, with the server
        // stopped, the request fails outright and the connection error toast is expected.
        Backend.data.remove("categories");
        Robolectric.buildActivity(Splash.class).setup();
        idleUntil(() -> "No Record Found".equals(ShadowToast.getTextOfLatestToast()));
        backend.stop(0);
        Robolectric.buildActivity(Splash.class).setup();
        idleUntil(() -> "Error, please connect to the internet".equals(ShadowToast.getTextOfLatestToast()));
    }
}
