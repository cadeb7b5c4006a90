/*
 * A fragment that shows one charging session. newInstance stores the session event in the
 * arguments. onCreateView inflates the layout, injects the presenter and attaches this view.
 * onViewCreated passes the stored event to the presenter, which calls back showSession with the
 * name, start and duration. binding exists only between onCreateView and onDestroyView.
 */
package app.chargingsheet;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.DetailsScreenBinding;

import base.BaseFragment;

import com.evvonia.android.R;

import events.ChargingStatusEvent;

import java.util.Date;

import kotlin.Triple;

/**
 * The sheet MainActivity shows in its panel for a charging session whose station is not known: the
 * station name, the start and how long it has run.
 */
public final class ChargingSheetFragment extends BaseFragment implements ChargingSheetView {

    /**
     * Public so that ChargingSheetFragmentInjector can assign it. It is null until injection in
     * onCreateView.
     */
    public ChargingSheetPresenter presenter;

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private DetailsScreenBinding binding;

    /**
     * The fragment must be created through here: onViewCreated reads the event back under the same
     * key, and requireArguments throws when no arguments were set.
     */
    public static ChargingSheetFragment newInstance(ChargingStatusEvent chargingStatusEvent) {
        ChargingSheetFragment fragment = new ChargingSheetFragment();
        Bundle args = new Bundle();
        args.putParcelable("CHARGING_STATUS_EVENT", chargingStatusEvent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DetailsScreenBinding.inflate(inflater, container, false);
        // Must run before attachView, because presenter is still null until injection.
        getBaseActivity().getActivityComponent().injectChargingSheetFragment(this);
        presenter.attachView(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The stored event is handed over only after the view exists, because the presenter's
        // callback writes into binding at once.
        presenter.showSession(requireArguments().getParcelable("CHARGING_STATUS_EVENT"));
    }

    @Override
    public void onDestroyView() {
        // Detaches before binding is cleared, because showSession uses binding without a null
        // check.
        presenter.detachView();
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void showSession(String stationName, Date start, Triple<Integer, Integer, Integer> duration) {
        binding.generalProgress.setVisibility(View.GONE);
        // A null station name shows the unspecified text instead of an empty header.
        binding.headerText.setText(stationName != null ? stationName : getString(R.string.unspecified));
        // Without a start, the date and duration views keep their layout contents. Whenever start
        // is set, the presenter also supplies a duration.
        if (start != null) {
            binding.statusText.setCurrentText(DateFormat.getDateFormat(requireContext()).format(start) + " " + DateFormat.getTimeFormat(requireContext()).format(start));
            // The three duration parts fill the chargingTimeText placeholders in the order first,
            // second, third.
            binding.titleView.setText(getString(R.string.chargingTimeText, duration.getFirst(), duration.getSecond(), duration.getThird()));
        }
    }
}
