/*
 * Turns charging-station data into what the map UI shows. This covers resource ids for access
 * categories, authentication modes and plug names, short plug labels, an "available of total" spot
 * text, and marker drawables. Markers are chosen from access category, availability, selection and
 * highlight in three sets (full, badge and compact) that share one decision table. It also builds
 * StationPOI map points from either a Station or a ChargingStatusEvent. Matching on mode and plug
 * names is exact and case-sensitive, so any unlisted spelling falls to its method's default
 * branch.
 */
package app.station.utils;

import android.content.Context;

import com.evvonia.android.R;
import com.evvonia.android.data.models.AccessCategory;
import com.evvonia.android.data.models.Spot;
import com.evvonia.android.data.models.Station;
import com.evvonia.android.data.models.StationPOI;
import com.evvonia.android.data.models.Status;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import events.ChargingStatusEvent;

public abstract class StationUtils {
    /**
     * Only BUSINESS and PUBLIC have dedicated strings. Every other AccessCategory constant gets
     * the default branch's string.
     */
    public static final int accessCategoryStringRes(AccessCategory accessCategory) {
        Intrinsics.checkNotNullParameter(accessCategory, "accessCategory");
        switch (accessCategory) {
            case BUSINESS:
                return 2131886108;
            case PUBLIC:
                return 2131886110;
            default:
                return 2131886109;
        }
    }

    // REMOTE and APP share one icon, the other known modes another; unknown modes have none.
    public static final Integer authenticationModeIcon(String authenticationMode) {
        Intrinsics.checkNotNullParameter(authenticationMode, "authenticationMode");
        // A null mode is rejected before the switch. Unlisted modes, including differently cased
        // ones such as "rfid", return null, so callers must handle a missing icon.
        switch (authenticationMode) {
            case "REMOTE":
                break;
            case "Direct Payment":
                return 2131231076;
            case "NFC RFID DESFire":
                return 2131231076;
            case "APP":
                break;
            case "PnC":
                return 2131231076;
            case "RFID":
                return 2131231076;
            case "NFC RFID Classic":
                return 2131231076;
            default:
                return null;
        }
        // Reached only through the REMOTE and APP breaks above.
        return 2131231082;
    }

