package so.ateya.ahmed.Musnaad.database;

/**
 * Strips Arabic vowel marks, tanween, shadda, sukun, tatweel and Quranic annotation signs from a
 * string. The result is computed once, in the constructor.
 */
public class ArabicDiacritics {

    private String input;
    private final String output;

    /**
     * A null input throws NullPointerException at the first replaceAll. An empty input gives an
     * empty output.
     */
    public ArabicDiacritics(String input) {
        this.input = input;
        this.output = normalize();
    }

    /**
     * Each pattern is a single code point with no special regex meaning, so every replaceAll
     * deletes that character literally. Removals are independent, so their order does not change
     * the result. Base letters are kept: a letter carrying fatha and shadda comes out as the
     * letter alone, so a 3-character input becomes 1 character.
     */
    private String normalize() {

        // -------------------------- Arabic diacritics ----------------------------------//

        // short diacritics
        input = input.replaceAll("\u064E",""); //  Fatha
        input = input.replaceAll("\u064F",""); //  Damma
        input = input.replaceAll("\u0650",""); //  Kasra

        // double diacritics
        input = input.replaceAll("\u064B",""); //  Fatha tanween
        input = input.replaceAll("\u064C",""); //  Damma tanween
        input = input.replaceAll("\u064D",""); //  Kasra tanween

        // others
        input = input.replaceAll("\u0651",""); //  Shadda
        input = input.replaceAll("\u0652",""); //  Sukun
        // Tatweel only stretches a word, so removing it lets stretched and plain spellings compare
        // equal.
        input = input.replaceAll("\u0640",""); //  Taatweel (Arabic kashida)
        input = input.replaceAll("\u0653",""); //  Maddah above
        input = input.replaceAll("\u0654",""); //  Hamza above

        // --------------------- Quranic Marks ------------------------------------ //

        input = input.replaceAll("\u0670",""); //  Superscript alef
        input = input.replaceAll("\u0617",""); //  Small high zain
        input = input.replaceAll("\u0616",""); //  Small high ligature alef with lam with yeh
        input = input.replaceAll("\u0618",""); //  Small fatha
        input = input.replaceAll("\u0619",""); //  Small damma
        input = input.replaceAll("\u061A",""); //  Small kasra
        input = input.replaceAll("\u06E1",""); //  Small high dotless head of khah
        input = input.replaceAll("\u0655",""); //  Hamza below
        input = input.replaceAll("\u0656",""); //  Small subscript alef
        input = input.replaceAll("\u0615",""); //  Small high tah
        input = input.replaceAll("\u0613",""); //  ARABIC SIGN RADI ALLAHOU ANHU
        input = input.replaceAll("\u06E2",""); //  Small high meem isolated form

        input = input.replaceAll("\u0612",""); //  ARABIC SIGN RAHMATULLAH ALAYHE
        input = input.replaceAll("\u06DA",""); //  Small high jeem
        input = input.replaceAll("\u0614",""); //  ARABIC SIGN TAKHALLUS
        input = input.replaceAll("\u06D7",""); //  Small high ligature qaf with lam with alef maksura
        input = input.replaceAll("\u06D6",""); //  Small high ligature sad with lam with alef maksura
        input = input.replaceAll("\u06D8",""); //  Small high meem initial form
        input = input.replaceAll("\u06D9",""); //  Small high lam alef
        input = input.replaceAll("\u06DB",""); //  Small high three dots
        input = input.replaceAll("\u06DC",""); //  Small high seen
        input = input.replaceAll("\u06E0",""); //  Small high upright rectangular zero
        input = input.replaceAll("\u06E3",""); //  Small low seen
        input = input.replaceAll("\u06E5",""); //  Small waw
        input = input.replaceAll("\u06E6",""); //  Small yeh
        input = input.replaceAll("\u06E7",""); //  Small high yeh
        input = input.replaceAll("\u06E8",""); //  Small high noon
        input = input.replaceAll("\u06E9",""); //  Place of sajdah
        input = input.replaceAll("\u06EA",""); //  empty centre low stop
        input = input.replaceAll("\u06EB",""); //  Empty centre high stop
        input = input.replaceAll("\u06EC",""); //  ROUNDED HIGH STOP WITH FILLED CENTRE
        input = input.replaceAll("\u06ED",""); //  Small low meem


        // tashkheel 4
        input = input.replaceAll("\u0610",""); //  ARABIC SIGN SALLALLAHOU ALAYHE WASSALLAM
        input = input.replaceAll("\u0611",""); //  ARABIC SIGN ALAYHE ASSALLAM
        input = input.replaceAll("\u06DD",""); //  ARABIC END OF AYAH
        input = input.replaceAll("\u06DE",""); //  ARABIC START OF RUB EL HIZB
        input = input.replaceAll("\u0659",""); //  ARABIC ZWARAKAY
        input = input.replaceAll("\u065B",""); //  ARABIC VOWEL SIGN INVERTED SMALL V ABOVE
        input = input.replaceAll("\u065D",""); //  ARABIC REVERSED DAMMA
        input = input.replaceAll("\u065E",""); //  ARABIC FATHA WITH TWO DOTS
        input = input.replaceAll("\u065A",""); //  ARABIC VOWEL SIGN SMALL V ABOVE
        input = input.replaceAll("\u065C",""); //  ARABIC VOWEL SIGN DOT BELOW
        input = input.replaceAll("\u065F",""); //  ARABIC WAVY HAMZA BELOW
        input = input.replaceAll("\u06DF",""); //  ARABIC SMALL HIGH ROUNDED ZERO
        input = input.replaceAll("\u06E4",""); //  QURANIC A SMALL HIGH MADDAH MARK
        input = input.replaceAll("\u0658",""); //  Mark Noon ghunna
        input = input.replaceAll("\u0657",""); //  inverted Damma

        // input now holds the stripped text as well, so it no longer holds the original.
        return input;
    }

    public String getOutput() {
        return output;
    }

}
