/*
 * Binds the sliding_panel layout, whose root is a SlidingUpPanelLayout. bind resolves a nested
 * content section through ChargingBannerBinding.bind, then finds a FragmentContainerView and a
 * FrameLayout by id. The root is stored twice, as rootView behind getRoot and as the public
 * innerPanel. A missing id throws NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.evvonia.android.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class SlidingPanelBinding {
  @NonNull
  private final SlidingUpPanelLayout rootView;

  @NonNull
  public final ChargingBannerBinding contentSection;

  @NonNull
  public final FragmentContainerView navFragment;

  @NonNull
  public final FrameLayout slideUpLayout;

  /**
   * The same object as rootView: the cast root, not a child that was looked up.
   */
  @NonNull
  public final SlidingUpPanelLayout innerPanel;

  private SlidingPanelBinding(@NonNull SlidingUpPanelLayout rootView,
      @NonNull ChargingBannerBinding mainContent, @NonNull FragmentContainerView navFragment,
      @NonNull FrameLayout slideUpLayout, @NonNull SlidingUpPanelLayout slidingLayout) {
    this.rootView = rootView;
    this.contentSection = mainContent;
    this.navFragment = navFragment;
    this.slideUpLayout = slideUpLayout;
    this.innerPanel = slidingLayout;
  }

  @NonNull
  public SlidingUpPanelLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidingPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // In this no-parent overload the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidingPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sliding_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidingPanelBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.main_content_container;
      // Found as a plain View and handed to ChargingBannerBinding.bind. Any exception from that
      // bind ends this one before mapContainer and content are searched.
      View mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }
      ChargingBannerBinding binding_mainContent = ChargingBannerBinding.bind(mainContent);

      // navFragment is found under R.id.mapContainer and slideUpLayout under R.id.content.
      id = R.id.mapContainer;
      FragmentContainerView navFragment = ViewBindings.findChildViewById(rootView, id);
      if (navFragment == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout slideUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (slideUpLayout == null) {
        break missingId;
      }

      // The root is taken by cast because findChildViewById searches only below it. The cast
      // throws ClassCastException unless the sliding_panel root is a SlidingUpPanelLayout.
      SlidingUpPanelLayout slidingLayout = (SlidingUpPanelLayout) rootView;

      return new SlidingPanelBinding((SlidingUpPanelLayout) rootView, binding_mainContent,
          navFragment, slideUpLayout, slidingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
