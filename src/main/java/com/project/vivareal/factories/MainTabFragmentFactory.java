package com.project.vivareal.factories;

import android.os.Bundle;

import com.project.vivareal.advertise.AdvertiseFragment;
import com.project.vivareal.core.adapters.main.MainTabListener;
import com.project.vivareal.core.common.RemoteConfigContract;
import com.project.vivareal.core.common.RemoteConfigKeys;
import com.project.vivareal.core.mainlist.MainListFragment;
import com.project.vivareal.fragment.AccountFragment;
import com.project.vivareal.fragment.BookmarkedPropertiesFragment;
import com.project.vivareal.fragment.DiscoverFragment;
import com.project.vivareal.similarProperties.SimilarPropertiesTabFragment;

import java.util.Arrays;
import java.util.List;

import org.koin.java.KoinJavaComponent;

/**
 * The main screen's tabs, in the order of the bottom navigation (MainBottomNavigationListener):
 * results, saved, discover (the similar listings while the remote toggle feature_match_tab is on),
 * account, advertise.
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
        MainTabListener discover = KoinJavaComponent.get(RemoteConfigContract.class).getToggle(RemoteConfigKeys.featureMatchTab)
                ? new SimilarPropertiesTabFragment() : new DiscoverFragment();
        return Arrays.asList(results, new BookmarkedPropertiesFragment(), discover,
                new AccountFragment(), new AdvertiseFragment());
    }
}
