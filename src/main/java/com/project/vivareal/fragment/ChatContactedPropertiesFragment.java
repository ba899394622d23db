package com.project.vivareal.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.project.vivareal.R;

/**
 * The contacted screen's chat tab: the user's conversations with advertisers. No conversation
 * service answers here, so it shows the tab's empty state.
 */
public class ChatContactedPropertiesFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contacted_chat, container, false);
    }
}
