/*
 * Runs the main screen: a map fragment, a sliding-up panel that holds the station list or a
 * station detail / charging sheet, and a banner showing an active charging session with a running
 * timer. ChargingSessionPresenter drives the screen through the ChargingSessionView callbacks, and
 * the activity starts and stops its polling as it resumes and pauses. Panel height changes go
 * through scheduleStationDetail, which posts on delayHandler to set the peek height and collapse
 * the panel, then updateMapPaddingForPanelState keeps the map's bottom padding in step. Station
 * detail and charging sheet share one fragment tag, so a single inclusive pop clears whichever is
 * showing. A network callback shows a dialog when connectivity is lost and dismisses it when
 * connectivity returns.
 */
package com.evvonia.android.presentation.main

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat

import base.BaseActivity
import app.charging.ChargingSessionPresenter
import app.charging.ChargingSessionView
import app.charging.MainActivityFragmentListener
import app.chargingsheet.ChargingSheetFragment
import app.binding.SlidingPanelBinding
import dialog.DialogBuilder
import events.CameraCircleEvent
import events.ChargingStatusEvent
import events.EventBus
import app.station.StationListFragment
import app.stationdetail.StationDetailFragment
import util.AppPreferences
import app.station.utils.NetworkUtils
import app.station.utils.DateUtils

import com.evvonia.android.R
import com.evvonia.android.data.models.ChargingMode
import com.evvonia.android.data.models.StationPOI
import com.evvonia.android.presentation.map.MapFragment
import com.sothree.slidinguppanel.SlidingUpPanelLayout

import java.util.Date

import javax.inject.Inject

/**
 * The lint suppression covers location calls made without a local permission check; permission is
 * requested from the eligibility callback and after returning from app settings.
 */
@SuppressLint("MissingPermission")
class MainActivity : BaseActivity(), ChargingSessionView {

    @Inject
    lateinit var presenter: ChargingSessionPresenter

    private var slidingPanel: SlidingUpPanelLayout? = null
    /**
     * Two separate handlers let removeCallbacksAndMessages(null) on tickHandler cancel only the
     * session timer and leave queued panel tasks on delayHandler alone.
     */
    private val tickHandler = Handler()
    private val delayHandler = Handler()
    /**
     * Holds the self-reposting timer runnable so it can be started once per visible banner.
     */
    private var timeTicker: Runnable? = null
    private lateinit var binding: SlidingPanelBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SlidingPanelBinding.inflate(layoutInflater)

        // Lets the layout draw behind the transparent status bar.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT

        setContentView(binding.root)
        // Injection must come before attachView, because presenter is lateinit and reading it
        // earlier would throw.
        getActivityComponent().injectMainActivity(this)
        presenter.attachView(this)

        slidingPanel = binding.innerPanel
        presenter.start()

        // Skipped on restore, since the fragment manager restores the list fragment itself.
        showStationList(savedInstanceState)
        binding.contentSection.root.setOnClickListener {
            presenter.onChargingIndicatorClick()
        }

