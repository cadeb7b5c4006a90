/*
 * Binds the filter sheet, a ScrollView holding a reset button, a title, eight row layouts and a
 * range slider with its min and max labels. It can be inflated through the one-argument inflate,
 * which passes no parent and does not attach, or through the three-argument form, and both forms
 * end in bind. bind can also take an existing root directly. It resolves the thirteen children in
 * a fixed order and builds the instance only after all of them are found, so it either returns a
 * complete binding or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.slider.RangeSlider;

import androidx.viewbinding.ViewBindings;
import com.evvonia.android.R;

/**
 * Holds the filter sheet layout's required child views; every field is non-null once bind returns.
 */
public final class SheetFilterBinding {
  /**
   * Unlike the other bindings here, the root is a ScrollView, and bind casts the passed view to
   * that type.
   */
  private final ScrollView rootView;

  /**
   * The Button found under R.id.action_reset.
   */
  public final Button actionButton;

  public final TextView titleText;

  /**
   * The eight row fields map in order to price_1 through price_8.
   */
  public final LinearLayout firstRow;

  public final LinearLayout secondRow;

  public final LinearLayout thirdRow;

  public final LinearLayout fourthRow;

  public final LinearLayout fifthRow;

  public final LinearLayout sixthRow;

  public final LinearLayout seventhRow;

  public final LinearLayout eighthRow;

  /**
   * The Material Components RangeSlider; minText and maxText come from txt_min_price and
   * txt_max_price.
   */
  public final RangeSlider rangeSlider;

  public final TextView minText;

  public final TextView maxText;

  private SheetFilterBinding(ScrollView rootView, Button actionButton,
      TextView titleText, LinearLayout firstRow, LinearLayout secondRow,
      LinearLayout thirdRow, LinearLayout fourthRow,
      LinearLayout fifthRow, LinearLayout sixthRow,
      LinearLayout seventhRow, LinearLayout eighthRow,
      RangeSlider rangeSlider, TextView minText, TextView maxText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.fifthRow = fifthRow;
    this.sixthRow = sixthRow;
    this.seventhRow = seventhRow;
    this.eighthRow = eighthRow;
    this.rangeSlider = rangeSlider;
    this.minText = minText;
    this.maxText = maxText;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build layout parameters from. Because
   * attachToParent is false, the null parent is not dereferenced.
   */
  public static SheetFilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SheetFilterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false whatever attachToParent says, so the addView below is the
    // only place the root gets attached.
    View root = inflater.inflate(R.layout.sheet_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a child is missing, the exception leaves the root already
    // added to parent.
    return bind(root);
  }

  public static SheetFilterBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.action_reset;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.title_filter;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.price_1;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.price_2;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.price_3;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.price_4;
      LinearLayout fourthRow = ViewBindings.findChildViewById(rootView, id);
      if (fourthRow == null) {
        break missingId;
      }

      id = R.id.price_5;
      LinearLayout fifthRow = ViewBindings.findChildViewById(rootView, id);
      if (fifthRow == null) {
        break missingId;
      }

      id = R.id.price_6;
      LinearLayout sixthRow = ViewBindings.findChildViewById(rootView, id);
      if (sixthRow == null) {
        break missingId;
      }

      id = R.id.price_7;
      LinearLayout seventhRow = ViewBindings.findChildViewById(rootView, id);
      if (seventhRow == null) {
        break missingId;
      }

      id = R.id.price_8;
      LinearLayout eighthRow = ViewBindings.findChildViewById(rootView, id);
      if (eighthRow == null) {
        break missingId;
      }

      id = R.id.range_slider_price;
      RangeSlider rangeSlider = ViewBindings.findChildViewById(rootView, id);
      if (rangeSlider == null) {
        break missingId;
      }

      id = R.id.txt_min_price;
      TextView minText = ViewBindings.findChildViewById(rootView, id);
      if (minText == null) {
        break missingId;
      }

      id = R.id.txt_max_price;
      TextView maxText = ViewBindings.findChildViewById(rootView, id);
      if (maxText == null) {
        break missingId;
      }

      // A root of any type other than ScrollView throws ClassCastException here.
      return new SheetFilterBinding((ScrollView) rootView, actionButton, titleText, firstRow,
          secondRow, thirdRow, fourthRow, fifthRow, sixthRow, seventhRow, eighthRow, rangeSlider,
          minText, maxText);
    }
    // For example, a sheet lacking price_5 passes the first six lookups, and id then names
    // price_5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
