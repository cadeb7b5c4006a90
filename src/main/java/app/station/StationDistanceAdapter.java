/*
 * Shows StationDistance rows as card views in a RecyclerView. Each card gets a marker icon, a name
 * or home label, a formatted distance, an access-category subtitle and a free-spots title.
 * onCreateViewHolder inflates one card binding per holder, and onBindViewHolder routes to
 * bindStation. bindStation looks up the row, lets the holder fill the card and attaches a click
 * listener that passes the station to ChargingSessionView. The row list is held in one field,
 * which updateStations swaps before redrawing every row.
 */
package app.station;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemCardBinding;
import app.charging.ChargingSessionView;
import app.station.utils.DistanceFormatter;
import app.station.utils.StationUtils;

import com.evvonia.android.R;
import com.evvonia.android.data.models.AccessCategory;
import com.evvonia.android.data.models.StationDistance;
import com.evvonia.android.data.models.StationPOI;
import com.evvonia.android.presentation.main.MainActivity;

import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * {@link RecyclerView.Adapter} that can display a {@link StationPOI} and makes a call to the
 * specified {@link MainActivity}.
 */
public final class StationDistanceAdapter extends RecyclerView.Adapter {

    /**
     * The activity is used both for string lookups when binding and as the target of the row
     * click.
     */
    @NotNull
    private final MainActivity context;

    /**
     * Current rows, expected to hold StationDistance items; the adapter replaces the whole list
     * through updateStations and never edits it in place.
     */
    private List stations;

    /**
     * Holds one card's binding so that bind can reach its views directly.
     */
    public final class StationViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        private final ItemCardBinding binding;

        public StationViewHolder(@NotNull ItemCardBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }

        @NotNull
        public final ItemCardBinding getBinding() {
            return this.binding;
        }

        /**
         * Fills every view of the card from one row, and each text is set on both branches, so a
         * reused card keeps nothing of its former row.
         */
        public final void bind(@NotNull final StationDistance sd) {
            this.binding.iconImage.setImageResource(StationUtils.spotMarkerIcon(sd.getStation().getAccessCategory(),sd.getStation().getStatus(), sd.getStation().getFast(), sd.getStation().getLms()));

            // A HOME station shows a fixed string in place of its name.
            if (com.evvonia.android.data.models.AccessCategory.HOME == sd.getStation().getAccessCategory() ) {
                this.binding.footerText.setText(StationDistanceAdapter.this.getContext().getString(R.string.station_place_at_home));
            } else {
                this.binding.footerText.setText(sd.getStation().getName());
            }

            // When the distance is null the detail text is cleared, so a recycled card shows no
            // distance of its previous row.
            if (sd.getDistanceInM() != null) {
                this.binding.detailText.setText(DistanceFormatter.format(sd.getDistanceInM().floatValue()));
            } else {
                this.binding.detailText.setText(null);
            }

            // The subtitle's text resource is chosen from the station's access category.
            this.binding.subtitleText.setText(StationDistanceAdapter.this.getContext().getText(StationUtils.accessCategoryStringRes(sd.getStation().getAccessCategory())));
            TextView titleView = this.binding.titleText;
            // The label resource is a format string taking two arguments, getFree() then
            // getSpots(); for example, 2 and 6 fill its first and second placeholders in that
            // order.
            String freeSpots = (String.format(StationDistanceAdapter.this.getContext().getText(R.string.lbl_free_spots).toString(), Arrays.copyOf(new Object[]{sd.getStation().getFree(), sd.getStation().getSpots()}, 2)));
            Intrinsics.checkNotNullExpressionValue(freeSpots, "format(...)");
            titleView.setText(freeSpots);
        }
    }


    /**
     * Row click: passes the row's station and the adapter's activity to ChargingSessionView's
     * station-details call.
     */
    private static final void onItemClick(StationDistance sd, StationDistanceAdapter this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ChargingSessionView.ViewDefaults.showStationDetailsWithDefaults(this$0.context, sd.getStation(), null, 2, null);
    }

    /**
     * Keeps a reference to the given list rather than a copy.
     */
    public StationDistanceAdapter(@NotNull List mValues, @NotNull MainActivity context) {
        Intrinsics.checkNotNullParameter(mValues, "mValues");
        Intrinsics.checkNotNullParameter(context, "context");
        this.stations = mValues;
        this.context = context;
    }

    @NotNull
    public final MainActivity getContext() {
        return this.context;
    }

    public void bindStation(@NotNull final StationDistanceAdapter.StationViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // getOrNull yields null for a position outside the list, and the holder is then left as it
        // was, old listener included.
        StationDistance sd = (StationDistance) CollectionsKt.getOrNull(this.stations, position);
        if (sd != null) {
            holder.bind(sd);
            // A fresh listener on each bind captures this row's item, so a reused view acts on the
            // station it now shows.
            holder.getBinding().getRootView().setOnClickListener(v -> StationDistanceAdapter.onItemClick(sd, this, v));
        }
    }

    @Override
    public StationDistanceAdapter.StationViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView adds the item view itself.
        ItemCardBinding binding = ItemCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new StationDistanceAdapter.StationViewHolder(binding);
    }

    public final void updateStations(@NotNull List stations) {
        Intrinsics.checkNotNullParameter(stations, "stations");
        this.stations = stations;
        // Redraws all rows, since no per-item change is worked out.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.stations.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindStation((StationDistanceAdapter.StationViewHolder)holder, position);
    }
}
