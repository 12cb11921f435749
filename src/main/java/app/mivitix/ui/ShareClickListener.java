package app.mivitix.ui;

import android.view.View;

/**
 * Looks up the text at tap time, so it matches the list as it is now.
 */
public class ShareClickListener implements View.OnClickListener {
    public final FactAdapter.FactViewHolder holder;

    public ShareClickListener(FactAdapter.FactViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The index from holder.getAdapterPosition() must fall inside facts, or get throws.
        String content =  holder.adapter.facts.get(holder.getAdapterPosition()).content;
        holder.adapter.listener.shareFact(content);
    }
}
