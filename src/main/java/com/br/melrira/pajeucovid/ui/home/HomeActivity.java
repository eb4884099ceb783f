/*
 * Hosts three tabs: home figures, cities and tips, switched from a bottom navigation view. On a
 * fresh start onCreate adds all three fragments to one container under the tags "1", "2" and "3",
 * hiding all but home. After recreation it looks them up by those tags instead of adding
 * duplicates. The listener then only toggles visibility, with active recording the shown fragment
 * so the next switch knows what to hide.
 */
package com.br.melrira.pajeucovid.ui.home;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.br.melrira.pajeucovid.R;
import com.br.melrira.pajeucovid.ui.cities.CitiesFragment;
import com.br.melrira.pajeucovid.ui.tips.TipsFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class HomeActivity extends AppCompatActivity {

    /**
     * All three fragments live for the whole activity. Tabs hide and show them rather than
     * replacing them, so each keeps its view and loaded data across switches. When the activity is
     * recreated, they are the ones that the fragment manager restored.
     */
    Fragment fragment1 = new HomeFragment();
    Fragment fragment2 = new CitiesFragment();
    Fragment fragment3 = new TipsFragment();
    /**
     * Taken once at construction and used by both onCreate and the tab listener.
     */
    final FragmentManager fm = getSupportFragmentManager();
    Fragment active = fragment1;

    // Switches tabs by hiding the current fragment and showing the selected one
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    // Hiding active first keeps one fragment visible; reselecting the current tab
                    // hides and then shows the same fragment, which ends with it shown.
                    fm.beginTransaction().hide(active).show(fragment1).commit();
                    active = fragment1;
                    return true;
                case R.id.navigation_dashboard:
                    fm.beginTransaction().hide(active).show(fragment2).commit();
                    active = fragment2;
                    return true;
                case R.id.navigation_notifications:
                    fm.beginTransaction().hide(active).show(fragment3).commit();
                    active = fragment3;
                    return true;
            }
            // Unknown items return false, so the navigation view does not mark them as selected.
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // The fragment manager has already restored the fragments, so the instances built by the
        // field initialisers are replaced by the restored ones found by tag.
        if (savedInstanceState != null) {
            fragment1 = fm.findFragmentByTag("1");
            fragment2 = fm.findFragmentByTag("2");
            fragment3 = fm.findFragmentByTag("3");
            // The visible fragment becomes active, checked as cities, then tips; home is the
            // fallback when both are hidden.
            active = !fragment2.isHidden() ? fragment2
                    : !fragment3.isHidden() ? fragment3 : fragment1;
        } else {
            // Each add has its own transaction; home is added last and is the only one left shown,
            // matching the initial value of active.
            fm.beginTransaction().add(R.id.home_container, fragment3, "3").hide(fragment3).commit();
            fm.beginTransaction().add(R.id.home_container, fragment2, "2").hide(fragment2).commit();
            fm.beginTransaction().add(R.id.home_container, fragment1, "1").commit();
        }

        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    }
}
