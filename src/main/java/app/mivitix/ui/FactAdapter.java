/*
 * Binds a list of facts to card views: each holder shows the fact text, a 1-based page number and
 * a star for the favorite flag. Click listeners are attached once per holder. When clicked, they
 * read the holder's current adapter position and pass the work to the FactActionListener given to
 * the constructor. The list is read live, so owners change it in place and then notify.
 */
package app.mivitix.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.taldario.factsbook.R;

public class FactAdapter extends RecyclerView.Adapter<FactAdapter.FactViewHolder> {

    public Context context;
    /**
     * This is the same list object the owner passes in, so if the owner reassigned its own field
     * this adapter would keep showing the old list.
     */
    public List<Fact> facts;
    public FactActionListener listener;

    public FactAdapter(Context context, List<Fact> facts, FactActionListener listener) {
        this.facts = facts;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public FactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fact, parent, false);
        FactViewHolder holder = new FactViewHolder(view);
        holder.favoriteIcon.setOnClickListener(new FavoriteClickListener(holder));
        holder.shareIcon.setOnClickListener(new ShareClickListener(holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(FactViewHolder holder, int position) {
        Fact fact = facts.get(position);
        holder.contentText.setText(fact.content);
        // Pages count from one: position 0 shows "1" and position 4 shows "5".
        holder.pageText.setText(String.valueOf(position + 1));
        // Both branches set a drawable, so a recycled view never keeps the star of the fact it
        // showed before.
        holder.favoriteIcon.setImageResource(fact.favorite
                ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }

    @Override
    public int getItemCount() {
        return facts.size();
    }

    public class FactViewHolder extends RecyclerView.ViewHolder {
        // Owning adapter, used by the click listeners
        final FactAdapter adapter;
        public TextView contentText, pageText;
        public ImageView favoriteIcon, shareIcon;

        public FactViewHolder(View view) {
            super(view);
            adapter = FactAdapter.this;
            contentText = view.findViewById(R.id.tvContent);
            pageText = view.findViewById(R.id.tvPage);
            favoriteIcon = view.findViewById(R.id.ivFavorite);
            shareIcon = view.findViewById(R.id.ivShare);
        }
    }
}
