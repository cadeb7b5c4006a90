/*
 * Shows the detail panel for one charging station inside MainActivity, acting as the view side of
 * StationDetailPresenter. The fragment passes its arguments, the map's last location and the
 * user's taps to the presenter, and the presenter calls the override methods back to fill in
 * station data, spot lists, errors and charging-session state. All views are reached through a
 * nullable binding that exists only between onCreateView and onDestroyView, so every callback has
 * to arrive inside that window. While a session is shown, a Handler reposts clockTick every second
 * to show the elapsed time. collapsePanel and expandPanel lock and unlock the sliding panel's
 * touch and scrolling.
 */
package app.stationdetail

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.binding.ItemAuthModeBinding
import app.binding.StationDetailBinding
import app.binding.StackLayoutBinding
import app.binding.ThumbnailItemBinding
import app.binding.TitleSubtitleBinding
import app.binding.TripleTextBinding
import app.station.utils.DateUtils
import app.station.utils.DistanceFormatter
import app.station.utils.NetworkUtils
import app.station.utils.StationUtils
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.evvonia.android.R
import com.evvonia.android.data.models.AccessCategory
import com.evvonia.android.data.models.ChargingMode
import com.evvonia.android.data.models.Spot
import com.evvonia.android.data.models.Station
import com.evvonia.android.data.models.StationPOI
import com.evvonia.android.presentation.main.MainActivity
import com.evvonia.android.presentation.qrscanner.QRScannerActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import events.ChargingStatusEvent
import base.BaseFragment
import java.util.Date
import javax.inject.Inject

class StationDetailFragment : BaseFragment(), StationDetailView {
    
