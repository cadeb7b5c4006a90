/*
 * Collects title, message, gravities, colour, button styles and flags in fields; build() applies
 * cancelable, title and message to an AppCompat AlertDialog.Builder at once and leaves the rest to
 * a show listener, which looks up the dialog's views only once it is displayed. The static map
 * ties each context to its showing dialog: onShow adds the entry and closes any predecessor, while
 * the dismiss listener and dismiss(Context) take it out.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Builds a message dialog step by step; the dialog shown for a context can be dismissed later
 * through that context alone. A context shows one such dialog at a time: a new one closes the one
 * it replaces.
 */
public final class DialogBuilder {
    /**
     * Keyed weakly by context; it holds at most one dialog per context, the one whose show
     * listener ran last.
     */
    private static final Map<Context, AlertDialog> SHOWN = new WeakHashMap<>();

    private final Context context;
    /**
     * -1 marks an unset gravity, because 0 is itself a valid Gravity value (NO_GRAVITY); the
     * resource fields below use 0 as unset instead.
     */
    private int titleGravity = -1;
    private int messageGravity = -1;
    private int title;
    private int message;
    private int positiveButtonStyle;
    private int negativeButtonStyle;
    private int accentColor;
    private boolean cancelable = true;
    private boolean autoDismiss = true;

    private DialogBuilder(Context context) {
        this.context = context;
    }

    public static DialogBuilder with(Context context) {
        return new DialogBuilder(context);
    }

    /**
     * Dismisses the dialog last shown for the context, if it is still showing.
     */
    public static void dismiss(Context context) {
        // Removing before dismissing means the dismiss listener's two-argument remove later finds
        // no entry and does nothing.
        AlertDialog dialog = SHOWN.remove(context);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public DialogBuilder titleGravity(int gravity) {
        this.titleGravity = gravity;
        return this;
    }

    public DialogBuilder messageGravity(int gravity) {
        this.messageGravity = gravity;
        return this;
    }

    public DialogBuilder title(@StringRes int title) {
        this.title = title;
        return this;
    }

    public DialogBuilder message(@StringRes int message) {
        this.message = message;
        return this;
    }

    public DialogBuilder positiveButtonStyle(@StyleRes int style) {
        this.positiveButtonStyle = style;
        return this;
    }

    public DialogBuilder negativeButtonStyle(@StyleRes int style) {
        this.negativeButtonStyle = style;
        return this;
    }

    /**
     * Colour of the title.
     */
    public DialogBuilder accentColor(@ColorRes int color) {
        this.accentColor = color;
        return this;
    }

    public DialogBuilder cancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * Whether a touch outside the dialog dismisses it.
     */
    public DialogBuilder autoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public AlertDialog build() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(cancelable);
        // 0 is never a valid resource id, so it means no title was given; the message check works
        // the same way.
        if (title != 0) {
            builder.setTitle(title);
        }
        if (message != 0) {
            builder.setMessage(message);
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(autoDismiss);
        dialog.setOnShowListener(shown -> onShow(dialog));
        // remove(context, dialog) drops the entry only while it still maps to this dialog: if A is
        // replaced by B, A's dismissal leaves B tracked.
        dialog.setOnDismissListener(dismissed -> SHOWN.remove(context, dialog));
        return dialog;
    }

    private void onShow(AlertDialog dialog) {
        AlertDialog replaced = SHOWN.put(context, dialog);
        // A dialog shown again gets itself back from put and must not dismiss itself.
        if (replaced != null && replaced != dialog) {
            replaced.dismiss();
        }
        // A null titleView leaves gravity and colour unapplied instead of failing.
        TextView titleView = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        if (titleView != null) {
            if (titleGravity != -1) {
                titleView.setGravity(titleGravity);
            }
            if (accentColor != 0) {
                titleView.setTextColor(ContextCompat.getColor(context, accentColor));
            }
        }
        TextView messageView = dialog.findViewById(android.R.id.message);
        if (messageView != null && messageGravity != -1) {
            messageView.setGravity(messageGravity);
        }
        styleButton(dialog.getButton(DialogInterface.BUTTON_POSITIVE), positiveButtonStyle);
        styleButton(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), negativeButtonStyle);
    }

    /**
     * A missing button or a style of 0 leaves the button's text appearance as the theme set it.
     */
    private static void styleButton(Button button, int style) {
        if (button != null && style != 0) {
            TextViewCompat.setTextAppearance(button, style);
        }
    }
}
