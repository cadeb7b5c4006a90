/*
 * Edits three map preferences and saves each to MapSettings the moment it changes: the search
 * radius from a seek bar, a crosshair switch, and the map type chosen by tapping one of two icons.
 * onCreate only wires listeners; onResume reads the stored values back into the controls, redoes
 * the radius label and repaints the map-type highlight, so the screen matches the store each time
 * it comes back to the front. The seek bar position and the stored radius are linked by one linear
 * mapping used in both directions. The up arrow and onPause handle leaving.
 */
package com.evvonia.android.presentation.settings;

import app.station.utils.MapSettings;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;

import base.BaseActivity;
import app.binding.SettingsBinding;

import com.evvonia.android.R;

/**
 * Being its own seek bar listener lets onResume call onProgressChanged directly.
 */
public final class MapSettingsActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    private SettingsBinding binding;

    /**
     * Saves the switch state on every change, including one made by setChecked in onResume, which
     * writes the stored value back unchanged.
     */
    private static final void onCrossHairToggled(MapSettingsActivity mapSettingsActivity, CompoundButton compoundButton, boolean checked) {
        Intrinsics.checkNotNullParameter(mapSettingsActivity, "this$0");
        MapSettings.setCrossHair(mapSettingsActivity, checked);
    }

    /**
     * Bound to iconRight; selects the normal map.
     */
    private static final void onNormalMapClick(MapSettingsActivity mapSettingsActivity, View view) {
        Intrinsics.checkNotNullParameter(mapSettingsActivity, "this$0");
        MapSettings.setMapType(mapSettingsActivity, GoogleMap.MAP_TYPE_NORMAL);
        // Repaints right after saving so the highlight matches what was just stored.
        mapSettingsActivity.updateModeHighlight();
    }

    /**
     * Bound to iconLeft; selects the hybrid map.
     */
    private static final void onHybridMapClick(MapSettingsActivity mapSettingsActivity, View view) {
        Intrinsics.checkNotNullParameter(mapSettingsActivity, "this$0");
        MapSettings.setMapType(mapSettingsActivity, GoogleMap.MAP_TYPE_HYBRID);
        mapSettingsActivity.updateModeHighlight();
    }

    /**
     * Colours the labels and sets the toggle icons for the stored map type. Only the normal and
     * hybrid maps are handled; any other value leaves the views unchanged.
     */
    private final void updateModeHighlight() {
        SettingsBinding settingsBinding = null;
        SettingsBinding settingsBinding2 = null;
        // The branches mirror each other: for normal, hintText gets the theme colour and iconRight
        // the on toggle; for hybrid, descText gets the theme colour and iconRight the off toggle,
        // with iconLeft switched between its left and right images.
        int mapType = MapSettings.getMapType(this);
        if (mapType != GoogleMap.MAP_TYPE_NORMAL) {
            if (mapType == GoogleMap.MAP_TYPE_HYBRID) {
                SettingsBinding settingsBinding5 = this.binding;
                if (settingsBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    settingsBinding5 = null;
                }
                settingsBinding5.descText.setTextColor(ContextCompat.getColor(this, R.color.themecolor));
                SettingsBinding settingsBinding6 = this.binding;
                if (settingsBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    settingsBinding6 = null;
                }
                settingsBinding6.hintText.setTextColor(ContextCompat.getColor(this, R.color.textcolor));
                SettingsBinding settingsBinding7 = this.binding;
                if (settingsBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    settingsBinding7 = null;
                }
                settingsBinding7.iconLeft.setImageResource(R.drawable.ic_toggle_right);
                SettingsBinding settingsBinding8 = this.binding;
                if (settingsBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    settingsBinding = settingsBinding8;
                }
                settingsBinding.iconRight.setImageResource(R.drawable.ic_toggle_off);
            }
        } else {
            SettingsBinding settingsBinding9 = this.binding;
            if (settingsBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                settingsBinding9 = null;
            }
            settingsBinding9.descText.setTextColor(ContextCompat.getColor(this, R.color.textcolor));
            SettingsBinding settingsBinding10 = this.binding;
            if (settingsBinding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                settingsBinding10 = null;
            }
            settingsBinding10.hintText.setTextColor(ContextCompat.getColor(this, R.color.themecolor));
            SettingsBinding settingsBinding11 = this.binding;
            if (settingsBinding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                settingsBinding11 = null;
            }
            settingsBinding11.iconLeft.setImageResource(R.drawable.ic_toggle_left);
            SettingsBinding settingsBinding12 = this.binding;
            if (settingsBinding12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                settingsBinding2 = settingsBinding12;
            }
            settingsBinding2.iconRight.setImageResource(R.drawable.ic_toggle_on);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = SettingsBinding.inflate(getLayoutInflater());
        SettingsBinding settingsBinding = null;
        SettingsBinding settingsBinding2 = this.binding;
        if (settingsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsBinding2 = null;
        }
        setContentView(settingsBinding2.getRoot());
        // There may be no action bar, so the up arrow is enabled only when one exists.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        SettingsBinding settingsBinding3 = this.binding;
        if (settingsBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsBinding3 = null;
        }
        // Listeners are attached here, before onResume pushes stored values into these controls,
        // so that push fires them too.
        settingsBinding3.radiusSeekBar.setOnSeekBarChangeListener(this);
        SettingsBinding settingsBinding4 = this.binding;
        if (settingsBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsBinding4 = null;
        }
        settingsBinding4.crosshairSwitch.setOnCheckedChangeListener((button, checked) -> onCrossHairToggled(this, button, checked));
        SettingsBinding settingsBinding5 = this.binding;
        if (settingsBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsBinding5 = null;
        }
        settingsBinding5.iconRight.setOnClickListener(view -> onNormalMapClick(this, view));
        SettingsBinding settingsBinding6 = this.binding;
        if (settingsBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            settingsBinding = settingsBinding6;
        }
        settingsBinding.iconLeft.setOnClickListener(view -> onHybridMapClick(this, view));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // The up arrow enabled in onCreate arrives as android.R.id.home and closes the screen; the
        // item is still passed to super, whose result is returned.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Fades both ways, swapped only when closing, not when another screen covers this one.
        if (isFinishing()) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Each step is 5 km, starting at 10 km
        int radius = (progress * 5) + 10;
        // Progress 4 gives 4 * 5 + 10 = 30 km; the value is saved on every change, whether or not
        // fromUser is set.
        MapSettings.setRadius(this, radius);
        SettingsBinding settingsBinding = this.binding;
        if (settingsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsBinding = null;
        }
        settingsBinding.titleText.setText(radius + " km");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Inverts the mapping with integer division: a stored 32 km gives (32 - 10) / 5 = 4, which
        // maps back to 30 km, so a radius between steps is rounded down and rewritten by the call
        // below.
        int progress = (MapSettings.getRadius(this) - 10) / 5;
        SettingsBinding settingsBinding = this.binding;
        SettingsBinding settingsBinding2 = null;
        if (settingsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsBinding = null;
        }
        settingsBinding.radiusSeekBar.setProgress(progress);
        SettingsBinding settingsBinding3 = this.binding;
        if (settingsBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsBinding3 = null;
        }
        settingsBinding3.crosshairSwitch.setChecked(MapSettings.isCrossHair(this));
        SettingsBinding settingsBinding4 = this.binding;
        if (settingsBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            settingsBinding2 = settingsBinding4;
        }
        // Called directly because setProgress does not notify the listener when the position is
        // unchanged; this makes sure the label is filled in and the stored radius matches the
        // position.
        onProgressChanged(settingsBinding2.radiusSeekBar, progress, false);
        // Repaints from the store, so the highlight is set on first display as well as after each
        // resume.
        updateModeHighlight();
    }

    /**
     * Nothing to do at drag start or end, because the radius is already saved on each progress
     * change.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
