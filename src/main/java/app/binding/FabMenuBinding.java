/*
 * Binds the floating action button menu layout. inflate creates the view tree from
 * R.layout.fab_menu and hands it to bind, which resolves eleven required children into public
 * fields. Lookups run in a fixed order inside a labeled block, and the first one that comes back
 * null leaves the block; its id becomes a resource name in the thrown NullPointerException.
 * getRoot returns the ConstraintLayout the children were found under.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;
import com.evvonia.android.R;

public final class FabMenuBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout overlayLayout;

  public final ImageView iconImage;

  /**
   * Six FloatingActionButton fields come from the fab_resource ids in the order bind checks them,
   * from fabTop on fab_resource_1 to fabExtra on fab_resource_7.
   */
  public final FloatingActionButton fabTop;

  public final FloatingActionButton fabUpper;

  public final FloatingActionButton fabMiddle;

  public final FloatingActionButton fabLower;

  public final FloatingActionButton fabBottom;

  public final FloatingActionButton fabExtra;

  /**
   * The CircularProgressButton from the loading-button library, found under
   * R.id.progress_button_fab.
   */
  public final CircularProgressButton progressButton;

  public final FloatingActionButton fabClose;

  public final FrameLayout footerLayout;

  private FabMenuBinding(ConstraintLayout rootView, FrameLayout overlayLayout,
      ImageView iconImage, FloatingActionButton fabTop,
      FloatingActionButton fabUpper, FloatingActionButton fabMiddle,
      FloatingActionButton fabLower, FloatingActionButton fabBottom,
      FloatingActionButton fabExtra, CircularProgressButton progressButton,
      FloatingActionButton fabClose, FrameLayout footerLayout) {
    this.rootView = rootView;
    this.overlayLayout = overlayLayout;
    this.iconImage = iconImage;
    this.fabTop = fabTop;
    this.fabUpper = fabUpper;
    this.fabMiddle = fabMiddle;
    this.fabLower = fabLower;
    this.fabBottom = fabBottom;
    this.fabExtra = fabExtra;
    this.progressButton = progressButton;
    this.fabClose = fabClose;
    this.footerLayout = footerLayout;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout parameters. The root is then
   * added by hand when attachToParent is true, in which case parent must be non-null or addView
   * throws.
   */
  public static FabMenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fab_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown while the root
    // already sits in parent.
    return bind(root);
  }

  public static FabMenuBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.overlay_fab;
      FrameLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = R.id.img_fab;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.fab_resource_1;
      FloatingActionButton fabTop = ViewBindings.findChildViewById(rootView, id);
      if (fabTop == null) {
        break missingId;
      }

      id = R.id.fab_resource_2;
      FloatingActionButton fabUpper = ViewBindings.findChildViewById(rootView, id);
      if (fabUpper == null) {
        break missingId;
      }

      id = R.id.fab_resource_3;
      FloatingActionButton fabMiddle = ViewBindings.findChildViewById(rootView, id);
      if (fabMiddle == null) {
        break missingId;
      }

      id = R.id.fab_resource_5;
      FloatingActionButton fabLower = ViewBindings.findChildViewById(rootView, id);
      if (fabLower == null) {
        break missingId;
      }

      id = R.id.fab_resource_6;
      FloatingActionButton fabBottom = ViewBindings.findChildViewById(rootView, id);
      if (fabBottom == null) {
        break missingId;
      }

      id = R.id.fab_resource_7;
      FloatingActionButton fabExtra = ViewBindings.findChildViewById(rootView, id);
      if (fabExtra == null) {
        break missingId;
      }

      id = R.id.progress_button_fab;
      CircularProgressButton progressButton = ViewBindings.findChildViewById(rootView, id);
      if (progressButton == null) {
        break missingId;
      }

      id = R.id.fab_close;
      FloatingActionButton fabClose = ViewBindings.findChildViewById(rootView, id);
      if (fabClose == null) {
        break missingId;
      }

      id = R.id.footer_fab;
      FrameLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The cast succeeds only if fab_menu's root is a ConstraintLayout. Arguments follow the
      // constructor's parameter order.
      return new FabMenuBinding((ConstraintLayout) rootView, overlayLayout, iconImage, fabTop,
          fabUpper, fabMiddle, fabLower, fabBottom, fabExtra, progressButton, fabClose,
          footerLayout);
    }
    // For instance, if img_fab is absent, id still holds R.id.img_fab, and its full resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
