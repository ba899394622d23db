/*
 * Shows one development unit type as a page, in either a normal or a fullscreen layout.
 * getInstance packs the unit, its position and the fullscreen flag into the arguments bundle, and
 * onCreate reads them back into fields. onCreateView builds a
 * DevelopmentUnitTypeResourceAdapterViewModel from those fields and binds it to the layout the
 * flag selects. Because the values travel in the arguments rather than a constructor, the system
 * can recreate the fragment with the same data.
 */
package com.project.vivareal.core.common.pdp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.project.vivareal.core.common.pdp.DevelopmentUnitTypeResourceAdapterCommon;
import com.project.vivareal.core.common.pdp.DevelopmentUnitTypeResourceAdapterViewModel;
import com.project.vivareal.core.databinding.DevelopmentUnitItemFullscreenLibBinding;
import com.project.vivareal.core.databinding.DevelopmentUnitItemLibBinding;

public class DevelopmentUnitTypeResourceFragment extends Fragment {
    /**
     * These keys are shared by getInstance and onCreate, so the writer and the reader must keep
     * using the same constants.
     */
    public static final String EXTRA_DEVELOPMENT_UNIT = "com.project.vivareal.fragment.EXTRA_DEVELOPMENT_UNIT";
    public static final String EXTRA_POSITION = "com.project.vivareal.fragment.EXTRA_POSITION";
    public static final String EXTRA_FULLSCREEN = "com.project.vivareal.fragment.EXTRA_FULLSCREEN";

    public DevelopmentUnitTypeResourceAdapterCommon unit;
    public int position;
    public boolean fullScreen = false;

    /**
     * The arguments are attached before the fragment is returned, which must happen before it is
     * added to a fragment manager.
     */
    public static Fragment getInstance(DevelopmentUnitTypeResourceAdapterCommon unit, int position, boolean fullScreen) {
        final Fragment fragment = new DevelopmentUnitTypeResourceFragment();
        final Bundle arguments = new Bundle();
        arguments.putSerializable(EXTRA_DEVELOPMENT_UNIT, unit);
        arguments.putInt(EXTRA_POSITION, position);
        arguments.putBoolean(EXTRA_FULLSCREEN, fullScreen);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments exist only when the fragment was made through getInstance. A fragment created
        // any other way has null arguments, and this line throws.
        this.unit = (DevelopmentUnitTypeResourceAdapterCommon) getArguments().getSerializable(EXTRA_DEVELOPMENT_UNIT);
        this.position = getArguments().getInt(EXTRA_POSITION);
        this.fullScreen = getArguments().getBoolean(EXTRA_FULLSCREEN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the fields filled in onCreate, which the fragment lifecycle runs before
        // onCreateView.
        DevelopmentUnitTypeResourceAdapterViewModel viewModel = new DevelopmentUnitTypeResourceAdapterViewModel(getContext(), unit, position, fullScreen);

        // Both branches bind the same view model; only the inflated layout differs.
        if (fullScreen) {
            // Inflated without the container, so the view is not attached here; the fragment
            // manager adds the returned root to the container.
            DevelopmentUnitItemFullscreenLibBinding binding = DevelopmentUnitItemFullscreenLibBinding.inflate(LayoutInflater.from(getContext()));
            binding.setModel(viewModel);
            return binding.getRoot();
        }
        DevelopmentUnitItemLibBinding binding = DevelopmentUnitItemLibBinding.inflate(LayoutInflater.from(getContext()));
        binding.setModel(viewModel);
        return binding.getRoot();
    }
}
