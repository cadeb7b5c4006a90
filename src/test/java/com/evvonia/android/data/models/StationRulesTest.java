/*
 * Checks how Station and StationPOI derive their status and access category from plain setter
 * values, and that a Station comes back intact from a Parcel. Each test builds fresh models, so
 * the tests share no state. spot() makes a Spot that carries only a status string, which is all
 * the status rule reads.
 */
package com.evvonia.android.data.models;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The availability and access rules that the map markers, the list and the detail rest on. */
@RunWith(RobolectricTestRunner.class)
public class StationRulesTest {

    private static Spot spot(String status) {
        Spot spot = new Spot();
        spot.setStatus(status);
        return spot;
    }

    @Test
    public void stationIsAvailableWhenAnySpotIsExactlyAvailable() {
        Station station = new Station();
        // A new station with no spots reports Unknown rather than Occupied.
        assertEquals(Status.Unknown, station.getStatus());
        // The lowercase "available" does not count, so the match is case-sensitive and the station
        // stays Occupied until a spot says exactly "Available".
        station.setSpots(Arrays.asList(spot("Occupied"), spot("available")));
        assertEquals(Status.Occupied, station.getStatus());
        station.setSpots(Arrays.asList(spot("Occupied"), spot("Available")));
        assertEquals(Status.Available, station.getStatus());
    }

    @Test
    public void unknownAccessMapsToUnknownCategory() {
        Station station = new Station();
        station.setAccess("PUBLIC");
        assertEquals(AccessCategory.PUBLIC, station.getAccessCategory());
        // Only the exact uppercase name maps to a category; "public", null and a fresh StationPOI
        // all give UNKNOWN.
        station.setAccess("public");
        assertEquals(AccessCategory.UNKNOWN, station.getAccessCategory());
        station.setAccess(null);
        assertEquals(AccessCategory.UNKNOWN, station.getAccessCategory());
        assertEquals(AccessCategory.UNKNOWN, new StationPOI().getAccessCategory());
    }

    @Test
    public void poiIsAvailableOnlyWithFreeSpots() {
        StationPOI poi = new StationPOI();
        // Four spots with no free count set read as Occupied; a single free spot is enough for
        // Available.
        poi.setSpots(4);
        assertEquals(Status.Occupied, poi.getStatus());
        poi.setFree(1);
        assertEquals(Status.Available, poi.getStatus());
    }

    @Test
    public void stationSurvivesAParcel() {
        Station station = new Station();
        station.setId("st-1");
        station.setName("Marienplatz");
        station.setLat(48.137154);
        station.setAccess("BUSINESS");
        station.setSpots(Arrays.asList(spot("Available")));
        Parcel parcel = Parcel.obtain();
        station.writeToParcel(parcel, 0);
        // The parcel must be rewound to the start, or createFromParcel would read from past the
        // written data.
        parcel.setDataPosition(0);
        Station copy = Station.CREATOR.createFromParcel(parcel);
        assertEquals("Marienplatz", copy.getName());
        assertEquals(48.137154, copy.getLat(), 0.0);
        assertEquals(AccessCategory.BUSINESS, copy.getAccessCategory());
        // This passes only if the access string and the spot list both travel through the parcel,
        // since the category and status are derived from them.
        assertEquals(Status.Available, copy.getStatus());
    }
}
