/*
 * Shows book-title search results as rows: each title has its matches of the search text painted
 * amber, plus its number and a chapter title fetched through DatabaseHelper by the item's category
 * id. Every bind starts an interstitial ad load, and the result lands in the shared
 * mInterstitialAd field, so a later click sees whichever load finished last. A click builds an
 * intent for Details carrying bid, bcate, btitle and back=1. When an ad is ready it is shown and
 * Details opens from the ad's dismissal or failure callback; otherwise Details opens at once.
 */
package so.ateya.ahmed.Musnaad.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class BabSearch_Adapter extends RecyclerView.Adapter<BabSearch_Adapter.ExampleViewHolder> {

    /**
     * Rows are read from this list by position; it is the caller's list itself, stored without
     * copying.
     */
    private List<BookItems> exampleList;
    /**
     * Copied once in each constructor, so later changes to exampleList don't reach it.
     */
    private List<BookItems> exampleListFull;
    /**
     * Each instance keeps its own, so a closed screen is not held by a later one. Clicks cast it
     * to Activity, so it must be one for the interstitial path to run.
     */
    private Context mContext;
    private DatabaseHelper dbHelper;
    /**
     * Static, so shared by every instance of this class; of the constructors, only the
     * four-argument one gives these new values.
     */
    private static String draw_pos = " ";
    private static int surapos = 1;

    /**
     * Decoded again on each onCreateViewHolder call, each call replacing the previous bitmaps.
     */
    Bitmap bm1, bm2 , bm3;
    BookItems currentItem2;
    String mstr = " ";
    /**
     * Written by the load callbacks started in onBindViewHolder and cleared after a failed load, a
     * dismissal or a failed show; null means a click goes straight to Details.
     */
    InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    BookItems clickedDataItem;
    /**
     * Kept as a field because the ad callbacks run after onClick returns and start whatever intent
     * the latest click built.
     */
    Intent intent;
    String removedicorate = " ";

    int pos = 1;
    String shareBody = "الحمد لله ";

    /**
     * Candidate row backgrounds; #250033 is the dark one paired with white text in
     * onBindViewHolder.
     */
    String[] array = {"#ffffff", "#93d9ca", "#DCDDCD", "#d1bea0", "#250033"};
    /**
     * The field initializer draws once per instance, so every row of one adapter shares a color,
     * while a new adapter may draw another.
     */
    String randomStr = array[new Random().nextInt(array.length)];
    /**
     * Stays a single space unless the stext constructor sets it, in which case the highlight loop
     * paints every space in the title.
     */
    String searchText = " ";
    String getresult = " " ;

    public BabSearch_Adapter() {
    }

    public BabSearch_Adapter(Context mContext, List<BookItems> exampleList) {
        this.exampleList = exampleList;
        this.exampleListFull = new ArrayList<>(exampleList);
        this.mContext = mContext;
        this.draw_pos = draw_pos;
        this.surapos = surapos;
        dbHelper = new DatabaseHelper(mContext);
    }

    /**
     * Search-screen constructor: stext becomes the text highlighted in each title.
     */
    public BabSearch_Adapter(Context mContext, List<BookItems> exampleList, String stext) {
        this.exampleList = exampleList;
        this.exampleListFull = new ArrayList<>(exampleList);
        this.mContext = mContext;
        this.draw_pos = draw_pos;
        this.surapos = surapos;
        dbHelper = new DatabaseHelper(mContext);
        searchText = stext;
    }

    public BabSearch_Adapter(Context mContext, List<BookItems> exampleList, String draw_pos, int surapos) {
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

        // Any failure decoding or setting the icons is swallowed, so row creation still returns a
        // holder.
        try {
            bm1 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.share_grey);
            exampleViewHolder.share_ayah.setImageBitmap(bm1);
            bm2 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.copy_grey);
            exampleViewHolder.copy_ayah.setImageBitmap(bm2);

            bm3 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.chat);
            exampleViewHolder.note_bab.setImageBitmap(bm3);

        } catch (Exception e) {
        }

        return new ExampleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ExampleViewHolder holder, int position) {
        BookItems item = exampleList.get(position);
        // Starts as the bound row, then is replaced by the chapter record looked up below.
        currentItem2 = exampleList.get(position);
        // One outer catch covers the whole bind. A null title, a failed lookup or a bad color
        // string stops filling the row at that step, leaving its later views as they were, and no
        // ad load starts.
        try {
            holder.lin_all_items.setBackgroundColor(Color.parseColor(randomStr));
            try {
                holder.lin_all_items.setBackgroundColor(Color.parseColor(randomStr));
                // Only the dark background gets white text; the four light ones get black.
                if ("#250033".equals(randomStr)) {
                    holder.tv_sub_adapter_tiltle.setTextColor(Color.WHITE);
                    holder.likeCount.setTextColor(Color.WHITE);
                } else {
                    holder.tv_sub_adapter_tiltle.setTextColor(Color.BLACK);
                    holder.likeCount.setTextColor(Color.BLACK);
                }
            } catch (Exception e) {
                // Reached only when parseColor rejects randomStr; falls back to white with black
                // title text.
                holder.lin_all_items.setBackgroundColor(Color.WHITE);
                holder.tv_sub_adapter_tiltle.setTextColor(Color.BLACK);
            }
            removedicorate = item.getBtitle().toString() ;
            int match = removedicorate.indexOf(searchText);
            // A first match past index 45 yields a window starting 40 characters before it;
            // otherwise the window starts at the match, or at 0 when indexOf returns -1. For
            // example, match 60 gives a window from 20, and match 30 gives one from 30.
            if (match>45){
                getresult = removedicorate.substring(match-40);
            }else{
                getresult = removedicorate.substring(Math.max(match, 0));
            }
            Spannable wordtoSpan = new SpannableString(removedicorate);
            // Each pass resumes the search one character after the previous match's start and
            // paints the occurrence amber. Offsets index removedicorate, the same text handed to
            // the view.
            for (int i = -1; (i = removedicorate.indexOf(searchText, i + 1)) != -1; ) {
                wordtoSpan.setSpan(new BackgroundColorSpan(Color.parseColor("#ffb300")), i, i + searchText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.tv_sub_adapter_tiltle.setText(wordtoSpan);
            // Joining with an empty string turns the number into text; an int passed straight to
            // setText would be taken as a resource id.
            holder.bab_num.setText(item.getBnum() + "");


            int cateid = item.getBcate();
            // The item's bcate keys the chapter record whose getStitle fills likeCount; a null
            // result throws into the outer catch.
            currentItem2 = dbHelper.getChapterTitle(cateid);
            holder.likeCount.setText("<< "+currentItem2.getStitle()+" >>" );


            // A fresh load starts on every bind, so scrolling starts many; each success overwrites
            // mInterstitialAd, and a failure clears it even if an earlier load succeeded.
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
        TextView tv_sub_adapter_tiltle, likeCount,  bab_num;
        MaterialFavoriteButton fav_sub_adapter;
        ImageView share_ayah, copy_ayah, note_bab;
        LinearLayout lin_all_items;
        RelativeLayout rel_bab;



        /**
         * Views are looked up once per row, and the listener set here reads the row's position at
         * click time rather than capturing one at bind.
         */
        ExampleViewHolder(final View itemView) {
            super(itemView);
            tv_sub_adapter_tiltle = itemView.findViewById(R.id.tv_sub_adapter_tiltle);
            likeCount = itemView.findViewById(R.id.likeCount);
            bab_num = itemView.findViewById(R.id.bab_num);
            fav_sub_adapter = itemView.findViewById(R.id.fav_sub_adapter);
            share_ayah = itemView.findViewById(R.id.share_ayah);
            copy_ayah = itemView.findViewById(R.id.copy_ayah);
            note_bab = itemView.findViewById(R.id.note_bab);
            lin_all_items = itemView.findViewById(R.id.lin_all_items);
            rel_bab = itemView.findViewById(R.id.rel_bab);

            try {

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {

                        try {
                            // NO_POSITION comes back while the row has no place in the adapter, as
                            // during removal; the check keeps exampleList.get off -1.
                            pos = getAbsoluteAdapterPosition();
                            if (pos != RecyclerView.NO_POSITION) {
                                clickedDataItem = exampleList.get(pos);
                                intent = new Intent(v.getContext(), Details.class);
                                intent.putExtra("bid", clickedDataItem.getBid());
                                intent.putExtra("bcate", clickedDataItem.getBcate());
                                intent.putExtra("btitle", clickedDataItem.getBtitle());
                                // This adapter sends back=1, while Content_Adapter sends 2
                                // alongside the same three extras.
                                intent.putExtra("back", 1);
                                if (mInterstitialAd != null) {
                                    // The callback is attached straight after show. Both dismissal
                                    // and failure to show clear the ad so it is not shown twice,
                                    // then open Details.
                                    mInterstitialAd.show((Activity) mContext);
                                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            super.onAdDismissedFullScreenContent();
                                            mInterstitialAd = null;
                                            // NEW_TASK lets startActivity run even when the view's
                                            // context is not an Activity.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            v
                                                    .getContext().
                                                    startActivity(intent);
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                            mInterstitialAd = null;
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            v
                                                    .getContext().
                                                    startActivity(intent);
                                        }
                                    });
                                } else {
                                    // No ad ready: Details opens immediately with the same extras.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    v
                                            .getContext().
                                            startActivity(intent);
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
