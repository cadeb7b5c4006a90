package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

/**
 * WebViewBinding - ViewBinding declaration class for Layout
 */
public final class WebViewBinding {

    /**
     * Root view of Web View
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * View that displays web pages
     */
    @NonNull
    public final WebView webView;

    /**
     * Class constructor
     */
    private WebViewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull WebView webView
    ) {
        // Only stores references; webView is non-null because bind() checked it.
        this.rootView = rootView;
        this.webView = webView;
    }

    /**
     * Layout root view
     *
     * @return View - Returns root view for this binding
     */
    @NonNull
    public ConstraintLayout getRootView() {
        // Returns the ConstraintLayout root, not the WebView child.
        return rootView;
    }

    /**
     * Returns WebViewBinding by binding the View provided
     *
     * @param rootView View to be kept as reference of binding
     * @return WebViewBinding - Binding holding the child views of the root view
     */
    @NonNull
    public static WebViewBinding bind(@NonNull View rootView) {
        // Looks up the required child; if missing, it is reported by resource name.
        int id;
        // With a single lookup, the break only happens when the WebView is absent.
        missingId:
        {
            id = 2131361877;
            // The cast throws ClassCastException if the view with this id is not a WebView.
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or the cast throws.
            return new WebViewBinding((ConstraintLayout) rootView, webView);
        }
        // Names the missing id; throws Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns WebViewBinding by inflating its layout
     *
     * @param inflater LayoutInflater to be used in inflating the view
     * @return WebViewBinding - Binding of the inflated layout
     */
    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Returns WebViewBinding by inflating its layout
     *
     * @param inflater LayoutInflater to be used in inflating the view
     * @param parent ViewGroup   View to be used as parent
     * @param attachToParent boolean   Whether the inflated view is added to the parent
     * @return WebViewBinding - Binding of the inflated layout
     */
    @NonNull
    public static WebViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached; the parent argument is used only for attaching below.
        View root = inflater.inflate(2131558439, parent, false);
        if (attachToParent) {
            // The parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
