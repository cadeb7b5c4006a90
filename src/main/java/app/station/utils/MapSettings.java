/*
 * Persists map, filter and onboarding settings as typed values in the app's default
 * SharedPreferences, one string key per setting. Each getter supplies its own default when the key
 * is absent. Setters write through an editor with apply, which updates the in-memory values at
 * once and saves to disk in the background, so a getter called right after a setter already sees
 * the new value. The connector filter is the only list-valued setting: a PlugType list is joined
 * into one comma-separated string on write, then split and parsed back with valueOf on read. The
 * class also reads raw resources as text and offers a null-guard helper.
 */
package app.station.utils;

import kotlin.jvm.functions.Function2;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import android.content.Context;
import android.content.SharedPreferences;

import com.evvonia.android.data.models.PlugType;
import com.evvonia.android.presentation.map.MapPresenter;

import prefs.PreferencesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class MapSettings {
    /**
     * Defaults to false, so the crosshair stays off until setCrossHair stores true.
     */
    public static final boolean isCrossHair(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return PreferencesKt.getDefaultPreferences(context).getBoolean("crossHair", false);
    }

    /**
     * The tutorial flags default to true, so each tutorial counts as pending until its setter
     * stores false.
     */
    public static final boolean isDetailTutorial(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return PreferencesKt.getDefaultPreferences(context).getBoolean("detail_tutorial", true);
    }

    public static final boolean isPrecheckLaunch(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return PreferencesKt.getDefaultPreferences(context).getBoolean("precheck_launch", true);
    }

    public static final boolean isQrTutorial(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return PreferencesKt.getDefaultPreferences(context).getBoolean("qr_tutorial", true);
    }

    public static final boolean isTutorial(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return PreferencesKt.getDefaultPreferences(context).getBoolean("tutorial", true);
    }

    // Reads a raw resource as text; returns an empty string on I/O errors.
    public static final String readRawResource(Context context, int rawResId) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            InputStream openRawResource = context.getResources().openRawResource(rawResId);
            Intrinsics.checkNotNullExpressionValue(openRawResource, "openRawResource(...)");
            // The buffer is sized from available() before a single read. The bytes are decoded as
            // UTF-8, not with the platform default charset.
            byte[] buffer = new byte[openRawResource.available()];
            openRawResource.read(buffer);
            String str = new String(buffer, Charsets.UTF_8);
            openRawResource.close();
            return str;
        } catch (IOException unused) {
            return "";
        }
    }

    /**
     * Each setter's key must match the one its getter reads, e.g. "crossHair" for isCrossHair. A
     * mismatched key would leave the getter returning its default.
     */
    public static final void setCrossHair(Context context, boolean enabled) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences preferences = PreferencesKt.getDefaultPreferences(context);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean("crossHair", enabled);
        edit.apply();
    }

    public static final void setDetailTutorial(Context context, boolean enabled) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences preferences = PreferencesKt.getDefaultPreferences(context);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean("detail_tutorial", enabled);
        edit.apply();
    }

    /**
     * Any int is stored as given under "mapType"; getMapType returns 1 until this is called.
     */
    public static final void setMapType(Context context, int mapType) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences preferences = PreferencesKt.getDefaultPreferences(context);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt("mapType", mapType);
        edit.apply();
    }

    public static final void setPrecheckLaunch(Context context, boolean enabled) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences preferences = PreferencesKt.getDefaultPreferences(context);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean("precheck_launch", enabled);
        edit.apply();
    }

    public static final void setQrTutorial(Context context, boolean enabled) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences preferences = PreferencesKt.getDefaultPreferences(context);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean("qr_tutorial", enabled);
        edit.apply();
    }

    /**
     * Stored as given under "radius"; getRadius falls back to 10 while the key is unset.
     */
    public static final void setRadius(Context context, int radius) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences preferences = PreferencesKt.getDefaultPreferences(context);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt("radius", radius);
        edit.apply();
    }

    public static final void setTutorial(Context context, boolean enabled) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences preferences = PreferencesKt.getDefaultPreferences(context);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean("tutorial", enabled);
        edit.apply();
    }

    public static final int getMapType(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return PreferencesKt.getDefaultPreferences(context).getInt("mapType", 1);
    }

    public static final int getRadius(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return PreferencesKt.getDefaultPreferences(context).getInt("radius", 10);
    }

    /**
     * Transform for the default connector list. It uses toString, whereas the setter stores
     * name(), so the default string only parses back through valueOf if the two agree for each
     * default PlugType.
     */
    private static final CharSequence plugTypeToString(PlugType plugType) {
        Intrinsics.checkNotNullParameter(plugType, "it");
        return plugType.toString();
    }

    // The stored value is a comma-separated list of PlugType names.
    public static final List<PlugType> getFilterConnectorTypes(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The default is the presenter's default plug types joined with commas. A limit of -1
        // means no truncation, so the "..." marker never appears.
        String defaultTypes = CollectionsKt.joinToString(MapPresenter.Companion.getDefaultPlugTypes(), ",", "", "", -1, "...",
                plugType -> plugTypeToString(plugType));
        String string = PreferencesKt.getDefaultPreferences(context).getString("filter_connector_types", defaultTypes);
        // Guards against a null result from getString by falling back to the default string.
        if (string == null) {
            string = defaultTypes;
        }
        // An empty stored string is an empty list; any unknown or renamed constant name makes
        // valueOf throw IllegalArgumentException.
        List parts = string.isEmpty() ? CollectionsKt.emptyList() : StringsKt.split(string, new String[]{","}, false, 0);
        // Presized to the number of parts. Parts are not trimmed, so "A, B" fails on " B", and a
        // doubled comma yields an empty name that valueOf also rejects.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
        Iterator it = parts.iterator();
        while (it.hasNext()) {
            arrayList.add(PlugType.valueOf((String) it.next()));
        }
        return arrayList;
    }

    /**
     * Transform for setFilterConnectorTypes. name() is exactly what valueOf accepts, so saved
     * lists read back as the same constants in the same order.
     */
    private static final CharSequence plugTypeName(PlugType plugType) {
        Intrinsics.checkNotNullParameter(plugType, "it");
        return plugType.name();
    }

    /**
     * Defaults to 350 when unset. Nothing in these accessors keeps the minimum at or below the
     * maximum.
     */
    public static final int getFilterMaxKw(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return PreferencesKt.getDefaultPreferences(context).getInt("filter_max_kw", 350);
    }

    public static final void setFilterMaxKw(Context context, int maxKw) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences preferences = PreferencesKt.getDefaultPreferences(context);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt("filter_max_kw", maxKw);
        edit.apply();
    }

    /**
     * Defaults to 0 when unset.
     */
    public static final int getFilterMinKw(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return PreferencesKt.getDefaultPreferences(context).getInt("filter_min_kw", 0);
    }

    public static final void setFilterMinKw(Context context, int minKw) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences preferences = PreferencesKt.getDefaultPreferences(context);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt("filter_min_kw", minKw);
        edit.apply();
    }

    public static final void setFilterConnectorTypes(Context context, List<? extends PlugType> list) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "connectorTypes");
        // Stored as constant names joined by commas, e.g. [A, B] becomes "A,B"; an empty list
        // stores "".
        String joinedTypes = CollectionsKt.joinToString(list, ",", "", "", -1, "...",
                plugType -> plugTypeName(plugType));
        SharedPreferences preferences = PreferencesKt.getDefaultPreferences(context);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("filter_connector_types", joinedTypes);
        edit.apply();
    }

    /**
     * Returns null when either argument is null, otherwise whatever block returns. That result may
     * itself be null, so a null return does not prove an argument was null.
     */
    public static final <T1, T2> Object ifBothNonNull(T1 first, T2 second, Function2 block) {
        Intrinsics.checkNotNullParameter(block, "block");
        if (first == null || second == null) {
            return null;
        }
        return block.invoke(first, second);
    }
}
