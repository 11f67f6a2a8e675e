/*
 * Shows bab rows in a RecyclerView, each with its title, its chapter title and buttons to share,
 * copy, annotate and favorite it, all backed by a DatabaseHelper. Each bind captures that row's
 * BookItems in its listeners, so taps act on the row's own bid. Share and copy build the title
 * plus bab text fetched from the database. The note button opens a dialog that loads, saves or
 * clears the stored note, and the favorite button writes 1 or 0 back. Fields such as currentItem2,
 * babText, shareBody and mdToast are shared by all rows and hold whatever the latest bind or tap
 * left.
 */
package so.ateya.ahmed.Musnaad.adapters;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import so.ateya.ahmed.Musnaad.R;
import so.ateya.ahmed.Musnaad.activies.Details;
import so.ateya.ahmed.Musnaad.database.BookItems;
import so.ateya.ahmed.Musnaad.database.DatabaseHelper;

public class Note_Adapter extends RecyclerView.Adapter<Note_Adapter.ExampleViewHolder> {
    private List<BookItems> exampleList;
    private List<BookItems> exampleListFull;
    int pos = 1;
    private Context mContext;
    /**
     * Static, so every instance shares draw_pos and surapos, and a new adapter can change them for
     * an older one.
     */
    private static String draw_pos = " ";
    private static int surapos = 1;
    String shareBody = "الحمد لله ";
    Bitmap bm1;
    BookItems currentItem2;
    MDToast mdToast;
    StringBuilder babText;
    private DatabaseHelper dbHelper;
    String mstr=" ";
    String[] rndcolors = {"#ffffff", "#93d9ca","#DCDDCD","#d1bea0", "#250033"};
    /**
     * Picked once per adapter instance, so every row of one adapter gets the same background,
     * while a new adapter may draw a different one of the five colors.
     */
    String randomStr = rndcolors[new Random().nextInt(rndcolors.length)];
    Bitmap bm2;

    public Note_Adapter() {

    }