    companion object {
        /**
         * Packs the three values into the argument bundle under the same keys that onViewCreated
         * reads back. operatorSpotId and chargingStatusEvent may be null, and then their getters
         * later return null.
         */
        fun newInstance(operatorSpotId: String?, stationPOI: StationPOI, chargingStatusEvent: ChargingStatusEvent?) : StationDetailFragment {
            val fragment = StationDetailFragment()
            val args = Bundle().apply {
                putParcelable("STATION_POI", stationPOI)
                putString("OPERATOR_SPOT_ID", operatorSpotId)
                putParcelable("CHARGING_STATUS_EVENT", chargingStatusEvent)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * handler and clockTick are replaced on each showChargingSession call. clockTick reposts
     * itself through handler, so removing its callbacks is what stops the elapsed-time clock.
     */
    private var handler: Handler? = null
    private var clockTick: Runnable? = null
    /**
     * Set by the activity component's injection in onCreateView, before attachView is called on
     * it.
     */
    @Inject lateinit var presenter: StationDetailPresenter
    /**
     * Holds the last state pushed by setFavoriteState. Favourite taps send this value to the
     * presenter, which decides the new state and reports back through setFavoriteState.
     */
    private var favorite = false
    private var _binding: StationDetailBinding? = null
    /**
     * Non-null access to _binding, valid only between onCreateView and onDestroyView. Outside that
     * window the !! operator throws a NullPointerException.
     */
    private val binding: StationDetailBinding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = StationDetailBinding.inflate(inflater, container, false)
        val rootView = binding.root
        // Registers with the activity's component before the presenter gets the view, so callbacks
        // can reach this fragment.
        baseActivity?.getActivityComponent()?.injectStationDetailFragment(this)
        // The binding is already inflated at this point, so a callback the presenter makes while
        // attaching finds views to fill.
        presenter.let {
            it.attachView(this)
        }
        // One sheet per view, reused by showSpotList. This lets showSpotStatus dismiss whichever
        // spot list is open.
        spotsDialog = BottomSheetDialog(requireActivity())
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The panel starts locked: the scroll container consumes touches and the activity's touch
        // handling is off until showStation calls expandPanel.
        setScrollEnabled(false)
        (activity as MainActivity).setTouchEnabled(false)
        // Null when there is no map fragment or no known location; it is passed to the presenter
        // as is.
        val location = (activity as MainActivity).findMapFragment()?.getLastLocation()
        // Reads the keys written by newInstance. If arguments is null, all three values arrive as
        // null.
        presenter.loadStationDetails(
            arguments?.getString("OPERATOR_SPOT_ID"),
            arguments?.getParcelable("STATION_POI"),
            location,
            arguments?.getParcelable("CHARGING_STATUS_EVENT")
        )
        binding.retrySection.retryButton.setOnClickListener {
            presenter.reloadStation()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        // The presenter gets the saved bundle, which is null on a fresh creation, before the base
        // class restores view state.
        presenter.restoreState(savedInstanceState)
        super.onViewStateRestored(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        presenter.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        with(activity as MainActivity) {
            // Runs on every resume because each onCreateView makes a new binding, and
            // MainActivity's panel must scroll the current scrollContainer.
            setPanelScrollableView(binding.scrollContainer)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this line, binding throws. The presenter is then detached, and
        // removeCallbacksAndMessages(null) drops every pending clock tick and message on handler,
        // because a null token matches all of them.
        _binding = null
        presenter.detachView()
        handler?.removeCallbacksAndMessages(null)
    }

    fun getSelectedStationId(): String? {
        // Null when the presenter holds no station POI.
        return presenter.getStationPoi()?.id
    }

    override fun setFavoriteState(isFavorite: Boolean, showMessage: Boolean) {
        this.favorite = isFavorite
        // Filled icon for a favourite, outlined icon otherwise.
        val res = if (isFavorite) {
            R.drawable.ic_favorite
        } else {
            R.drawable.ic_favorite_border
        }
        binding.contentSection.actionSection.favoriteButton.setImageResource(res)
        // With showMessage false only the icon changes and no snackbar appears.
        if (showMessage) {
            val message = if (isFavorite) R.string.station_added_to_favorites else R.string.station_removed_from_favorites
            val color = ContextCompat.getColor(requireContext(), R.color.colorSecondary)
            Snackbar.make(requireView(), getString(message), Snackbar.LENGTH_SHORT)
                .setBackgroundTint(color)
                .show()
        }
    }

    override fun showStopChargingError() {
        // Sets the opposite visibility to showStopChargingLoading: the session and confirm groups
        // are hidden and the refresh button returns.
        binding.contentSection.chargingSection.sessionGroup.visibility = View.GONE
        binding.contentSection.chargingSection.confirmGroup.visibility = View.GONE
        binding.contentSection.chargingSection.refreshButton.visibility = View.VISIBLE
        // The positive button only closes the dialog. The negative button goes to onDialogAction.
        AlertDialog.Builder(requireActivity())
            .setTitle(R.string.title_stop_charging)
            .setMessage(R.string.message_stop_charging)
            .setPositiveButton(R.string.stop_charging) { dialog, _ ->
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel_charging) { _, _ ->
                onDialogAction()
            }
            .create()
            .show()
    }


    /**
     * Picks the layout from the flags. With canStart and isActive, the session buttons are wired.
     * With only canStart, the start button is wired. With only isActive, the refresh button opens
     * the stop sheet. With neither flag, a text shows either charging requested or not started,
     * depending on isWaiting.
     */
    override fun showChargingSession(startTime: Date, isActive: Boolean, canStart: Boolean, chargingMode: ChargingMode, isWaiting: Boolean) {
        // Resets the defaults on every call: status child 0, state child 1, both groups hidden and
        // refresh visible. The branches below then override what they need.
        binding.contentSection.chargingSection.statusSwitcher.displayedChild = 0
        binding.contentSection.stateSwitcher.displayedChild = 1
        binding.contentSection.chargingSection.sessionGroup.visibility = View.GONE
        binding.contentSection.chargingSection.confirmGroup.visibility = View.GONE
        binding.contentSection.chargingSection.refreshButton.visibility = View.VISIBLE
        // A clock of an earlier call stops before its handler is replaced.
        handler?.removeCallbacksAndMessages(null)
        // The no-argument Handler binds to the calling thread's Looper, so this call must run on
        // the main thread, and the ticks run there too.
        handler = Handler()
        // Updates the elapsed charging time every second
        clockTick = Runnable {
            // durationBetween returns a Triple whose three parts fill the three format arguments
            // of charging_args.
            val duration = DateUtils.durationBetween(startTime, Date())
            binding.contentSection.chargingSection.elapsedTimeText.text = String.format(getString(R.string.charging_args), duration.first, duration.second, duration.third)
            // Reposts itself 1000 ms later, so the text refreshes about once a second until its
            // callbacks are removed.
            handler?.postDelayed(clockTick!!, 1000)
        }

        // Posted without delay, so the first value appears at once rather than after a second.
        handler?.post(clockTick!!)
        // Locks the panel during a session: the logo is hidden and touch and scrolling are off.
        collapsePanel()
        // Example: canStart true and isActive true. The end button opens the confirm sheet; stop,
        // pause and resume open the stop sheet; setChargingMode receives isActive, which is true,
        // as isAppResponse.
        if (canStart && isActive) {
            binding.contentSection.chargingSection.endButton.setOnClickListener {
                presenter.openConfirmSheet()
            }
            binding.contentSection.chargingSection.stopButton.setOnClickListener {
                presenter.openStopSheet()
            }
            binding.contentSection.chargingSection.pauseButton.setOnClickListener {
                presenter.openStopSheet()
            }
            binding.contentSection.chargingSection.resumeButton.setOnClickListener {
                presenter.openStopSheet()
            }
            setChargingMode(chargingMode, isActive)
        } else {
            if (canStart) {
                binding.contentSection.chargingSection.statusSwitcher.displayedChild = 1
                binding.contentSection.chargingSection.startSessionButton.setOnClickListener {
                    presenter.openConfirmSheet()
                }
                // isActive is false here, so setChargingMode may overwrite the statusSwitcher set
                // just above. For example, DEFAULT sets it back to 0, and SMART shows mode child
                // 0.
                setChargingMode(chargingMode, isActive)
            } else {
                if (isActive) {
                    // Active without permission to start: panel child 0, and the refresh button
                    // opens the stop sheet.
                    binding.contentSection.chargingSection.chargingPanelSwitcher.displayedChild = 0
                    binding.contentSection.chargingSection.refreshButton.setOnClickListener {
                        presenter.openStopSheet()
                    }
                } else {
                    binding.contentSection.chargingSection.chargingPanelSwitcher.displayedChild = 1
                    // isWaiting is read only in this branch, to choose between the requested and
                    // the not-started text.
                    if (isWaiting) {
                        binding.contentSection.chargingSection.chargingStateText.text = getString(R.string.charging_requested)
                    } else {
                        binding.contentSection.chargingSection.chargingStateText.text = getString(R.string.charging_not_started)
                    }
                }
            }
        }
    }

    override fun showStopChargingLoading() {
        // The session buttons become INVISIBLE, which keeps their layout space but prevents taps
        // while the stop is pending.
        binding.contentSection.chargingSection.sessionGroup.visibility = View.VISIBLE
        binding.contentSection.chargingSection.confirmGroup.visibility = View.VISIBLE
        binding.contentSection.chargingSection.refreshButton.visibility = View.INVISIBLE
        binding.contentSection.chargingSection.resumeButton.visibility = View.INVISIBLE
        binding.contentSection.chargingSection.pauseButton.visibility = View.INVISIBLE
        binding.contentSection.chargingSection.stopButton.visibility = View.INVISIBLE
        binding.contentSection.chargingSection.endButton.visibility = View.INVISIBLE
    }

    /**
     * Mapping, written as app response / other. SMART gives mode child 1/0, POWER_REQUESTED 2/5
     * and POWER 3/6, each with statusSwitcher at 1. DEFAULT leaves chargingModeSwitcher unchanged
     * and sets chargingPanelSwitcher to 0/1, with statusSwitcher at 1/0. Mode child 4 is set only
     * by showSpinner.
     */
    override fun setChargingMode(chargingMode: ChargingMode, isAppResponse: Boolean) {
        when (chargingMode) {
            ChargingMode.SMART -> {
                if (isAppResponse) {
                    binding.contentSection.chargingSection.statusSwitcher.displayedChild = 1
                    binding.contentSection.chargingSection.chargingModeSwitcher.displayedChild = 1
                } else {
                    binding.contentSection.chargingSection.statusSwitcher.displayedChild = 1
                    binding.contentSection.chargingSection.chargingModeSwitcher.displayedChild = 0
                }
            }
            ChargingMode.POWER -> {
                if (isAppResponse) {
                    binding.contentSection.chargingSection.statusSwitcher.displayedChild = 1
                    binding.contentSection.chargingSection.chargingModeSwitcher.displayedChild = 3
                } else {
                    binding.contentSection.chargingSection.statusSwitcher.displayedChild = 1
                    binding.contentSection.chargingSection.chargingModeSwitcher.displayedChild = 6
                }
            }
            ChargingMode.POWER_REQUESTED -> {
                if (isAppResponse) {
                    binding.contentSection.chargingSection.statusSwitcher.displayedChild = 1
                    binding.contentSection.chargingSection.chargingModeSwitcher.displayedChild = 2
                } else {
                    binding.contentSection.chargingSection.statusSwitcher.displayedChild = 1
                    binding.contentSection.chargingSection.chargingModeSwitcher.displayedChild = 5
                }
            }
            ChargingMode.DEFAULT -> {
                if (isAppResponse) {
                    binding.contentSection.chargingSection.statusSwitcher.displayedChild = 1
                    binding.contentSection.chargingSection.chargingPanelSwitcher.displayedChild = 0
                } else {
                    binding.contentSection.chargingSection.statusSwitcher.displayedChild = 0
                    binding.contentSection.chargingSection.chargingPanelSwitcher.displayedChild = 1
                }
            }
        }
    }

    /**
     * Builds a new sheet on each call. Only firstText gets a listener; tapping it starts charging
     * through the presenter and closes the sheet.
     */
    override fun showConfirmSheet() {
        val dialog = BottomSheetDialog(requireActivity())
        val inflater = activity?.layoutInflater ?: return
        val modeLayout = TripleTextBinding.inflate(inflater)
        val modeView = modeLayout.root
        modeLayout.firstText.setOnClickListener {
            presenter.onStartChargingClicked()
            dialog.dismiss()
        }
        dialog.setContentView(modeView)
        dialog.show()
    }

    /**
     * A new sheet on each call. Tapping titleText asks the presenter to stop charging and then
     * closes the sheet.
     */
    override fun showStopSheet() {
        val dialog = BottomSheetDialog(requireActivity())
        val inflater = activity?.layoutInflater ?: return
        val modeLayout = TitleSubtitleBinding.inflate(inflater)
        val modeView = modeLayout.root
        modeLayout.titleText.setOnClickListener {
            presenter.stopCharging()
            dialog.dismiss()
        }
        dialog.setContentView(modeView)
        dialog.show()
    }

    /**
     * Switches to content child 0 and fills every details block from the station. expandPanel at
     * the end unlocks touch and scrolling.
     */
    override fun showStation(station: Station) {
        binding.viewSwitcher.displayedChild = 0
        // Example: line1 "Main St 1" and line2 "Berlin" give "Main St 1\nBerlin". When line2 is
        // null, the text ends with the newline.
        var addressText = "${station.line1}\n"
        station.line2?.let {
            addressText += station.line2
        }
        binding.contentSection.addressText.text = addressText

        binding.contentSection.actionSection.favoriteButton.visibility = View.VISIBLE
        binding.contentSection.actionSection.favoriteDivider.visibility = View.VISIBLE

        binding.contentSection.actionSection.favoriteButton.setOnClickListener {
            presenter.onFavoriteClicked(favorite)
        }

        // Обработка спотов
        val spotRows = mutableListOf<Triple<String, Int, String>>()
        // Adds one row per plug, not per spot: a spot with two plugs and maxPower 22 gives two
        // rows of (plug, 22, status). A null maxPower becomes 0, which countText shows as unknown
        // size. A null status becomes "", which is dimmed. Null spots or plugs add no rows.
        station.spots?.forEach { spot ->
            spot.plugs?.forEach { plug ->
                spotRows.add(
                    Triple(
                        plug,
                        spot.maxPower ?: 0,
                        spot.status ?: ""
                    )
                )
            }
        }
        showSpotRows(spotRows)

        // Обработка информации
        if (station.info.isNullOrEmpty()) {
            // Null or empty info hides the whole info block.
            binding.contentSection.detailsSection.infoSection.root.visibility = View.GONE
        }
        else {
            binding.contentSection.detailsSection.infoSection.infoText.text = station.info
        }

        // Обработка времени работы
        station.open24h?.let {
            // A null open24h skips this block and leaves the text as it was.
            if (it == true) {
                binding.contentSection.detailsSection.open24hText.text = resources.getString(R.string.open24h)
            }
            else {
                binding.contentSection.detailsSection.open24hText.text = resources.getString(R.string.not_open24h)
            }
        }

        // Обработка доступности
        station.accessibilityType?.let {
            binding.contentSection.detailsSection.accessibilityText.visibility = View.VISIBLE
            binding.contentSection.detailsSection.accessibilityIcon.visibility = View.VISIBLE
            // it.res is a resource name looked up at runtime in the app package. An unknown name
            // makes getIdentifier return 0, and then getString throws Resources.NotFoundException.
            binding.contentSection.detailsSection.accessibilityText.text = resources.getString(resources.getIdentifier(it.res,"string",context?.packageName))
        }
        ?: run {
            binding.contentSection.detailsSection.accessibilityText.visibility = View.GONE
            binding.contentSection.detailsSection.accessibilityIcon.visibility = View.GONE
            binding.contentSection.detailsSection.accessibilityText.text = ""
        }

        showAuthModes(station.authModes)
        binding.contentSection.actionSection.chargeButton.setOnClickListener {
            presenter.onChargeButtonClicked()
        }

        // Обработка публичности
        if (station.accessCategory == AccessCategory.PUBLIC) {
            // Only PUBLIC shows the badge; any other category, or null, hides it.
            binding.contentSection.detailsSection.publicBadge.visibility = View.VISIBLE
            binding.contentSection.detailsSection.publicBadgeText.visibility = View.VISIBLE
        }
        else {
            binding.contentSection.detailsSection.publicBadge.visibility = View.GONE
            binding.contentSection.detailsSection.publicBadgeText.visibility = View.GONE
        }

        // Unlocks the panel: the logo is shown and touch and scrolling are back on.
        expandPanel()
    }

    /**
     * The container's rows are replaced, so a station shown again lists its modes once.
     */
    private fun showAuthModes(authModes: List<String?>?) {
        binding.contentSection.detailsSection.authModesContainer.removeAllViews()
        // A null list leaves the container empty. When authenticationModeIcon returns null, the
        // row keeps its layout's default icon.
        authModes?.forEach { mode ->
            val inflater = activity?.layoutInflater ?: return@forEach
            val modeBinding = ItemAuthModeBinding.inflate(inflater, binding.contentSection.detailsSection.authModesContainer, false)
            val modeView = modeBinding.root
            StationUtils.authenticationModeIcon(mode)?.let {
                modeBinding.iconImage.setImageResource(it)
            }
            modeBinding.labelText.text = mode
            binding.contentSection.detailsSection.authModesContainer.addView(modeView)
        }
    }

    override fun showStationAvailable(station: Station) {
        binding.contentSection.stateSwitcher.displayedChild = 0
        binding.contentSection.actionSection.progressView.visibility = View.INVISIBLE
        binding.contentSection.actionSection.navigateButton.visibility = View.VISIBLE
        binding.contentSection.actionSection.distanceText.visibility = View.VISIBLE
        binding.contentSection.actionSection.accessCategoryText.visibility = View.VISIBLE
        // Makes the charge button visible and enabled only when the presenter allows app
        // authorization. Otherwise the button keeps whatever state earlier calls gave it.
        if (presenter.isAppAuthorized(station)) {
            binding.contentSection.actionSection.chargeButton.isEnabled = true
            binding.contentSection.actionSection.chargeButton.visibility = View.VISIBLE
        }
        binding.contentSection.actionSection.statusText.text = StationUtils.spotCountText(
            requireActivity(),
            station
        )
    }

    override fun showSpotStatus(spot: Spot) {
        // Choosing a spot closes the spot list and stops any session clock. removeCallbacks
        // removes only the pending posts of that runnable.
        spotsDialog?.dismiss()
        clockTick?.let { handler?.removeCallbacks(it) }

        binding.contentSection.stateSwitcher.displayedChild = 0
        binding.contentSection.actionSection.progressView.visibility = View.INVISIBLE
        binding.contentSection.actionSection.navigateButton.visibility = View.VISIBLE
        binding.contentSection.actionSection.distanceText.visibility = View.VISIBLE
        binding.contentSection.actionSection.accessCategoryText.visibility = View.VISIBLE
        // Unlike showStationAvailable, this method enables the charge button without checking
        // isAppAuthorized.
        binding.contentSection.actionSection.chargeButton.visibility = View.VISIBLE
        binding.contentSection.actionSection.chargeButton.isEnabled = true
        // Uses the presenter's display id for the spot, or the unspecified text when that id is
        // null.
        binding.contentSection.actionSection.statusText.text = String.format(
            getString(R.string.spot_status),
            presenter.getSpotDisplayId(spot) ?: getString(R.string.unspecified)
        )
        binding.contentSection.actionSection.statusMessage.text =
            getString(R.string.press_charge)
        binding.contentSection.actionSection.statusIcon.setImageResource(R.drawable.ic_done)
    }

    override fun showStationUnavailable(station: Station) {
        binding.contentSection.stateSwitcher.displayedChild = 0
        binding.contentSection.actionSection.progressView.visibility = View.INVISIBLE
        binding.contentSection.actionSection.navigateButton.visibility = View.VISIBLE
        binding.contentSection.actionSection.distanceText.visibility = View.VISIBLE
        binding.contentSection.actionSection.accessCategoryText.visibility = View.VISIBLE
        // The button is shown but disabled: no spot of the station is available. Picking a spot
        // enables it again (showSpotStatus).
        if (presenter.isAppAuthorized(station)) {
            binding.contentSection.actionSection.chargeButton.visibility = View.VISIBLE
            binding.contentSection.actionSection.chargeButton.isEnabled = false
        }
        binding.contentSection.actionSection.statusText.text =
            getString(R.string.charging_available)
    }

    /**
     * Shows the progress view and hides the action row with INVISIBLE, so the layout keeps its
     * size while the spot list loads.
     */
    override fun showRemoteStartLoading() {
        binding.contentSection.actionSection.progressView.visibility = View.VISIBLE
        binding.contentSection.actionSection.chargeButton.visibility = View.INVISIBLE
        binding.contentSection.actionSection.navigateButton.visibility = View.INVISIBLE
        binding.contentSection.actionSection.distanceText.visibility = View.INVISIBLE
        binding.contentSection.actionSection.accessCategoryText.visibility = View.INVISIBLE
        binding.contentSection.actionSection.statusText.text =
            getString(R.string.loading_spots)
    }

    override fun openQrScanner(station: Station) {
        // Request code 0. The scanned value comes back through onActivityResult.
        startActivityForResult(Intent(requireContext(), QRScannerActivity::class.java), 0)
    }

    override fun showStartChargingLoading() {
        binding.contentSection.actionSection.statusMessage.text =
            getString(R.string.charging_action)
    }

    override fun showStationLoadError() {
        val context = requireContext()
        // Offline, a dialog offers OK or the wireless settings screen. Online, a server-error
        // toast is shown instead.
        if (!NetworkUtils.isConnected(context)) {
            AlertDialog.Builder(requireActivity())
                .setTitle(getString(R.string.unable_connect_dialog_title))
                .setMessage(getString(R.string.unable_connect_dialog_message))
                .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
                .setNegativeButton(getString(R.string.settings_button)) { _, _ ->
                    startActivity(
                        Intent(Settings.ACTION_WIRELESS_SETTINGS)
                    )
                }
                .create()
                .show()
        } else {
            Toast.makeText(activity, R.string.server_error, Toast.LENGTH_SHORT)
                .show()
        }
        // Either way, the switcher leaves content child 0, the child showStation uses.
        binding.viewSwitcher.displayedChild = 1
    }

    override fun showStationInfo(stationPOI: StationPOI, distance: Float?) {
        // Sets the top section to a fixed dimension height. This takes effect at the next layout
        // pass.
        binding.contentSection.topSection.layoutParams?.height = resources.getDimensionPixelSize(
            R.dimen.station_item_top_height
        )
        binding.titleText.text = stationPOI.name
        binding.contentSection.actionSection.accessCategoryText.text =
            activity?.getText(StationUtils.accessCategoryStringRes(stationPOI.accessCategory))
        // showStation sets this listener too; the later call replaces the earlier one.
        binding.contentSection.actionSection.favoriteButton.setOnClickListener {
            presenter.onFavoriteClicked(favorite)
        }
        // A null distance leaves the distance text unchanged.
        distance?.let {
            val distanceStr = DistanceFormatter.format(distance)
            binding.contentSection.actionSection.distanceText.text = distanceStr
        }
        binding.backButton.setOnClickListener {
            closeDetail()
        }
        binding.contentSection.actionSection.navigateButton.setOnClickListener {
            // Example: lat 52.5 and lng 13.4 give "google.navigation:q=52.5,13.4". setPackage
            // restricts the intent to Google Maps, so when that app is missing, startActivity
            // throws, and the catch shows a toast.
            try {
                val gmmIntentUri =
                    Uri.parse("google.navigation:q=" + stationPOI.lat + "," + stationPOI.lng)
                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                mapIntent.setPackage("com.google.android.apps.maps")
                startActivity(mapIntent)
            } catch (e: Exception) {
                Toast.makeText(
                    activity,
                    getString(R.string.google_maps_unavailable),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun closeDetail() {
        with(activity as MainActivity) {
            closeStationDetail()
        }
    }

    fun scrollToTop() {
        val scrollContainer = binding.scrollContainer
        // Posted so the scroll runs after pending layout. It jumps to the top, pages up and then
        // smooth-scrolls to 0, to cover every scroll state.
        scrollContainer.post {
            scrollContainer.scrollTo(0, 0)
            scrollContainer.pageScroll(View.FOCUS_UP)
            scrollContainer.smoothScrollTo(0, 0)
        }
    }

    override fun showSpinner() {
        // Child 4 is the one index that setChargingMode never selects.
        binding.contentSection.chargingSection.chargingModeSwitcher.displayedChild = 4
    }

    /**
     * The reverse of expandPanel. Both set the logo, the activity's touch handling and the scroll
     * lock together.
     */
    private fun collapsePanel() {
        binding.logoImage.visibility = View.INVISIBLE
        (activity as MainActivity).setTouchEnabled(false)
        setScrollEnabled(false)
    }

    private fun expandPanel() {
        binding.logoImage.visibility = View.VISIBLE
        (activity as MainActivity).setTouchEnabled(true)
        setScrollEnabled(true)
    }

    /**
     * Each triple is (plug, maxPower, status), as built in showStation. The container is cleared
     * first, so repeated calls do not stack rows.
     */
    private fun showSpotRows(data: List<Triple<String, Int, String>>) {
        binding.contentSection.detailsSection.spotRowsContainer.removeAllViews()
        for (info in data) {
            // Without an activity, the row is skipped and the loop goes on to the next one.
            val inflater = activity?.layoutInflater ?: continue
            val plugBinding = ThumbnailItemBinding.inflate(inflater, binding.contentSection.detailsSection.spotRowsContainer, false)
            val plugView = plugBinding.root
            val context = requireContext()
            plugBinding.subtitle.text = StationUtils.plugLabel(context, info.first)
            plugBinding.icon.setImageResource(StationUtils.plugIconRes(info.first))
            plugBinding.title.text = countText(info.second)

            // The comparison is exact and case-sensitive: only "Available" gives full opacity, and
            // any other status, including "", is drawn at 0.25.
            if (info.third == "Available") {
                plugView.alpha = 1f
            } else {
                plugView.alpha = 0.25f
            }
            binding.contentSection.detailsSection.spotRowsContainer.addView(plugView)
        }
    }

    private fun setScrollEnabled(enabled: Boolean) {
        // Returning true consumes the touch, so passing false blocks scrolling.
        binding.scrollContainer.setOnTouchListener { v, event -> !enabled }
    }

    /**
     * Example: 22 fills kw_args with 22. Zero or a negative value gives the unknown_size text.
     */
    private fun countText(count: Int): CharSequence {
        val string: CharSequence
        if (count > 0) {
            string = String.format(getString(R.string.kw_args), count)
        } else {
            string = getText(R.string.unknown_size)
        }
        return string
    }

    /**
     * Created in onCreateView; showSpotList refills it and showSpotStatus dismisses it.
     */
    private var spotsDialog: BottomSheetDialog? = null
    /**
     * Builds a fresh stack on each call. setContentView replaces the sheet's earlier content, so
     * spots are never listed twice.
     */
    override fun showSpotList(spots: List<Spot>?) {
        val inflater = activity?.layoutInflater ?: return
        val spotsLayout = StackLayoutBinding.inflate(inflater)
        spots?.forEach { spot ->
            val spotBinding = ThumbnailItemBinding.inflate(inflater, spotsLayout.contentLayout, false)
            val spotView = spotBinding.root
            // Resolves the theme's selectableItemBackground for a touch ripple. If resolution
            // fails, resourceId stays 0, and setBackgroundResource(0) clears the background.
            val value = TypedValue()
            activity?.run {
                theme?.resolveAttribute(R.attr.selectableItemBackground, value, true)
            }
            spotView.isClickable = true
            spotView.setBackgroundResource(value.resourceId)
            spotView.setOnClickListener {
                // Forwards the tapped spot to the presenter, which handles the selection.
                presenter.onSpotSelected(spot)
            }
            // The first plug picks the icon, with "Unknown" used when the spot has no plugs.
            val plug = spot.plugs?.firstOrNull() ?: "Unknown"
            val iconRes = StationUtils.plugIconRes(plug)
            val displayId = presenter.getSpotDisplayId(spot) ?: getString(R.string.unspecified)
            spotBinding.subtitle.text = displayId
            spotBinding.icon.setImageResource(iconRes)
            spotsLayout.contentLayout.addView(spotView)
        }
        spotsDialog?.setContentView(spotsLayout.root)
        spotsDialog?.show()
    }

    /**
     * Example: with isAppResponse true, OK applies the SMART layout, giving status child 1 and
     * mode child 1. The negative button goes to onDialogAction.
     */
    override fun showStartChargingError(isAppResponse: Boolean) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.stop_charging_dialog_tile)
            .setMessage(getString(R.string.message_stop_charging))
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                setChargingMode(ChargingMode.SMART, isAppResponse)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel_charging) { _, _ ->
                onDialogAction()
            }
            .create()
            .show()
    }

    override fun showRemoteStartError(spot: Spot) {
        AlertDialog.Builder(requireActivity())
            .setTitle(R.string.title_spot_charging)
            .setMessage(R.string.message_stop_charging)
            .setPositiveButton(R.string.stop_charging) { dialog, _ ->
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel_charging) { _, _ ->
                onDialogAction()
            }
            .create()
            .show()
        // show() does not block, so the spot status layout is applied at once while the dialog is
        // still open.
        showSpotStatus(spot)
    }

    override fun showSpotNotFound() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.error_dialog_title)
            .setMessage(getString(R.string.error_dialog_message))
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only RESULT_OK is handled. QR_RESULT is null when the extras lack it, and it is passed
        // to the presenter as is.
        if (resultCode == Activity.RESULT_OK) {
            val qrResult = intent?.extras?.getString("QR_RESULT")
            presenter.selectSpotById(qrResult)
        }
    }
}
