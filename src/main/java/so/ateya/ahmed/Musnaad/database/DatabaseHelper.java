/*
 * Reads and writes rows of an SQLite file through one shared handle, mapping each result row by
 * column position into BookItems objects. Most reads call openDatabase, run one rawQuery against
 * the mybook, bab, sura or page table, walk the cursor, then close the cursor and call
 * closeDatabase. Most writes swap in the helper's writable database before updating and return
 * with it still held in mDatabase. Because openDatabase reuses whatever open handle mDatabase
 * holds, the connection a call uses depends on the call before it. onCreate defines only a notes
 * table, so the tables the queries use must already exist in the file.
 */
package so.ateya.ahmed.Musnaad.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.Html;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {


String placeholder  = " " ;

String separator = " "  ;  // appended after each entry in getBabItemsByCate

  //DB location internal storage of application 
    public static final String DBLOCATION =
            "/data/data/so.ateya.ahmed.Musnaad/databases/";
    public static final String DBNAME = "sample.sqlite"; // name of database



    /**
     * Used only to resolve the database file path in openDatabase.
     */
    private Context mContext;
    /**
     * Shared by every method; closeDatabase closes it without clearing the reference, so
     * openDatabase decides on reuse by isOpen alone.
     */
    private SQLiteDatabase mDatabase;


    public DatabaseHelper( Context context) {
        // 500 is the schema version SQLiteOpenHelper compares with the file's stored version when
        // getWritableDatabase runs, which decides between onCreate and onUpgrade; openDatabase
        // opens the file directly and triggers neither.
        super(context, DBNAME, null, 500);

        this.mContext = context;
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        try {
            // onOpen runs only for handles the helper opens, that is the getWritableDatabase calls
            // below, so this setting does not reach connections made by openDatabase. Any failure
            // is swallowed, leaving the journal mode as it was.
            db.disableWriteAheadLogging();
        } catch (Exception e) {
        }
    }


    @Override
    public void onCreate(SQLiteDatabase db) {


        // Runs when the helper finds a stored version of 0; creates only notes, with an
        // autoincrement id and three text columns.
        db.execSQL("CREATE TABLE notes ( id INTEGER PRIMARY KEY AUTOINCREMENT , "
                + "  title TEXT , "
                + "tsx TEXT " + "    , "
                + "tsy  TEXT  " + ");");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs when the stored version is below 500; only the notes table is dropped, while
        // mybook, bab, sura and page keep their rows.
        db.execSQL("DROP TABLE IF EXISTS notes");
    }

    public void openDatabase() {
        // getDatabasePath resolves DBNAME inside the app's databases directory, the same file name
        // the helper was given.
        String dbPath = mContext.getDatabasePath(DBNAME).getPath();
        if (mDatabase != null && mDatabase.isOpen()) {
            return;

        }
        // Without a create flag the file must already exist, otherwise openDatabase throws and the
        // exception reaches the caller.
        mDatabase = SQLiteDatabase.openDatabase(dbPath, null,
                SQLiteDatabase.OPEN_READWRITE); // open database
    }

    public void closeDatabase() {
        if (mDatabase != null) {
            // Because the field is not cleared, a later openDatabase sees a closed handle and
            // opens a new one; this also closes a handle a write method obtained from
            // getWritableDatabase.
            mDatabase.close();

        }
    }


    public BookItems  fetchdatabyfilter(String title)  throws SQLException {

        openDatabase();
        // This is a substring match, and % or _ inside title also act as wildcards. Only the first
        // matching row is returned.
        Cursor   cur = mDatabase.rawQuery("SELECT * FROM  mybook  WHERE  title  like ?", new String[] {"%" + title + "%"});

        // When nothing matches, null is returned, as in the other lookups by title. The lookups
        // by id read the first row without checking, and throw when there is none.
        BookItems bookItems = null;
        if (cur.moveToFirst()) {
            // Columns are read by index from SELECT *, so the first four mybook columns must be
            // int, int, text, text; a change in the table's column order changes what lands in
            // each BookItems field.
            bookItems = new BookItems(cur.getInt(0), cur.getInt(1), cur.getString(2), cur.getString(3));
        }


        cur.close();
        closeDatabase();

        return bookItems ;

    }


    /**
     * Return list of items with Limit from database
     * */
    public ArrayList<BookItems> getListBookItemsLimited(int start , int end) {
        ArrayList<BookItems> bookItemsList = new ArrayList<BookItems>();
        openDatabase();
        // SQLite reads LIMIT a , b as offset a and count b, so end is a row count rather than an
        // end index: start 20 and end 10 return the 21st through 30th rows in scan order. Both
        // ints are concatenated into the SQL text, and a negative end means no upper bound.
        Cursor cur = mDatabase.rawQuery("SELECT * FROM mybook LIMIT  " + start + " , " + end  , null);

        // move cursor to first row
        cur.moveToFirst();

        // On an empty result moveToFirst returns false and isAfterLast is already true, so the
        // loop is skipped and an empty list is returned; every list method below walks its cursor
        // this way.
        while (cur.isAfterLast() == false) {

            BookItems bookItems = new BookItems(cur.getInt(0), cur.getInt(1), cur.getString(2), cur.getString(3));

             bookItemsList.add(bookItems);
            cur.moveToNext();
        }

        cur.close();
        closeDatabase();

        return bookItemsList;
    }
    public List<BookItems> getListBookItems() {
        List<BookItems> bookItemsList = new ArrayList<BookItems>();

        openDatabase();
        Cursor cur = mDatabase.rawQuery("SELECT * FROM bab ORDER BY bid ", null);

        // move cursor to first row
        cur.moveToFirst();

        while (cur.isAfterLast() == false) {

            // bab rows use the six-argument constructor, reading columns 4 and 5 as ints after the
            // two text columns.
            BookItems bookItems = new BookItems(cur.getInt(0), cur.getInt(1), cur.getString(2), cur.getString(3), cur.getInt(4), cur.getInt(5));

            bookItemsList.add(bookItems);
            cur.moveToNext();
        }

        cur.close();
        closeDatabase();

        return bookItemsList;
    }

    public List<BookItems> getListBookItemssura() {
        List<BookItems> bookItemsList = new ArrayList<BookItems>();


        openDatabase();
        // With no ORDER BY, rows come in SQLite's scan order; each maps through the four-argument
        // constructor whose last value is an int, unlike mybook where column 3 is text.
        Cursor cur = mDatabase.rawQuery("SELECT * FROM sura ", null);

        // move cursor to first row
        cur.moveToFirst();

        while (cur.isAfterLast() == false) {

            BookItems bookItems = new BookItems(cur.getInt(0), cur.getInt(1), cur.getString(2), cur.getInt(3));


            bookItemsList.add(bookItems);
            cur.moveToNext();
        }

        cur.close();
        closeDatabase();

        return bookItemsList;
    }


    public BookItems getListBookItemssuraById(int id) {


        openDatabase();
        // With several rows sharing a sid only the first is returned. getBookItemsCatebyId runs
        // the same query and mapping.
        Cursor cur = mDatabase.rawQuery("SELECT * FROM sura WHERE sid = ? ", new String[] {String.valueOf(id)});

        // move cursor to first row
        cur.moveToFirst();


            BookItems bookItems = new BookItems(cur.getInt(0), cur.getInt(1), cur.getString(2), cur.getInt(3));


       cur.close();
        closeDatabase();

        return bookItems;
    }



    public BookItems getRandomBookItems() {


        openDatabase();
        // RANDOM() gives every row a fresh sort key, so the whole table is ordered before LIMIT 1
        // keeps one row; an empty table leaves no row to read.
        Cursor cur = mDatabase.rawQuery("SELECT * FROM mybook ORDER BY RANDOM() LIMIT 1 ", null);

        // move cursor to first row
        cur.moveToFirst();


        BookItems bookItems = new BookItems(cur.getInt(0), cur.getInt(1), cur.getString(2), cur.getString(3));

        cur.close();
        closeDatabase();

        return bookItems;
    }
    public List<BookItems> getAllSuraFav(int fav) {


        List<BookItems> bookItemsList = new ArrayList<BookItems>();

        openDatabase();
        // Matches sfav exactly, so fav 1 returns the sura rows that updatefav2 last set to 1.
        Cursor cur = mDatabase.rawQuery("SELECT * FROM sura WHERE sfav = ? ", new String[] {String.valueOf(fav)});

        // move cursor to first row

        cur.moveToFirst();

        while (cur.isAfterLast() == false) {

            BookItems bookItems = new BookItems(cur.getInt(0), cur.getInt(1), cur.getString(2), cur.getInt(3));
            bookItemsList.add(bookItems);
            cur.moveToNext();
        }


        cur.close();
        closeDatabase();

        return bookItemsList;
    }
    public List<BookItems> getAllBookItemsFav(int fav) {

        List<BookItems> bookItemsList = new ArrayList<BookItems>();




        openDatabase();
        // Matches fav exactly; updatefav3 and updatefav4 are the methods here that set this
        // column.
        Cursor cur = mDatabase.rawQuery("SELECT * FROM mybook WHERE fav = ? ", new String[] {String.valueOf(fav)});

        // move cursor to first row
        cur.moveToFirst();

        while (cur.isAfterLast() == false) {

            BookItems bookItems = new BookItems(cur.getInt(0), cur.getInt(1), cur.getString(2), cur.getString(3));
            bookItemsList.add(bookItems);
            cur.moveToNext();
        }


        cur.close();
        closeDatabase();

        return bookItemsList;
    }




    public BookItems getBookItemsById(int id) {


        openDatabase();
        // getfavbyid, getBab_Note, searchById and getnotebyid run this same query and mapping.
        Cursor cur = mDatabase.rawQuery("SELECT * FROM mybook WHERE id = ? ", new String[] {String.valueOf(id)});

        // move cursor to first row
        cur.moveToFirst();


            BookItems bookItems = new BookItems(cur.getInt(0), cur.getInt(1), cur.getString(2), cur.getString(3));


        cur.close();
        closeDatabase();

        return bookItems;
    }

    public BookItems getBookItemsCatebyId(int id) {


        openDatabase();
        Cursor cur = mDatabase.rawQuery("SELECT * FROM sura WHERE sid = ? ", new String[] {String.valueOf(id)});

        // move cursor to first row
        cur.moveToFirst();


        BookItems bookItems = new BookItems(cur.getInt(0), cur.getInt(1), cur.getString(2) , cur.getInt(3));


        cur.close();
        closeDatabase();

        return bookItems;
    }


    public BookItems getBookItemsById_Cate(int id) {


        openDatabase();
        // With several mybook rows in one cate, the row returned is the first in scan order;
        // getBookItemsBycate does the same lookup.
        Cursor cur = mDatabase.rawQuery("SELECT * FROM mybook WHERE cate = ?   ", new String[] {String.valueOf(id)});

        // move cursor to first row
        cur.moveToFirst();


        BookItems bookItems = new BookItems(cur.getInt(0), cur.getInt(1), cur.getString(2), cur.getString(3));


        cur.close();
        closeDatabase();

        return bookItems;
    }

    public ArrayList<BookItems> getBookItemsByCate(String Cate) {
        ArrayList<BookItems> bookItemsList = new ArrayList<BookItems>();

        openDatabase();
        // Cate is bound as text. All returned rows share that cate, so the ORDER BY leaves them in
        // the order SQLite reads them.
        Cursor cur = mDatabase.rawQuery("SELECT * FROM mybook WHERE cate = ?  ORDER BY  cate " , new String[] {Cate});


        // move cursor to first row
        cur.moveToFirst();

        while (cur.isAfterLast() == false) {

            BookItems bookItems = new BookItems(cur.getInt(0), cur.getInt(1), cur.getString(2), cur.getString(3));

            bookItemsList.add(bookItems);
            cur.moveToNext();
        }

        cur.close();
        closeDatabase();

        return bookItemsList;
    }



    public BookItems getBookItemsfav(String title) {


        openDatabase();
        // Exact equality on title; getnotebytitle runs the same query and mapping.
        Cursor cur = mDatabase.rawQuery("SELECT * FROM mybook WHERE title = ? ", new String[] {title});

        // move cursor to first row; null when no row matches
        BookItems bookItems = null;
        if (cur.moveToFirst()) {
            bookItems = new BookItems(cur.getInt(0), cur.getInt(1), cur.getString(2) , cur.getString(3));
        }


        cur.close();
        closeDatabase();

        return bookItems;
    }


    public BookItems getBookItemsfav3(String title) {


        openDatabase();
        // Looks up sura by exact stitle and maps the row with an int as its fourth value.
        Cursor cur = mDatabase.rawQuery("SELECT * FROM sura WHERE stitle = ? ", new String[] {title});

        // move cursor to first row; null when no row matches
        BookItems bookItems = null;
        if (cur.moveToFirst()) {
            bookItems = new BookItems(cur.getInt(0), cur.getInt(1), cur.getString(2) , cur.getInt(3));
        }


        cur.close();
        closeDatabase();

        return bookItems;
    }

    public BookItems getBookItemsfav2(String title) {


        openDatabase();

        // Same LIKE substring search as fetchdatabyfilter, returning the first match or null.
        Cursor   cur = mDatabase.rawQuery("SELECT * FROM  mybook  WHERE  title  like ?", new String[] {"%" + title + "%"});


        // move cursor to first row; null when no row matches
        BookItems bookItems = null;
        if (cur.moveToFirst()) {
            bookItems = new BookItems(cur.getInt(0), cur.getInt(1), cur.getString(2) , cur.getString(3));
        }


        cur.close();
        closeDatabase();

        return bookItems;
    }

    public BookItems getfavbyid(int id) {


        openDatabase();
        Cursor cur = mDatabase.rawQuery("SELECT * FROM mybook WHERE id = ? ", new String[] {String.valueOf(id)});

        // move cursor to first row
        cur.moveToFirst();


        BookItems bookItems = new BookItems(cur.getInt(0), cur.getInt(1), cur.getString(2) , cur.getString(3));


        cur.close();
        closeDatabase();

        return bookItems;
    }


    public long updatefav2(String stitle , int value ){
        ContentValues values  = new ContentValues();

        // sfav is the sura column read back by getAllSuraFav.
        values.put("sfav", value);

        String where[] = {stitle};
        openDatabase();

        // Closes the handle from openDatabase and replaces it with the helper-managed one. Later
        // openDatabase calls see it open and reuse it until closeDatabase closes it. The other
        // update methods do the same.
        closeDatabase();
        mDatabase = this.getWritableDatabase();

        // update reports how many rows changed: 0 when no stitle matches, more than 1 when titles
        // repeat, and every match receives the same value.
        return  mDatabase.update("sura" , values , " stitle =? " , where);



    }


    public long updatefav3(String title , int value ){
        ContentValues values  = new ContentValues();

        values.put("fav", value);

        String where[] = {title};
        openDatabase();

        closeDatabase();
        mDatabase = this.getWritableDatabase();

        // Every mybook row with this exact title gets the new fav, so duplicate titles change
        // together; updatefav4 targets one id instead.
        return  mDatabase.update("mybook" , values , " title =? " , where);



    }


    public long updatefav4(int id , int value ){
        ContentValues values  = new ContentValues();

        values.put("fav", value);

        String where[] = {Integer.toString(id)};
        openDatabase();

        closeDatabase();
        mDatabase = this.getWritableDatabase();

        return  mDatabase.update("mybook" , values , " id =? " , where);



    }


    public long setBab_Note(int id, String note ){
        ContentValues values = new ContentValues();

        // Writes the note column of mybook, not bab; UpdateTashkeel writes the same column and
        // makeBab_notenull clears it.
        values.put("note", note );

        String where[] = {Integer.toString(id)};
        openDatabase();
        closeDatabase();
        mDatabase = this.getWritableDatabase();
        return  mDatabase.update("mybook" , values , " id =? " , where);



    }

    public long makeBab_notenull(int id ){
        ContentValues values  = new ContentValues();

        // putNull stores SQL NULL rather than an empty string.
        values.putNull("note");

        String where[] = {Integer.toString(id)};
        openDatabase();

        closeDatabase();
        mDatabase = this.getWritableDatabase();

        return  mDatabase.update("mybook" , values , " id =? " , where);



    }


    public BookItems getBab_Note(int id) {


        openDatabase();
        Cursor cur = mDatabase.rawQuery("SELECT * FROM mybook WHERE id = ? ", new String[] {String.valueOf(id)});

        // move cursor to first row
        cur.moveToFirst();


        BookItems bookItems = new BookItems(cur.getInt(0), cur.getInt(1), cur.getString(2) , cur.getString(3));


        cur.close();
        closeDatabase();

        return bookItems;
    }
    /**
     * Update BookItems object to database
     *
     * */
    public long updateBookItems(BookItems book) {



        ContentValues values = new ContentValues();

        values.put("title", book.getTitle());


        String where[] = {Integer.toString(book.getId())};


        openDatabase();

        // Unlike the other writes, this uses whatever handle openDatabase yields, either the file
        // handle or a still-open helper handle, and closes it afterwards. Only title is written,
        // matched by book.getId().
        long update = mDatabase.update("mybook" , values, " id=? " , where);


        closeDatabase();

        return  update ;
    }

    public boolean addBookItemsList(List<BookItems> bookItemsList) {

        openDatabase();
        closeDatabase();
        mDatabase = this.getWritableDatabase();
        // One ContentValues serves every row; each pass overwrites both keys, so no value carries
        // over from the previous item. Per-row insert results are not collected: an empty list
        // inserts nothing and the method still returns true.
        ContentValues values = new ContentValues();

        for (BookItems bi : bookItemsList) {

            values.put("title",bi.getTitle());
            values.put("cate", bi.getCate());

            mDatabase.insert("mybook", null, values);
        }

        return true;
    }


    public long  addBookItems(BookItems bookItems) {

        ContentValues values = new ContentValues();

        values.put("title",bookItems.getTitle());
        values.put("cate", bookItems.getCate());


        // Precondition: mDatabase must already be open, for example left by a write method; this
        // method neither opens nor closes it. insert returns the new row id, or -1 when the row
        // could not be inserted.
        long insert = mDatabase.insert("mybook", null, values);

        return insert ;
    }


    public boolean deleteBookItemsById(int id ) {

        openDatabase();

        // True when at least one row was removed; the handle from openDatabase is left open.
        return  mDatabase.delete("mybook" , " id =? " , new String[] {String.valueOf(id)}) != 0 ;

    }

    public List<BookItems> Contentsearch(String query) throws SQLException {
        List<BookItems> bookItemsList = new ArrayList<BookItems>();

        openDatabase();

        // Searches the normal column rather than title, capped at 120 rows; % and _ in query act
        // as wildcards, and a null query becomes the text null through concatenation.
        Cursor   cur = mDatabase.rawQuery("SELECT * FROM  mybook  WHERE  normal  like ? LIMIT 120 ", new String[] {"%" + query + "%"});

        // move cursor to first row
        cur.moveToFirst();

        while (cur.isAfterLast() == false) {

            BookItems bookItems = new BookItems(cur.getInt(0), cur.getInt(1), cur.getString(2) , cur.getString(3));

            bookItemsList.add(bookItems);
            cur.moveToNext();
        }

        cur.close();
        closeDatabase();

        return bookItemsList;
    }

    public BookItems getpage() {


        openDatabase();
        String rawQuery = "SELECT * FROM page ";
        Cursor cur = mDatabase.rawQuery(rawQuery
                , null);

        // move cursor to first row
        cur.moveToFirst();


        // Reads only the first page row with the two-argument constructor; an empty table leaves
        // no row to read.
        BookItems bookItems = new BookItems(cur.getInt(0) , cur.getString(1));


        cur.close();
        closeDatabase();

        return bookItems;
    }



    public long updatepage( String pagetitle )
    {


        ContentValues values = new ContentValues();

        values.put("pagetitle", pagetitle);

        // Always targets pid 1, while getpage has no WHERE and reads whichever row comes first.
        String where[] = {Integer.toString(1)};
        openDatabase();

        closeDatabase();
        mDatabase = this.getWritableDatabase();

        return  mDatabase.update("page" , values , " pid =? " , where);

    }

    public long UpdateTashkeel( int id , String tash )
    {


        ContentValues values = new ContentValues();

        // Stores tash in mybook.note, the same column setBab_Note writes.
        values.put("note", tash);

        String where[] = {Integer.toString(id)};
        openDatabase();
        closeDatabase();
        mDatabase = this.getWritableDatabase();
        return mDatabase.update("mybook", values, " id =? ", where);
    }

    public BookItems searchById( int id ) {


        openDatabase();
        Cursor cur = mDatabase.rawQuery("SELECT * FROM mybook WHERE id = ? ", new String[] {String.valueOf(id)});

        // move cursor to first row
        cur.moveToFirst();


        BookItems bookItems = new BookItems(cur.getInt(0) , cur.getInt(1)  ,cur.getString(2) , cur.getString(3) );


        cur.close();
        closeDatabase();

        return bookItems;
    }


    public long makeBab_notenullbyod(int id ){
        ContentValues values  = new ContentValues();

        // Same update as makeBab_notenull.
        values.putNull("note");

        String where[] = {Integer.toString(id)};
        openDatabase();

        closeDatabase();
        mDatabase = this.getWritableDatabase();

        return  mDatabase.update("mybook" , values , " id =? " , where);



    }

    public BookItems getnotebyid(int id) {


        openDatabase();
        Cursor cur = mDatabase.rawQuery("SELECT * FROM mybook WHERE id = ? ", new String[] {String.valueOf(id)});

        // move cursor to first row
        cur.moveToFirst();


        BookItems bookItems = new BookItems(cur.getInt(0) ,cur.getInt(1) ,cur.getString(2) , cur.getString(3));


        cur.close();
        closeDatabase();

        return bookItems;
    }


    public BookItems getnotebytitle(String title) {


        openDatabase();
        Cursor cur = mDatabase.rawQuery("SELECT * FROM mybook WHERE title = ? ", new String[] {title});

        // move cursor to first row; null when no row matches
        BookItems bookItems = null;
        if (cur.moveToFirst()) {
            bookItems = new BookItems(cur.getInt(0) ,cur.getInt(1) ,cur.getString(2) , cur.getString(3));
        }


        cur.close();
        closeDatabase();

        return bookItems;
    }


    public ArrayList<BookItems> getbabByCate(int Cate) {
        ArrayList<BookItems> bookItemsList = new ArrayList<BookItems>();

        openDatabase();
        // All rows share one bcate, so this ordering leaves them in scan order; getBabTitleByCate
        // applies the same filter ordered by bid.
        Cursor cur = mDatabase.rawQuery("SELECT * FROM bab WHERE bcate = ?  ORDER BY  bcate " , new String[] {String.valueOf(Cate)});


        // move cursor to first row
        cur.moveToFirst();

        while (cur.isAfterLast() == false) {

            BookItems bookItems = new BookItems(cur.getInt(0), cur.getInt(1),cur.getString(2), cur.getString(3), cur.getInt(4) ,cur.getInt(5));
            bookItemsList.add(bookItems);
            cur.moveToNext();
        }

        cur.close();
        closeDatabase();

        return bookItemsList;
    }


    public BookItems getBookItemsBycate(int id) {


        openDatabase();
        Cursor cur = mDatabase.rawQuery("SELECT * FROM mybook WHERE cate = ? ", new String[] {String.valueOf(id)});

        // move cursor to first row
        cur.moveToFirst();


        BookItems bookItems = new BookItems(cur.getInt(0), cur.getInt(1), cur.getString(2) , cur.getString(3));


        cur.close();
        closeDatabase();

        return bookItems;
    }

    public StringBuilder getBabItemsByCate(int Cate) {

        // Overwrites the shared separator field on every call, so its initial value is replaced
        // from the first call on.
        separator = "\n\n\u06de\u06de\u06de\u06de\u06de\u06de\n\n" ;

        StringBuilder builder = new StringBuilder();


        List<String> strings = new ArrayList<>();

        openDatabase();
        Cursor cur = mDatabase.rawQuery("SELECT * FROM mybook WHERE cate = ?  ORDER BY  cate " , new String[] {String.valueOf(Cate)});


        // move cursor to first row

        cur.moveToFirst();

        while (cur.isAfterLast() == false) {

            BookItems bookItems = new BookItems(cur.getInt(0), cur.getInt(1), cur.getString(2), cur.getString(3));

           // Html.fromHtml parses the title's markup into a Spanned, and concatenating it with a
           // String keeps only its plain text, so tags and styles are dropped. The separator
           // follows every entry, the last included: two rows give title1, separator, title2,
           // separator. An empty cate returns an empty builder.
           builder.append( Html.fromHtml( bookItems.getTitle().toString()) + separator ) ;
            cur.moveToNext();
        }

        cur.close();
        closeDatabase();

        return builder ;
    }

    public BookItems getbabtitle(int id) {


        openDatabase();
        // getbabdatabyid runs the same query and mapping; the row must exist.
        Cursor cur = mDatabase.rawQuery("SELECT * FROM bab WHERE bid = ? ", new String[] {String.valueOf(id)});

        // move cursor to first row
        cur.moveToFirst();


        BookItems bookItems = new BookItems(cur.getInt(0), cur.getInt(1), cur.getString(2) ,  cur.getString(3) , cur.getInt(4) , cur.getInt(5));


        cur.close();
        closeDatabase();

        return bookItems;
    }


    public ArrayList<BookItems> getBabTitleByCate(int Cate) {
        ArrayList<BookItems> bookItemsList = new ArrayList<BookItems>();

        openDatabase();
        // Same bcate filter as getbabByCate, but the list follows bid order.
        Cursor cur = mDatabase.rawQuery("SELECT * FROM bab WHERE bcate = ?  ORDER BY  bid " , new String[] {String.valueOf(Cate)});


        // move cursor to first row
        cur.moveToFirst();

        while (cur.isAfterLast() == false) {

            BookItems bookItems = new BookItems(cur.getInt(0), cur.getInt(1),cur.getString(2), cur.getString(3) , cur.getInt(4) , cur.getInt(5) );
             bookItemsList.add(bookItems);
            cur.moveToNext();
        }

        cur.close();
        closeDatabase();

        return bookItemsList;
    }

    public BookItems getbabdatabyid(int id) {


        openDatabase();
        Cursor cur = mDatabase.rawQuery("SELECT * FROM bab WHERE bid = ? ", new String[] {String.valueOf(id)});

        // move cursor to first row
        cur.moveToFirst();


        BookItems bookItems = new BookItems(cur.getInt(0), cur.getInt(1), cur.getString(2) ,  cur.getString(3) , cur.getInt(4), cur.getInt(5));


        cur.close();
        closeDatabase();

        return bookItems;
    }

    public long makeBab_notenullbyid(int id  ){
        ContentValues values  = new ContentValues();

        // Clears bnote in bab, so getBab_AllNote stops listing the row.
        values.putNull("bnote");

        String where[] = {Integer.toString(id)};
        openDatabase();

        closeDatabase();
        mDatabase = this.getWritableDatabase();

        return  mDatabase.update("bab" , values , " bid =? " , where);



    }


    public long setNote_bab(int id, String bnote ){
        ContentValues values  = new ContentValues();

        // Writes bab.bnote, unlike setBab_Note which writes mybook.note.
        values.put("bnote", bnote);

        String where[] = {Integer.toString(id)};
        openDatabase();

        closeDatabase();
        mDatabase = this.getWritableDatabase();

        return  mDatabase.update("bab" , values , " bid =? " , where);



    }

    public long updatebabfav(int id , int fav ){
        ContentValues values  = new ContentValues();

        values.put("bfav", fav);

        String where[] = {Integer.toString(id)};
        openDatabase();

        closeDatabase();
        mDatabase = this.getWritableDatabase();

        return  mDatabase.update("bab" , values , " bid =? " , where);



    }

    public  List<BookItems> getAllBabFav(int fav) {
        List<BookItems> bookItemsList = new ArrayList<BookItems>();


        openDatabase();
        // Matches bfav exactly; rows set through updatebabfav appear under the value they were
        // given.
        Cursor cur = mDatabase.rawQuery("SELECT * FROM bab WHERE bfav = ? ", new String[] {String.valueOf(fav)});

        // move cursor to first row

        cur.moveToFirst();

        while (cur.isAfterLast() == false) {

            BookItems bookItems = new BookItems(cur.getInt(0), cur.getInt(1), cur.getString(2) ,  cur.getString(3) , cur.getInt(4) , cur.getInt(5));
            bookItemsList.add(bookItems);
            cur.moveToNext();
        }


        cur.close();
        closeDatabase();

        return bookItemsList;
    }



    public  List<BookItems> getBab_AllNote() {
        List<BookItems> bookItemsList = new ArrayList<BookItems>();


        openDatabase();
        // Only SQL NULL is excluded, so a bnote set to an empty string by setNote_bab still counts
        // as a note.
        Cursor cur = mDatabase.rawQuery("SELECT * FROM bab WHERE bnote IS NOT NULL", null);

        // move cursor to first row

        cur.moveToFirst();

        while (cur.isAfterLast() == false) {

            BookItems bookItems = new BookItems(cur.getInt(0), cur.getInt(1), cur.getString(2) ,  cur.getString(3) , cur.getInt(4) , cur.getInt(5));
            bookItemsList.add(bookItems);
            cur.moveToNext();
        }


        cur.close();
        closeDatabase();

        return bookItemsList;
    }

    public List<BookItems> fetchdatabyfilterlist(String btitle)  throws SQLException {
        List<BookItems> bookItemsList = new ArrayList<BookItems>();

        openDatabase();
        // Substring match on btitle capped at 120 rows in scan order; an empty btitle gives %% and
        // matches every non-null btitle, and a null one becomes the text null.
        Cursor   cur = mDatabase.rawQuery("SELECT * FROM  bab  WHERE   btitle  like ?  LIMIT 120 ", new String[] {"%" + btitle + "%"});

        // move cursor to first row
        cur.moveToFirst();

        while (cur.isAfterLast() == false) {

            BookItems bookItems = new BookItems(cur.getInt(0), cur.getInt(1), cur.getString(2) , cur.getString(3) , cur.getInt(4) , cur.getInt(5));

            bookItemsList.add(bookItems);
            cur.moveToNext();
        }


        cur.close();
        closeDatabase();

        return  bookItemsList ;

    }
    public BookItems getChapterTitle(int Cate) {


        openDatabase();
        // First sura row whose scate equals Cate; further rows with that scate are not returned.
        Cursor cur = mDatabase.rawQuery("SELECT * FROM sura WHERE scate = ? ", new String[] {String.valueOf(Cate)});

        // move cursor to first row
        cur.moveToFirst();


        BookItems bookItems = new BookItems(cur.getInt(0), cur.getInt(1), cur.getString(2) ,  cur.getInt(3));


        cur.close();
        closeDatabase();

        return bookItems;
    }






}
