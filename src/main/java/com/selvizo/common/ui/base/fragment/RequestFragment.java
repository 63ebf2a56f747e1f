/*
 * Keeps one view-less fragment per activity under a fixed tag; getFragment returns the existing
 * one or adds a new one. requestIntent stores the callback under its request code and starts the
 * intent from this fragment. The result therefore arrives in this fragment's onActivityResult,
 * which hands it to the stored callback once.
 */
package com.selvizo.common.ui.base.fragment;

import android.content.Intent;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * A fragment without a view, added to an activity to start an intent for a result and hand the
 * result to a callback instead of the activity.
 */
public class RequestFragment extends Fragment {

    private static final String TAG = "RequestFragment";

    public interface Callback {
        void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);
    }

    private final SparseArray<Callback> mCallbacks = new SparseArray<>();

    public static RequestFragment getFragment(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            // commitNow adds the fragment synchronously, so a getFragment call right after finds
            // it by tag instead of adding a duplicate.
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    public void requestIntent(int requestCode, Intent intent, Callback callback) {
        // A second request with the same code replaces the earlier callback, so the earlier one
        // does not hear its result.
        mCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Callback callback = mCallbacks.get(requestCode);
        if (callback != null) {
            // The callback is removed before it is called, so each stored callback runs at most
            // once.
            mCallbacks.remove(requestCode);
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }
}
