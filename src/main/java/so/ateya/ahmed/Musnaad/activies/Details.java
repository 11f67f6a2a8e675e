/*
 * Displays one bab of the book, looked up in DatabaseHelper by the numeric id mybid, and lets the
 * reader step to neighbouring babs, search, take notes, mark favorites and restyle the page.
 * onCreate runs its setup steps in a fixed order, each in its own try block: myIntent reads the
 * extras and opens both database helpers, initfunction binds the views, handle_text renders the
 * text and creates the preference editor, and mysharedpref later applies every saved appearance
 * setting. Appearance choices go to the MYPREFS SharedPreferences file and are reapplied through
 * applySavedPreferences. The scroll offset of each bab is stored in the notes table of
 * FavoriteDbHelper2 by checkAndInsert and read back by getmyscroll. Many fields are static, so
 * their values carry over to the next instance of the activity within the same process.
 */
package so.ateya.ahmed.Musnaad.activies;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.irozon.justbar.BarItem;
import com.irozon.justbar.JustBar;
import com.irozon.justbar.interfaces.OnBarItemClickListener;
import com.omega.animatedtext.AnimatedTextView;
import com.valdesekamdem.library.mdtoast.MDToast;
import com.xw.repo.BubbleSeekBar;

import es.dmoral.coloromatic.ColorOMaticDialog;
import es.dmoral.coloromatic.IndicatorMode;
import es.dmoral.coloromatic.OnColorSelectedListener;
import es.dmoral.coloromatic.colormode.ColorMode;

import io.github.kobakei.materialfabspeeddial.FabSpeedDial;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import me.anwarshahriar.calligrapher.Calligrapher;
import me.omidh.liquidradiobutton.LiquidRadioButton;

import so.ateya.ahmed.Musnaad.R;
import so.ateya.ahmed.Musnaad.adapters.FilterAdaper;
import so.ateya.ahmed.Musnaad.database.ArabicDiacritics;
import so.ateya.ahmed.Musnaad.database.BookItems;
import so.ateya.ahmed.Musnaad.database.DatabaseHelper;
import so.ateya.ahmed.Musnaad.database.FavoriteDbHelper2;
import so.ateya.ahmed.Musnaad.database.Item2;
import so.ateya.ahmed.Musnaad.listview.Custom2;
import so.ateya.ahmed.Musnaad.listview.CustomAdapter;
import so.ateya.ahmed.Musnaad.listview.DataModel;
import so.ateya.ahmed.Musnaad.listview.DataModel2;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Most state lives in fields that the many listeners and dialogs read and overwrite; several are
 * static, so values such as mybid, foncolor and fullscreenState carry over to a later instance of
 * this activity in the same process.
 */
public class Details extends AppCompatActivity {


    /**
     * Single-column list of the bab titles that share the current bab's bcate; setUpRecyclerView
     * and every search query in filt replace its adapter.
     */
    RecyclerView recycler_details;

    /**
     * Outermost view recoloured by the background settings, together with the title, text and
     * footer views.
     */
    CoordinatorLayout coord_container;

    /**
     * Speed-dial button whose menu items fab_items dispatches to the font, background and
     * fullscreen settings; shared_visible hides or shows it from the saved "vis" flag.
     */
    FabSpeedDial fab;

    /**
     * Kept from onCreateOptionsMenu so onOptionsItemSelected can swap the visibility of the
     * menu_scroll and menu_stop items around auto-scroll.
     */
    Menu globalMenuItem;

    /**
     * Adapter for recycler_details; its filter narrows the chapter's bab list to the query typed
     * in ed_search.
     */
    FilterAdaper sub_adapter;

    //---------------drawer ativation-------//

    DrawerLayout mDrawerLayout;
    /**
     * Created in mydrawer; onOptionsItemSelected asks it first, so a tap on the home button opens
     * or closes the drawer instead of reaching the other branches.
     */
    ActionBarDrawerToggle mToggle;
    NavigationView mNavView;

    ProgressDialog progressDialog;
    /**
     * Lists inside the background-picture dialogs of change_pic and change_pic2, with their
     * adapters and item models; the static adapters are rebuilt each time a dialog opens.
     */
    ListView listView22, listView23;
    static CustomAdapter adapter22;
    static Custom2 adapter23;
    ArrayList<DataModel> dataModels;
    ArrayList<DataModel2> dataModels23;


    /**
     * Bottom bar whose item positions bar_section maps to previous bab, notes, favorites, search
     * and next bab, in that order.
     */
    JustBar jbcontainer;

    /**
     * Looked up in initfunction; clicks are handled by position in bar_section, not through these
     * fields.
     */
    BarItem barItem_prev, barItem_next, barItem_note, barItem_fav, barItem_search;


    Item2 readingPosition;

    /**
     * Text of a bab as returned by getBabItemsByCate: sb3 is what handle_text renders for the bab
     * opened by the intent, babText and sb2 what bar_section loads when stepping.
     */
    StringBuilder babText, sb2, sb3;

    /**
     * Book database, created in myIntent; every later step that reads text, titles, notes or
     * favorites depends on that step having succeeded.
     */
    DatabaseHelper mDBHelper;
    /**
     * Rows read from the book database: product for chapter titles and list lookups, steppedBab
     * for the bab reached through the bottom bar, currentBab for the favorite state.
     */
    BookItems product, steppedBab, currentBab;
    List<BookItems> mProductList;
    TextView tv_detais_title, tv_detail_details;

    CardView card_details_container;
    RelativeLayout rel_details_container;
    /**
     * Footer icons; copy, share, rate and note each get their click listener during onCreate.
     */
    ImageView img_details_copy, img_details_share, img_details_rate, img_details_note;

    //---------------------------linear_layout------------------------------------//
    LinearLayout lin_drawer, lin_details_inside, lin_details_container, card_details_footer;


    /**
     * Search field whose text changes are handled in filt to filter the chapter list.
     */
    SearchView ed_search;

    // remembered reading position
    static int scrollX;
    /**
     * Public so it can be read from outside the class; it stays -1 until getmyscroll restores or
     * checkAndInsert saves an offset.
     */
    public static int scrollY = -1;

    /**
     * Scroll view around the text; auto-scroll, the search jump, the top and bottom buttons and
     * the saved reading position all move this view.
     */
    ScrollView scroll_details_container, scroll_detail_details;

    /**
     * Tiled picture chosen in change_pic; the same drawable instance is set as background on four
     * views.
     */
    BitmapDrawable bgmap;
    /**
     * 0 while the system bars are shown, 1 after the fullscreen menu item hid them; fab_items
     * toggles on this value.
     */
    static int fullscreenState;
    /**
     * Defaults passed to the preference reads: full for "fullscreen", state for "NightMode",
     * state2 for "vis".
     */
    static boolean full, state, state2;

    /**
     * mybid is the id of the bab on screen and steps by two in bar_section; bcate is its chapter;
     * bgcolor holds either a drawable resource id or an ARGB color, and the saved mycheck says
     * which; tas is the last read "tash" setting; ourcate is the id last passed to filt or
     * setUpRecyclerView.
     */
    static int ourcate, mybid, bcate, foncolor, pagenum, bgcolor, tas;
    /**
     * Bab title from the "btitle" extra, placed between the ornamental brackets by handle_text.
     */
    static String main_title = "";
    /**
     * From the "back" extra; onBackPressed opens ALL_Search for 2 and Sura_Activity for 1 or any
     * other value.
     */
    static int back = 1;
    /**
     * Default for the "tash" preference: 1 shows the text with diacritics removed, 2 shows it as
     * stored.
     */
    static int tasvar = 2;
//------------------------------------------------------//

    Calligrapher calligrapher;

    /**
     * intent is reused by MoveToAnotherActivity for each navigation.
     */
    Intent go, intent;


    /**
     * Line spacing in dp picked on the seek bar of Line_Distance; it is converted to pixels with
     * the display density before being applied and is saved as "mline".
     */
    static float line_dis = 1;
    /**
     * Bar color in ARGB; 0, the value before any choice, makes shared_bar_color use the default
     * color.
     */
    static int bar_col;
    /**
     * Scroll step of auto-scroll in lines, added to num_distance after each run.
     */
    static int reset;
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * adView, its container and the request are filled by loadBannerAd, which runs only when a
     * network is available.
     */
    AdRequest adRequest;
    Intent myintentactivities;


    /**
     * Heart button for the current bab; add_rem_fav sets its state and attaches the listener that
     * writes bfav.
     */
    MaterialFavoriteButton fav_details_fav;

    /**
     * Single-thread scheduler created in initfunction for the auto-scroll task; future holds the
     * last task scheduled, and onDestroy or the stop menu item shut the scheduler down.
     */
    Future<?> future;
    ScheduledExecutorService scheduler;

    /**
     * Rotation animation loaded in initfunction.
     */
    Animation animation;

    /**
     * Dialog buttons; each dialog method looks its own buttons up again in the freshly inflated
     * layout every time it opens.
     */
    Button btn1_home, btn3_search, btn4_note, btn5_fav, btn_back_mode, btn_neight_mode, btn_sun_mode, btn1_page_right, btn2_page_center,
            btn3_page_left, btn1_copy_page, btn2_share_page, btn3_rate_app, btn4_share_app, btn5_go_apps, btn1_up, btn2_down, btn3_cancel,
            btn_save_all, btn_back_all, btn_save_all2, btn_back_all2, btn_rate_all2, btn_cancel_distnce, btn_applay_distnce,
            btn_back_set, btn_show_set, btn_hide_set;

