/*
 * Shows content search results, each trimmed to a window around the first match of the search
 * text, with the matches in that window painted amber. Two DatabaseHelper lookups build the
 * caption: the item's cate leads through getbabtitle to its bab record, and that bab's bcate leads
 * through getChapterTitle to the chapter record. The caption joins both titles, and the number
 * shows the bab's bnum. Every bind starts an interstitial load into mInterstitialAd. A click
 * fetches the bab again with getbabdatabyid and opens Details with that bab's bid, bcate, btitle
 * and back=2, after the ad when one is ready.
 */
package so.ateya.ahmed.Musnaad.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import so.ateya.ahmed.Musnaad.R;
import so.ateya.ahmed.Musnaad.activies.Details;
import so.ateya.ahmed.Musnaad.database.BookItems;
import so.ateya.ahmed.Musnaad.database.DatabaseHelper;

public class Content_Adapter extends RecyclerView.Adapter<Content_Adapter.ExampleViewHolder> {

    /**
     * The caller's list, read by position during bind and click.
     */
    private List<BookItems> exampleList;
    /**
     * Copy taken in each constructor; later edits to exampleList don't reach it.
     */
    private List<BookItems> exampleListFull;
    /**
     * Each instance keeps its own, so a closed screen is not held by a later one. Clicks cast it
     * to Activity, so it must be one for the interstitial path to run.
     */
    private Context mContext;
    private DatabaseHelper dbHelper;
    /**
     * Static and shared by every instance; only the four-argument constructor gives it a new
     * value.
     */
    private static String draw_pos = " ";
    /**
     * Static int, so it reads 0 until the int or four-argument constructor writes it.
     */
    private static int surapos;

    BookItems currentItem2;
    BookItems currentItem3;
    String strname = " ";
    InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    BookItems clickedDataItem;
    BookItems clickedDataItem2;
    Intent intent;
    String removedicorate = " ";
    String searchText = " ";
    String getresult = " ";


    /**
     * Scratch values for the two-step lookup in onBindViewHolder, rewritten on every bind and left
     * holding the last bound row's ids.
     */
    int suranumber = 1;
    int suranumber2 = 1;
    int pos = 1;
    String shareBody = "الحمد لله ";
    String[] array = {"#ffffff", "#93d9ca", "#DCDDCD", "#d1bea0", "#250033"};
    /**
     * Chosen once per instance by the field initializer from the five entries above.
     */
    String randomStr = array[new Random().nextInt(array.length)];

    public Content_Adapter() {
    }


    /**
     * This constructor leaves searchText as a single space, so spaces are what get highlighted.
     */
    public Content_Adapter(Context mContext, List<BookItems> exampleList, int surapos) {
        this.exampleList = exampleList;
        this.exampleListFull = new ArrayList<>(exampleList);
        this.mContext = mContext;
        this.draw_pos = draw_pos;
        this.surapos = surapos;
        dbHelper = new DatabaseHelper(mContext);
    }

    /**
     * Search-screen constructor: stext becomes the text located and highlighted in each row.
     */
    public Content_Adapter(Context mContext, List<BookItems> exampleList, String stext) {
        this.exampleList = exampleList;
        this.exampleListFull = new ArrayList<>(exampleList);
        this.mContext = mContext;
        this.draw_pos = draw_pos;
        this.surapos = surapos;
        dbHelper = new DatabaseHelper(mContext);
        searchText = stext;
    }

    public Content_Adapter(Context mContext, List<BookItems> exampleList, String draw_pos, int surapos) {
        this.exampleList = exampleList;
        this.exampleListFull = new ArrayList<>(exampleList);
        this.mContext = mContext;
        this.draw_pos = draw_pos;
        this.surapos = surapos;
        dbHelper = new DatabaseHelper(mContext);
    }