    // Formats "available of total" spots; both values are null when the station has no spot list.
    public static final String spotCountText(Context context, Station station) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(station, "station");
        List<Spot> spots = station.getSpots();
        Integer availableCount = null;
        // The total comes from the list size and stays null when the list is null. The available
        // count is computed in a second pass over the same list.
        Integer size = spots != null ? Integer.valueOf(spots.size()) : null;
        List<Spot> spots2 = station.getSpots();
        if (spots2 != null) {
            int count = 0;
            if (!spots2.isEmpty()) {
                Iterator<Spot> it = spots2.iterator();
                while (it.hasNext()) {
                    String status = it.next().getStatus();
                    // A spot whose status is null throws here, unlike stationToPoi, which just
                    // skips such spots.
                    Intrinsics.checkNotNull(status);
                    // Exact, case-sensitive match on the status text; the overflow check only
                    // fires past Integer.MAX_VALUE matches. For example, statuses Available, some
                    // other text, Available give count 2 against size 3.
                    if (Intrinsics.areEqual(status, "Available") && (count = count + 1) < 0) {
                        CollectionsKt.throwCountOverflow();
                    }
                }
            }
            availableCount = count;
        }
        // The template receives the available count first and the total second.
        String format = String.format(context.getText(R.string.n_of_n_spots).toString(),
                Arrays.copyOf(new Object[]{availableCount, size}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return format;
    }

    /**
     * BUSINESS checks highlight before selection, so a highlighted business spot ignores selected.
     * PUBLIC ignores highlighted entirely, and any other category gets the default marker. Only
     * Status.Available counts as available; every other status is treated as unavailable.
     */
    public static final int spotMarkerIcon(AccessCategory accessCategory, Status status, boolean selected, boolean highlighted) {
        Intrinsics.checkNotNullParameter(accessCategory, "accessCategory");
        Intrinsics.checkNotNullParameter(status, "status");
        AccessCategory businessCategory = AccessCategory.BUSINESS;
        if (accessCategory != businessCategory || status != Status.Available || !highlighted) {
            if (accessCategory == businessCategory && status != Status.Available && highlighted) {
                return R.drawable.ic_marker_business_unavailable_highlighted;
            }
            if (accessCategory == businessCategory && status == Status.Available && !selected) {
                return R.drawable.ic_marker_business_available;
            }
            if (accessCategory == businessCategory && status != Status.Available && !selected) {
                return R.drawable.ic_marker_business_unavailable;
            }
            if (accessCategory == businessCategory && status == Status.Available && selected) {
                return R.drawable.ic_marker_business_available_selected;
            }
            if (accessCategory == businessCategory && status != Status.Available && selected) {
                return R.drawable.ic_marker_business_unavailable_selected;
            }
            AccessCategory publicCategory = AccessCategory.PUBLIC;
            // The public branch is flattened into nested conditionals: not selected gives the
            // plain available or unavailable marker, and selected gives the selected variants. For
            // example, PUBLIC, not available, selected and highlighted yields
            // public_unavailable_selected. Non-PUBLIC categories reach the default drawable.
            return (accessCategory != publicCategory || status != Status.Available || selected) ? (accessCategory != publicCategory || status == Status.Available || selected) ? (accessCategory != publicCategory || status != Status.Available || !selected) ? (accessCategory == publicCategory && status != Status.Available && selected) ? R.drawable.ic_marker_public_unavailable_selected : R.drawable.ic_marker_default : R.drawable.ic_marker_public_available_selected : R.drawable.ic_marker_public_unavailable : R.drawable.ic_marker_public_available;
        }
        return R.drawable.ic_marker_business_available_highlighted;
    }

    /**
     * Same decision table as spotMarkerIcon, returning badge drawables. The three marker methods
     * must be edited together to keep full, badge and compact markers consistent.
     */
    public static final int spotMarkerBadgeIcon(AccessCategory accessCategory, Status status, boolean selected, boolean highlighted) {
        Intrinsics.checkNotNullParameter(accessCategory, "accessCategory");
        Intrinsics.checkNotNullParameter(status, "status");
        AccessCategory businessCategory = AccessCategory.BUSINESS;
        if (accessCategory != businessCategory || status != Status.Available || !highlighted) {
            // For example, BUSINESS, unavailable and highlighted returns the
            // highlighted-unavailable badge even when selected is true.
            if (accessCategory == businessCategory && status != Status.Available && highlighted) {
                return R.drawable.ic_marker_badge_business_unavailable_highlighted;
            }
            if (accessCategory == businessCategory && status == Status.Available && !selected) {
                return R.drawable.ic_marker_badge_business_available;
            }
            if (accessCategory == businessCategory && status != Status.Available && !selected) {
                return R.drawable.ic_marker_badge_business_unavailable;
            }
            if (accessCategory == businessCategory && status == Status.Available && selected) {
                return R.drawable.ic_marker_badge_business_available_selected;
            }
            if (accessCategory == businessCategory && status != Status.Available && selected) {
                return R.drawable.ic_marker_badge_business_unavailable_selected;
            }
            AccessCategory publicCategory = AccessCategory.PUBLIC;
            return (accessCategory != publicCategory || status != Status.Available || selected) ? (accessCategory != publicCategory || status == Status.Available || selected) ? (accessCategory != publicCategory || status != Status.Available || !selected) ? (accessCategory == publicCategory && status != Status.Available && selected) ? R.drawable.ic_marker_badge_public_unavailable_selected : R.drawable.ic_marker_badge_default : R.drawable.ic_marker_badge_public_available_selected : R.drawable.ic_marker_badge_public_unavailable : R.drawable.ic_marker_badge_public_available;
        }
        return R.drawable.ic_marker_badge_business_available_highlighted;
    }

    /**
     * Unlike plugLabel, null is accepted here. It returns the same id as the Type 2 names and
     * unlisted names. Enum-style names such as "TYPE_2" and descriptive names both map, with
     * matching names sharing one icon, e.g. "CCS" and both CCS Combo names.
     */
    public static final int plugIconRes(String str) {
        if (str == null) {
            return 2131231089;
        }
        switch (str) {
            case "Type F Schuko":
                return 2131231087;
            case "SCHUKO":
                return 2131231087;
            case "TYPE_1":
                return 2131231088;
            case "Type 1 Connector (Cable Attached)":
                return 2131231088;
            case "CCS Combo 1 Plug (Cable Attached)":
                return 2131231085;
            case "CCS":
                return 2131231085;
            case "TYPE_2":
                return 2131231089;
            case "CCS Combo 2 Plug (Cable Attached)":
                return 2131231085;
            case "TYPE_3":
                return 2131231090;
            case "Type 3 Outlet":
                return 2131231090;
            case "CHADEMO":
                return 2131231086;
            case "Type 2 Connector (Cable Attached)":
                return 2131231089;
            case "Type 2 Outlet":
                return 2131231089;
            // Both CHAdeMO spellings are listed because matching is case-sensitive; they share one
            // icon.
            case "CHAdeMO":
                return 2131231086;
            default:
                return 2131231089;
        }
    }

    public static final String plugLabel(Context context, String str) {
        String string;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str, "plug");
        // A null plug throws before this switch. "", "UNSPECIFIED" and any unlisted name get the
        // localized unspecified label. Cable-attached Type 2 is labelled "Type 2 Cable", while the
        // other Type 2 names give "Type 2".
        switch (str) {
            case "Type F Schuko":
                return "Schuko";
            case "SCHUKO":
                return "Schuko";
            case "TYPE_1":
                return "Type 1";
            case "Type 1 Connector (Cable Attached)":
                return "Type 1";
            case "CCS Combo 1 Plug (Cable Attached)":
                // Branches that assign string and break share the final return, while the others
                // return at once; both paths give the same kind of result.
                string = "CCS";
                break;
            case "CCS":
                string = "CCS";
                break;
            case "":
                string = context.getString(R.string.charging_station_unspecified_plug_label);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            case "Type 3 Outlet":
                return "Type 3";
            case "Type 2 Connector (Cable Attached)":
                return "Type 2 Cable";
            case "Type 2 Outlet":
                return "Type 2";
            case "UNSPECIFIED":
                string = context.getString(R.string.charging_station_unspecified_plug_label);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            case "TYPE_2":
                return "Type 2";
            case "CCS Combo 2 Plug (Cable Attached)":
                string = "CCS";
                break;
            case "TYPE_3":
                return "Type 3";
            case "CHAdeMO":
                return "CHAdeMO";
            case "CHADEMO":
                return "CHAdeMO";
            default:
                string = context.getString(R.string.charging_station_unspecified_plug_label);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
        }
        return string;
    }

