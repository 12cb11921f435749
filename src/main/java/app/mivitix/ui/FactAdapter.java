package app.mivitix.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import b.p.d.t;

import java.util.List;

import net.taldario.factsbook.R;

/**
 * Holds the caller's list by reference: the fragments refill that same list in place instead of
 * handing over a new one.
 */
public class FactAdapter extends t.d_2<FactAdapter.FactViewHolder> {

    public Context context;
    public List<Fact> facts;
    public FactActionListener listener;

    public FactAdapter(Context context, List<Fact> facts, FactActionListener listener) {
        this.facts = facts;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int a() {
        return facts.size();
    }

    public class FactViewHolder extends t.z {
        // Owning adapter, used by the click listeners
        final FactAdapter adapter;
        public TextView contentText, pageText;
        public ImageView favoriteIcon, shareIcon;

        public FactViewHolder(View view) {
            super(view);
            // Inner class, so each holder is tied to the adapter instance that created it.
            adapter = FactAdapter.this;
            // findViewById yields null for any id the inflated layout does not contain.
            contentText = view.findViewById(R.id.tvContent);
            pageText = view.findViewById(R.id.tvPage);
            favoriteIcon = view.findViewById(R.id.ivFavorite);
            shareIcon = view.findViewById(R.id.ivShare);
        }
    }
}