    @NonNull
    @Override
    public ExampleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_rec3, parent, false);
        ExampleViewHolder exampleViewHolder = new ExampleViewHolder(v);

        try {
            exampleViewHolder.lin_all_items.setBackgroundColor(Color.parseColor(randomStr));
            // Only #250033 gets white text. If parseColor fails, the catch falls back to white
            // with black text, and a failure there too is ignored.
            if ("#250033".equals(randomStr)) {
                exampleViewHolder.tv_sub_adapter_tiltle.setTextColor(Color.WHITE);
                exampleViewHolder.likeCount.setTextColor(Color.WHITE);
            } else {
                exampleViewHolder.tv_sub_adapter_tiltle.setTextColor(Color.BLACK);
                exampleViewHolder.likeCount.setTextColor(Color.BLACK);
            }
        } catch (Exception e) {
            try {
                exampleViewHolder.lin_all_items.setBackgroundColor(Color.WHITE);
                exampleViewHolder.tv_sub_adapter_tiltle.setTextColor(Color.BLACK);
            } catch (Exception e1) {
            }
        }
        return new ExampleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ExampleViewHolder holder, int position) {
        BookItems item = exampleList.get(position);
        currentItem2 = exampleList.get(position);
        // All three start as the bound row; currentItem2 and currentItem3 are then replaced by the
        // bab and chapter lookups.
        currentItem3 = exampleList.get(position);
        try {
            // getNormal supplies the searched text; a null throws into the outer catch and the row
            // keeps its previous contents.
            removedicorate = item.getNormal().toString();
            // When the first match starts after index 45, the shown text begins 40 characters
            // before it; otherwise it begins at the match, or at the start when there is none. A
            // match at 100 shows text from 60; a match at 45 shows text from 45.
            int match = removedicorate.indexOf(searchText);
            if (match > 45) {
                getresult = removedicorate.substring(match - 40);
            } else {
                getresult = removedicorate.substring(Math.max(match, 0));
            }
            // Spans are laid on getresult, the trimmed window, so offsets count from its start: a
            // first match at 100 becomes a highlight at 40.
            Spannable wordtoSpan = new SpannableString(getresult);
            for (int i = -1; (i = getresult.indexOf(searchText, i + 1)) != -1; ) {
                wordtoSpan.setSpan(new BackgroundColorSpan(Color.parseColor("#ffb300")), i, i + searchText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.tv_sub_adapter_tiltle.setText(wordtoSpan);
            suranumber = item.getCate();
            // The row's cate keys the bab lookup, and the bab's own bcate then keys the chapter
            // lookup; a null from either throws into the outer catch.
            currentItem2 = dbHelper.getbabtitle(suranumber);
            suranumber2 = currentItem2.getBcate();
            currentItem3 = dbHelper.getChapterTitle(suranumber2);
            // Bab title and an arrow, a line break, then the chapter title in brackets.
            strname = currentItem2.getBtitle().toString() + "⇚ " + "\n" + "  《" + currentItem3.getStitle().toString() + "》";
            holder.likeCount.setText(strname);

            // The empty string turns the int into text, so setText does not take it as a resource
            // id.
            holder.bab_num.setText(currentItem2.getBnum() + "");
            // Loads on every bind; the last success wins, and any failure clears a previously
            // loaded ad.
            adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(mContext, mContext.getString(R.string.inter2), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    mInterstitialAd = interstitialAd;
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    mInterstitialAd = null;
                }
            });

        } catch (Exception e) {

        }

    }

    @Override
    public int getItemCount() {
        return exampleList.size();
    }

    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sub_adapter_tiltle, likeCount, bab_num;
        MaterialFavoriteButton fav_sub_adapter;
        LinearLayout lin_all_items;
        RelativeLayout rel_bab, content_adapter_rel_main;

        ExampleViewHolder(final View itemView) {
            super(itemView);
            tv_sub_adapter_tiltle = itemView.findViewById(R.id.tv_sub_adapter_tiltle);
            likeCount = itemView.findViewById(R.id.likeCount);
            bab_num = itemView.findViewById(R.id.bab_num);
            fav_sub_adapter = itemView.findViewById(R.id.fav_sub_adapter);
            lin_all_items = itemView.findViewById(R.id.lin_all_items);
            rel_bab = itemView.findViewById(R.id.rel_bab);
            content_adapter_rel_main = itemView.findViewById(R.id.content_adapter_rel_main);


            try {

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        try {
                            pos = getAbsoluteAdapterPosition();
                            if (pos != RecyclerView.NO_POSITION) {
                                clickedDataItem = exampleList.get(pos);
                                clickedDataItem2 = exampleList.get(pos);
                                // The row supplies only cate; Details receives the fields of the
                                // bab fetched by that id, not the row's own.
                                clickedDataItem2 = dbHelper.getbabdatabyid(clickedDataItem.getCate());
                                intent = new Intent(v.getContext(), Details.class);
                                intent.putExtra("bid", clickedDataItem2.getBid());
                                intent.putExtra("bcate", clickedDataItem2.getBcate());
                                intent.putExtra("btitle", clickedDataItem2.getBtitle());
                                // This adapter sends back=2, while BabSearch_Adapter sends 1 with
                                // the same extras.
                                intent.putExtra("back", 2);
                                if (mInterstitialAd != null) {
                                    // The callback is attached right after show; dismissal and
                                    // failure to show both clear the ad and then open Details.
                                    mInterstitialAd.show((Activity) mContext);
                                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            super.onAdDismissedFullScreenContent();
                                            mInterstitialAd = null;
                                            // NEW_TASK lets startActivity run from a context that
                                            // is not an Activity.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            v.getContext().startActivity(intent);
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                            mInterstitialAd = null;
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            v.getContext().startActivity(intent);
                                        }
                                    });
                                } else {
                                    // No ad ready: Details opens immediately.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    v.getContext().startActivity(intent);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                });

            } catch (Exception e) {
            }


        }
    }
}
