/*
 * Debounces text edits. Each change cancels the pending 300 ms timer and starts a new one, so a
 * SearchCriteriaEvent with the text is posted on the default EventBus only after 300 ms pass
 * without another change.
 */
package com.project.vivareal.view;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;

import com.project.vivareal.util.events.SearchCriteriaEvent;

import de.greenrobot.event.EventBus;

public class SearchLocationTextWatcher implements TextWatcher {

    public CountDownTimer debounceTimer;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(final CharSequence text, int start, int before, int count) {
        if (debounceTimer != null) {
            debounceTimer.cancel();
        }

        debounceTimer = new CountDownTimer(300, 300) {
            public void onTick(long millisUntilFinished) {}

            public void onFinish() {
                // Typing three letters 100 ms apart posts one event, holding all three letters.
                EventBus.getDefault().post(new SearchCriteriaEvent(text.toString()));
            }
        }.start();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
