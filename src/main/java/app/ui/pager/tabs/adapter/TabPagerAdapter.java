/*
 * Supplies the pager's fragments, built fresh on each request, while FragmentStatePagerAdapter
 * keeps their saved state when pages leave the screen.
 */
package app.ui.pager.tabs.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import saver.Fragments.JunkCleaner;
import saver.Fragments.PhoneBooster;

/**
 * One page per tab: the phone booster first, then the junk cleaner.
 */
public class TabPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The page count is whatever the caller passes.
     */
    private final int tabCount;

    public TabPagerAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gives a JunkCleaner.
        return position == 0 ? new PhoneBooster() : new JunkCleaner();
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
