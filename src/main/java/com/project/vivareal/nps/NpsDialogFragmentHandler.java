package com.project.vivareal.nps;

import com.project.vivareal.pojos.Nps;

/**
 * The host of NpsDialogFragment: receives the score chosen, or the dismissal.
 */
public interface NpsDialogFragmentHandler {

    void onPositiveButton(Nps nps);

    void onNegativeButton();
}
