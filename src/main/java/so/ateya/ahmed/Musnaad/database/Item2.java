package so.ateya.ahmed.Musnaad.database;

/**
 * A reading-position record; Details creates one before it saves the position.
 */
public class Item2 {
}
