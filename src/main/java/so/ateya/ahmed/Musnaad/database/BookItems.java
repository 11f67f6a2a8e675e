/*
 * Carries one record for several kinds of data: page numbers, speeches, bookmarks and mosnad
 * speeches. Each constructor fills only its own group of fields and leaves the rest at 0 or null.
 * Gson maps JSON keys to fields through the SerializedName annotations. Parcelable support writes
 * and reads every field except exampleList3, and writeToParcel and the Parcel constructor must
 * handle the fields in the same order.
 */
package so.ateya.ahmed.Musnaad.database;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookItems implements Parcelable {
    /**
     * The JSON key comes from the annotation, so renaming a field keeps its key, but changing the
     * annotation changes the key Gson looks for.
     */
    @SerializedName("cate")
    private int cate;
    //pagenumber

    @SerializedName("pid")
    private int pid;
    @SerializedName("pagetitle")
    private String pagetitle;

    @SerializedName("bnote")
    private String bnote;
    @SerializedName("btitle")
    private String btitle;
    @SerializedName("stitle")
    private String stitle;


    @SerializedName("bcate")
    private int bcate;
    @SerializedName("normal")
    private String normal;
    @SerializedName("bfav")
    private int bfav;
    @SerializedName("bnum")
    private int bnum;
    @SerializedName("bid")
    private int bid;
    @SerializedName("scate")
    private int scate;
    @SerializedName("fav")
    private int fav;
    @SerializedName("sfav")
    private int sfav;


    @SerializedName("id")
    private int id;

    @SerializedName("sid")
    private int sid;
    @SerializedName("title")
    private String title;
    /**
     * Not written to a Parcel, so it is null after a parcel round trip; Gson still maps it under
     * its field name, since it is neither transient nor static.
     */
    private List<BookItems> exampleList3;

    /**
     * Leaves every field at 0 or null; Gson can use it before filling in the fields.
     */
    public BookItems() {    }




    //pagenumbers
    public BookItems( int pid, String pagetitle) {
        // Only pid and pagetitle are set; id, title and stitle stay at their defaults.
        this.pid = pid;
        this.pagetitle = pagetitle;
    }

//speeches

    public BookItems( int id,int cate, String title,String normal) {
        // fav is not set here, so speeches built this way start with fav 0.
        this.id=id;
        this.title=title;
        this.normal=normal;
        this.cate=cate;
    }
//bookmark

    public BookItems(int bid, int bcate, String btitle, String bnote,int bnum,int bfav) {
        // Sets the six bookmark fields, but id stays 0, so the adapter's id-based lookups see 0
        // for bookmarks built this way.
        this.bid=bid;
        this.btitle=btitle;
        this.bcate=bcate;
        this.bfav=bfav;
        this.bnote=bnote;
        this.bnum=bnum;

    }
//mosnad speeches


    public BookItems(int sid, int scate, String stitle, int sfav) {
        // Only this constructor sets stitle, which the adapter's filter reads.
        this.sfav = sfav;
        this.sid = sid;
        this.scate = scate;
        this.stitle=stitle;
    }







    /**
     * Returns 0 unless the speech constructor, setId, Gson or a parcel set it.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNormal() {
        return normal;
    }

    public void setNormal(String normal) {
        this.normal = normal;
    }

    public int getCate() {
        return cate;
    }

    public void setCate(int cate) {
        this.cate = cate;
    }


    public int getFav() {
        return fav;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }


    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public String getBtitle() {
        return btitle;
    }

    public void setBtitle(String btitle) {
        this.btitle = btitle;
    }

    public int getBcate() {
        return bcate;
    }

    public void setBcate(int bcate) {
        this.bcate = bcate;
    }

    public int getBfav() {
        return bfav;
    }

    public void setBfav(int bfav) {
        this.bfav = bfav;
    }

    public String getBnote() {
        return bnote;
    }

    public void setBnote(String bnote) {
        this.bnote = bnote;
    }

    public int getBnum() {
        return bnum;
    }

    public void setBnum(int bnum) {
        this.bnum = bnum;
    }



    public int getSfav() {
        return sfav;
    }

    public void setSfav(int sfav) {
        this.sfav = sfav;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getScate() {
        return scate;
    }

    public void setScate(int scate) {
        this.scate = scate;
    }

    public String getStitle() {
        return stitle;
    }

    public void setStitle(String stitle) {
        this.stitle = stitle;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getPagetitle() {
        return pagetitle;
    }

    public void setPagetitle(String pagetitle) {
        this.pagetitle = pagetitle;
    }




    /**
     * Returns the stored list itself, so changes made through it are visible here.
     */
    public List<BookItems> getExampleList3() {
        return exampleList3;
    }

    public void setExampleList3(List<BookItems> exampleList3) {
        this.exampleList3 = exampleList3;
    }

    public static Creator<BookItems> getCREATOR() {
        return CREATOR;
    }

    /**
     * Declares a source of items with a count, lookup by position and close.
     */
    public interface ItemSource {
        public void close();
        public int getCount();
        public BookItems getItem(int position);
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints go through writeValue, which writes a type tag before the boxed value, and strings
        // go through writeString. The Parcel constructor must read them back in exactly this
        // order.
        dest.writeValue(this.pid);
        dest.writeString(this.pagetitle);
        dest.writeValue(this.id);
        dest.writeString(this.title);
        dest.writeString(this.normal);
        dest.writeValue(this.cate);
        dest.writeValue(this.fav);
        dest.writeString(this.btitle);
        dest.writeString(this.bnote);
        dest.writeValue(this.bcate);
        dest.writeValue(this.bfav);
        dest.writeValue(this.bid);
        dest.writeValue(this.bnum);
        dest.writeValue(this.scate);
        dest.writeValue(this.sfav);
        dest.writeValue(this.sid);
        dest.writeString(this.stitle);

    }

    protected BookItems(Parcel in) {
        // readValue returns an Integer that is cast and unboxed. Reading the slots out of order
        // would give a String where an Integer is expected, or swap values between fields. For
        // example, pid 5 is written first and read first.
        this.pid = (Integer) in.readValue(int.class.getClassLoader());
        this.pagetitle = in.readString();
        this.id = (Integer) in.readValue(int.class.getClassLoader());
        this.title = in.readString();
        this.normal=in.readString();
        this.cate = (Integer) in.readValue(int.class.getClassLoader());
        this.fav = (Integer) in.readValue(int.class.getClassLoader());
        this.btitle=in.readString();
        this.bnote=in.readString();
        this.bcate = (Integer) in.readValue(int.class.getClassLoader());
        this.bfav = (Integer) in.readValue(int.class.getClassLoader());
        this.bid = (Integer) in.readValue(int.class.getClassLoader());
        this.bnum = (Integer) in.readValue(int.class.getClassLoader());
        this.scate = (Integer) in.readValue(int.class.getClassLoader());
        this.sfav = (Integer) in.readValue(int.class.getClassLoader());
        this.sid = (Integer) in.readValue(int.class.getClassLoader());
        this.stitle = in.readString();

    }

    /**
     * Parcelable requires this static CREATOR; newArray returns an array whose slots are all null.
     */
    public static final Creator<BookItems> CREATOR = new Creator<BookItems>() {
        @Override
        public BookItems createFromParcel(Parcel source) {
            return new BookItems(source);
        }

        @Override
        public BookItems[] newArray(int size) {
            return new BookItems[size];
        }
    };
}
