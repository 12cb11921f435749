package app.mivitix.ui;

import android.view.View;

/**
 * Forwards a tap to the owning adapter's listener as a favorite toggle.
 */
public class FavoriteClickListener implements View.OnClickListener {
    public final FactAdapter.FactViewHolder holder;

    public FavoriteClickListener(FactAdapter.FactViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Only the index from holder.getAdapterPosition() is passed, so the listener reads its own current list.
        holder.adapter.listener.toggleFavorite(holder.getAdapterPosition());
    }
}
