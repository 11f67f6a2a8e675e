package so.ateya.ahmed.Musnaad.listview;

/**
 * One background picture offered in the picture list, by its drawable id.
 */
public class DataModel {
    private final int image;

    public DataModel(int image) {
        this.image = image;
    }

    public int getImage() {
        return image;
    }
}
