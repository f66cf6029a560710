/*
 * A manual run rather than a check: it starts the backend, opens the app through AppTest's
 * helpers, and prints each pager title and then the style names of page 0 once its grid shows.
 */
package com.rs.pakistanifashion;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the backend stand-in and the app, and prints the categories and the first one's styles.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        // The server is never stopped, so a second run in the same JVM cannot bind port 8765
        // again.
        Backend.start();
        FragmentActivity main = AppTest.main();
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++)
            System.out.println("Category: " + pager.getAdapter().getPageTitle(i));
        GridView grid = AppTest.loaded(AppTest.page(main, 0)).gv;
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            System.out.println("  Style: " + ((DataModel) grid.getAdapter().getItem(i)).name);
    }
}
