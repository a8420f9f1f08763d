/*
 * Wraps a RecyclerView that is the whole layout, so the binding holds exactly one view.
 */
package com.jaltevio.premium.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The view binding of fragment_premium_tab, written as the build tools would generate it: the
 * layout is the list itself.
 */
public final class FragmentPremiumTabBinding implements ViewBinding {
    @NonNull
    public final RecyclerView recyclerView;

    private FragmentPremiumTabBinding(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        // The root and recyclerView are the same object.
        return recyclerView;
    }

    @NonNull
    public static FragmentPremiumTabBinding bind(@NonNull View rootView) {
        // Casts without a check, so a root of any other type throws ClassCastException here.
        return new FragmentPremiumTabBinding((RecyclerView) rootView);
    }
}
