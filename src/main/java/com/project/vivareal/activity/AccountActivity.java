/*
 * Hosts an account fragment inside a generic container under an action bar with the up arrow
 * enabled, and turns screen events into result codes for the caller. onCreate creates the fragment
 * and commits it into the container. Activity results are passed on to that same fragment instance
 * through the weak reference. A logout click reported through the listener sets the logout result
 * code, while the home button sets RESULT_OK and finishes.
 */
package com.project.vivareal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.project.vivareal.R;
import com.project.vivareal.core.common.Constants;
import com.project.vivareal.fragment.AccountFragment;
import com.project.vivareal.listener.UserManagerListener;

import java.lang.ref.WeakReference;

public class AccountActivity extends AppCompatActivity implements UserManagerListener {

    public ActionBar mActionBar;
    /**
     * Holds the fragment committed in onCreate so that results delivered to the activity can reach
     * it later.
     */
    public WeakReference<AccountFragment> mAccountFragmentRef;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive at the activity are forwarded so the fragment can handle requests it
        // started.
        mAccountFragmentRef.get().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.generic_container_layout);

        mActionBar = getSupportActionBar();
        mActionBar.setTitle(getString(R.string.screen_name_account));
        mActionBar.setDisplayHomeAsUpEnabled(true);

        mAccountFragmentRef = new WeakReference<>(new AccountFragment());

        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.replace(R.id.container, mAccountFragmentRef.get());
        t.commit();
    }

    @Override
    public void onLogoutClicked() {
        // tell the parent activity to handle the logout click
        setResult(Constants.RESULT_USER_LOGOUT);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            // RESULT_OK tells the caller this was a normal close rather than the logout code;
            // handling still falls through to the superclass below.
            setResult(RESULT_OK);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
