package layout.solver;

/**
 * What a WidgetRun keeps to report to (the place of constraintlayout-core's package-private
 * RunGroup); WidgetRun calls nothing on it.
 */
interface WidgetRunListener {
}
