/*
 * Sets up the pager screen: the image loader is set up first, then the pager's adapter makes a new
 * Bridal for each page with its page number as an argument, while page count and titles come
 * straight from the shared category list.
 */
package com.rs.pakistanifashion;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * One Bridal page per category of CommonObjects.catList, titled with the category's name.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Bridal and Adapter show their pictures through the image loader.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // The adapter keeps each page's fragment under a tag built from the pager id and position,
        // which is how the tests find the pages.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bridal bridal = new Bridal();
                Bundle args = new Bundle();
                // Bridal's pos is 1-based.
                args.putInt("pos", position + 1);
                bridal.setArguments(args);
                return bridal;
            }

            @Override
            public int getCount() {
                // Fails if catList is still null, so Splash must have filled it first.
                return CommonObjects.catList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return CommonObjects.catList.get(position).name;
            }
        });
    }
}
