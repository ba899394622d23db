package com.project.vivareal.core.ui.fragments;

import androidx.fragment.app.Fragment;

/**
 * A fragment that its host activity tells about the back button.
 */
public class GenericFragment extends Fragment {

    /**
     * Returns true when the fragment handled the press itself.
     */
    public boolean onBackPressed() {
        return false;
    }
}
