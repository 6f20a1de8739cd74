/*
 * Shows RSS items as match score rows in a RecyclerView. onBindViewHolder splits each item's title
 * into two team names and two single-character scores and shows the description below them. A
 * title that does not split hides the card and shrinks it to zero size. A click passes the bound
 * RssItem to the listener, which is read at click time. setItems swaps the list contents without
 * notifying the adapter.
 */
package com.vallador.sports.footballlive;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;
import me.toptas.rssconverter.RssItem;

@SuppressWarnings("WeakerAccess")
public class MainItemsAdapter extends RecyclerView.Adapter<MainItemsAdapter.ViewHolder> {

    private final Context mContext;
    private OnItemClickListener mListener;

    private final List<RssItem> mItems = new ArrayList<>();

    public MainItemsAdapter(final Context context) {
        mContext = context;
    }

    public void setListener(final OnItemClickListener listener) {
        mListener = listener;
    }

    public void setItems(final List<RssItem> items) {
        mItems.clear();
        mItems.addAll(items);
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_rss_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (mItems.size() <= position) {
            return;
        }

        final RssItem item = mItems.get(position);

        // Turns off recycling for this holder. A card that was hidden and given zero size for one
        // item is then never reused for an item that must show, which matters because the visible
        // branch below does not restore the layout params.
        holder.setIsRecyclable(false);

        // Title holds "<first team><score> - <score><second team>". Only a "-" between two digits
        // splits it, so a team name may hold "-"; a title without one is collapsed like an empty one.
        String[] parts = item.getTitle().split("(?<=\\d)\\s*-\\s*(?=\\d)");
        // A normal title gives exactly 2 parts. A title with more digit-dash-digit spots, such as
        // "A1 - 2B3 - 4C", gives more, and only the first two are used.
        if (parts.length > 1) {
            // Example: "Arsenal2 - 1Chelsea" splits into "Arsenal2" and "1Chelsea". This gives
            // scores "2" and "1" and teams "Arsenal" and "Chelsea". Only one score character is
            // taken from each side.
            String firstTeamScore = parts[0].trim();
            String firstTeamScore1 = firstTeamScore.substring(
                    firstTeamScore.length() - 1, firstTeamScore.length());
            String secondTeamScore = parts[1].trim();
            String secondTeamScore1 = secondTeamScore.substring(0, 1);
            holder.tvFirstTeamScore.setText(firstTeamScore1);
            holder.tvSecondTeamScore.setText(secondTeamScore1);

            holder.cardView.setVisibility(View.VISIBLE);
            // removeLastChar and removeFirstChar drop exactly the score characters taken above, so
            // each team text plus its score rebuilds its trimmed part.
            holder.tvFirstTeam.setText(removeLastChar(parts[0].trim()));
            holder.tvSecondTeam.setText(removeFirstChar(parts[1].trim()));
            holder.textPubDate.setText(item.getDescription());
        } else {
            holder.cardView.setVisibility(View.GONE);
            // Zero-size layout params make the row take no space as well as draw nothing.
            holder.cardView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemSelected(item);
                }
            }
        });
        holder.itemView.setTag(item);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Drops the last character. On the first part, that character is the first team's score.
     */
    private static String removeLastChar(String s) {
        return s.substring(0, s.length() - 1);
    }

    /**
     * Drops the first character, which on the second part is the second team's score.
     */
    public String removeFirstChar(String s) {
        return s.substring(1);
    }

    public interface OnItemClickListener {
        void onItemSelected(RssItem item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvFirstTeam)
        AutofitTextView tvFirstTeam;
        @BindView(R.id.tvFirstTeamScore)
        TextView tvFirstTeamScore;
        @BindView(R.id.tvSecondTeam)
        AutofitTextView tvSecondTeam;
        @BindView(R.id.tvSecondTeamScore)
        TextView tvSecondTeamScore;
        @BindView(R.id.tvPubDate)
        TextView textPubDate;
        @BindView(R.id.cardview)
        CardView cardView;

        ViewHolder(final View view) {
            super(view);
            // Fills the @BindView fields here, before onBindViewHolder reads them.
            ButterKnife.bind(this, view);
        }
    }
}