    /**
     * The three constructors differ only in the shared statics they touch. This one leaves both as
     * they were, the next sets surapos, and the last also sets draw_pos.
     */
    public Note_Adapter(Context context, List<BookItems> exampleList) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        draw_pos = Note_Adapter.draw_pos;
        Note_Adapter.surapos = surapos;
        dbHelper=new DatabaseHelper(mContext);

    }

    public Note_Adapter(Context context, List<BookItems> exampleList, int surapos) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        draw_pos = Note_Adapter.draw_pos;
        Note_Adapter.surapos = surapos;
        dbHelper=new DatabaseHelper(mContext);
    }

    public Note_Adapter(Context context, List<BookItems> exampleList, String sura_pos, int surapos) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        draw_pos = sura_pos;
        Note_Adapter.surapos = surapos;
        dbHelper=new DatabaseHelper(mContext);
    }

    @Override
    public Note_Adapter.ExampleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_rec6, parent, false);
        ExampleViewHolder evh=new ExampleViewHolder(v);
        try {
            // Icons are decoded from resources each time a holder is created. bm1 and bm2 then
            // hold the bitmaps of the newest holder.
            bm1 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.share_grey);
            evh.share_ayah.setImageBitmap(bm1);

            bm2 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.copy_grey);
            evh.copy_ayah.setImageBitmap(bm2);

            try{
                evh.lin_all_items.setBackgroundColor(Color.parseColor(randomStr));
                // Only the "#250033" background switches the title and chapter text to white. The
                // other four colors keep black text.
                if("#250033".equals(randomStr)){
                    evh.tv_sub_adapter_tiltle.setTextColor(Color.WHITE);
                    evh.likeCount.setTextColor(Color.WHITE);

                }else {
                    evh.tv_sub_adapter_tiltle.setTextColor(Color.BLACK);
                    evh.likeCount.setTextColor(Color.BLACK);

                }

            }catch (Exception e){
                // If parsing or styling throws, the row falls back to a white background with
                // black title text.
                evh.lin_all_items.setBackgroundColor(Color.WHITE);
                evh.tv_sub_adapter_tiltle.setTextColor(Color.BLACK);
            }

        }catch (Exception e){

        }
        // The styling above was applied to the views inside v, so this new holder over the same
        // view shows it. Its constructor sets the row click listener again, replacing the one set
        // by evh.
        return new ExampleViewHolder(v);
    }


    @Override
    public void onBindViewHolder(Note_Adapter.ExampleViewHolder holder, int position) {

        BookItems bookItems = exampleList.get(position);
         // bookItems is effectively final and captured by every listener below. Each listener
         // therefore acts on the item of this bind, even after currentItem2 is reassigned.
         currentItem2 = exampleList.get(position);

        try {



            mstr = bookItems.getBtitle().toString();
            holder.tv_sub_adapter_tiltle.setText(mstr);
            int cate = bookItems.getBcate();
            // currentItem2 becomes the chapter record found by the row's category, and its stitle
            // fills the second text view. If this lookup throws, the title stays set but the
            // chapter text keeps its previous value.
            currentItem2 = dbHelper.getChapterTitle(cate);
            holder.likeCount.setText(currentItem2.getStitle());

        } catch (Exception e) {

        }

        try {


            holder.share_ayah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The shared text is the title, a newline, then the bab's hadiths from
                    // getBabItemsByCate. For example, "Title\n" followed by that text.
                    babText = dbHelper.getBabItemsByCate(bookItems.getBid());
                    shareBody = bookItems.getBtitle().toString() + "\n" + babText;

                    // The chooser title joins a fixed prefix with the bab title. Subject and body
                    // go as plain-text extras.
                    Intent sharing = new Intent(Intent.ACTION_SEND);
                    sharing.setType("text/plain");

                    String sharesub = "مشاركة ";
                    sharing.putExtra(Intent.EXTRA_SUBJECT, sharesub);
                    sharing.putExtra(Intent.EXTRA_TEXT, shareBody);

                    view.getContext().startActivity(Intent.createChooser(sharing, " مشاركة " + bookItems.getBtitle().toString()));

                }
            });

        } catch (Exception e) {

        }

        try {

            holder.copy_ayah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Builds the same text as the share button, overwriting the shared babText and
                    // shareBody fields.
                    babText = dbHelper.getBabItemsByCate(bookItems.getBid());

                    shareBody = bookItems.getBtitle().toString() + "\n" + babText;

                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", shareBody);
                    clipboard.setPrimaryClip(clip);
                    // A clip made by newPlainText is described as text/plain, so after a normal
                    // copy this check passes and the success toast names the copied title.
                    if (clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) || clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML)) {

                        mdToast = MDToast.makeText(view.getContext(), " تم نسخ " + bookItems.getBtitle().toString(), MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                        mdToast.show();

                    }
                }
            });
        }
        catch (Exception e) {
            // This toast appears only if attaching the listener throws, not if copying fails later
            // inside onClick.
            Toast.makeText(mContext, "حدث خطأ غير متوقع  يمكنك مشاركه النص بدلا عن ذلك", Toast.LENGTH_SHORT).show();
        }

        try {

            holder.note_bab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A fresh dialog is built on each tap. Its buttons close over bid, mynote and
                    // dialog, so they act on this row and this dialog only.
                    int bid = bookItems.getBid();
                    final AlertDialog.Builder myDialogBuilder = new AlertDialog.Builder(mContext);
                    final View myCustomPopupView = LayoutInflater.from(mContext).inflate(R.layout.save_note, null);
                    myDialogBuilder.setView(myCustomPopupView);
                    final EditText mynote = myCustomPopupView.findViewById(R.id.mynote);
                    final Button btn_savenote = myCustomPopupView.findViewById(R.id.btn_savenote);
                    final Button btn_cancelnote = myCustomPopupView.findViewById(R.id.btn_cancelnote);
                    final Button btn_delete_note = myCustomPopupView.findViewById(R.id.btn_delete_note);

                    myDialogBuilder.setCancelable(true);
                    AlertDialog dialog = myDialogBuilder.create();
                    dialog.show();
                    dialog.setCanceledOnTouchOutside(true);

                    btn_savenote.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The note is trimmed, so input made only of spaces counts as empty
                            // and nothing is saved.
                            String note = mynote.getText().toString().trim();

                            try {

                                if (note.isEmpty()) {
                                    mdToast = MDToast.makeText(view.getContext(), "لم تقم بتدوين ملاحظتك", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                    mdToast.show();
                                } else {

                                    // A space is appended before storing, and the loader below
                                    // appends another when refilling the field. So "a" is saved as
                                    // "a ", shown as "a  ", and after trimming saved again as "a
                                    // ".
                                    dbHelper.setNote_bab(bid, note + " ");
                                    mdToast = MDToast.makeText(view.getContext(), "تم حفظ ملاحظتك على هذا الباب", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                                    mdToast.show();

                                    // The dialog closes only after a successful save, so an empty
                                    // note or a failed write leaves it open.
                                    dialog.dismiss();

                                }

                            } catch (Exception e) {
                                Toast.makeText(view.getContext(), e.getMessage().toString(), Toast.LENGTH_SHORT).show();
                            }

                        }
                    });

                    btn_delete_note.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            try {

                                // Deletion needs only some non-space text in the field, and it
                                // clears the stored note by bid whatever that text says.
                                if (mynote.getText().toString().trim().isEmpty()) {
                                    mdToast = MDToast.makeText(view.getContext(), "لا توجد ملاحظة لاجراء عملية الحذف", MDToast.LENGTH_SHORT, MDToast.TYPE_ERROR);
                                    mdToast.show();

                                } else {
                                    dbHelper.makeBab_notenullbyid(bookItems.getBid());
                                    mdToast = MDToast.makeText(view.getContext(), "تم حذف الملاحظة", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                    mdToast.show();
                                    dialog.dismiss();

                                }
                            } catch (Exception e) {
                                Toast.makeText(view.getContext(), e.getMessage().toString(), Toast.LENGTH_SHORT).show();
                            }


                        }
                    });

                    btn_cancelnote.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            dialog.dismiss();
                        }
                    });

                    try {

                        // The stored note is loaded after the dialog is shown. A null note leaves
                        // the field empty with a hint, otherwise the field gets the note plus a
                        // space. A lookup failure shows the exception message.
                        currentItem2 = dbHelper.getbabdatabyid(bookItems.getBid());
                        if (currentItem2.getBnote() == null) {

                            mynote.setHint("أكتب ملاحظتك ...");

                        } else {
                            mynote.setText(currentItem2.getBnote() + " ");
                        }

                    } catch (Exception e) {

                        Toast.makeText(view.getContext(), e.getMessage().toString(), Toast.LENGTH_SHORT).show();
                    }

                }
            });
        } catch (Exception e) {

        }
        try {

            // Favorite state is read from the database on every bind, and a bfav value of 1 means
            // favorite. A recycled holder still carries the listener of the item it showed before,
            // so that is removed first, and setting the starting state writes nothing back.
            holder.fav_sub_adapter.setOnFavoriteChangeListener(null);
            // Any other bfav value, such as 0, shows as not favorite. Both listeners write the
            // same values. This one drops write errors silently, while the one below shows the
            // exception message in a long toast.
            if (dbHelper.getbabdatabyid(bookItems.getBid()).getBfav() == 1) {
                holder.fav_sub_adapter.setFavorite(true);
                holder.fav_sub_adapter.setOnFavoriteChangeListener(new MaterialFavoriteButton.OnFavoriteChangeListener() {
                    @Override
                    public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {

                        try {
                            int bid = bookItems.getBid();

                            if (favorite) {

                                dbHelper.updatebabfav(bid, 1);
                            } else {
                                dbHelper.updatebabfav(bid, 0);

                            }
                        } catch (Exception e) {


                        }

                    }
                });
            } else {

                holder.fav_sub_adapter.setFavorite(false);
                holder.fav_sub_adapter.setOnFavoriteChangeListener(new MaterialFavoriteButton.OnFavoriteChangeListener() {
                    @Override
                    public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {

                        try {
                            int bid = bookItems.getBid();

                            if (favorite) {

                                dbHelper.updatebabfav(bid, 1);
                            } else {
                                dbHelper.updatebabfav(bid, 0);

                            }
                        } catch (Exception e) {

                            Toast.makeText(mContext, e.getMessage().toString(), Toast.LENGTH_LONG).show();
                        }

                    }
                });
            }
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        return exampleList.size();
    }



    /**
     * Each row's views are looked up once by id when the holder is built, and the bind code then
     * reads these fields.
     */
    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sub_adapter_tiltle;
        TextView likeCount;
        MaterialFavoriteButton fav_sub_adapter;
        TextView note_bab;
        ImageView copy_ayah;
        ImageView share_ayah;
        LinearLayout lin_all_items;
        RelativeLayout rel_bab;

        ExampleViewHolder(View itemView) {
            super(itemView);

            tv_sub_adapter_tiltle = itemView.findViewById(R.id.tv_sub_adapter_tiltle);
            likeCount = itemView.findViewById(R.id.likeCount);
            fav_sub_adapter = itemView.findViewById(R.id.fav_sub_adapter);
            share_ayah = itemView.findViewById(R.id.share_ayah);
            copy_ayah = itemView.findViewById(R.id.copy_ayah);
            note_bab = itemView.findViewById(R.id.note_bab);
            lin_all_items = itemView.findViewById(R.id.lin_all_items);
            rel_bab = itemView.findViewById(R.id.rel_bab);

            try {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Row taps skip NO_POSITION, then send the item's bid, bcate, btitle
                            // and back set to 1 to Details. The new-task flag lets startActivity
                            // run from any context.
                            pos = getAdapterPosition();
                            if (pos != RecyclerView.NO_POSITION) {
                                BookItems clickedDataItem = exampleList.get(pos);
                                Intent intent=new Intent(view.getContext(), Details.class);

                                intent.putExtra("bid",clickedDataItem.getBid());
                                intent.putExtra("bcate",clickedDataItem.getBcate());
                                intent.putExtra("btitle",clickedDataItem.getBtitle());
                                intent.putExtra("back",1);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                view.getContext().startActivity(intent);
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
