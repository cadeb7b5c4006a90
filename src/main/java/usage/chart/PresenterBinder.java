/*
 * Sets a usage chart fragment's public presenter field directly from the given presenter.
 */
package usage.chart;

public abstract class PresenterBinder {
    public static void bindPresenter(UsageChartFragment fragment, UsagePresenter presenter) {
        fragment.presenter = presenter;
    }
}
