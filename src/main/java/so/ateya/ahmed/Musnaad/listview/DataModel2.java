package so.ateya.ahmed.Musnaad.listview;

/**
 * One picture of the second picture list.
 */
public class DataModel2 extends DataModel {

    public DataModel2(int image) {
        super(image);
    }
}
