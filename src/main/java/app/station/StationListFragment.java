package app.station;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.DetailsScreenBinding;

import base.BaseFragment;

import com.evvonia.android.presentation.main.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The station list in MainActivity's panel: the stations inside the map's bounds, nearest first, and
 * every station while the panel is expanded. A row opens the station's detail.
 */
public final class StationListFragment extends BaseFragment implements StationListView {

    public StationDistancePresenter presenter;

    private DetailsScreenBinding binding;

    private StationDistanceAdapter adapter;

    public static StationListFragment newInstance() {
        return new StationListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DetailsScreenBinding.inflate(inflater, container, false);
        // The list borrows the details screen's layout: only its progress and list belong to the list.
        for (View unused : new View[]{binding.headerText, binding.imageView, binding.statusText, binding.viewSwitcher, binding.getRoot().findViewById(com.evvonia.android.R.id.details_progress_section)}) {
            unused.setVisibility(View.GONE);
        }
        getBaseActivity().getActivityComponent().injectStationListFragment(this);
        adapter = new StationDistanceAdapter(new ArrayList(), (MainActivity) requireActivity());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);
        presenter.attachView(this);
        presenter.subscribe();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        binding = null;
        super.onDestroyView();
    }

    /**
     * Redraws the rows, e.g. when the list shows again after a station's detail was closed.
     */
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showProgress() {
        binding.generalProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearStations() {
        adapter.updateStations(Collections.emptyList());
    }

    @Override
    public void setLoading(boolean loading) {
        binding.generalProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * animate: a new list (every station, or the camera in the search circle), shown from its top;
     * withError: the stations could not be loaded.
     */
    @Override
    public void updateStationList(List stations, boolean animate, boolean withError) {
        binding.generalProgress.setVisibility(View.GONE);
        adapter.updateStations(stations);
        if (animate) {
            binding.recyclerView.scrollToPosition(0);
        }
        if (withError) {
            Toast.makeText(requireContext(), com.evvonia.android.R.string.connection_error, Toast.LENGTH_SHORT).show();
        }
    }
}
