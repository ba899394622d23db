package com.project.vivareal.factories;

import android.os.Bundle;

import com.project.vivareal.advertise.AdvertiseFragment;
import com.project.vivareal.core.adapters.main.MainTabListener;
import com.project.vivareal.core.mainlist.MainListFragment;
import com.project.vivareal.fragment.AccountFragment;
import com.project.vivareal.fragment.BookmarkedPropertiesFragment;
import com.project.vivareal.fragment.DiscoverFragment;

import java.util.Arrays;
import java.util.List;

/**
 * The main screen's tabs, in the order of the bottom navigation (MainBottomNavigationListener):
 * results, saved, discover, account, advertise.
 */
public final class MainTabFragmentFactory {

    private MainTabFragmentFactory() {
    }

    /** The results list opens the deep link it is given, if any. */
    public static List<MainTabListener> create(String deepLink) {
        MainListFragment results = new MainListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("extra_deep_url", deepLink);
        results.setArguments(arguments);
        return Arrays.asList(results, new BookmarkedPropertiesFragment(), new DiscoverFragment(),
                new AccountFragment(), new AdvertiseFragment());
    }
}
