/*
 * Hosts three swipeable tabs, monthly, yearly and supplementary, each backed by its own fragment,
 * with TabLayout headers driven by the same ViewPager. The fragments are attached to this
 * activity, so they can read its launching intent, as Salaryyear does for the employee number and
 * token. The back arrow simply finishes the activity.
 */
package com.example.praveen.loginapplication.ModelClasses;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.example.praveen.loginapplication.R;

public class Salarymmyear extends AppCompatActivity {

    private TextView Back_arrow;
    private SectionsPagerAdapter mSectionsPagerAdapter;

    private ViewPager mViewPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salarymmyear);

        Back_arrow = (TextView)findViewById(R.id.arrow_back);


        // Create the adapter that will return a fragment for each of the three
        // primary sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Scrollable mode lets the tab strip scroll sideways instead of squeezing all titles into
        // the screen width.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // setupWithViewPager builds one tab per page and takes each label from getPageTitle, so
        // the tab order matches getItem.
        tabLayout.setupWithViewPager(mViewPager);


        Back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finish();
            }

        });



    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Only positions 0 to 2 have a fragment; any other position returns null. getCount
            // returning 3 keeps the pager within that range.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new Salary();
                    break;
                case 1:
                    fragment = new Salaryyear();
                    break;
                case 2:
                    fragment = new Supplementaryfragment();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Must match the number of cases in getItem and getPageTitle, or the pager would ask
            // for a page that has no fragment or title.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = null;
            // getlang is called on a fresh Home before the title strings are read from resources.
            Home h =  new Home();
            h.getlang();
            switch (position) {
                case 0:
                    title = getString(R.string.monthly);
                    break;
                case 1:
                    title = getString(R.string.yearly);
                    break;
                case 2:
                    title = getString(R.string.supplementary);
                    break;

            }
            return title;
        }

    }
}
