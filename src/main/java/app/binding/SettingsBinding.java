/*
 * Binds the settings layout. Both inflate overloads end in bind, which looks up seven children by
 * id in order and stores them with the root. A missing id stops the lookups and is reported by
 * name in a NullPointerException. Fields follow the constructor assignments, not the ids:
 * crosshairSwitch holds switch_notify, radiusSeekBar holds seekbar_volume, iconLeft holds
 * icon_mute, iconRight holds icon_max, titleText holds header_text, descText holds
 * description_text and hintText holds footer_text.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import com.evvonia.android.R;

/**
 * Holds the views of R.layout.activity_map_settings, whose root is a ScrollView with a switch, a
 * radius seek bar, icons and texts.
 */
public final class SettingsBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SwitchCompat crosshairSwitch;

  /**
   * bind only looks this SeekBar up; it sets no range, progress or listener.
   */
  @NonNull
  public final SeekBar radiusSeekBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView hintText;

  private SettingsBinding(@NonNull ScrollView rootView, @NonNull SwitchCompat switchNotify,
      @NonNull SeekBar seekBarVolume, @NonNull TextView headerText, @NonNull ImageView iconMute,
      @NonNull ImageView iconMax, @NonNull TextView descriptionText,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.crosshairSwitch = switchNotify;
    this.radiusSeekBar = seekBarVolume;
    this.titleText = headerText;
    this.iconLeft = iconMute;
    this.iconRight = iconMax;
    this.descText = descriptionText;
    this.hintText = footerText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // In this no-parent overload the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below, so the returned view stays
    // the layout root.
    View root = inflater.inflate(R.layout.activity_map_settings, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.switch_notify;
      // Lookup order decides what a failure reports. With both switch_notify and seekbar_volume
      // absent, the message names switch_notify only.
      SwitchCompat switchNotify = ViewBindings.findChildViewById(rootView, id);
      if (switchNotify == null) {
        break missingId;
      }

      id = R.id.seekbar_volume;
      SeekBar seekBarVolume = ViewBindings.findChildViewById(rootView, id);
      if (seekBarVolume == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.icon_mute;
      ImageView iconMute = ViewBindings.findChildViewById(rootView, id);
      if (iconMute == null) {
        break missingId;
      }

      id = R.id.icon_max;
      ImageView iconMax = ViewBindings.findChildViewById(rootView, id);
      if (iconMax == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Throws ClassCastException unless the activity_map_settings root is a ScrollView.
      return new SettingsBinding((ScrollView) rootView, switchNotify, seekBarVolume, headerText,
          iconMute, iconMax, descriptionText, footerText);
    }
    // getResourceName gives the full package:id/entry name, so a missing footer_text is reported
    // with id/footer_text at the end.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
