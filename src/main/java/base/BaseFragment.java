package base;

import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

/**
 * Base of the fragments that are views: their activity, a loading dialog, and logout through the activity.
 */
public abstract class BaseFragment extends Fragment implements BaseView {
    private AlertDialog loadingDialog;

    /**
     * Null while the fragment is not attached to a BaseActivity.
     */
    public BaseActivity getBaseActivity() {
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new AlertDialog.Builder(requireContext())
                    .setView(new ProgressBar(requireContext()))
                    .setCancelable(false)
                    .create();
        }
        loadingDialog.show();
    }

    /**
     * A dialog's action ends the wait: the loading dialog is closed.
     */
    public void onDialogAction() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void logout(boolean openLogin) {
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            baseActivity.logout(openLogin);
        }
    }
}