    /**
     * Returns null for a null or empty argument, since TextUtils.isEmpty covers both; from API 24
     * the compact mode is passed, older versions use the one-argument form.
     */
    public static Spanned stripHtml(String html) {
        if (!TextUtils.isEmpty(html)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
            } else {
                return Html.fromHtml(html);
            }
        }
        return null;
    }

    /**
     * System clipboard service fetched in initfunction; copy_paste fetches the service again for
     * itself.
     */
    ClipboardManager myClipboard;

    /**
     * Text alignment: 1 right, 2 center, 3 left, stored as "pagedir"; center is the default.
     */
    static int pagedir = 2;
    // font
    static String fontype = "DroidNaskh-Regular.ttf";
    /**
     * Default text size in sp, used as the fallback when "fontsize" was never saved.
     */
    static int fonsize = 20;
    // pos.
    static int mycheck, myfinfontsize = 20;

    /**
     * Last tick of the sleep timer: numtimer1 in whole seconds, strtimer1 formatted as hh:mm:ss;
     * both are also saved in the MYTIMER file.
     */
    static int numtimer1 = 1;
    static String strtimer1 = "1";

    /**
     * Each setup step is wrapped on its own, so a failure leaves the remaining steps running; the
     * order matters because later steps use the helpers, views and editors that earlier ones
     * create.
     */
    @SuppressLint({"SetTextI18n", "RestrictedApi"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme must be set before setContentView inflates the layout; it follows the
        // process-wide night mode that shared_mode and MyNightMode set.
        try {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                setTheme(R.style.darktheme);
            } else
                setTheme(R.style.AppTheme);
        } catch (Exception ignored) {
        }
        setContentView(R.layout.activity_details);


        try {
            // Runs first: it reads bid, bcate, btitle and back from the extras and creates both
            // database helpers that initfunction and handle_text need.
            myIntent();
        } catch (Exception ignored) {
        }


        try {
            // Binds the views, creates the scheduler and puts the chapter title on the action bar.
            initfunction();
        } catch (Exception ignored) {
        }

        try {
            // Renders the bab and also creates mySharedPreferences and myEditor, which every
            // settings dialog writes through.
            handle_text();
        } catch (Exception ignored) {
        }

        try {
            // Records the current bab id with updatepage.
            mypage();
        } catch (Exception ignored) {
        }
        // admob banner, only when a network is available
        boolean networkAvailable;
        // If the connectivity check throws, onCreate returns here, so none of the listeners, the
        // drawer, the saved settings or the saved scroll position below are set up.
        try {
            networkAvailable = isNetworkAvailable(getApplicationContext());
        } catch (Exception ignored) {
            return;
        }
        if (networkAvailable) {
            try {
                // The completion callback is empty and loadBannerAd runs straight after, without
                // waiting for initialization to finish.
                MobileAds.initialize(getApplicationContext(), new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
                loadBannerAd();
            } catch (Exception ignored) {
            }
        }

        try {
            // Attaches the share, copy, rate and favorite handlers to the footer icons and the
            // heart.
            share_text();
        } catch (Exception ignored) {
        }
        try {
            copy_text();
        } catch (Exception ignored) {
        }

        try {
            rate_us();
        } catch (Exception ignored) {
        }
        try {
            add_rem_fav();
        } catch (Exception ignored) {
        }
        try {
            fab_items();
        } catch (Exception ignored) {
        }
        try {
            // Creates mToggle, which onOptionsItemSelected consults before any other menu item.
            mydrawer();
        } catch (Exception ignored) {
        }

        //------------------------------------------------------------------------------------------


        try {
            // The list is built 500 ms later on the main thread, since the no-argument Handler
            // uses the looper of the thread that creates it.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    setUpRecyclerView(mybid);
                }
            }, 500);
        } catch (Exception ignored) {
        }

        //------------------------------------------------------------------------------------------
        try {
            bar_section();
        } catch (Exception ignored) {

        }

        try {
            // Applies every saved appearance setting once the views exist, and creates
            // myEditorFullscreen, which default_set and shared_fullscreen use.
            mysharedpref();
        } catch (Exception ignored) {
        }
        try {
            // Binds the search field to the chapter of the opening bab.
            filt(mybid);
        } catch (Exception ignored) {
        }


        try {
            // Jumps to the bottom first; getmyscroll, posted below, runs later and moves the view
            // to the offset it reads.
            scroll_details_container.fullScroll(ScrollView.FOCUS_DOWN);

            // The sleep timer needs timerPreferences and myEditortimer to store and read its ticks.
            timerPreferences = getApplicationContext().getSharedPreferences(MYTIMER, MODE_PRIVATE);
            myEditortimer = timerPreferences.edit();

        } catch (Exception ignored) {
        }

        try {
            // Attaches the note dialog to the note icon.
            addNote();
        } catch (Exception ignored) {
        }
        try {
            // Restores the saved offset for this bab; if this call throws, the favorites database
            // is closed.
            getmyscroll();
        } catch (Exception ignored) {
            try {
                mydb.close();
            } catch (Exception ignored2) {
            }
        }


    }

    /**
     * Position 0 steps back and position 4 steps forward by two ids, reloading text, title, list,
     * favorite state and fullscreen flags; positions 1 to 3 open the notes, favorites and search
     * activities.
     */
    private void bar_section() {
        jbcontainer.setOnBarItemClickListener(new OnBarItemClickListener() {
            @Override
            public void onBarItemClick(BarItem barItem, int position) {
                if (position == 0) {

                    try {

                        // Bab ids advance by two, so the previous bab is mybid minus 2; for
                        // example 60225 becomes 60223.
                        mybid = mybid - 2;
                        try {


                            // The text, the bab title and its chapter are read for the new id,
                            // then handle_text_bcate renders them using the saved "tash" setting.
                            babText = mDBHelper.getBabItemsByCate(mybid);
                            steppedBab = mDBHelper.getbabtitle(mybid);
                            bcate = steppedBab.getBcate();
                            strnow1 = steppedBab.getBtitle().toString();
                            handle_text_bcate(babText, strnow1);

                            // A bab reached through the bar starts at the top rather than at any
                            // saved offset.
                            scroll_details_container.scrollTo(0, 0);

                            // The action bar shows the chapter title of the new bab's bcate, with
                            // a trailing space.
                            product = mDBHelper.getChapterTitle(bcate);
                            ActionBar supportActionBar = getSupportActionBar();
                            supportActionBar.setTitle(product.getStitle() + " ");
                            supportActionBar.setIcon(R.mipmap.ic_launcher);
                            supportActionBar.setDisplayShowHomeEnabled(true);

                        } catch (Exception ignored) {
                        }
                        try {

                            // Rebuilds the chapter list and the search filter for the new id, and
                            // later records the page with updatepage.
                            setUpRecyclerView(mybid);
                            filt(mybid);
                            // The heart is cleared first, with the listener removed so that nothing
                            // is written for the new bab. add_rem_fav then reads the new bab's
                            // bfav, sets it back to true when needed, and attaches a listener.
                            fav_details_fav.setOnFavoriteChangeListener(null);
                            fav_details_fav.setFavorite(false);
                            add_rem_fav();
                            mypage();
                            // Reapplies the immersive flags if "fullscreen" is saved as true.
                            shared_fullscreen();


                        } catch (Exception ex) {
                            // A failure in any of these steps closes the book database.
                            mDBHelper.close();
                        }
                        try {
                            // Lower bound: an id below 60221 is not accepted, so after the toast
                            // mybid gets its 2 back; stepping back from 60221 gives 60219, which
                            // is below the bound, and mybid returns to 60221.
                            if (mybid < 60221) {

                                mdToast = MDToast.makeText(getApplicationContext(), "بداية الكتاب ", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                mdToast.show();
                                mybid = mybid + 2;

                            }


                        } catch (Exception ex) {
                            // Any exception undoes the step, so mybid keeps its previous value.
                            mybid = mybid + 2;
                        }

                    } catch (Exception ex) {
                        mybid = mybid + 2;
                    }
                } else if (position == 1) {

                    try {

                        // Notes, favorites and search leave mybid unchanged and only start the
                        // other activity.
                        MoveToAnotherActivity(Note_Activity.class);
                    } catch (Exception ignored) {
                    }
                } else if (position == 2) {
                    try {
                        MoveToAnotherActivity(Frag_Fav.class);
                    } catch (Exception ignored) {
                    }
                } else if (position == 3) {

                    try {
                        MoveToAnotherActivity(ALL_Search.class);
                    } catch (Exception ignored) {
                    }
                } else if (position == 4) {


                    try {
                        // Next bab is mybid plus 2; for example 60223 becomes 60225.
                        mybid = mybid + 2;

                        babText = mDBHelper.getBabItemsByCate(mybid);
                        try {
                            steppedBab = mDBHelper.getbabtitle(mybid);
                            bcate = steppedBab.getBcate();
                            strnow1 = steppedBab.getBtitle().toString();
                            handle_text_bcate(babText, strnow1);

                            scroll_details_container.scrollTo(0, 0);

                            product = mDBHelper.getChapterTitle(bcate);
                            ActionBar supportActionBar = getSupportActionBar();
                            supportActionBar.setTitle(product.getStitle() + " ");
                            supportActionBar.setIcon(R.mipmap.ic_launcher);
                            supportActionBar.setDisplayShowHomeEnabled(true);
                        } catch (Exception ignored) {
                        }
                        try {

                            setUpRecyclerView(mybid);
                            filt(mybid);
                            // Same order as in the backward branch: the old listener is removed
                            // before the heart is cleared, so no bfav is written for the new bab.
                            fav_details_fav.setOnFavoriteChangeListener(null);
                            fav_details_fav.setFavorite(false);
                            add_rem_fav();
                            mypage();
                            shared_fullscreen();

                        } catch (Exception ex) {
                            mDBHelper.close();
                        }
                        // Upper bound: above 62723 the step is undone after the toast; from 62723
                        // a step gives 62725, which is too high, so mybid returns to 62723.
                        if (mybid > 62723) {
                            mdToast = MDToast.makeText(getApplicationContext(), "نهاية الكتاب ", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                            mdToast.show();
                            mybid = mybid - 2;
                        }

                    } catch (Exception ex) {
                        // Any exception undoes the forward step.
                        mybid = mybid - 2;
                    }

                } else {
                    // Reached for any position other than 0 to 4.
                    Toast.makeText(Details.this, "Nothing to show", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // for bar text details
    String strnow1 = "";
    /**
     * removedicorate holds the last text after diacritic removal; mytitlenote the title text seen
     * when the note dialog opened.
     */
    String removedicorate = "";
    String mytitlenote = "";

    /**
     * Each tap on the note icon inflates a new dialog bound to mybid at that moment; save stores
     * the typed note, delete clears the stored note, and the field is prefilled from the database.
     */
    private void addNote() {
        try {
            img_details_note.setOnClickListener(v -> {
                final AlertDialog.Builder builder = new AlertDialog.Builder(Details.this);

                final View customerLayout2 = LayoutInflater.from(Details.this).inflate(R.layout.save_note, null);
                builder.setView(customerLayout2);
                EditText mynote = customerLayout2.findViewById(R.id.mynote);
                Button btn_savenote = customerLayout2.findViewById(R.id.btn_savenote);
                Button btn_cancelnote = customerLayout2.findViewById(R.id.btn_cancelnote);
                Button btn_delete_note = customerLayout2.findViewById(R.id.btn_delete_note);

                builder.setCancelable(true);
                AlertDialog dialog = builder.create();

                dialog.show();
                dialog.setCanceledOnTouchOutside(true);


                // Captures the title view, which handle_text sets to mybid followed by a space.
                mytitlenote = tv_detais_title.getText().toString();

                btn_savenote.setOnClickListener(v14 -> {
                    // Leading and trailing blanks are trimmed, so a note of only spaces counts as
                    // empty and gives the warning with no write.
                    String usermessage = mynote.getText().toString().trim();

                    try {
                        if (usermessage.isEmpty()) {

                            mdToast = MDToast.makeText(getApplicationContext(), "من فضلك قم بتدوين الملاحظة اولا", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                            mdToast.show();
                        } else {
                            // The note is stored with a space appended; the dialog closes only
                            // after a successful save.
                            mDBHelper.setNote_bab(mybid, usermessage + " ");
                            mdToast = MDToast.makeText(getApplicationContext(), "تم حفظ ملاحظتك ", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                            mdToast.show();

                            dialog.dismiss();


                        }
                    } catch (Exception ex) {
                    }
                });

                // Deletion is allowed only when the field holds text; it is the field that is
                // tested, not the stored note.
                btn_delete_note.setOnClickListener(view -> {
                    String usermessage = mynote.getText().toString().trim();

                    try {
                        if (usermessage.isEmpty()) {

                            mdToast = MDToast.makeText(getApplicationContext(), "لا توجد لديك ملاحظة لاجراء عملية الحذف", MDToast.LENGTH_SHORT, MDToast.TYPE_ERROR);
                            mdToast.show();
                        } else {
                            // Sets the note of this bab to null, so the next dialog shows the hint
                            // instead of text.
                            mDBHelper.makeBab_notenullbyid(mybid);
                            mdToast = MDToast.makeText(getApplicationContext(), "تم حذف الملاحظة", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                            mdToast.show();
                            dialog.dismiss();


                        }
                    } catch (Exception ex) {
                    }
                });

                // Cancel closes the dialog without touching the database.
                btn_cancelnote.setOnClickListener(v13 -> dialog.dismiss());


                try {

                    // A null stored note leaves the field empty with a hint; otherwise the stored
                    // note, with its trailing space, is placed in the field.
                    if (mDBHelper.getbabdatabyid(mybid).getBnote() == null) {
                        mynote.setHint("أكتب ملاحظتك ... ");
                    } else {
                        mynote.setText(mDBHelper.getbabdatabyid(mybid).getBnote().toString());
                    }

                } catch (Exception ignored) {
                }
                try {

                    if (mDBHelper.getbabdatabyid(mybid).getBnote() == null) {
                        mynote.setHint("أكتب ملاحظتك ... ");
                    } else {
                        mynote.setText(mDBHelper.getbabdatabyid(mybid).getBnote().toString());
                    }

                } catch (Exception ignored) {
                }
            });
        } catch (Exception ignored) {
        }

    }


    // random dhikr dialog
    private void myzakr() {
        // Shows a dialog with one phrase picked at random from the list, animates it, and closes
        // it after 1500 ms.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View alert_diolog = getLayoutInflater().inflate(R.layout.zaker, null);

            builder.setView(alert_diolog);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);

            dialog.show();


            // Eight entries, matching the bound passed to nextInt below.
            String[] rand = {" سبحان الله", " الحمد لله", " لا اله الا الله", "الله أكبر", " سبحان الله وبحمده",
                    " سبحان الله العظيم", " استغفر الله العظيم",
                    " \u0627\u0644\u0644\u064e\u0651\u0647\u064f\u0645\u064e\u0651 \u0635\u064e\u0644\u0650\u0651 \u0639\u064e\u0644\u064e\u0649 \u0645\u064f\u062d\u064e\u0645\u064e\u0651\u062f\u064d"};

            Random random = new Random();
            // nextInt(8) returns 0 to 7, so every entry can be chosen and no index falls outside
            // the array.
            int rnd = random.nextInt(8);
            randomStr = rand[rnd];


            animatedTextView = alert_diolog.findViewById(R.id.strokeTextView);
            animatedTextView.setText(randomStr);

            animatedTextView
                    .createStrokeAnimator(0.05f)
                    .start();

            // The italic animation lasts 1500 ms, the same delay after which the timer closes the
            // dialog.
            animatedTextView.createItalicAnimator(0.4f).setDuration(1500).start();


            // java.util.Timer runs the task once, after 1500 ms, on its own background thread.
            Timer t = new Timer();
            t.schedule(new TimerTask() {
                public void run() {
                    dialog.dismiss(); // when the task active then close the dialog
                    t.cancel(); // also stop the timer thread
                }
            }, 1500);

        } catch (Exception ignored) {
        }
    }

    /**
     * Posted to the view's queue, so the read and the scroll run after onCreate has finished
     * rather than during it.
     */
    private void getmyscroll() {

        scroll_details_container.post(new Runnable() {
            public void run() {
                str_title = tv_detais_title.getText().toString();
                // Rows are keyed by the title view text, which handle_text sets to mybid plus a
                // space; checkAndInsert writes with the same key.
                Cursor savedRows = mydb.selectAll("notes", "title", str_title);
                try {
                    // If several rows match, the last one read wins; with none, dbtsx and dbtsy
                    // keep their earlier values, "0" and "-1" at first.
                    while (savedRows.moveToNext()) {
                        _dbtitle = savedRows.getString(savedRows.getColumnIndexOrThrow("title"));
                        dbtsx = savedRows.getString(savedRows.getColumnIndexOrThrow("tsx"));
                        dbtsy = savedRows.getString(savedRows.getColumnIndexOrThrow("tsy"));
                    }
                    if (dbtsy == " ".trim()) {
                        scroll_details_container.scrollTo(0, 0);
                    } else {

                        // stored values carry a trailing space
                        scrollX = Integer.parseInt(dbtsx.trim());
                        scrollY = Integer.parseInt(dbtsy.trim());

                        // The offset read, for example "350 " becoming 350, is applied and also
                        // kept in the static scrollX and scrollY.
                        scroll_details_container.scrollTo(scrollX, scrollY);
                    }
                } catch (Exception ignored) {
                    // A missing column or a value that is not a whole number lands here and closes
                    // the favorites database.
                    mydb.close();
                } finally {
                    // The cursor is closed whether the read worked or not.
                    savedRows.close();
                }
            }
        });

    }

    /**
     * Stores the id and replaces the search listener; every text change reloads the chapter list
     * from the database, builds a new adapter and then filters it.
     */
    private void filt(int cateId) {
        try {

            ourcate = cateId;

            ed_search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String newText) {
                    // Returning false leaves submission to the SearchView's default handling.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // ourcate is read when the text changes, so the list follows the id of the
                    // latest filt or setUpRecyclerView call, not the one at attach time.
                    product = mDBHelper.getbabdatabyid(ourcate);
                    mProductList = mDBHelper.getBabTitleByCate(product.getBcate());

                    sub_adapter = new FilterAdaper(getApplicationContext(), mProductList);
                    recycler_details.setHasFixedSize(true);
                    new LinearLayoutManager(getApplicationContext());

                    // A grid with a span count of 1 lays items out as a single column.
                    recycler_details.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
                    recycler_details.setItemAnimator(new DefaultItemAnimator());
                    recycler_details.setAdapter(sub_adapter);
                    sub_adapter.notifyDataSetChanged();


                    // The adapter is freshly built, so each filter starts from the full chapter
                    // list rather than from an earlier result.
                    sub_adapter.getFilter().filter(newText);

                    return false;

                }
            });
        } catch (Exception ex) {
            // Shows the exception message as a long toast.
            Toast.makeText(getApplicationContext(), ex.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    //-------------

    EditText tv_time, tv_distance;
    /**
     * Inputs of the auto-scroll dialog: num_time is the period in seconds, num_distance the scroll
     * position in lines, which grows by reset at each run.
     */
    String str_time = "", str_distance = "";
    int num_time, num_distance;


    /**
     * Opens the auto-scroll dialog; OK schedules a repeating scroll on scheduler, and cancel or an
     * outside tap only closes it.
     */
    private void set_scroll() {


        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            View alert_diolog = getLayoutInflater().inflate(R.layout.auto_scroll, null);

            builder.setView(alert_diolog);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();


            dialog.show();
            dialog.setCanceledOnTouchOutside(true);

            tv_time = alert_diolog.findViewById(R.id.tv_time);
            tv_distance = alert_diolog.findViewById(R.id.tv_distance);


            Button btn_ok2 = alert_diolog.findViewById(R.id.ok2);
            Button btn_cancel2 = alert_diolog.findViewById(R.id.cancel2);


            btn_cancel2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            btn_ok2.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    str_time = tv_time.getText().toString().trim();
                    str_distance = tv_distance.getText().toString().trim();
                    // An empty field in either box gives the warning and nothing is scheduled.
                    if (!str_time.isEmpty() && !str_distance.isEmpty()) {
                        try {
                            // Both fields must hold whole numbers; any other text makes parseInt
                            // throw here. A time of 0 makes scheduleAtFixedRate throw, because the
                            // period must be positive. Either gives the warning below, and nothing
                            // is scheduled.
                            num_time = Integer.parseInt(str_time);
                            num_distance = Integer.parseInt(str_distance);

                            // reset keeps the entered line count as the fixed step while
                            // num_distance grows.
                            reset = num_distance;

                            // The first run waits 2 seconds, then one runs every num_time seconds;
                            // each posts to the UI thread, scrolls to 20 px times num_distance and
                            // adds the step, so with 3 lines the targets are 60, 120, 180 px and
                            // so on.
                            future = scheduler.scheduleAtFixedRate(new Runnable() {
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            scroll_details_container.scrollTo(0, 20 * num_distance);
                                            num_distance = num_distance + reset;
                                        }
                                    });
                                }
                            }, 2L, num_time, TimeUnit.SECONDS);
                            // Each OK schedules another task; future holds only the latest one,
                            // and all of them stop when the scheduler is shut down.
                            mdToast = MDToast.makeText(getApplicationContext(), " سيتم انزال " + num_distance + " سطر كل " + num_time + " ثانية ", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                            mdToast.show();
                        } catch (IllegalArgumentException notAPositiveWholeNumber) {
                            mdToast = MDToast.makeText(getApplicationContext(), "من فضلك ادخل الوقت وعدد السطور ", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                            mdToast.show();
                        }
                    } else {
                        mdToast = MDToast.makeText(getApplicationContext(), "من فضلك ادخل الوقت وعدد السطور ", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                        mdToast.show();
                    }

                    // The dialog closes whether or not a task was scheduled.
                    dialog.dismiss();

                }
            });

        } catch (Exception ignored) {
        }

    }

    /**
     * If the intent carries no extras, getExtras returns null and the first read throws, so
     * neither database helper is created and later database steps fail inside their own try
     * blocks.
     */
    private void myIntent() {
        try {

            Intent intent = getIntent();
            // Absent int extras read as 0 and an absent string extra as null.
            mybid = intent.getExtras().getInt("bid");
            bcate = intent.getExtras().getInt("bcate");
            main_title = intent.getExtras().getString("btitle");
            back = intent.getExtras().getInt("back");

            mydb = new FavoriteDbHelper2(Details.this);
            mDBHelper = new DatabaseHelper(Details.this);

            // pagenum starts equal to the opened bab id.
            pagenum = mybid;
        } catch (Exception ignored) {
        }
    }

    /**
     * Binds all views and makes the clipboard, animation and scheduler; the action bar title needs
     * mDBHelper from myIntent, and an exception stops the rest of this method.
     */
    @SuppressLint("PrivateResource")
    private void initfunction() {

        try {

            progressDialog = new ProgressDialog(this);


            card_details_container = findViewById(R.id.card_details_container);
            card_details_footer = findViewById(R.id.card_details_footer);

            lin_details_inside = findViewById(R.id.lin_details_inside);
            lin_details_container = findViewById(R.id.lin_details_container);


            rel_details_container = findViewById(R.id.rel_details_container);
            scroll_details_container = findViewById(R.id.scroll_details_container);
            scroll_detail_details = findViewById(R.id.scroll_detail_details);
            coord_container = findViewById(R.id.coord_container);


            tv_detais_title = findViewById(R.id.tv_detais_title);
            tv_detail_details = findViewById(R.id.tv_detail_details);

            //-----------------linear_layout --------------------------//

            lin_drawer = findViewById(R.id.lin_drawer);
            img_details_copy = findViewById(R.id.img_details_copy);
            img_details_share = findViewById(R.id.img_details_share);
            img_details_rate = findViewById(R.id.img_details_rate);

            img_details_note = findViewById(R.id.img_details_note);
            fab = findViewById(R.id.fab);

            fav_details_fav = findViewById(R.id.fav_details_fav);


            calligrapher = new Calligrapher(getApplicationContext());

            animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_rotate);


            myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);


            // One thread runs the auto-scroll tasks; they hand their work back to the UI thread
            // with runOnUiThread.
            scheduler = Executors.newSingleThreadScheduledExecutor();
            recycler_details = findViewById(R.id.recycler_detailsd);
            ed_search = findViewById(R.id.ed_search);

            jbcontainer = findViewById(R.id.jbcontainer);
            barItem_prev = findViewById(R.id.barItem_prev);
            barItem_note = findViewById(R.id.barItem_note);
            barItem_fav = findViewById(R.id.barItem_fav);
            barItem_search = findViewById(R.id.barItem_search);
            barItem_next = findViewById(R.id.barItem_next);


            // Chapter title for the bcate extra, with a trailing space.
            product = mDBHelper.getChapterTitle(bcate);
            ActionBar supportActionBar = getSupportActionBar();
            supportActionBar.setTitle(product.getStitle() + " ");
            supportActionBar.setIcon(R.mipmap.ic_launcher);
            supportActionBar.setDisplayShowHomeEnabled(true);


        } catch (Exception ex) {
        }
    }


    /**
     * Dialog with two choices stored as "tash": one removes diacritics (1), the other shows the
     * text as stored (2); the text is redrawn at once through handle_text.
     */
    private void Tashkeel() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            View alert_diolog = getLayoutInflater().inflate(R.layout.tashkeel, null);

            builder.setView(alert_diolog);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();


            if (!isFinishing()) {

                dialog.show();
            }
            dialog.setCanceledOnTouchOutside(true);

            btn_save_all2 = alert_diolog.findViewById(R.id.btn_save_all2tt);
            btn_back_all2 = alert_diolog.findViewById(R.id.btn_back_all2tt);
            btn_rate_all2 = alert_diolog.findViewById(R.id.btn_rate_all2tt);


            btn_save_all2.setOnClickListener(v -> {

                // The value is committed before handle_text runs, because handle_text reads "tash"
                // back from the preferences to choose the rendering.
                tasvar = 1;
                myEditor.putInt("tash", tasvar);
                myEditor.commit();
                handle_text();
                myEditor.commit();

                mdToast = MDToast.makeText(getApplicationContext(), "تم حذف التشكيل ", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                mdToast.show();


                dialog.dismiss();

            });

            btn_back_all2.setOnClickListener(v -> dialog.dismiss());

            btn_rate_all2.setOnClickListener(v -> {
                tasvar = 2;
                myEditor.putInt("tash", tasvar);
                myEditor.commit();
                handle_text();
                myEditor.commit();

                mdToast = MDToast.makeText(getApplicationContext(), "تم اضافة التشكيل ", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                mdToast.show();

                dialog.dismiss();
            });


        } catch (Exception ignored) {
        }


    }


    String randomStr = "الحمد لله";
    AnimatedTextView animatedTextView;



    /**
     * Reads the text of mybid, renders it, writes the title key, then re-renders from the "tash"
     * setting; it is also the first place myEditor is created.
     */
    public void handle_text() {

        try {
            sb3 = mDBHelper.getBabItemsByCate(mybid);
            // This first rendering is replaced by one of the branches below once the setting is
            // read.
            tv_detail_details.setText("\n \ufd3f " + main_title + " \ufd3e " + "\n۞۞۞۞۞۞۞۞۞\n\n " + sb3 + " ");
            // The title view holds mybid followed by a space. checkAndInsert and getmyscroll use
            // this exact text as the key of the notes table, so its format must stay in step with
            // them.
            tv_detais_title.setText(mybid + " ");

            // The same MYPREFS file that mysharedpref opens; the editor created here is what
            // Tashkeel writes through.
            mySharedPreferences = getSharedPreferences(MYPREFS, MODE_PRIVATE);
            myEditor = mySharedPreferences.edit();
            // tasvar is the fallback when "tash" was never saved; it is 2 unless a choice was made
            // in this process.
            tas = mySharedPreferences.getInt("tash", tasvar);
            // 1 passes the text through ArabicDiacritics and shows its output; 2 and any other
            // value show the text as stored.
            if (tas == 1) {


                ArabicDiacritics obj = new ArabicDiacritics(sb3.toString());
                removedicorate = obj.getOutput();

                tv_detail_details.setText("\n \ufd3f " + main_title + " \ufd3e " + "\n۞۞۞۞۞۞۞\n\n " + removedicorate + " ");

            } else if (tas == 2) {

                tv_detail_details.setText("\n \ufd3f " + main_title + " \ufd3e " + "\n۞۞۞۞۞۞۞\n\n " + sb3 + " ");

            } else {
                tv_detail_details.setText("\n \ufd3f " + main_title + " \ufd3e " + "\n۞۞۞۞۞۞۞\n\n " + sb3 + " ");
            }

        } catch (Exception ignored) {
        }
    }

    /**
     * Renders a text and a title handed in by bar_section, keeping them in sb2 and strnow1; it
     * needs mySharedPreferences from handle_text, otherwise the read throws and the display is
     * left unchanged.
     */
    private void handle_text_bcate(StringBuilder sb23, String strnow) {
        sb2 = sb23;
        strnow1 = strnow;
        try {
            // Only 1 strips diacritics here; every other value shows the text as stored.
            tas = mySharedPreferences.getInt("tash", tasvar);
            tv_detais_title.setText(mybid + " ");

            if (tas == 1) {


                ArabicDiacritics obj = new ArabicDiacritics(sb2.toString());
                removedicorate = obj.getOutput();

                tv_detail_details.setText("\n \ufd3f " + strnow1 + " \ufd3e " + "\n۞۞۞۞۞۞۞\n\n " + removedicorate + " ");

            } else {


                tv_detail_details.setText("\n \ufd3f " + strnow1 + " \ufd3e " + "\n۞۞۞۞۞۞۞\n\n " + sb2 + " ");

            }

        } catch (Exception ignored) {
        }
    }

    // internet connection checking function
    private boolean isNetworkAvailable(Context context) {
        // True only when an active network exists and reports connected; a null active network
        // gives false without the second call.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivity.getActiveNetworkInfo() != null && connectivity.getActiveNetworkInfo().isConnected();
    }

    /**
     * Finishes this instance and starts the same intent, so the new instance reads the same extras
     * and rebuilds views, preferences and the scheduler.
     */
    private void restartApp() {
        try {
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        } catch (Exception ignored) {
        }

    }

    /**
     * finishAffinity closes every activity of the task, then System.exit ends the process, so
     * static fields start from their declared values on the next launch.
     */
    private void restartAllApp() {
        try {
            finishAffinity();
            System.exit(0);
        } catch (Exception ignored) {
        }

    }

    /**
     * Routes speed-dial items to the settings methods; the screen item toggles fullscreen and
     * saves the choice in MYPREFS_FULLSCREEN.
     */
    private void fab_items() {
        try {
            fab.addOnMenuItemClickListener(new FabSpeedDial.OnMenuItemClickListener() {
                @Override
                public void onMenuItemClick(FloatingActionButton miniFab, @Nullable TextView label, int itemId) {
                    try {

                        if (itemId == R.id.font_color) {


                            color_font();

                        } else if (itemId == R.id.font_type) {
                            font_type();
                        } else if (itemId == R.id.font_size) {
                            font_size();

                        } else if (itemId == R.id.bg_color) {

                            background_color_hexa();

                        } else if (itemId == R.id.bg_pic) {

                            change_pic();


                        } else if (itemId == R.id.bg_bar) {

                            background_bar_hexa();

                        } else if (itemId == R.id.screen) {


                            // fullscreenState is static, so the toggle state outlives this activity
                            // within the process. It is not read back from "fullscreen" here.
                            if (fullscreenState == 0) {
                                // Hides the bars and swaps the window flags to fullscreen, then
                                // saves "fullscreen" as true so shared_fullscreen reapplies it on
                                // later babs and starts.
                                hideSystemUI();

                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                fullscreenState = 1;
                                mySharedPreferencesFullscreen = getSharedPreferences(MYPREFS_FULLSCREEN, MODE_PRIVATE);
                                myEditorFullscreen = mySharedPreferencesFullscreen.edit();
                                full = true;
                                myEditorFullscreen.putBoolean("fullscreen", full);
                                myEditorFullscreen.commit();
                                shared_fullscreen();
                                myEditorFullscreen.commit();


                            } else {

                                // Leaving fullscreen saves false, which makes shared_fullscreen
                                // clear the file, and then restarts the activity so it is laid out
                                // again with the bars.
                                showSystemUI();
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

                                fullscreenState = 0;
                                mySharedPreferencesFullscreen = getSharedPreferences(MYPREFS_FULLSCREEN, MODE_PRIVATE);
                                myEditorFullscreen = mySharedPreferencesFullscreen.edit();
                                full = false;

                                myEditorFullscreen.putBoolean("fullscreen", full);
                                myEditorFullscreen.commit();
                                shared_fullscreen();
                                myEditorFullscreen.commit();


                                restartApp();


                            }


                        }


                    } catch (Exception ignored) {
                    }
                }


            });


        } catch (Exception ignored) {
        }
    }

    private void hideSystemUI() {

        try {
            // The layout extends under where the bars would be, LAYOUT_STABLE keeps the insets
            // steady as they hide and show, and IMMERSIVE keeps the bars hidden until the user
            // swipes.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } catch (Exception ignored) {
        }

    }

    // Shows the system bars again, keeping a stable layout.
    private void showSystemUI() {

        try {
            // LIGHT_NAVIGATION_BAR asks for dark navigation bar icons; it has an effect only from
            // API 26.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        } catch (Exception ignored) {
        }
    }


    /**
     * Last font color chosen, used as the starting color of the picker; before any choice it is 0.
     */
    int color = 0;
    /**
     * The picked color goes to both text views and is saved as "fontcolor"; applySavedPreferences
     * then reapplies every setting, so the saved value decides what stays on screen.
     */
    private void color_font() {
        try {

            AmbilWarnaDialog dialog = new AmbilWarnaDialog(Details.this, color, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                @Override
                public void onCancel(AmbilWarnaDialog dialog) {
                    // cancel was selected by the user
                }

                @Override
                public void onOk(AmbilWarnaDialog dialog, int colo) {
                    // color was selected by the user

                    mdToast = MDToast.makeText(getApplicationContext(), "تم تغيير لون الخط", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                    mdToast.show();
                    color = colo;
                    tv_detail_details.setTextColor(colo);
                    tv_detais_title.setTextColor(colo);

                    foncolor = colo;
                    myEditor.putInt("fontcolor", foncolor);
                    foncolor = colo;
                    myEditor.commit();
                    applySavedPreferences();
                    myEditor.commit();

                }
            });
            dialog.show();


        } catch (Exception ignored) {
        }
    }

    /**
     * Eight radio buttons map to bundled font files; OK applies the font through Calligrapher and
     * saves it with a matching size.
     */
    private void font_type() {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View alert_diolog = getLayoutInflater().inflate(R.layout.radio_dialog_layout, null);

            builder.setView(alert_diolog);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();


            dialog.show();
            dialog.setCanceledOnTouchOutside(true);

            LiquidRadioButton rb_dia_one = alert_diolog.findViewById(R.id.rd_dia_one);
            LiquidRadioButton rb_dia_two = alert_diolog.findViewById(R.id.rd_dia_two);
            LiquidRadioButton rb_dia_three = alert_diolog.findViewById(R.id.rd_dia_three);
            LiquidRadioButton rb_dia_four = alert_diolog.findViewById(R.id.rd_dia_four);
            LiquidRadioButton rb_dia_five = alert_diolog.findViewById(R.id.rd_dia_five);
            LiquidRadioButton rb_dia_six = alert_diolog.findViewById(R.id.rd_dia_six);
            LiquidRadioButton rb_dia_seven = alert_diolog.findViewById(R.id.rd_dia_seven);
            LiquidRadioButton rb_dia_eight = alert_diolog.findViewById(R.id.rd_dia_eight);


            // The first font is preselected on every open, whatever font was saved before.
            rb_dia_one.setChecked(true);


            Button btn_ok6 = alert_diolog.findViewById(R.id.ok6);
            Button btn_cancel6 = alert_diolog.findViewById(R.id.cancel6);


            btn_ok6.setOnClickListener(new View.OnClickListener() {

                @SuppressLint("NonConstantResourceId")
                @Override
                public void onClick(View v) {
                    try {

                        // Five choices set their own size (24, 19 or 25); for the other three
                        // pos_size keeps its current value, which is saved as well.
                        if (rb_dia_one.isChecked()) {
                            fontype = "Aldhabi-Regular.ttf";
                            pos_size = 24;
                        } else if (rb_dia_two.isChecked()) {
                            fontype = "Andalus-Regular.ttf";
                            pos_size = 24;
                        } else if (rb_dia_three.isChecked()) {
                            fontype = "ArabicTypesetting-Regular.ttf";
                            pos_size = 24;
                        } else if (rb_dia_four.isChecked()) {
                            fontype = "DroidKufi-Regular.ttf";
                            pos_size = 19;
                        } else if (rb_dia_five.isChecked()) {
                            fontype = "DroidNaskh-Regular.ttf";
                        } else if (rb_dia_six.isChecked()) {
                            fontype = "DroidSansArabic.ttf";
                            pos_size = 25;
                        } else if (rb_dia_seven.isChecked()) {
                            fontype = "SimplifiedArabic-Regular.ttf";
                        } else if (rb_dia_eight.isChecked()) {
                            fontype = "TraditionalArabic-Regular.ttf";
                        }


                        // Calligrapher applies the font asset to the text views of this activity.
                        new Calligrapher(getApplicationContext()).setFont(Details.this, fontype, true);

                        mdToast = MDToast.makeText(getApplicationContext(), "تم تغيير نوع الخط", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                        mdToast.show();
                        myEditor.putString("myfont", fontype);
                        // The size is saved under "fontsize", so picking a font also changes the
                        // saved text size; for example DroidKufi stores 19.
                        myEditor.putInt("fontsize", pos_size);


                        myEditor.commit();
                        applySavedPreferences();

                        myEditor.commit();


                        dialog.dismiss();
                    } catch (Exception ignored) {
                    }
                }


            });
            btn_cancel6.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        } catch (Exception ignored) {
        }
    }

    /**
     * Size in sp being picked; shared by font_type and font_size.
     */
    static int pos_size = 20;

    /**
     * The seek bar applies and saves each size as it moves; OK saves again and reapplies through
     * shared_fontsize, and cancel closes without undoing what was saved while dragging.
     */
    private void font_size() {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View alert_diolog = getLayoutInflater().inflate(R.layout.font_size_dialog, null);

            builder.setView(alert_diolog);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();


            dialog.show();
            dialog.setCanceledOnTouchOutside(true);

            Button btn_ok5 = alert_diolog.findViewById(R.id.ok5);
            Button btn_cancel5 = alert_diolog.findViewById(R.id.cancel5);
            TextView seekBarValue = alert_diolog.findViewById(R.id.tv_font_size);
            SeekBar seekBar = alert_diolog.findViewById(R.id.seekBar);

            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean fromuser) {
                    // i is the seek bar progress, used directly as sp; a progress of 0 is saved as
                    // 0, which shared_fontsize shows as 18 sp.
                    pos_size = i;
                    seekBarValue.setText(" حجم الخط : " + pos_size);
                    tv_detail_details.setTextSize(pos_size);
                    fonsize = pos_size;
                    myEditor.putInt("fontsize", pos_size);

                    fonsize = pos_size;

                    myEditor.commit();

                    applySavedPreferences();
                    myEditor.commit();
                }


                @SuppressLint("SetTextI18n")
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }


            });

            btn_ok5.setOnClickListener(new View.OnClickListener() {


                @SuppressLint("SetTextI18n")
                @Override
                public void onClick(View v) {
                    try {

                        fonsize = pos_size;
                        tv_detail_details.setTextSize(pos_size);

                        myEditor.putInt("fontsize", fonsize);


                        fonsize = pos_size;


                        myEditor.commit();
                        shared_fontsize();
                        myEditor.commit();

                        mdToast = MDToast.makeText(getApplicationContext(), "تم تغيير حجم الخط", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                        mdToast.show();

                        dialog.dismiss();
                    } catch (Exception ignored) {
                    }
                }

            });
            btn_cancel5.setOnClickListener(new View.OnClickListener() {


                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // The listener is attached before setProgress, so setting a progress different from
            // the current one fires onProgressChanged, which writes the same value back.
            myfinfontsize = mySharedPreferences.getInt("fontsize", fonsize);
            seekBar.setProgress(myfinfontsize);
            seekBarValue.setText(" حجم الخط : " + myfinfontsize);
            myEditor.commit();
            shared_fontsize();
            myEditor.commit();

        } catch (Exception ignored) {
        }
    }

    // background
    private void background_color_hexa() {
        try {

            // ARGB picker starting at opaque white; the chosen color paints four views and is
            // saved as "backColor" with mycheck 3, telling shared_bgcolor it is a plain color.
            new ColorOMaticDialog.Builder()
                    .initialColor(0xffffffff)
                    .colorMode(ColorMode.ARGB)
                    .indicatorMode(IndicatorMode.HEX)
                    .onColorSelected(new OnColorSelectedListener() {
                        @Override
                        public void onColorSelected(int color) {

                            coord_container.setBackgroundColor(color);
                            tv_detais_title.setBackgroundColor(color);
                            tv_detail_details.setBackgroundColor(color);
                            card_details_footer.setBackgroundColor(color);


                            bgcolor = color;
                            mycheck = 3;
                            myEditor.putInt("backColor", bgcolor);
                            myEditor.putInt("mycheck", mycheck);

                            bgcolor = color;
                            myEditor.commit();
                            applySavedPreferences();
                            myEditor.commit();

                        }
                    })
                    .showColorIndicator(false)
                    .create()
                    .show(getSupportFragmentManager(), "ColorOMaticDialog");
        } catch (Exception ignored) {
        }

    }

    // background bar
    private void background_bar_hexa() {
        try {

            // The chosen color paints the action bar and three containers and is saved as
            // "bar_color"; shared_bar_color treats a saved 0 as unset.
            new ColorOMaticDialog.Builder()
                    .initialColor(0xffffffff)
                    .colorMode(ColorMode.ARGB)
                    .indicatorMode(IndicatorMode.HEX)
                    .onColorSelected(new OnColorSelectedListener() {
                        @Override
                        public void onColorSelected(int color) {

                            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(color));
                            rel_details_container.setBackgroundColor(color);
                            lin_drawer.setBackgroundColor(color);
                            lin_details_container.setBackgroundColor(color);


                            bar_col = color;
                            myEditor.putInt("bar_color", bar_col);

                            myEditor.commit();
                            applySavedPreferences();
                            myEditor.commit();

                        }
                    })
                    .showColorIndicator(false)
                    .create()
                    .show(getSupportFragmentManager(), "ColorOMaticDialog");
        } catch (Exception ignored) {
        }

    }


    /**
     * Lists 23 tiled pictures; the list position picks the drawable and a black or white text
     * color to go with it, and both are saved.
     */
    private void change_pic() {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View alert_diolog = getLayoutInflater().inflate(R.layout.mylistvie, null);

            builder.setView(alert_diolog);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();


            if (!isFinishing()) {
                dialog.show();
            }
            dialog.setCanceledOnTouchOutside(true);


            try {


                listView22 = alert_diolog.findViewById(R.id.list);

                dataModels = new ArrayList<>();
                // The order here must match the position checks below: position 4 is b21,
                // positions 5 to 20 are b5 to b20, and positions 21 and 22 are b22 and b23.
                dataModels.add(new DataModel(R.drawable.b0));
                dataModels.add(new DataModel(R.drawable.b1));
                dataModels.add(new DataModel(R.drawable.b2));
                dataModels.add(new DataModel(R.drawable.b3));
                dataModels.add(new DataModel(R.drawable.b21));
                dataModels.add(new DataModel(R.drawable.b5));
                dataModels.add(new DataModel(R.drawable.b6));
                dataModels.add(new DataModel(R.drawable.b7));
                dataModels.add(new DataModel(R.drawable.b8));
                dataModels.add(new DataModel(R.drawable.b9));
                dataModels.add(new DataModel(R.drawable.b10));
                dataModels.add(new DataModel(R.drawable.b11));
                dataModels.add(new DataModel(R.drawable.b12));
                dataModels.add(new DataModel(R.drawable.b13));
                dataModels.add(new DataModel(R.drawable.b14));
                dataModels.add(new DataModel(R.drawable.b15));
                dataModels.add(new DataModel(R.drawable.b16));
                dataModels.add(new DataModel(R.drawable.b17));
                dataModels.add(new DataModel(R.drawable.b18));
                dataModels.add(new DataModel(R.drawable.b19));
                dataModels.add(new DataModel(R.drawable.b20));
                dataModels.add(new DataModel(R.drawable.b22));
                dataModels.add(new DataModel(R.drawable.b23));

                adapter22 = new CustomAdapter(dataModels, getApplicationContext());

                listView22.clearChoices();
                listView22.setAdapter(adapter22);
            } catch (Exception ignored) {
            }

            listView22.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    try {
                        // Position selects the picture, its resource id for saving and the text
                        // color; a position outside 0 to 22 leaves the previous values.
                        if (position == 0) {
                            bgmap = (BitmapDrawable) getResources().getDrawable(R.drawable.b0);
                            bgcolor = R.drawable.b0;
                            foncolor = Color.BLACK;
                        } else if (position == 1) {
                            bgmap = (BitmapDrawable) getResources().getDrawable(R.drawable.b1);
                            bgcolor = R.drawable.b1;
                            foncolor = Color.WHITE;
                        } else if (position == 2) {
                            bgmap = (BitmapDrawable) getResources().getDrawable(R.drawable.b2);
                            bgcolor = R.drawable.b2;
                            foncolor = Color.BLACK;
                        } else if (position == 3) {
                            bgmap = (BitmapDrawable) getResources().getDrawable(R.drawable.b3);
                            bgcolor = R.drawable.b3;
                            foncolor = Color.WHITE;
                        } else if (position == 4) {
                            bgmap = (BitmapDrawable) getResources().getDrawable(R.drawable.b21);
                            bgcolor = R.drawable.b21;
                            foncolor = Color.WHITE;
                        } else if (position == 5) {
                            bgmap = (BitmapDrawable) getResources().getDrawable(R.drawable.b5);
                            bgcolor = R.drawable.b5;
                            foncolor = Color.BLACK;
                        } else if (position == 6) {
                            bgmap = (BitmapDrawable) getResources().getDrawable(R.drawable.b6);
                            bgcolor = R.drawable.b6;
                            foncolor = Color.BLACK;
                        } else if (position == 7) {
                            bgmap = (BitmapDrawable) getResources().getDrawable(R.drawable.b7);
                            bgcolor = R.drawable.b7;
                            foncolor = Color.BLACK;
                        } else if (position == 8) {
                            bgmap = (BitmapDrawable) getResources().getDrawable(R.drawable.b8);
                            bgcolor = R.drawable.b8;
                            foncolor = Color.WHITE;
                        } else if (position == 9) {
                            bgmap = (BitmapDrawable) getResources().getDrawable(R.drawable.b9);
                            bgcolor = R.drawable.b9;
                            foncolor = Color.BLACK;
                        } else if (position == 10) {
                            bgmap = (BitmapDrawable) getResources().getDrawable(R.drawable.b10);
                            bgcolor = R.drawable.b10;
                            foncolor = Color.BLACK;
                        } else if (position == 11) {
                            bgmap = (BitmapDrawable) getResources().getDrawable(R.drawable.b11);
                            bgcolor = R.drawable.b11;
                            foncolor = Color.BLACK;
                        } else if (position == 12) {
                            bgmap = (BitmapDrawable) getResources().getDrawable(R.drawable.b12);
                            bgcolor = R.drawable.b12;
                            foncolor = Color.WHITE;
                        } else if (position == 13) {
                            bgmap = (BitmapDrawable) getResources().getDrawable(R.drawable.b13);
                            bgcolor = R.drawable.b13;
                            foncolor = Color.BLACK;
                        } else if (position == 14) {
                            bgmap = (BitmapDrawable) getResources().getDrawable(R.drawable.b14);
                            bgcolor = R.drawable.b14;
                            foncolor = Color.BLACK;
                        } else if (position == 15) {
                            bgmap = (BitmapDrawable) getResources().getDrawable(R.drawable.b15);
                            bgcolor = R.drawable.b15;
                            foncolor = Color.BLACK;
                        } else if (position == 16) {
                            bgmap = (BitmapDrawable) getResources().getDrawable(R.drawable.b16);
                            bgcolor = R.drawable.b16;
                            foncolor = Color.BLACK;
                        } else if (position == 17) {
                            bgmap = (BitmapDrawable) getResources().getDrawable(R.drawable.b17);
                            bgcolor = R.drawable.b17;
                            foncolor = Color.BLACK;
                        } else if (position == 18) {
                            bgmap = (BitmapDrawable) getResources().getDrawable(R.drawable.b18);
                            bgcolor = R.drawable.b18;
                            foncolor = Color.BLACK;
                        } else if (position == 19) {
                            bgmap = (BitmapDrawable) getResources().getDrawable(R.drawable.b19);
                            bgcolor = R.drawable.b19;
                            foncolor = Color.WHITE;
                        } else if (position == 20) {
                            bgmap = (BitmapDrawable) getResources().getDrawable(R.drawable.b20);
                            bgcolor = R.drawable.b20;
                            foncolor = Color.BLACK;
                        } else if (position == 21) {
                            bgmap = (BitmapDrawable) getResources().getDrawable(R.drawable.b22);
                            bgcolor = R.drawable.b22;
                            foncolor = Color.BLACK;
                        } else if (position == 22) {
                            bgmap = (BitmapDrawable) getResources().getDrawable(R.drawable.b23);
                            bgcolor = R.drawable.b23;
                            foncolor = Color.BLACK;
                        }
                    } catch (Exception ignored) {
                    }

                    try {
                        // REPEAT on both axes tiles the bitmap instead of stretching it.
                        bgmap.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                        coord_container.setBackground(bgmap);
                        tv_detais_title.setBackground(bgmap);
                        tv_detail_details.setBackground(bgmap);
                        card_details_footer.setBackground(bgmap);

                        tv_detail_details.setTextColor(foncolor);
                        tv_detais_title.setTextColor(foncolor);

                        // The text color is saved before the background, so the first
                        // applySavedPreferences already shows it.
                        myEditor.putInt("fontcolor", foncolor);
                        foncolor = color;

                        myEditor.commit();
                        applySavedPreferences();
                        myEditor.commit();

                        // mycheck 2 tells shared_bgcolor that "backColor" holds a bitmap resource
                        // to tile.
                        mycheck = 2;
                        myEditor.putInt("backColor", bgcolor);
                        myEditor.putInt("mycheck", mycheck);

                        myEditor.commit();
                        applySavedPreferences();
                        myEditor.commit();

                        dialog.dismiss();
                    } catch (Exception ignored) {
                    }
                }
            });
        } catch (Exception ignored) {
        }

    }

    /**
     * Like change_pic but for 20 gradient resources set with setBackgroundResource; mycheck 1
     * tells shared_bgcolor to do the same on later starts.
     */
    private void change_pic2() {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View alert_diolog = getLayoutInflater().inflate(R.layout.list2, null);

            builder.setView(alert_diolog);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();


            if (!isFinishing()) {
                dialog.show();
            }
            dialog.setCanceledOnTouchOutside(true);


            try {

                listView23 = alert_diolog.findViewById(R.id.list3);

                dataModels23 = new ArrayList<>();
                dataModels23.add(new DataModel2(R.drawable.g1));
                dataModels23.add(new DataModel2(R.drawable.g2));
                dataModels23.add(new DataModel2(R.drawable.g3));
                dataModels23.add(new DataModel2(R.drawable.g4));
                dataModels23.add(new DataModel2(R.drawable.g5));
                dataModels23.add(new DataModel2(R.drawable.g6));
                dataModels23.add(new DataModel2(R.drawable.g7));
                dataModels23.add(new DataModel2(R.drawable.g8));
                dataModels23.add(new DataModel2(R.drawable.g9));
                dataModels23.add(new DataModel2(R.drawable.g10));
                dataModels23.add(new DataModel2(R.drawable.g11));
                dataModels23.add(new DataModel2(R.drawable.g12));
                dataModels23.add(new DataModel2(R.drawable.g13));
                dataModels23.add(new DataModel2(R.drawable.g14));
                dataModels23.add(new DataModel2(R.drawable.g15));
                dataModels23.add(new DataModel2(R.drawable.g16));
                dataModels23.add(new DataModel2(R.drawable.g17));
                dataModels23.add(new DataModel2(R.drawable.g18));
                dataModels23.add(new DataModel2(R.drawable.g19));


                dataModels23.add(new DataModel2(R.drawable.g20));


                adapter23 = new Custom2(dataModels23, getApplicationContext());

                listView23.setAdapter(adapter23);
            } catch (Exception ignored) {
            }

            listView23.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    try {

                        // Positions 0 to 19 map to g1 to g20; only position 5 gets white text.
                        if (position == 0) {

                            bgcolor = R.drawable.g1;
                            foncolor = Color.BLACK;
                        } else if (position == 1) {

                            bgcolor = R.drawable.g2;
                            foncolor = Color.BLACK;
                        } else if (position == 2) {

                            bgcolor = R.drawable.g3;
                            foncolor = Color.BLACK;
                        } else if (position == 3) {

                            bgcolor = R.drawable.g4;
                            foncolor = Color.BLACK;
                        } else if (position == 4) {

                            bgcolor = R.drawable.g5;
                            foncolor = Color.BLACK;
                        } else if (position == 5) {

                            bgcolor = R.drawable.g6;
                            foncolor = Color.WHITE;
                        } else if (position == 6) {

                            bgcolor = R.drawable.g7;
                            foncolor = Color.BLACK;
                        } else if (position == 7) {

                            bgcolor = R.drawable.g8;
                            foncolor = Color.BLACK;
                        } else if (position == 8) {

                            bgcolor = R.drawable.g9;
                            foncolor = Color.BLACK;
                        } else if (position == 9) {

                            bgcolor = R.drawable.g10;
                            foncolor = Color.BLACK;
                        } else if (position == 10) {

                            bgcolor = R.drawable.g11;
                            foncolor = Color.BLACK;
                        } else if (position == 11) {

                            bgcolor = R.drawable.g12;
                            foncolor = Color.BLACK;
                        } else if (position == 12) {

                            bgcolor = R.drawable.g13;
                            foncolor = Color.BLACK;
                        } else if (position == 13) {

                            bgcolor = R.drawable.g14;
                            foncolor = Color.BLACK;
                        } else if (position == 14) {

                            bgcolor = R.drawable.g15;
                            foncolor = Color.BLACK;
                        } else if (position == 15) {

                            bgcolor = R.drawable.g16;
                            foncolor = Color.BLACK;
                        } else if (position == 16) {

                            bgcolor = R.drawable.g17;
                            foncolor = Color.BLACK;
                        } else if (position == 17) {

                            bgcolor = R.drawable.g18;
                            foncolor = Color.BLACK;
                        } else if (position == 18) {

                            bgcolor = R.drawable.g19;
                            foncolor = Color.BLACK;
                        } else if (position == 19) {

                            bgcolor = R.drawable.g20;
                            foncolor = Color.BLACK;
                        }


                    } catch (Exception ignored) {
                    }


                    try {

                        coord_container.setBackgroundResource(bgcolor);
                        tv_detais_title.setBackgroundResource(bgcolor);
                        tv_detail_details.setBackgroundResource(bgcolor);
                        card_details_footer.setBackgroundResource(bgcolor);

                        tv_detail_details.setTextColor(foncolor);
                        tv_detais_title.setTextColor(foncolor);

                        myEditor.putInt("fontcolor", foncolor);
                        foncolor = color;

                        myEditor.commit();
                        applySavedPreferences();
                        myEditor.commit();

                        mycheck = 1;
                        myEditor.putInt("backColor", bgcolor);
                        myEditor.putInt("mycheck", mycheck);

                        myEditor.commit();
                        applySavedPreferences();
                        myEditor.commit();

                        dialog.dismiss();
                    } catch (Exception ignored) {
                    }
                }
            });


        } catch (Exception ignored) {
        }

    }

    /**
     * Asks for confirmation first; the negative button does nothing beyond the dismissal that
     * AlertDialog buttons perform.
     */
    private void default_set() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setIcon(R.drawable.ic_exit_to_app_black_24dp);
            builder.setTitle("الاعدادات الافتراضية  ");

            builder.setMessage("هل تريد اعادة ضبط اعدادات البرنامج  للوضع الافتراضى؟\n سيتم الخروج من البرنامج لاعادة الضبط   ").setCancelable(false).setPositiveButton("اعادة الضبط  ", new android.content.DialogInterface.OnClickListener() {

                @SuppressLint("ApplySharedPref")
                public void onClick(DialogInterface dialog, int which) {

                    // Clears MYPREFS and MYPREFS_FULLSCREEN, then ends the process so the next start
                    // reads only defaults. myEditorFullscreen must already exist from mysharedpref.
                    mySharedPreferences = getSharedPreferences(MYPREFS, MODE_PRIVATE);
                    myEditor = mySharedPreferences.edit();
                    myEditor.clear();
                    myEditor.commit();
                    applySavedPreferences();

                    myEditor.commit();

                    myEditorFullscreen.clear();
                    myEditorFullscreen.commit();

                    restartAllApp();

                    mdToast = MDToast.makeText(getApplicationContext(), "جاري الخروج لاعادة ضبط الاعدادات ... ", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                    mdToast.show();
                }
            }).setNegativeButton("  تراجع  ", new android.content.DialogInterface.OnClickListener() {
                // Empty on purpose of the flow: the dialog closes and every setting stays as it
                // is.
                public void onClick(DialogInterface dialog, int id) {

                }
            });
            AlertDialog dialog = builder.create();
            if (!isFinishing()) {

                dialog.show();
            }
            dialog.setCanceledOnTouchOutside(true);
        } catch (Exception ignored) {

        }

    }


    /**
     * MYPREFS holds the reading settings. MYPREFS_FULLSCREEN holds only "fullscreen" and is cleared
     * whenever fullscreen is off.
     */
    final String MYPREFS = "MyPreferences_001";
    final String MYPREFS_FULLSCREEN = "MyPreferences_001100";
    /**
     * Static, so every instance shares the last opened MYPREFS object; handle_text and
     * mysharedpref both assign it.
     */
    static SharedPreferences mySharedPreferences;
    /**
     * Fullscreen preference file and its editor; both are null until mysharedpref runs.
     */
    SharedPreferences mySharedPreferencesFullscreen;
    SharedPreferences.Editor myEditor, myEditorFullscreen;

    /**
     * Opens MYPREFS and applies every saved appearance setting, then opens MYPREFS_FULLSCREEN and
     * applies the fullscreen flag; commits with no pending changes write nothing new.
     */
    private void mysharedpref() {
        try {

            mySharedPreferences = getSharedPreferences(MYPREFS, MODE_PRIVATE);
            myEditor = mySharedPreferences.edit();
            myEditor.commit();

            applySavedPreferences();
            myEditor.commit();

            mySharedPreferencesFullscreen = getSharedPreferences(MYPREFS_FULLSCREEN, MODE_PRIVATE);
            myEditorFullscreen = mySharedPreferencesFullscreen.edit();
            myEditorFullscreen.commit();

            shared_fullscreen();

            myEditorFullscreen.commit();


        } catch (Exception ignored) {
        }
    }

    private void shared_fontsize() {
        try {
            // Saved size in sp, falling back to fonsize; a stored 0 is shown as 18 sp.
            int myfinfontsize = mySharedPreferences.getInt("fontsize", fonsize);

            if (myfinfontsize == 0) {
                tv_detail_details.setTextSize(18);
            } else {


                tv_detail_details.setTextSize(myfinfontsize);
                myEditor.commit();

            }
        } catch (Exception ignored) {
        }

    }

    private void shared_fontcolor() {
        try {
            // A saved 0 is taken as unset and shown black; 0 is also the ARGB value of fully
            // transparent black, so a picked transparent black shows as opaque black.
            int myfnalfontcolor = mySharedPreferences.getInt("fontcolor", foncolor);
            if (myfnalfontcolor == 0) {


                tv_detais_title.setTextColor(Color.BLACK);
                tv_detail_details.setTextColor(Color.BLACK);

            } else {
                tv_detais_title.setTextColor(myfnalfontcolor);
                tv_detail_details.setTextColor(myfnalfontcolor);

            }
        } catch (Exception ignored) {
        }
    }

    private void shared_fonttype() {
        try {
            // Falls back to the current fontype when nothing was saved; a null result applies
            // DroidNaskh.
            String myfont = mySharedPreferences.getString("myfont", fontype);
            if (myfont == null) {

                calligrapher = new Calligrapher(getApplicationContext());
                calligrapher.setFont(Details.this, "DroidNaskh-Regular.ttf", true);
            } else {
                calligrapher = new Calligrapher(getApplicationContext());
                calligrapher.setFont(Details.this, myfont.toString(), true);
            }
        } catch (Exception ignored) {
        }
    }

    private void shared_bar_color() {
        try {
            // 0 means no bar color was chosen, and the fixed default color is applied to the
            // action bar and three containers.
            int myfnalactionbar = mySharedPreferences.getInt("bar_color", bar_col);
            if (myfnalactionbar == 0) {
                rel_details_container.setBackgroundColor(Color.parseColor("#7bb4a8"));
                lin_details_container.setBackgroundColor(Color.parseColor("#7bb4a8"));
                lin_drawer.setBackgroundColor(Color.parseColor("#7bb4a8"));
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#7bb4a8")));
            } else {


                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(myfnalactionbar));
                rel_details_container.setBackgroundColor(myfnalactionbar);
                lin_drawer.setBackgroundColor(myfnalactionbar);
                lin_details_container.setBackgroundColor(myfnalactionbar);
                myEditor.commit();
            }
        } catch (Exception ignored) {
        }
    }

    private void shared_bgcolor() {
        try {

            // backColor is read according to mycheck: 1 a gradient resource, 2 a bitmap resource
            // tiled for the container and footer, 3 an ARGB color; any other value, including 0
            // before any choice, applies the default picture b7 and bar color.
            int finalbackcolor = mySharedPreferences.getInt("backColor", bgcolor);
            int checkfinalbackcolor = mySharedPreferences.getInt("mycheck", mycheck);

            if (checkfinalbackcolor == 1) {
                coord_container.setBackgroundResource(finalbackcolor);
                tv_detail_details.setBackgroundResource(finalbackcolor);
                card_details_footer.setBackgroundResource(finalbackcolor);
                myEditor.commit();


            } else if (checkfinalbackcolor == 2) {
                // Casting fails for a resource that is not a bitmap; the exception is swallowed
                // and the rest of this branch is skipped.
                BitmapDrawable bgfin = (BitmapDrawable) getResources().getDrawable(finalbackcolor);
                bgfin.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                coord_container.setBackground(bgfin);
                card_details_footer.setBackground(bgfin);
                tv_detail_details.setBackgroundResource(finalbackcolor);
                myEditor.commit();
            } else if (checkfinalbackcolor == 3) {

                coord_container.setBackgroundColor(finalbackcolor);
                tv_detail_details.setBackgroundColor(finalbackcolor);
                card_details_footer.setBackgroundColor(finalbackcolor);
                myEditor.commit();

            } else {
                rel_details_container.setBackgroundColor(Color.parseColor("#7bb4a8"));
                lin_details_container.setBackgroundColor(Color.parseColor("#7bb4a8"));
                tv_detail_details.setBackgroundResource(R.drawable.b7);
                card_details_footer.setBackgroundResource(R.drawable.b7);


                lin_drawer.setBackgroundColor(Color.parseColor("#7bb4a8"));
                myEditor.commit();

            }
        } catch (Exception ignored) {
        }

    }

    private void shared_line_distance() {
        try {
            // Saved spacing in dp, converted to pixels with the display density and added as extra
            // spacing with multiplier 1; for example 4 dp at density 2 gives 8 px.
            float dumfinalcomchangelineline = mySharedPreferences.getFloat("mline", mycheck);

            tv_detail_details.setLineSpacing((TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    dumfinalcomchangelineline, getResources().getDisplayMetrics())), 1f);


            myEditor.commit();
        } catch (Exception ignored) {
            // On failure, the font's gap between top and ascent is used as the spacing in dp
            // instead.
            int line_spacing =
                    getLineSpacing(tv_detail_details);
            // Float.parseFloat ignores the trailing space, so this converts the int to a float.
            float dumfinalcomchangeline = Float.parseFloat(line_spacing + " ");
            tv_detail_details.setLineSpacing((TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dumfinalcomchangeline,
                    getResources().getDisplayMetrics())), 1f);


            myEditor.commit();
        }
    }


    private void shared_pagedir() {
        try {
            // 1 right, 2 center, 3 left; any other value centers the text.
            int checkfinadir = mySharedPreferences.getInt("pagedir", pagedir);


            if (checkfinadir == 1) {
                //right

                tv_detail_details.setGravity(Gravity.RIGHT);

                myEditor.commit();
            } else if (checkfinadir == 2) {
                //middel
                tv_detail_details.setGravity(Gravity.CENTER);
                myEditor.commit();
            } else if (checkfinadir == 3) {
                //left
                tv_detail_details.setGravity(Gravity.LEFT);
                myEditor.commit();
            } else {
                //middel
                tv_detail_details.setGravity(Gravity.CENTER);
                myEditor.commit();
            }
        } catch (Exception ignored) {
        }
    }

    private void shared_mode() {
        try {
            // false, the default from state, keeps day mode and reapplies background, bar and font
            // colors; true switches to night mode and reapplies only the font color.
            boolean savedState = mySharedPreferences.getBoolean("NightMode", state);

            if (!savedState) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                shared_bgcolor();

                shared_bar_color();
                shared_fontcolor();


                myEditor.commit();
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                shared_fontcolor();
                myEditor.commit();


            }
        } catch (Exception ignored) {
        }
    }

    private void shared_visible() {
        try {
            // "vis" true hides the speed dial with INVISIBLE, which keeps its space in the layout;
            // false shows it.
            boolean savedStatevis = mySharedPreferences.getBoolean("vis", state2);

            if (!savedStatevis) {
                fab.setVisibility(View.VISIBLE);
                myEditor.commit();

            } else {
                fab.setVisibility(View.INVISIBLE);
                myEditor.commit();

            }
        } catch (Exception ignored) {
        }
    }

    private void shared_fullscreen() {
        try {
            // Requires mySharedPreferencesFullscreen from mysharedpref; before that the read
            // throws and nothing happens.
            boolean savedStateful = mySharedPreferencesFullscreen.getBoolean("fullscreen", full);

            // When not fullscreen, the whole MYPREFS_FULLSCREEN file is cleared. In this class that
            // file holds only "fullscreen".
            if (!savedStateful) {

                myEditorFullscreen.commit();
                myEditorFullscreen.clear();
                myEditorFullscreen.commit();
            } else {


                // Same immersive flags as hideSystemUI, reapplied so a saved fullscreen choice
                // holds across bab changes and restarts.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);

                myEditorFullscreen.commit();


            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Each shared_ step catches its own exceptions, so one failing setting does not stop the
     * others; shared_bar_color runs again after shared_mode so the saved bar color also applies in
     * night mode.
     */
    private void applySavedPreferences() {
        try {
            shared_pagedir();
            shared_line_distance();
            shared_fontsize();
            shared_fontcolor();
            shared_fonttype();
            shared_mode();
            shared_visible();

            shared_bar_color();

        } catch (Exception ignored) {
        }
    }


    private void copy_text() {

        try {


            // Copies the whole displayed page on a tap of the copy icon.
            img_details_copy.setOnClickListener(view -> copy_paste());
        } catch (Exception ignored) {
        }
    }

    private void copy_paste() {
        try {
            // Copies the text as shown, so diacritic removal already applied carries into the
            // copy; any highlight formatting is dropped because only the plain string is taken.
            strnow1 = tv_detail_details.getText().toString();
            String message = strnow1 + " \n ";

            ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("label", message);
            manager.setPrimaryClip(clipData);
            // The success toast appears only when the clipboard reports plain or HTML text; a null
            // description throws and gives the error toast.
            if ((manager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))
                    || (manager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML))) {


                mdToast = MDToast.makeText(getApplicationContext(), " تم نسخ جميع أحاديث الباب", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                mdToast.show();


            }
        } catch (Exception ex) {
            // The error toast ends with the title text, which is the bab id.
            Toast.makeText(getApplicationContext(), "حدث خطأ غير متوقع  يمكنك مشاركه الآحاديث بدلا عن ذلك" + tv_detais_title.getText().toString(), Toast.LENGTH_SHORT).show();
        }
    }

    private void share_text() {

        try {
            img_details_share.setOnClickListener(view -> share_page());
        } catch (Exception ignored) {
        }
    }

    private void share_page() {
        // Sends the displayed text through a chooser with a plain-text ACTION_SEND intent; this
        // method has no try block of its own, so exceptions reach the caller.
        strnow1 = tv_detail_details.getText().toString();
        String message = strnow1 + " \n ";
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // Subject and text that you want to share.
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        startActivity(Intent.createChooser(shareIntent, " مشاركة جميع أحاديث الباب "));

    }

    private void rate_us() {

        try {
            img_details_rate.setOnClickListener(view -> rateMe());
        } catch (Exception ignored) {
        }
    }

    private void share_app() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            String shareBody;
            // The shared text is a store link built from this app's package name, with the app
            // name as subject.
            String packName = getApplicationContext().getPackageName();
            try {
                shareBody = "https://play.google.com/store/apps/details?id=" + packName;

            } catch (ActivityNotFoundException ex) {
                shareBody = "https://play.google.com/store/apps/details?id=" + packName;
            }
            shareIntent.setType("text/link");
            String shareSub = "أود مشاركة هذا التطبيق المميز معك \n " + shareBody;
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareSub);
            startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_app)));
        } catch (Exception ignored) {
        }
    }


    private void moreapp() {
        try {
            // Opens the developer's store page in whatever app handles that web address.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
            startActivity(i);
        } catch (Exception ignored) {
        }
    }

    private void rateMe() {
        try {
            // market: URIs are handled by a store app; when none is installed,
            // ActivityNotFoundException switches to the web address.
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            startActivity(goToMarket);
        } catch (ActivityNotFoundException ex) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        } catch (Exception ignored) {
        }
    }

    /**
     * Reads bfav of the current bab; 1 sets the heart before a listener is attached, so that call
     * writes nothing, and either branch then attaches a listener that writes 1 or 0.
     */
    private void add_rem_fav() {
        try {

            currentBab = mDBHelper.getbabdatabyid(mybid);

            if (currentBab.getBfav() == 1) {

                fav_details_fav.setFavorite(true);

                fav_details_fav.setOnFavoriteChangeListener(new MaterialFavoriteButton.OnFavoriteChangeListener() {
                    @Override
                    public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                        if (favorite) {
                            // mybid is read when the heart changes, not when the listener is
                            // attached, so the write goes to the bab on screen.
                            mDBHelper.updatebabfav(mybid, 1);

                        } else {
                            mDBHelper.updatebabfav(mybid, 0);
                        }

                    }
                });


            } else {


                fav_details_fav.setOnFavoriteChangeListener(
                        new MaterialFavoriteButton.OnFavoriteChangeListener() {
                            @Override
                            public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                                if (favorite) {
                                    mDBHelper.updatebabfav(mybid, 1);

                                } else {
                                    mDBHelper.updatebabfav(mybid, 0);

                                }

                            }
                        });
            }
        } catch (Exception ignored) {
        }

    }

    // highlight search matches in the current bab

    @SuppressLint("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Keeps the menu for later visibility changes and sets up the search action view, whose
        // keyboard action is Done.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        globalMenuItem = menu;
        MenuItem searchitems = menu.findItem(R.id.details_search);
        SearchView sv = (SearchView) searchitems.getActionView();
        sv.setImeOptions(EditorInfo.IME_ACTION_DONE);


        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {

                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                try {


                    // Searches the diacritic-free form of the displayed text, so a query typed
                    // without marks matches marked text. Every match is wrapped in a yellow font
                    // tag and the page becomes that HTML, its line breaks kept as <br>; an empty
                    // query marks nothing. Later queries start from this version.
                    String show = tv_detail_details.getText().toString();


                    ArabicDiacritics obj = new ArabicDiacritics(show);



                    String text = obj.getOutput();

                    // String.replace is literal, not a pattern, and replaces every occurrence; for
                    // example "ab ab" with query "b" gives two font tags.
                    String newString = s.isEmpty() ? text : text.replace(s, "<font face='verdana'   size='10' color='yellow'>" + s + "</font>");
                    // Html.fromHtml treats plain newlines as spaces, hence the <br> substitution.
                    tv_detail_details.setText(Html.fromHtml(newString.replace("\n", "<br>")));
                    // The line of the first match is taken from the new layout, in the text it
                    // shows.
                    int index = tv_detail_details.getText().toString().indexOf(s);
                    // getLineForOffset maps the character index to its line, and getLineTop gives
                    // that line's y in pixels, which becomes the scroll target.
                    int line = tv_detail_details.getLayout().getLineForOffset(index);
                    scroll_details_container.scrollTo(0, tv_detail_details.getLayout().getLineTop(line));
                } catch (Exception ignored) {
                }

                return false;
            }
        });

        // true makes the menu show.
        return true;
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each recognised item opens its dialog and returns true; any other id goes to the
        // superclass.
        int id = item.getItemId();

        if (mToggle.onOptionsItemSelected(item)) {
            return true;
        }

        if (id == R.id.menu_taskeel) {

            try {
                Tashkeel();
            } catch (Exception ignored) {
            }
            return true;
        }
        if (id == R.id.menu_night_sun) {

            try {
                MyNightMode();
            } catch (Exception ignored) {
            }
            return true;
        }


        if (id == R.id.menu_settings) {
            try {
                MySetting_Hide_Appear();
            } catch (Exception ignored) {
            }

            return true;
        }

        if (id == R.id.menu_copy_share) {


            try {
                copy_share();
            } catch (Exception ignored) {
            }


            return true;
        }
        if (id == R.id.menu_go_to) {

            try {

                goto_pages();
            } catch (Exception ignored) {
            }


            return true;
        }


        if (id == R.id.menu_page_updown) {


            try {

                page_updown();
            } catch (Exception ignored) {
            }

            return true;
        }


        if (id == R.id.menu_text_dir) {

            try {
                page_dir();
            } catch (Exception ignored) {
            }

            return true;
        }


        if (id == R.id.menu_text_distance) {

            try {
                Line_Distance();
            } catch (Exception ignored) {
            }

            return true;
        }

        if (id == R.id.menu_scroll) {
            try {
                set_scroll();
                // Swaps the items so only the stop item shows; this runs when the dialog opens,
                // before the user confirms.
                globalMenuItem.findItem(R.id.menu_scroll).setVisible(false);
                globalMenuItem.findItem(R.id.menu_stop).setVisible(true);
            } catch (Exception ignored) {
            }
            return true;
        }

        if (id == R.id.menu_stop) {
            try {
                // Shutdown cancels periodic tasks, and the restart gives the new instance a fresh
                // scheduler from initfunction.
                scheduler.shutdown();
                restartApp();
                globalMenuItem.findItem(R.id.menu_stop).setVisible(false);
                globalMenuItem.findItem(R.id.menu_scroll).setVisible(true);
            } catch (Exception ignored) {
            }

            return true;
        }
        if (id == R.id.menu_time) {

            try {
                setTimer();
            } catch (Exception ignored) {
            }
            return true;
        }


        if (id == R.id.menu_default) {

            try {
                default_set();
            } catch (Exception ignored) {
            }
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Hide and show save "vis" and set the speed dial's visibility directly as well as through
     * shared_visible.
     */
    private void MySetting_Hide_Appear() {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View alert_diolog = getLayoutInflater().inflate(R.layout.setting_hide_appear, null);

            builder.setView(alert_diolog);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();


            if (!isFinishing()) {

                dialog.show();
            }
            dialog.setCanceledOnTouchOutside(true);

            btn_back_set = alert_diolog.findViewById(R.id.btn_back_set);
            btn_show_set = alert_diolog.findViewById(R.id.btn_show_set);
            btn_hide_set = alert_diolog.findViewById(R.id.btn_hide_set);


            btn_hide_set.setOnClickListener(v -> {
                try {
                    mdToast = MDToast.makeText(getApplicationContext(), " زر الاعدادات أصبح مخفيا", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                    mdToast.show();
                    state2 = true;
                    myEditor.putBoolean("vis", state2);
                    myEditor.commit();
                    shared_visible();
                    myEditor.commit();
                    fab.setVisibility(View.INVISIBLE);
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
            });
            btn_show_set.setOnClickListener(v -> {
                try {
                    mdToast = MDToast.makeText(getApplicationContext(), "زر الاعدادات أصبح ظاهرا", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                    mdToast.show();
                    state2 = false;
                    myEditor.putBoolean("vis", state2);
                    myEditor.commit();
                    shared_visible();
                    myEditor.commit();
                    fab.setVisibility(View.VISIBLE);

                    dialog.dismiss();
                } catch (Exception ignored) {
                }
            });
            btn_back_set.setOnClickListener(v -> {

                try {
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
            });

        } catch (Exception ignored) {
        }

    }

    /**
     * Night writes white text, NightMode true and a dark bar color; day writes black text,
     * NightMode false, the default bar color and the b7 picture with mycheck 2; both then reapply
     * all settings.
     */
    private void MyNightMode() {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View alert_diolog = getLayoutInflater().inflate(R.layout.neight_mode, null);

            builder.setView(alert_diolog);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();


            if (!isFinishing()) {

                dialog.show();
            }
            dialog.setCanceledOnTouchOutside(true);

            btn_neight_mode = alert_diolog.findViewById(R.id.btn_neight_mode);
            btn_sun_mode = alert_diolog.findViewById(R.id.btn_sun_mode);
            btn_back_mode = alert_diolog.findViewById(R.id.btn_back_mode);

            btn_neight_mode.setOnClickListener(v -> {
                try {
                    mdToast = MDToast.makeText(getApplicationContext(), "تم تشغيل وضع القراءة الليلية", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                    mdToast.show();

                    // setDefaultNightMode is process-wide; onCreate reads it to pick the dark
                    // theme.
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    foncolor = Color.WHITE;
                    state = true;

                    tv_detail_details.setTextColor(foncolor);
                    tv_detais_title.setTextColor(foncolor);

                    tv_detais_title.setTextColor(Color.WHITE);
                    tv_detail_details.setTextColor(Color.WHITE);

                    rel_details_container.setBackgroundColor(Color.parseColor("#474747"));
                    lin_drawer.setBackgroundColor(Color.parseColor("#474747"));
                    lin_details_container.setBackgroundColor(Color.parseColor("#474747"));


                    myEditor.putInt("fontcolor", foncolor);
                    myEditor.putBoolean("NightMode", state);

                    // The dark bar color is saved, so later starts and shared_bar_color keep it.
                    myEditor.putInt("bar_color", Color.parseColor("#474747"));


                    myEditor.commit();
                    applySavedPreferences();
                    myEditor.commit();


                    dialog.dismiss();
                } catch (Exception ignored) {
                }
            });
            btn_sun_mode.setOnClickListener(v -> {
                try {
                    mdToast = MDToast.makeText(getApplicationContext(), "تم ايقاف وضع القراءة الليلية", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                    mdToast.show();
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

                    foncolor = Color.BLACK;
                    state = false;

                    mycheck = 2;
                    // Day mode brings back the b7 picture as a tiled bitmap by saving mycheck 2.
                    bgcolor = R.drawable.b7;

                    tv_detail_details.setTextColor(foncolor);
                    tv_detais_title.setTextColor(foncolor);

                    tv_detais_title.setTextColor(Color.BLACK);
                    tv_detail_details.setTextColor(Color.BLACK);

                    rel_details_container.setBackgroundColor(Color.parseColor("#7bb4a8"));
                    lin_drawer.setBackgroundColor(Color.parseColor("#7bb4a8"));
                    lin_details_container.setBackgroundColor(Color.parseColor("#7bb4a8"));

                    tv_detais_title.setBackgroundResource(R.drawable.b7);
                    tv_detail_details.setBackgroundResource(R.drawable.b7);
                    card_details_footer.setBackgroundResource(R.drawable.b7);


                    lin_drawer.setBackgroundColor(Color.parseColor("#7bb4a8"));


                    myEditor.putInt("bar_color", Color.parseColor("#7bb4a8"));
                    myEditor.putInt("fontcolor", foncolor);
                    myEditor.putBoolean("NightMode", state);
                    myEditor.putInt("backColor", bgcolor);
                    myEditor.putInt("mycheck", mycheck);

                    myEditor.commit();
                    applySavedPreferences();
                    myEditor.commit();

                    dialog.dismiss();
                } catch (Exception ignored) {
                }
            });
            btn_back_mode.setOnClickListener(v -> {
                try {
                    dialog.dismiss();
                } catch (Exception ignored) {}
            });
        } catch (Exception ignored) {
        }

    }

    EditText editTextMinute;
    TextView textViewTime;
    ImageView imageViewReset;
    ImageView imageViewStartStop;
    CountDownTimer countDownTimer;
    ProgressBar progressBarCircle;
    /**
     * Name of the SharedPreferences file that holds the last tick of the sleep timer.
     */
    final String MYTIMER = "MYTIMER";
    SharedPreferences.Editor myEditortimer;

    /**
     * Opens the sleep-timer dialog; the start/stop icon toggles the countdown, and the reset icon
     * cancels any running countdown before starting a new one with the current length.
     */
    private void setTimer() {

        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            View alert_diolog = getLayoutInflater().inflate(R.layout.circle_time, null);

            builder.setView(alert_diolog);
            builder.setCancelable(false);

            AlertDialog dialog = builder.create();

            dialog.setCanceledOnTouchOutside(true);

            if (!isFinishing()) {

                dialog.show();
            }
            editTextMinute = alert_diolog.findViewById(R.id.editTextMinute);
            textViewTime = alert_diolog.findViewById(R.id.textViewTime);
            imageViewReset = alert_diolog.findViewById(R.id.imageViewReset);
            imageViewStartStop = alert_diolog.findViewById(R.id.imageViewStartStop);
            progressBarCircle = alert_diolog.findViewById(R.id.progressBarCircle);

        } catch (Exception ignored) {
        }

        imageViewReset.setOnClickListener(v -> {
            try {
                stopCountDownTimer();
                startCountDownTimer();
            } catch (Exception ignored) {
            }
        });
        imageViewStartStop.setOnClickListener(v -> startStop());
    }

    /**
     * Whether a countdown is running; startStop toggles on it and onFinish returns it to STOPPED.
     */
    enum TimerStatus {

        STARTED,

        STOPPED
    }

    private void startStop() {

        try {
            // STOPPED: the length is read, the progress bar set from the last stored tick, the
            // input locked and the countdown started; STARTED: the countdown is cancelled and the
            // input unlocked.
            if (timerStatus == TimerStatus.STOPPED) {
                setTimerValues();
                setProgressBarValues();
                imageViewReset.setVisibility(View.VISIBLE);
                imageViewStartStop.setImageResource(R.drawable.timerstop);
                editTextMinute.setEnabled(false);
                timerStatus = TimerStatus.STARTED;
                startCountDownTimer();
            } else {
                imageViewReset.setVisibility(View.GONE);
                imageViewStartStop.setImageResource(R.drawable.platimery);
                editTextMinute.setEnabled(true);
                timerStatus = TimerStatus.STOPPED;
                stopCountDownTimer();

            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Minutes from the field become the countdown length; an empty field gives a warning and keeps
     * the previous length, one minute at first, and text that is not a whole number throws and is
     * swallowed, also keeping it.
     */
    private void setTimerValues() {
        try {
            int time = 0;
            if (!editTextMinute.getText().toString().isEmpty()) {
                // For example 5 becomes 5 * 60 * 1000 = 300000 ms; the product is computed in int,
                // which holds it up to 35791 minutes.
                time = Integer.parseInt(editTextMinute.getText().toString().trim());
                mdToast = MDToast.makeText(getApplicationContext(), " سيتم اغلاق البرنامج تلقائيا\u0651\u0651 بعد " + time + " دقيقة ", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                mdToast.show();
                // minutes converted to milliseconds
                timeCountInMilliSeconds = time * 60 * 1000;
                return;
            }
            mdToast = MDToast.makeText(getApplicationContext(), " أدخل الوقت اولا وسيتم حساب الزمن بالدقيقة ", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
            mdToast.show();
        } catch (Exception ignored) {
        }

    }


    /**
     * Creates and starts a countdown of timeCountInMilliSeconds ticking each second; each tick
     * shows and saves the remaining time, and the end closes the app after 1.5 s.
     */
    private void startCountDownTimer() {
        countDownTimer = new CountDownTimer(timeCountInMilliSeconds, 1000) {

            public void onTick(long timerInMilliSeconds) {
                try {
                    strtimer1 = hmsTimeFormatter(timerInMilliSeconds);
                    // Whole seconds remaining, rounded down; for example 59400 ms gives 59.
                    numtimer1 = (int) (timerInMilliSeconds / 1000);
                    textViewTime.setText(strtimer1);
                    progressBarCircle.setProgress(numtimer1);
                    myEditortimer.putString("mytimer1", strtimer1);
                    myEditortimer.putInt("mytimer2", numtimer1);
                    // Committing on every tick keeps the MYTIMER file at the latest remaining
                    // time, which setProgressBarValues and onFinish read back.
                    myEditortimer.commit();

                } catch (Exception ignored) {
                }

            }

            public void onFinish() {
                try {

                    String mygetsave1 = timerPreferences.getString("mytimer1", strtimer1);
                    textViewTime.setText(mygetsave1);
                    // The label and progress bar are reset from the last saved tick before the
                    // controls return to their stopped look.
                    setProgressBarValues();
                    imageViewReset.setVisibility(View.GONE);
                    imageViewStartStop.setImageResource(R.drawable.platimery);
                    editTextMinute.setEnabled(true);
                    timerStatus = TimerStatus.STOPPED;

                    myEditortimer.commit();
                    mdToast = MDToast.makeText(getApplicationContext(), " انتهت مدة القراءة . \n جاري الخروج من البرنامج ...", MDToast.LENGTH_SHORT, MDToast.TYPE_ERROR);
                    mdToast.show();
                } catch (Exception ignored) {

                }
                // CountDownTimer calls back on the thread that created it, here the main thread,
                // so this Handler posts to the main looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Intent a = new Intent(Intent.ACTION_MAIN);
                            // Goes to the home screen first, then ends every activity and the
                            // process.
                            a.addCategory(Intent.CATEGORY_HOME);
                            a.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(a);

                            restartAllApp();
                        } catch (Exception ex) {
                        }

                    }
                }, 1500);

            }
        };
        countDownTimer.start();
    }

    private void stopCountDownTimer() {

        try {
            // Before any countdown was started the timer is null; the resulting exception is
            // swallowed.
            countDownTimer.cancel();
        } catch (Exception ex) {
        }

    }

    SharedPreferences timerPreferences;

    private void setProgressBarValues() {
        try {
            // Uses the last stored tick: its text for the label and its seconds as both maximum
            // and current progress.
            String mygetsave1 = timerPreferences.getString("mytimer1", strtimer1);
            int mygetsave2 = timerPreferences.getInt("mytimer2", numtimer1);

            textViewTime.setText(mygetsave1);
            progressBarCircle.setMax(mygetsave2);
            progressBarCircle.setProgress(mygetsave2);
            myEditortimer.commit();
        } catch (Exception ignored) {
        }

    }

    /**
     * Splits milliseconds into hours, minutes and seconds by subtracting the larger units; 3725000
     * ms gives 1 h, 62 - 60 = 2 min and 3725 - 3720 = 5 s, formatted "01:02:05".
     */
    private String hmsTimeFormatter(long milliSeconds) {

        return String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(milliSeconds),
                TimeUnit.MILLISECONDS.toMinutes(milliSeconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliSeconds)),
                TimeUnit.MILLISECONDS.toSeconds(milliSeconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliSeconds)));
    }

    /**
     * Countdown length, one minute until setTimerValues reads a number.
     */
    long timeCountInMilliSeconds = 1 * 60 * 1000;
    TimerStatus timerStatus = TimerStatus.STOPPED;


    /**
     * The seek bar previews spacing live, apply saves it as "mline", cancel resets it to the
     * font-derived default and saves that; the dialog opens at the saved value.
     */
    private void Line_Distance() {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            View alert_diolog = getLayoutInflater().inflate(R.layout.line_distance, null);

            builder.setView(alert_diolog);
            builder.setCancelable(false);

            AlertDialog dialog = builder.create();

            if (!isFinishing()) {

                dialog.show();
            }
            dialog.setCanceledOnTouchOutside(true);

            btn_cancel_distnce = alert_diolog.findViewById(R.id.btn_cancel_distnce);
            btn_applay_distnce = alert_diolog.findViewById(R.id.btn_applay_distnce);
            tv_line_distance = alert_diolog.findViewById(R.id.tv_line_distance);
            BubbleSeekBar bubbleSeekBar = alert_diolog.findViewById(R.id.seek_line_distance);
            bubbleSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                    tv_line_distance.setText(" المسافة بين السطور " + progress);
                    // The int progress becomes a float through parseFloat, which ignores the
                    // trailing space.
                    line_dis = Float.parseFloat(progress + " ");

                    tv_detail_details.setLineSpacing((TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, line_dis,
                            getResources().getDisplayMetrics())), 1f);
                }
            });


            btn_applay_distnce.setOnClickListener(v -> {
                try {
                    tv_detail_details.setLineSpacing((TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, line_dis,
                            getResources().getDisplayMetrics())), 1f);
                    // Saving "mline" lets shared_line_distance restore this spacing on later
                    // starts.
                    myEditor.putFloat("mline", line_dis);
                    myEditor.commit();
                    mdToast = MDToast.makeText(getApplicationContext(), "تم تغيير مسافة السطور", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                    mdToast.show();
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
            });

            btn_cancel_distnce.setOnClickListener(v -> {
                try {
                    // Resets to the gap between the font's top and ascent, taken as dp and
                    // converted to pixels.
                    int line_spacing =
                            getLineSpacing(tv_detail_details);
                    tv_detail_details.setLineSpacing((TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Float.parseFloat(line_spacing + " "),
                            getResources().getDisplayMetrics())), 1f);
                    // The reset value is saved too, so it is what later starts show.
                    myEditor.putFloat("mline", Float.parseFloat(line_spacing + " "));
                    myEditor.commit();
                    mdToast = MDToast.makeText(getApplicationContext(), "تم اعادة مسافة السطور للافتراضي", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                    mdToast.show();
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
            });

            // getValue
            float savedline = mySharedPreferences.getFloat("mline", mycheck);

            // The label and the seek bar start from the saved spacing.
            tv_line_distance.setText(" المسافة بين السطور " + savedline);
            bubbleSeekBar.setProgress(savedline);
            myEditor.commit();
        } catch (Exception ignored) {
        }
    }

    TextView tv_line_distance;

    /**
     * Both metrics are negative pixel offsets above the baseline, so ascent minus top is the extra
     * room above the ascent; for example top -30 and ascent -25 give 5. Callers treat the result
     * as dp.
     */
    public static int getLineSpacing(TextView tv) {
        Paint.FontMetricsInt fmi = tv.getPaint().getFontMetricsInt();
        return (fmi.ascent - fmi.top);
    }

    /**
     * Each button sets the alignment at once and saves "pagedir" as 1, 2 or 3, the values
     * shared_pagedir reads.
     */
    private void page_dir() {

        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            View alert_diolog = getLayoutInflater().inflate(R.layout.page_dir, null);

            builder.setView(alert_diolog);
            builder.setCancelable(false);

            AlertDialog dialog = builder.create();


            if (!isFinishing()) {

                dialog.show();
            }
            dialog.setCanceledOnTouchOutside(true);


            btn1_page_right = alert_diolog.findViewById(R.id.btn1_page_right);
            btn2_page_center = alert_diolog.findViewById(R.id.btn2_page_center);
            btn3_page_left = alert_diolog.findViewById(R.id.btn3_page_left);

            btn1_page_right.setOnClickListener(v -> {
                try {
                    tv_detail_details.setGravity(Gravity.RIGHT);
                    pagedir = 1;
                    myEditor.putInt("pagedir", pagedir);
                    myEditor.commit();
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
            });
            btn2_page_center.setOnClickListener(v -> {
                try {
                    tv_detail_details.setGravity(Gravity.CENTER);
                    pagedir = 2;
                    myEditor.putInt("pagedir", pagedir);
                    myEditor.commit();
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
            });
            btn3_page_left.setOnClickListener(v -> {
                try {
                    tv_detail_details.setGravity(Gravity.LEFT);
                    pagedir = 3;
                    myEditor.putInt("pagedir", pagedir);
                    myEditor.commit();
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
            });

        } catch (Exception ignored) {
        }

    }

    /**
     * Five buttons: copy or share the page, rate the app, share the app or open the developer's
     * store page; each closes the dialog after its action.
     */
    private void copy_share() {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            View alert_diolog = getLayoutInflater().inflate(R.layout.get_contents, null);

            builder.setView(alert_diolog);
            builder.setCancelable(false);

            AlertDialog dialog = builder.create();


            if (!isFinishing()) {

                dialog.show();
            }
            dialog.setCanceledOnTouchOutside(true);

            btn1_copy_page = alert_diolog.findViewById(R.id.btn1_copy_page);
            btn2_share_page = alert_diolog.findViewById(R.id.btn2_share_page);
            btn3_rate_app = alert_diolog.findViewById(R.id.btn3_rate_app);
            btn4_share_app = alert_diolog.findViewById(R.id.btn4_share_app);
            btn5_go_apps = alert_diolog.findViewById(R.id.btn5_go_apps);

            btn1_copy_page.setOnClickListener(v -> {
                try {

                    copy_paste();
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
            });
            btn2_share_page.setOnClickListener(v -> {
                try {

                    share_page();
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
            });
            btn3_rate_app.setOnClickListener(v -> {
                try {

                    rateMe();
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
            });
            btn4_share_app.setOnClickListener(v -> {
                try {

                    share_app();
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
            });
            btn5_go_apps.setOnClickListener(v -> {
                try {

                    moreapp();
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
            });

        } catch (Exception ignored) {
        }
    }

    /**
     * Each button starts another activity through MoveToAnotherActivity; the dialog is left open.
     */
    private void goto_pages() {

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            View alert_diolog = getLayoutInflater().inflate(R.layout.go_to_page, null);

            builder.setView(alert_diolog);
            builder.setCancelable(false);

            AlertDialog dialog = builder.create();


            if (!isFinishing()) {

                dialog.show();
            }
            dialog.setCanceledOnTouchOutside(true);

            btn1_home = alert_diolog.findViewById(R.id.btn1_home);

            btn3_search = alert_diolog.findViewById(R.id.btn3_search);
            btn4_note = alert_diolog.findViewById(R.id.btn4_note);
            btn5_fav = alert_diolog.findViewById(R.id.btn5_fav);

            btn1_home.setOnClickListener(v -> {
                try {

                    MoveToAnotherActivity(MainActivity.class);
                } catch (Exception ignored) {
                }
            });

            btn3_search.setOnClickListener(v -> {
                try {

                    MoveToAnotherActivity(ALL_Search.class);
                } catch (Exception ignored) {
                }
            });

            btn4_note.setOnClickListener(v -> {
                try {

                    MoveToAnotherActivity(Note_Activity.class);
                } catch (Exception ignored) {
                }
            });

            btn5_fav.setOnClickListener(v -> {
                try {

                    MoveToAnotherActivity(Frag_Fav.class);
                } catch (Exception ignored) {
                }
            });

        } catch (Exception ignored) {
        }

    }

    /**
     * Top jumps to offset 0; bottom scrolls down at once and once more from the view's message
     * queue, so the end is reached even if the text height is still changing.
     */
    private void page_updown() {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            View alert_diolog = getLayoutInflater().inflate(R.layout.page_updown, null);

            builder.setView(alert_diolog);
            builder.setCancelable(false);

            AlertDialog dialog = builder.create();


            if (!isFinishing()) {

                dialog.show();
            }
            dialog.setCanceledOnTouchOutside(true);

            btn1_up = alert_diolog.findViewById(R.id.btn1_up);
            btn2_down = alert_diolog.findViewById(R.id.btn2_down);
            btn3_cancel = alert_diolog.findViewById(R.id.btn3_cancel);


            btn1_up.setOnClickListener(v -> {
                try {
                    scroll_details_container.scrollTo(0, 0);
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
            });
            btn2_down.setOnClickListener(v -> {
                try {
                    scroll_details_container.fullScroll(ScrollView.FOCUS_DOWN);
                    scroll_details_container.post(new Runnable() {
                        @Override
                        public void run() {
                            scroll_details_container.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
            });
            btn3_cancel.setOnClickListener(v -> {
                try {
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
            });
        } catch (Exception ignored) {
        }


    }

    Button btn_nosava_all;



    /**
     * Save records the reading position with checkAndInsert and ends the process; the other choice
     * deletes notes rows whose title equals main_title and ends the process too.
     */
    private void exitall() {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View alert_diolog = getLayoutInflater().inflate(R.layout.exitlayout, null);

            builder.setView(alert_diolog);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();


            if (!isFinishing()) {
                dialog.show();
            }
            dialog.setCanceledOnTouchOutside(true);

            btn_save_all = alert_diolog.findViewById(R.id.btn_save_all);
            btn_nosava_all = alert_diolog.findViewById(R.id.btn_nosava_all);
            btn_back_all = alert_diolog.findViewById(R.id.btn_back_all);


            btn_save_all.setOnClickListener(v -> {
                try {

                    checkAndInsert();
                    // تاخير لاظهار مربع التوست

                    dialog.dismiss();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mdToast = MDToast.makeText(getApplicationContext(), " تم حفظ مكان القراءة ", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                            mdToast.show();
                        }
                    }, 400);

                    finishAffinity();
                    System.exit(0);

                } catch (Exception ignored) {
                }

            });
            btn_nosava_all.setOnClickListener(v -> {
                try {

                    scroll_details_container.scrollTo(0, 0);
                    // Deletion is keyed by main_title, the title text from the extras.
                    mydb.mydeleted("notes", "title", main_title);

                    dialog.dismiss();
                    finishAffinity();
                    System.exit(0);

                } catch (Exception ignored) {
                }


            });
            btn_back_all.setOnClickListener(v -> dialog.dismiss());

        } catch (Exception ignored) {
        }
    }

    /**
     * An open drawer is closed first; otherwise back picks the target activity from the back
     * extra.
     */
    @Override
    public void onBackPressed() {

        try {


            if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            } else {
                // 1 and any value other than 2 show a toast and open Sura_Activity; 2 opens
                // ALL_Search; only the default case also calls super.onBackPressed, which finishes
                // this activity.
                switch (back) {
                    case 1:
                        mdToast = MDToast.makeText(getApplicationContext(), " تم حفظ مكان القراءة ", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                        mdToast.show();
                        Intent intent = new Intent(Details.this, Sura_Activity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        Intent i = new Intent(Details.this, ALL_Search.class);
                        startActivity(i);
                        break;
                    default:
                        mdToast = MDToast.makeText(getApplicationContext(), " تم حفظ مكان القراءة ", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                        mdToast.show();
                        Intent intent2 = new Intent(Details.this, Sura_Activity.class);
                        startActivity(intent2);
                        super.onBackPressed();

                }
            }

        } catch (Exception ignored) {
        }

    }

    /**
     * Links the drawer to the action bar toggle and shows the up arrow that opens it.
     */
    private void mydrawer() {

        try {
            mDrawerLayout = findViewById(R.id.drawerlayout);
            mToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.open, R.string.close);
            mNavView = findViewById(R.id.NavView);


            mDrawerLayout.addDrawerListener(mToggle);
            mToggle.syncState();
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception ignored) {
        }


    }

    /**
     * Builds the list of babs sharing the chapter of cateId and scrolls it to the index saved by
     * onPause.
     */
    private void setUpRecyclerView(int cateId) {
        try {
            ourcate = cateId;
            product = mDBHelper.getbabdatabyid(cateId);
            // The bab row supplies bcate, and every bab of that chapter is listed.
            mProductList = mDBHelper.getBabTitleByCate(product.getBcate());

            sub_adapter = new FilterAdaper(getApplicationContext(), mProductList);
            recycler_details.setHasFixedSize(true);
            new LinearLayoutManager(getApplicationContext());

            recycler_details.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
            recycler_details.setItemAnimator(new DefaultItemAnimator());
            recycler_details.setAdapter(sub_adapter);
            sub_adapter.notifyDataSetChanged();

            // restore the list position saved in onPause
            int position = getPreferences(MODE_PRIVATE).getInt("listPosition3", 0);
            Objects.requireNonNull(recycler_details.getLayoutManager()).scrollToPosition(position);
        } catch (Exception ignored) {
        }
    }


    @Override
    public void onResume() {
        // No extra work here; settings are applied in onCreate.
        super.onResume();

    }

    /**
     * Helper for the notes table that stores each bab's scroll offset; onPause replaces it with a
     * new instance.
     */
    FavoriteDbHelper2 mydb;

    /**
     * Scratch values for the notes table: dbtsx and dbtsy hold the last read offsets as text, "0"
     * and "-1" before any read; ser_st holds the first column of the last matching row.
     */
    String str_title = "", ser_st = "", dbtsx = "0", dbtsy = "-1", _dbtitle = "";

    /**
     * Saves the date, the first fully visible list index and the scroll offset whenever the
     * activity leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {


            mydb = new FavoriteDbHelper2(Details.this);
            readingPosition = new Item2();
            // The scroll views are looked up again before checkAndInsert reads the offset.
            scroll_details_container = findViewById(R.id.scroll_details_container);
            scroll_detail_details = findViewById(R.id.scroll_detail_details);


            // Date.toString gives a text form in the default time zone.
            myEditor.putString("DateLastExecution", new Date().toString());
            myEditor.commit();

            // -1 is stored when no item is fully visible.
            int index = ((LinearLayoutManager) recycler_details.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            getPreferences(MODE_PRIVATE).edit().putInt("listPosition3", index).apply();

            checkAndInsert();
        } catch (Exception ignored) {
        }

    }

    MDToast mdToast;

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Ends the auto-scroll task and its thread with the activity.
            scheduler.shutdown();
        } catch (Exception ignored) {
        }
    }

    /**
     * Stores the current id, as text, through updatepage; on failure the message is shown and the
     * helper closed.
     */
    private void mypage() {

        try {
            mDBHelper.updatepage("" + mybid);

        } catch (Exception ex) {
            mdToast = MDToast.makeText(getApplicationContext(), ex.getMessage().toString(), MDToast.LENGTH_SHORT, MDToast.TYPE_ERROR);
            mdToast.show();
            mDBHelper.close();
        }

    }


    private void checkAndInsert() {
        // Key is the title view text, mybid followed by a space.
        str_title = tv_detais_title.getText().toString();

        Cursor savedRows = mydb.selectAll("notes", "title", str_title);

        try {

            // The offsets are read from the view now and kept in the static fields too.
            scrollX = scroll_details_container.getScrollX();
            scrollY = scroll_details_container.getScrollY();


            // Cleared for each bab, so a row found for an earlier one does not count.
            ser_st = "";
            if (savedRows.moveToFirst()) {
                do {
                    // Column 0 of each matching row; after the loop ser_st holds the last one.
                    ser_st = savedRows.getString(0);
                } while (savedRows.moveToNext());

            }

            // With no matching row ser_st keeps its cleared value and a new row is inserted;
            // otherwise the row with this title is updated. Offsets are stored with a trailing
            // space, which getmyscroll trims before parsing.
            if (" ".trim().equals(ser_st)) {

                mydb.insert("notes",
                        new String[]{"title", "tsx", "tsy"},
                        new String[]{str_title, scrollX + " ", scrollY + " "});
            } else {

                mydb.update("notes", new String[]{"title", "tsx", "tsy"},
                        new String[]{str_title, scrollX + " ", scrollY + " "},
                        "title", str_title);
            }


        } catch (Exception ignored) {
        } finally {
            // The cursor is closed even when the insert or update throws.
            savedRows.close();
        }


    }


    /**
     * Starts the given activity from the application context and leaves this one running.
     */
    private void MoveToAnotherActivity(Class<? extends AppCompatActivity> ClassName) {
        try {
            intent = new Intent(getApplicationContext(), ClassName);

            startActivity(intent);


        } catch (Exception ignored) {
        }
    }


    /**
     * Builds an anchored adaptive banner for the screen width and loads it into the cleared
     * container.
     */
    private void loadBannerAd() {
        adContainerView = findViewById(R.id.ad_view_container_details);

        adView = new AdView(Details.this);

        adView.setAdUnitId(getString(R.string.banner));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();

        adView.setAdSize(adSize);


        Bundle extras = new Bundle();
        // The collapsible extra with value bottom asks AdMob for a collapsible banner anchored at
        // the bottom.
        extras.putString("collapsible", "bottom");

        adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        adView.loadAd(adRequest);
    }


    /**
     * Converts the screen width from pixels to dp, for example 1080 px at density 2.625 gives 411
     * dp, and asks for an anchored adaptive size of that width.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