        slidingPanel?.let { panel ->
            panel.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Waits until the panel has a real measured size, then removes itself so the
                    // panel layout is computed exactly once.
                    if (panel.getMeasuredWidth() > 0 && panel.getMeasuredHeight() > 0) {
                        panel.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        updatePanelLayout()
                    }
                }
            })
        }

        setupPanelListeners()

        supportFragmentManager.addOnBackStackChangedListener(MainActivityFragmentListener(this))

        initNetworkMonitoring()

        // Only the first matching branch runs. For example, if the user is eligible and a prompt
        // is pending, the prompt shows and no permission request is made here; if not eligible but
        // a reminder is pending, the reminder appears after 3000 ms.
        presenter.checkPrecheckEligibility(applicationContext){ eligible ->
            if (eligible){
                findMapFragment().let {
                    it?.refreshButton()
                }
            }
            if (eligible && AppPreferences.isPromptPending(this)){
                showPrompt()
            } else if (AppPreferences.isReminderPending(this)) {
                Handler().postDelayed({
                    showReminder()
                }, 3000)
            } else {
                if (!hasLocationPermission()) requestLocationPermission()
            }

        }

    }

    // Returns to the initial panel state once the back stack is empty
    fun handleBackStack() {
        // Only resets once every entry has been popped; a pop that leaves entries behind changes
        // nothing here.
        if ( supportFragmentManager.backStackEntryCount == 0) {
            resetPanel()
        }
    }

    private fun registerNetworkCallback() {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Register and unregister must receive the same networkCallback instance so the
        // registration can be matched and removed.
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    private fun unregisterNetworkCallback() {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    private fun initNetworkMonitoring() {
        // Initial network check when activity starts
        if (!NetworkUtils.isConnected(this)) {
            showLocationPrompt()
        }
        registerNetworkCallback()
    }

    private fun showLocationPrompt() {
        DialogBuilder.with(this)
                .titleGravity(Gravity.CENTER)
                .messageGravity(Gravity.CENTER)
                .title(R.string.location_request)
                .positiveButtonStyle(R.style.DialogPositiveButton)
                .negativeButtonStyle(R.style.DialogNegativeButton)
                .cancelable(true)
                .accentColor(R.color.dialog_accent)
                .message(R.string.location_request_description)
                .autoDismiss(false)
                .build()
                .show()
    }

    /**
     * Property initializers run when the activity is constructed, so this object exists before
     * onCreate registers it. Callbacks arrive off the main thread, hence runOnUiThread before
     * touching dialogs.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: android.net.Network) {
            runOnUiThread { dismissLocationPrompt() }
        }

        override fun onLost(network: android.net.Network) {
            runOnUiThread { showLocationPrompt() }
        }
    }


    private fun dismissLocationPrompt() {
        DialogBuilder.dismiss(this)
    }


    /**
     * Returns null when the map container holds no fragment or holds one of another type.
     */
    fun findMapFragment(): MapFragment? = supportFragmentManager.findFragmentById(R.id.mapContainer) as? MapFragment

    private fun showStationList(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) return
        supportFragmentManager.beginTransaction().apply {
            add(R.id.content, StationListFragment.newInstance(), STATION_LIST_TAG)
        }.commit()
    }

    private fun findStationListFragment(): StationListFragment? {
        return supportFragmentManager.findFragmentByTag(STATION_LIST_TAG) as? StationListFragment
    }

    /**
     * After the delay (300 ms by default), sets the collapsed peek height, collapses the panel,
     * recomputes map padding and, if a station is given, focuses it on the map. Posted tasks are
     * never replaced, so several calls in a row each apply in order of their due time.
     */
    private fun scheduleStationDetail(
        peekHeight: Int,
        station: StationPOI? = null,
        delay: Long = 300
    ) {
        delayHandler.postDelayed({
            slidingPanel?.apply { panelHeight = peekHeight; panelState = SlidingUpPanelLayout.PanelState.COLLAPSED }
            updateMapPaddingForPanelState()
            station?.let { findMapFragment()?.getPresenter()?.focusStation(it) }
        }, delay)
    }

    private fun findStationDetailFragment(): StationDetailFragment? =
        supportFragmentManager.findFragmentByTag(STATION_DETAIL_TAG) as? StationDetailFragment

    fun closeStationDetail() {
        // Inclusive pop removes the tagged entry and anything above it, which clears either a
        // detail or a charging sheet.
        supportFragmentManager.popBackStack(STATION_DETAIL_TAG, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }



    fun hideBanner() {
        if (isBannerVisible()) {
            // With the banner showing, the panel collapses to just the banner height; otherwise it
            // collapses to zero height.
            scheduleStationDetail(resources.getDimensionPixelSize(R.dimen.panel_banner_height))
        } else {
            scheduleStationDetail(0)
        }
        // Touch stays disabled until onShowStationDetails or resetPanelTouch enables it again.
        slidingPanel?.setTouchEnabled(false)
    }

    override fun updateLocationState() {
        findMapFragment()?.updateLocationState()
    }


    override fun showLoadingState() {
        // Only warns when the GPS provider is off, offering a jump to the system location
        // settings.
        val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AlertDialog.Builder(this@MainActivity)
                .setMessage(R.string.alert_gps_not_active)
                .setPositiveButton(R.string.dialog_yes_go_to_settings) { _, _ ->
                    this@MainActivity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
                .setNegativeButton(R.string.dialog_no_not_right_now) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
                .show()
        }
    }

    override fun onShowStationDetails(stationPOI: StationPOI, source: String?) {
        presenter.onStationSelected(stationPOI)

        slidingPanel?.setTouchEnabled(true)

        // The first station ever opened expands the panel and waits 1500 ms before collapsing and
        // focusing; every later open waits 300 ms.
        val focusDelay = if(AppPreferences.isFirstStationOpen(this)){
            slidingPanel?.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED)
            AppPreferences.setFirstStationOpen(this, false)
            1500L
        }else{
            300L
        }

        if (isBannerVisible()) {
            // Peek height is detail height plus banner height while a session banner is visible.
            scheduleStationDetail(
                resources.getDimensionPixelSize(R.dimen.panel_detail_height) + resources
                    .getDimensionPixelSize(R.dimen.panel_banner_height),
                stationPOI,
                delay = focusDelay
            )
        } else {
            scheduleStationDetail(
                resources.getDimensionPixelSize(R.dimen.panel_detail_height),
                stationPOI,
                delay = focusDelay
            )
        }

        // Removing any existing detail first keeps a single entry with this tag on the back stack;
        // both operations are queued and run in order.
        supportFragmentManager.popBackStack(STATION_DETAIL_TAG, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)

        supportFragmentManager.beginTransaction().apply {
            add(R.id.content, StationDetailFragment.newInstance(source,stationPOI, presenter.getChargingSession()), STATION_DETAIL_TAG)
            addToBackStack(STATION_DETAIL_TAG)
        }.commit()
    }

    override fun showSession(chargingStatusEvent: ChargingStatusEvent) {
        val detailFragment = findStationDetailFragment()
        // No banner is shown while the user is viewing the detail of the station being charged, or
        // while a charging sheet is visible.
        if (detailFragment != null && detailFragment.getSelectedStationId() == chargingStatusEvent.stationId) {
            return
        }
        val sheetFragment = findChargingSheet()
        if (sheetFragment != null && sheetFragment.isVisible) {
            return
        }
        binding.contentSection.powerIcon.setVisibility(
            if (chargingStatusEvent.chargingMode == ChargingMode.POWER) View.VISIBLE else View.GONE
        )

        // Only the change from hidden to visible starts the timer, so later events update the
        // power icon but keep the start date captured from the first event.
        if(binding.contentSection.root.visibility == View.GONE){
            binding.contentSection.root.visibility = View.VISIBLE
            timeTicker = Runnable {
                val duration = if (chargingStatusEvent.startDate != null) {
                    DateUtils.durationBetween(chargingStatusEvent.startDate, Date())
                } else {
                    Triple(0, 0, 0)
                }
                binding.contentSection.chargingTime.text = String.format(getString(R.string.chargingTimeText), duration.first, duration.second, duration.third)
                // Reposts every 1000 ms until showNoSession or onDestroy clears tickHandler.
                tickHandler.postDelayed(timeTicker!!, 1000)
            }
            tickHandler.post(timeTicker!!)
            // The banner adds height, so the panel and map padding must be recomputed.
            updatePanelLayout()
            updateMapPaddingForPanelState()
        }
    }

    override fun showStoppedSession(chargingStatusEvent: ChargingStatusEvent) {

        // Resets the peek height to the detail height; the delayed task collapses the panel after
        // 300 ms.
        scheduleStationDetail(resources.getDimensionPixelSize(R.dimen.panel_detail_height))
        findMapFragment()?.zoomToPresenterLocation()

        supportFragmentManager.popBackStack(STATION_DETAIL_TAG, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction().apply {
            // The charging sheet uses the detail tag, so findChargingSheet and closeStationDetail
            // reach it as well.
            add(R.id.content, ChargingSheetFragment.newInstance(chargingStatusEvent), STATION_DETAIL_TAG)
            addToBackStack(STATION_DETAIL_TAG)
        }.commit()
    }



    override fun showStationError() {
        AlertDialog.Builder(this).setTitle(
            getString(R.string.connection_error)
        ).setMessage(
            getString(R.string.reservation_connection_error)
        ).setPositiveButton(
            R.string.ok
        ) { dialog, _ -> dialog.dismiss() }.create().show()
    }

    override fun showNoSession() {
        // Only the change from visible to hidden stops the timer and shrinks the panel; repeated
        // calls do nothing.
        if(binding.contentSection.root.visibility == View.VISIBLE){
            binding.contentSection.root.visibility = View.GONE
            tickHandler.removeCallbacksAndMessages(null)
            updatePanelLayout()
            updateMapPaddingForPanelState()
        }
    }

    override fun requestLocationPermission() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            locationPermissionRequestCode()
        )
    }


    //for the permission
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Other request codes are left to the superclass.
        if(requestCode == locationPermissionRequestCode()) {
            presenter.onPermissionsResult()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == BaseActivity.appSettingsRequestCode()) {
            // On return from app settings, asks again only if location permission is still
            // missing.
            if (!hasLocationPermission()) {
                requestLocationPermission()
            }

        }

    }

    override fun onPause() {
        super.onPause()
        // Polling and map updates stop while the activity is in the background and restart in
        // onResume.
        presenter.stopPolling()
        findMapFragment()?.getPresenter()?.pause()
    }

    override fun onResume() {
        super.onResume()
        presenter.startPolling()
        findMapFragment()?.getPresenter()?.resume()
    }

    override fun onDestroy() {
        // Unregisters and stops the timer before detaching, so no callback reaches a detached
        // view.
        unregisterNetworkCallback()
        tickHandler.removeCallbacksAndMessages(null)
        presenter.detachView()
        super.onDestroy()
    }

    // ── Panel state + helpers ────────────────────────────────────

    fun setPanelScrollableView(view: View) {
        slidingPanel?.setScrollableView(view)
    }

    fun setTouchEnabled(enabled: Boolean) {
        slidingPanel?.setTouchEnabled(enabled)
    }

    fun collapsePanel() {
        // The 100 ms delay lets the panel settle before collapsing, and padding is recomputed for
        // the new state.
        delayHandler.postDelayed({
            slidingPanel?.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
            updateMapPaddingForPanelState()
        }, 100)
    }

    fun closeDetailAndExpand() {
        // The immediate pop removes the sheet synchronously, so isBottomSheetShown is already
        // false when the posted padding update runs.
        supportFragmentManager.popBackStackImmediate(STATION_DETAIL_TAG, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)

        delayHandler.postDelayed({
            slidingPanel?.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED)
            updateMapPaddingForPanelState()
            EventBus.post(CameraCircleEvent(true))
        }, 100)
    }

    fun resetPanelTouch() {
        slidingPanel?.setTouchEnabled(true)
        updatePanelLayout()
    }

    // ── Transitions ──────────────────────────────────────────────

    fun updateMapPadding(slideOffset: Float) {
        // Example with anchor 200, banner 100, detail 400: banner visible gives 300; zoomed out
        // gives 100; a sheet shown gives 500; otherwise 300. The zoomed-out case wins over the
        // sheet case.
        var panelHeight =  if(isBannerVisible())  resources.getDimensionPixelSize(R.dimen.panel_anchor_height) + resources.getDimensionPixelSize(R.dimen.panel_banner_height) else  resources.getDimensionPixelSize(R.dimen.panel_anchor_height)
        val collapsedHeight = when {
            findMapFragment()?.isZoomedOut() == true -> panelHeight - resources.getDimensionPixelSize(R.dimen.panel_anchor_height)
            isBottomSheetShown() -> panelHeight + resources.getDimensionPixelSize(R.dimen.panel_detail_height) - resources.getDimensionPixelSize(R.dimen.panel_anchor_height)
            else -> panelHeight
        }
        val largeHeight = computeAnchorHeight()
        // Interpolates linearly between collapsed and anchor height; with collapsed 300, anchor
        // 1000 and offset 0.5 the padding is 650.
        val currentPanelHeight = collapsedHeight + slideOffset * (largeHeight - collapsedHeight)
        findMapFragment()?.setMapPadding(0, 0, 0, currentPanelHeight.toInt())
    }



    fun updateMapPaddingForPanelState() {
        when (slidingPanel?.panelState) {
            SlidingUpPanelLayout.PanelState.COLLAPSED -> updateMapPadding(0f)
            // Expanded uses a fixed offset of 0.77 rather than 1: collapsed 300 and anchor 1000
            // give 839. Other states leave the padding as it is.
            SlidingUpPanelLayout.PanelState.EXPANDED -> updateMapPadding(0.77f)
            else -> Unit
        }
    }

    private fun setupPanelListeners() {
        slidingPanel?.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
            override fun onPanelSlide(panel: View, slideOffset: Float) {
                updateMapPadding(slideOffset)
                updateLocationButtonVisibility(slideOffset)
            }

            override fun onPanelStateChanged(
                panel: View,
                previousState: SlidingUpPanelLayout.PanelState,
                newState: SlidingUpPanelLayout.PanelState
            ) {
                scrollDetailToTop()
                // A drag that ends in any state except expanded posts the camera-circle event with
                // false.
                if (previousState == SlidingUpPanelLayout.PanelState.DRAGGING
                    && newState != SlidingUpPanelLayout.PanelState.EXPANDED
                ) {
                    EventBus.post(CameraCircleEvent(false))
                }
                // Expanded disables the map layer and shows loading; collapsed and other remaining
                // states restore them.
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    findMapFragment()?.setMapLayerEnabled(false)
                    findMapFragment()?.showLoading()
                }
                else if (newState == SlidingUpPanelLayout.PanelState.ANCHORED
                    || newState == SlidingUpPanelLayout.PanelState.HIDDEN
                ) {
                    // Anchored and hidden states are not kept; they are turned back into collapsed
                    // after 100 ms.
                    collapsePanel()
                } else {
                    findMapFragment()?.setMapLayerEnabled(true)
                    findMapFragment()?.hideLoading()

                }
                findMapFragment()?.updateFabVisibility()
            }
        })

        // Tapping the faded area over the map collapses the panel.
        slidingPanel?.setFadeOnClickListener { collapsePanel() }
    }


    private fun updatePanelLayout() {
        // An anchor point of 1 puts the anchored position at the fully expanded one.
        slidingPanel?.setAnchorPoint(1f)
        val anchorHeight = when{
            // A visible sheet needs the taller detail height; otherwise the anchor height is used,
            // plus the banner when it shows.
            isBottomSheetShown() -> resources.getDimensionPixelSize(R.dimen.panel_detail_height)
            else -> resources.getDimensionPixelSize(R.dimen.panel_anchor_height)
        }
        val bannerHeight = resources.getDimensionPixelSize(R.dimen.panel_banner_height)
        if (isBannerVisible()) {
            scheduleStationDetail(anchorHeight + bannerHeight)
        } else {
            scheduleStationDetail(anchorHeight)
        }
    }

    private fun updateLocationButtonVisibility(slideOffset: Float) {
        // The location button hides once the panel is more than 40% open or whenever a sheet is
        // visible.
        if (slideOffset > 0.4f || isBottomSheetShown()) {
            findMapFragment()?.setLocationButtonVisible(false)
        } else {
            findMapFragment()?.setLocationButtonVisible(true)
        }
    }

    // ── Inner helpers ────────────────────────────────────────────

    private fun computeAnchorHeight(): Int {
        val typed = TypedValue()
        // Reads the dimen as a float fraction; for example, content height 2000 and fraction 0.5
        // give 1000. Before layout the content height is 0, so the result is 0.
        resources.getValue(R.dimen.panel_anchor_point, typed, true)
        return (findViewById<View>(android.R.id.content).height * typed.float).toInt()
    }

    private fun scrollDetailToTop() {
        findStationDetailFragment()?.scrollToTop()
    }

    /**
     * Banner visibility also serves as the flag for an active charging session.
     */
    private fun isBannerVisible() = binding.contentSection.root.visibility == View.VISIBLE

    /**
     * Shares the detail tag, so the safe cast tells which of the two fragment types is attached.
     */
    private fun findChargingSheet(): ChargingSheetFragment? =
        supportFragmentManager.findFragmentByTag(STATION_DETAIL_TAG) as? ChargingSheetFragment

    private fun isBottomSheetShown(): Boolean =
        findStationDetailFragment()?.isVisible == true || findChargingSheet()?.isVisible == true

    /**
     * Restores the idle screen: refreshes the session, re-enables touch, resets the height,
     * reloads the list, clears the map selection, then collapses after 300 ms.
     */
    private fun resetPanel() {
        presenter.refreshSession()
        setTouchEnabled(true)
        updatePanelLayout()

        findStationListFragment()?.refreshList()
        findMapFragment()?.getPresenter()?.clearMapSelection()

        delayHandler.postDelayed({
            slidingPanel?.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
        }, 300)
    }

    companion object {
        /**
         * Fixed tags used to find and pop the list, detail and charging-sheet fragments.
         */
        private const val STATION_LIST_TAG = "STATION_LIST"
        private const val STATION_DETAIL_TAG = "STATION_DETAIL"
    }
}
