/*
 * Base for activities that host one fragment container and swap fragments into it. Subclasses
 * supply the container view id. showFragment replaces the current fragment unless a fragment
 * tagged with the same simple class name is already present. The pause flag, set in onPause and
 * cleared in onResume, decides which commit variant showFragment uses.
 */
package com.app.aedan.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public abstract class BaseFragmentActivity extends AppCompatActivity {
    /**
     * True between onPause and the next onResume; only showFragment reads it.
     */
    private boolean paused=false;

    protected abstract int getContainerId();

    public void showFragment(Fragment fragment, boolean addToBack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The tag is the class's simple name, so a second request for the same class is ignored
        // while an instance is still registered.
        if (fragmentManager.findFragmentByTag(fragment.getClass().getSimpleName()) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(getContainerId(),fragment, fragment.getClass().getSimpleName());
            if (addToBack) {
                transaction.addToBackStack(fragment.getClass().getSimpleName());
            }

            // After onPause the state may already be saved, so the other commit variant is used
            if (!paused) {
                transaction.commit();
            } else {
                    transaction.commitAllowingStateLoss();
            }
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }


}