    /**
     * Third copy of the marker decision table, returning the compact drawables.
     */
    public static final int spotMarkerCompactIcon(AccessCategory accessCategory, Status status, boolean selected, boolean highlighted) {
        Intrinsics.checkNotNullParameter(accessCategory, "accessCategory");
        Intrinsics.checkNotNullParameter(status, "status");
        AccessCategory businessCategory = AccessCategory.BUSINESS;
        if (accessCategory != businessCategory || status != Status.Available || !highlighted) {
            if (accessCategory == businessCategory && status != Status.Available && highlighted) {
                return R.drawable.ic_marker_compact_business_unavailable_highlighted;
            }
            if (accessCategory == businessCategory && status == Status.Available && !selected) {
                return R.drawable.ic_marker_compact_business_available;
            }
            if (accessCategory == businessCategory && status != Status.Available && !selected) {
                return R.drawable.ic_marker_compact_business_unavailable;
            }
            if (accessCategory == businessCategory && status == Status.Available && selected) {
                return R.drawable.ic_marker_compact_business_available_selected;
            }
            if (accessCategory == businessCategory && status != Status.Available && selected) {
                return R.drawable.ic_marker_compact_business_unavailable_selected;
            }
            AccessCategory publicCategory = AccessCategory.PUBLIC;
            // For example, PUBLIC, Available and not selected returns compact public_available.
            // Any category other than BUSINESS or PUBLIC returns compact default.
            return (accessCategory != publicCategory || status != Status.Available || selected) ? (accessCategory != publicCategory || status == Status.Available || selected) ? (accessCategory != publicCategory || status != Status.Available || !selected) ? (accessCategory == publicCategory && status != Status.Available && selected) ? R.drawable.ic_marker_compact_public_unavailable_selected : R.drawable.ic_marker_compact_default : R.drawable.ic_marker_compact_public_available_selected : R.drawable.ic_marker_compact_public_unavailable : R.drawable.ic_marker_compact_public_available;
        }
        return R.drawable.ic_marker_compact_business_available_highlighted;
    }

    /**
     * The station id must be non-null or checkNotNull throws. Fast is true only when getFast()
     * equals Boolean.TRUE, so a null counts as false. Spot and available counts are fixed at 0 and
     * the last flag at false.
     */
    public static final StationPOI chargingEventToPoi(ChargingStatusEvent chargingStatusEvent) {
        Intrinsics.checkNotNullParameter(chargingStatusEvent, "chargingStatusEvent");
        String stationId = chargingStatusEvent.getStationId();
        Intrinsics.checkNotNull(stationId);
        // If getAccess returns a null reference, String.valueOf yields the text "null" rather than
        // failing.
        return new StationPOI(stationId, chargingStatusEvent.getStationName(), chargingStatusEvent.getLatitude(), chargingStatusEvent.getLongitude(), Intrinsics.areEqual(chargingStatusEvent.getFast(), Boolean.TRUE), String.valueOf(chargingStatusEvent.getAccess()), 0, 0, false);
    }

    /**
     * Builds a POI with real spot counts; a station without a spot list gets 0 spots and 0
     * available.
     */
    public static final StationPOI stationToPoi(Station station) {
        int availableCount;
        Intrinsics.checkNotNullParameter(station, "station");
        String id = station.getId();
        String name = station.getName();
        Double lat = station.getLat();
        Double lng = station.getLng();
        boolean fast = station.getFast();
        String access = String.valueOf(station.getAccess());
        List<Spot> spots = station.getSpots();
        int spotCount = spots != null ? spots.size() : 0;
        List<Spot> spots2 = station.getSpots();
        if (spots2 != null) {
            availableCount = 0;
            if (!spots2.isEmpty()) {
                Iterator<Spot> it = spots2.iterator();
                while (it.hasNext()) {
                    // areEqual is null-safe, so spots with a null status are simply not counted.
                    // For example, statuses Available, null and some other text give spotCount 3
                    // and availableCount 1.
                    if (Intrinsics.areEqual(it.next().getStatus(), "Available") && (availableCount = availableCount + 1) < 0) {
                        CollectionsKt.throwCountOverflow();
                    }
                }
            }
        } else {
            availableCount = 0;
        }
        return new StationPOI(id, name, lat, lng, fast, access, spotCount, availableCount, false);
    }
}
