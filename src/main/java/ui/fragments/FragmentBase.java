/*
 * Base fragment that stores a menu item, a bottom navigation view and a navigation listener for
 * other code to set and read back. It adds no behaviour of its own.
 */
package ui.fragments;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class FragmentBase extends Fragment {

    /**
     * Null until setMenuItem is called; nothing in this class sets it.
     */
    private MenuItem menuItem;
    /**
     * The view and the listener are kept separately; setting one here does not attach the other to
     * it.
     */
    private BottomNavigationView mBottomNavigationView;
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener;

    public MenuItem getMenuItem() {
        return menuItem;
    }

    public void setMenuItem(MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    public void setBottomNavigationView(BottomNavigationView bottomNavigationView) {
        this.mBottomNavigationView = bottomNavigationView;
    }

    public BottomNavigationView getBottomNavigationView() {
        return mBottomNavigationView;
    }
    public BottomNavigationView.OnNavigationItemSelectedListener getOnNavigationItemSelectedListener() {
        return mOnNavigationItemSelectedListener;
    }

    public void setOnNavigationItemSelectedListener(BottomNavigationView.OnNavigationItemSelectedListener onNavigationItemSelectedListener) {
        this.mOnNavigationItemSelectedListener = onNavigationItemSelectedListener;
    }
}
