/*
 * Home screen: six cards open the index, an external store page, the Frag_Fav screen, notes,
 * search and the last read item. Startup also runs the consent check and the permission request,
 * and on first run it copies the bundled SQLite database into place. onCreate calls init first,
 * because init assigns the views and mDBHelper that the background setup, the database check and
 * onClick all use. Each step sits in its own try block, so a failure in one is swallowed and the
 * later steps still run. The back button opens an exit dialog instead of closing the screen.
 */
package so.ateya.ahmed.Musnaad.activies;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.valdesekamdem.library.mdtoast.MDToast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Random;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import so.ateya.ahmed.Musnaad.R;
import so.ateya.ahmed.Musnaad.database.BookItems;
import so.ateya.ahmed.Musnaad.database.DatabaseHelper;

public class MainActivity extends AppCompatActivity
        implements View.OnClickListener, EasyPermissions.PermissionCallbacks {


    CardView car1_main, car2_main, car3_main, car4_main, car5_main, car6_main,card_adView1;
    Animation animation;
    CircleImageView img1, img2, img3, img4, img5, img6;
    ScrollView lin_main_color;
    RelativeLayout scrol_main;
    MDToast mdToast;
    DatabaseHelper mDBHelper;
    /**
     * Reused by the card-six handler and getlastreading to hold the item whose id, category and
     * title are passed to Details.
     */
    BookItems product;
    Intent intent;
    Button btn_save_all2, btn_back_all2, btn_rate_all2;
    /**
     * Static, so the last page id parsed by getlastreading stays on the class rather than on one
     * instance of this screen.
     */
    static String value = "";
    String firsttex = "";
    String secondtex = "";
    int cout = 1;

    /**
     * Set in UMP and read again inside the consent callbacks to check form availability and
     * consent status.
     */
    private ConsentInformation consentInformation;
    /**
     * Holds the last form delivered by loadForm; it is kept whether or not it was shown.
     */
    private ConsentForm consentForm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        try {
            // The consent requests are asynchronous, so their callbacks may run after the rest of
            // onCreate has finished.
            UMP();
        } catch (Exception e) {

        }


        try {
            getpermission();
        } catch (Exception e) {
        }
        try {
            // Must run before the steps below, which use the cards, scrol_main and mDBHelper it
            // assigns; if it fails, those fields stay null and each later step fails inside its
            // own catch.
            init();
        } catch (Exception e) {
        }

        try {
            int[] backgrounds = {R.drawable.b3, R.drawable.b12};
            Random random = new Random();
            // nextInt(2) gives 0 or 1, so each of the two backgrounds is equally likely on each
            // launch.
            int index = random.nextInt(backgrounds.length);
            scrol_main.setBackgroundResource(backgrounds[index]);


        } catch (Exception e) {
        }
        try {
            // b9 appears twice, so nextInt(3) picks it for indices 0 and 2, which is two chances
            // in three against one for b11.
            int[] backgrounds = {R.drawable.b9, R.drawable.b11, R.drawable.b9};
            Random random = new Random();
            int index = random.nextInt(backgrounds.length);

            // One index serves all six cards, so they always share the same background.
            car1_main.setBackgroundResource(backgrounds[index]);
            car2_main.setBackgroundResource(backgrounds[index]);
            car3_main.setBackgroundResource(backgrounds[index]);
            car4_main.setBackgroundResource(backgrounds[index]);
            car5_main.setBackgroundResource(backgrounds[index]);
            car6_main.setBackgroundResource(backgrounds[index]);


        } catch (Exception e) {
        }
        try {
            Context context = getApplicationContext();
            File database = context.getDatabasePath(DatabaseHelper.DBNAME);
            // The copy happens only when no file exists at the database path, so later launches
            // keep the existing file and any changes written to it.
            if (!database.exists()) {
                // The helper is opened and closed before copyDatabase writes to the same path, so
                // it holds no connection while the file is replaced.
                mDBHelper.getReadableDatabase();

                mDBHelper.close();

                // A success toast appears only after a full copy; otherwise nothing is shown and
                // this check runs again on the next launch.
                if (copyDatabase(getApplicationContext())) {
                    mdToast = MDToast.makeText(getApplicationContext(), "السلام عليكم ورحمة الله وبركاته ", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                    mdToast.show();

                }
            }

        } catch (Exception e) {
        }
    }

    private void UMP() {
        // Every consent request from this screen marks the user as not under the age of consent.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();


        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                    }
                });

        // The success callback of this request is the one that goes on to loadForm.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // The consent information state was updated; load a form if one is available.
                        if (consentInformation.isConsentFormAvailable()) {
                            loadForm();
                        }
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                    }
                });
    }

    /**
     * A successfully loaded form is kept in consentForm, and shown when consent is required. Load
     * failures are dropped.
     */
    public void loadForm() {
        // Loads a consent form.
        UserMessagingPlatform.loadConsentForm(
                this,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                        MainActivity.this.consentForm = consentForm;
                        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                            consentForm.show(MainActivity.this, new ConsentForm.OnConsentFormDismissedListener() {
                                @Override
                                public void onConsentFormDismissed(FormError formError) {
                                    // The form itself records the user's choice.
                                }
                            });
                        }
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                    }
                });
    }

    private void createDataBase() throws IOException {
        mDBHelper.getReadableDatabase();
        mDBHelper.close();
        try {

            Context context = getApplicationContext();
            File database = context.getDatabasePath(DatabaseHelper.DBNAME);
            if (!database.exists()) {
                mDBHelper.getReadableDatabase();

                mDBHelper.close();

                if (copyDatabase(getApplicationContext())) {
                    Toast.makeText(getApplicationContext(), "السلام عليكم ورحمة الله وبركاته", Toast.LENGTH_SHORT).show();


                }
            }

        } catch (Exception mSQLException) {
            Toast.makeText(getApplicationContext(), mSQLException.getMessage().toString(), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Copies the bundled sample.sqlite into the app's database directory. Returns true only if
     * every chunk was written, and false on any exception, after removing the file, so that the
     * next start copies again.
     */
    private boolean copyDatabase(Context context) {
        // try-with-resources closes the asset stream on both the success and the failure path.
        try (InputStream inputStream = context.getAssets().open("sample.sqlite")) {

            // The same path that onCreate checks and the helpers open.
            String outFileName = context.getDatabasePath(DatabaseHelper.DBNAME).getPath();
            OutputStream outputStream = new FileOutputStream(outFileName);
            // Copies in 1 KB chunks, and read returns -1 at end of stream, which ends the loop;
            // for example, a 2500-byte asset is written as 1024, 1024 and 452 bytes.
            byte[] buff = new byte[1024];
            int length = 0;
            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, length);
            }
            outputStream.flush();
            outputStream.close();

            return true;
        } catch (Exception e) {
            context.getDatabasePath(DatabaseHelper.DBNAME).delete();
            return false;
        }

    }


    private void init() {
        try {
            lin_main_color = findViewById(R.id.lin_main_color);
            scrol_main = findViewById(R.id.scrol_main);


            // Created here and shared by onCreate's database check, onClick and getlastreading.
            mDBHelper = new DatabaseHelper(this);
            img1 = findViewById(R.id.img1);
            img2 = findViewById(R.id.img2);
            img3 = findViewById(R.id.img3);
            img4 = findViewById(R.id.img4);
            img5 = findViewById(R.id.img5);
            img6 = findViewById(R.id.img6);


            car1_main = findViewById(R.id.car1_main);
            car2_main = findViewById(R.id.car2_main);
            car3_main = findViewById(R.id.car3_main);
            car4_main = findViewById(R.id.car4_main);
            car5_main = findViewById(R.id.car5_main);
            car6_main = findViewById(R.id.car6_main);


            // Every card uses this activity as its listener, so all taps route through onClick and
            // are told apart by view id.
            car1_main.setOnClickListener(MainActivity.this);
            car2_main.setOnClickListener(MainActivity.this);
            car3_main.setOnClickListener(MainActivity.this);
            car4_main.setOnClickListener(MainActivity.this);
            car5_main.setOnClickListener(MainActivity.this);
            car6_main.setOnClickListener(MainActivity.this);
        } catch (Exception e) {
        }
    }


    @Override
    public void onBackPressed() {

        // super is never called, so back never closes the screen directly; leaving goes through
        // the exit dialog.
        try {

            {
                exitall();

            }
        } catch (Exception e) {
        }
    }

    private void exitall() {
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
            View view = getLayoutInflater().inflate(R.layout.exitall, null);
            alertDialog.setView(view);
            // Back does not dismiss the dialog; its buttons close it, and tapping outside does
            // too, as set after it is shown.
            alertDialog.setCancelable(false);
            final AlertDialog dialoga = alertDialog.create();
            // Skips showing a dialog while the activity is already finishing and its window is
            // going away.
            if (!isFinishing()) {
                dialoga.show();
            }


            dialoga.setCanceledOnTouchOutside(true);
            // The buttons belong to the inflated exitall layout, so they are looked up on view and
            // not on the activity.
            btn_save_all2 = view.findViewById(R.id.btn_save_all2);
            btn_back_all2 = view.findViewById(R.id.btn_back_all2);
            btn_rate_all2 = view.findViewById(R.id.btn_rate_all2);


            btn_save_all2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    mdToast = MDToast.makeText(getApplicationContext(), "السلام عليكم ورحمة الله وبركاته ", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                    mdToast.show();

                    dialoga.dismiss();
                    // finishAffinity closes every activity in this task, and System.exit(0) then
                    // ends the whole process.
                    finishAffinity();
                    System.exit(0);

                }
            });
            btn_back_all2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialoga.dismiss();
                }
            });
            btn_rate_all2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the store listing first, then dismisses the dialog.
                    rateMe();
                    dialoga.dismiss();

                }
            });

        } catch (Exception e) {
        }

    }


    @Override
    public void onClick(View v) {
        try {
            animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_rotate);


            // These are separate ifs rather than else-ifs, but each view has one id, so at most
            // one branch runs per tap.
            if (v.getId() == R.id.car1_main) {
                try {
                    MoveToAnotherActivity(Sura_Activity.class);
                } catch (Exception e) {
                }
            }


            if (v.getId() == R.id.car2_main) {
                try {
                    moreapp();
                } catch (Exception e) {
                }
            }
            if (v.getId() == R.id.car3_main) {
                try {
                    MoveToAnotherActivity(Frag_Fav.class);
                } catch (Exception e) {
                }
            }
            if (v.getId() == R.id.car4_main) {
                try {
                    MoveToAnotherActivity(Note_Activity.class);
                } catch (Exception e) {
                }
            }
            if (v.getId() == R.id.car5_main) {
                try {

                    // Starts search directly with an application-context intent, the same kind
                    // MoveToAnotherActivity builds.
                    Intent i1 = new Intent(getApplicationContext(), ALL_Search.class);
                    startActivity(i1);
                } catch (Exception e) {
                }
            }
            if (v.getId() == R.id.car6_main) {
                // A null saved title means no reading position exists yet, so the item with id
                // 60221 opens instead. Details gets the same four extras either way, with back set
                // to 1.
                if (mDBHelper.getpage().getPagetitle() == null) {
                    product = mDBHelper.getbabtitle(60221);
                    Intent i = new Intent(getApplicationContext(), Details.class);
                    i.putExtra("bid", product.getBid());
                    i.putExtra("bcate", product.getBcate());
                    i.putExtra("btitle", product.getBtitle());
                    i.putExtra("back", 1);
                    startActivity(i);
                } else {
                    getlastreading();
                }
            }


        } catch (Exception e) {
        }
    }


    private void getlastreading() {

        try {
            product = mDBHelper.getpage();


            // The saved page title holds the last item's id as text; for example, "42" is parsed
            // to 42 and looked up with getbabtitle(42). A non-numeric title throws, the exception
            // is swallowed, and nothing opens.
            value = (product.getPagetitle());

            int bid = Integer.parseInt(value);

            product = mDBHelper.getbabtitle(bid);

            // The toast names the item being resumed before Details opens.
            mdToast = MDToast.makeText(getApplicationContext(), getString(R.string.resumeread) + " " + product.getBtitle().toString(), MDToast.LENGTH_LONG, MDToast.TYPE_INFO);
            mdToast.show();


            Intent i = new Intent(getApplicationContext(), Details.class);
            i.putExtra("bid", product.getBid());
            i.putExtra("bcate", product.getBcate());
            i.putExtra("btitle", product.getBtitle());
            i.putExtra("back", 1);
            startActivity(i);
        } catch (Exception e) {
        }
    }

    private void share_app() {

        try {
            Intent share_app = new Intent(Intent.ACTION_SEND);
            final String appPackageName = getApplicationContext().getPackageName();
            String strAppLink = "";
            try {
                strAppLink = "https://play.google.com/store/apps/details?id=" + appPackageName;
            } catch (ActivityNotFoundException anfe) {
                strAppLink = "https://play.google.com/store/apps/details?id=" + appPackageName;
            }

            share_app.setType("text/link");


            String sharesub = getResources().getString(R.string.app_name);
            share_app.putExtra(Intent.EXTRA_SUBJECT, sharesub);

            String shareAppLink = "أود مشاركة هذا التطبيق المميز معك \n" + strAppLink;
            share_app.putExtra(Intent.EXTRA_TEXT, shareAppLink);

            startActivity(Intent.createChooser(share_app, getResources().getString(R.string.share_app)));

        } catch (Exception e) {
        }
    }


    private void rateMe() {

        try {
            // Tries the store app through the market scheme first; if no app handles it,
            // ActivityNotFoundException falls back to the web listing for the same package. Any
            // other failure is ignored.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName())));

        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));

        } catch (Exception e) {


        }
    }

    private void moreapp() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);

            // Opens a store developer page in whichever app handles the web link.
            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * EasyPermissions calls this method again once every permission under request code 123 is
     * granted, so the code must match the one passed to requestPermissions.
     */
    @AfterPermissionGranted(123)
    private void getpermission() {
        try {
            String[] perms = {Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.ACCESS_WIFI_STATE};
            // Asks only when at least one of the three permissions is missing.
            if (!EasyPermissions.hasPermissions(this, perms)) {
                //Ask for permission
                EasyPermissions.requestPermissions(this, "We need permissions because this and that", 123, perms);
            }
        } catch (Exception e) {
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so that EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied and rerun the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }


    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // After a permanent denial the system stops prompting, so the user is sent to the app
        // settings screen instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onPause() {
        super.onPause();


    }


    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    /**
     * Builds the intent from the application context and keeps it in the intent field.
     */
    private void MoveToAnotherActivity(Class<? extends AppCompatActivity> classvar) {
        try {
            intent = new Intent(getApplicationContext(), classvar);
            startActivity(intent);

        } catch (Exception e) {
        }

    }

    private boolean isNetworkAvailable(Context c) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isConnected();
    }


}
