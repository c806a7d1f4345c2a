/*
 * Maps a level number to a set of letter tiles and two word lists, then pushes them into
 * GamePage's shared collections. loadLevel picks one of six blocks of 25 levels by threshold. The
 * first two blocks write their tiles as literal index arrays, and the later four derive them from
 * the level's key word returned by wordAt. Every path that does not throw ends in fillWordLists,
 * which shuffles the tiles through GamePage.spIndex and appends both word lists to GamePage. The
 * static fields carry data between these steps, so each loader must assign all three arrays before
 * fillWordLists reads them.
 */
package game.levels;

import app.menu.GamePage;

import java.util.Collections;

/**
 * Static level table. For a level number it sets the letters on offer, as alphabet indexes with
 * 'a' = 0, and the word lists, then hands them to GamePage. All state is static, so each load
 * overwrites what the previous load left.
 */
public class LevelLoader {

    /**
     * Letter tiles of the loaded level as alphabet indexes 0..25, one entry per tile. Repeats are
     * allowed: level 14 holds 14 ('o') twice so that "moon" can be spelled. Once fillWordLists has
     * run, this public array holds the shuffled order, not the order written in the tables below,
     * so readers after a load see the randomized tiles.
     */
    public static int[] letterOrder;
    /**
     * Required words of the current level, appended to GamePage.words in array order. Each case
     * reassigns the array rather than clearing it, so a call that matches no case republishes the
     * previous level's words.
     */
    static String[] words;
    /**
     * Optional extra words for the level. This may be an empty array, which adds nothing to
     * extraWordContainer.
     */
    static String[] bonusWords;
    /**
     * Set to 25 on every loadLevel call, which equals the width of each level block: 0-24, 25-49,
     * and so on up to 125-149.
     */
    static int levelSize;
    /**
     * Returned by wordAt when n has no case, that is outside 0..149. Nothing in this class assigns
     * it, so unless it is set from outside it keeps the static default null, and the block
     * loader's toCharArray call would then throw NullPointerException.
     */
    static String fallbackWord;

    // Shuffles the letter indexes and publishes the current level's word lists.
    public static void fillWordLists() {
        // Expects spIndex to be empty on entry, because nothing here clears it. The copy-back
        // loop below runs to spIndex.size(), so leftover entries would push the index past the
        // end of letterOrder and throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i<letterOrder.length; i++) {
            // Each index is copied into the shared list so that Collections.shuffle can reorder
            // it. Repeated indexes such as the two 15s of level 13 are kept as separate entries,
            // so no tile is lost.
            GamePage.spIndex.add(letterOrder[i]);
        }
        // Randomizes the tile order on every load. A three-tile level such as "dig" can come out
        // in any of 3! = 6 orders, and a level with repeated letters has fewer distinct orders.
        Collections.shuffle(GamePage.spIndex);
        // Writes the shuffled list back over letterOrder in place. Because every loader builds a
        // fresh array for letterOrder, this overwrite never changes the literal tables. It relies
        // on spIndex holding exactly letterOrder.length entries, as the comment above notes.
        for (int i = 0; i<GamePage.spIndex.size(); i++) {
            letterOrder[i] = GamePage.spIndex.get(i);
        }
        // words and extraWordContainer are also only appended to. Entries from an earlier level stay
        // unless they were removed before this call.
        for (int i = 0; i<words.length; i++) {
            // Words go in the order the level's array lists them. The duplicate rule from the
            // comment above also holds here: the same word loaded twice appears twice.
            GamePage.words.add(words[i]);
        }
        // bonusWords must not be null, because an empty array is how a level says it has no
        // extras. A null array would throw NullPointerException at .length after the words had
        // already been appended.
        for (int i = 0; i<bonusWords.length; i++) {
            GamePage.extraWordContainer.add(bonusWords[i]);
        }

    }

    /**
     * Entry point for a level number. The checks run from the highest block floor downward, so
     * each level lands in the first block whose floor it reaches. For example, level 87 fails the
     * 125 and 100 checks, passes 75, and calls loadFourthBlock(12), which looks up wordAt(87)
     * "drever". Levels 0..24 are handled inline. A level that matches nothing, such as a negative
     * one, leaves the static arrays as the previous load set them and publishes them again, or
     * throws NullPointerException in fillWordLists if nothing has been loaded yet.
     */
    public static void loadLevel(int level){
        levelSize=25;
        // Diagnostic trace written to standard output on every load.
        System.out.println(" getting level content "+level);
        // Levels 125 and up go to the sixth block with n = level - 125. Level 130 becomes n = 5,
        // whose key word is "thai". Beyond 149, wordAt has no case and returns fallbackWord.
        if(level>=125){
            loadSixthBlock(level-125);
            // Each return is required because the block loaders already call fillWordLists.
            // Without it, level 130 would also enter the fifth, fourth, third and second blocks,
            // match no inline case, and reach fillWordLists again, appending several levels' words
            // and overwriting letterOrder each time.
            return;
        }
        // Levels 100..124 go to the fifth block. Level 104 gives n = 4 and the key word "almond".
        if(level>=100){
            loadFifthBlock(level-100);
            return;
        }
        // Levels 75..99 go to the fourth block, which adds 75 back before looking up the key word.
        if(level>=75){
            loadFourthBlock(level-75);
            return;
        }
        // Levels 50..74 go to the third block. Level 50 gives n = 0 and wordAt(50) "grape".
        if(level>=50){
            loadThirdBlock(level-50);
            return;
        }
        // Levels 25..49 go to the second block, which writes letterOrder directly instead of
        // deriving it from wordAt.
        if(level>=25){
            loadSecondBlock(level-25);
            return;
        }
        // Only levels 0..24 reach this switch. Each case sets letterOrder, words and bonusWords
        // explicitly, and the trailing comments spell the indexes back as letters.
        switch(level)
        {
            // Three tiles, 'd' = 3, 'i' = 8 and 'g' = 6. The empty bonusWords array makes this
            // level add nothing to the extras.
            case 0:
                letterOrder=new int[]{3, 8, 6};  // d i g //

                words=new String[]{"id","dig"};
                bonusWords=new String[]{};
                break;
            case 1:
                // With 'a' = 0: c = 2, y = 24, i = 8, t = 19. The longest required word, "city",
                // uses each of the four tiles once.
                letterOrder=new int[]{2, 24, 8, 19}; // c y i t //

                words=new String[]{"tic","city"};
                bonusWords=new String[]{"it"};
                break;
            case 2:
                // l = 11, s = 18, u = 20, o = 14. "soul" uses all four tiles, and the two extras
                // use subsets of them.
                letterOrder=new int[]{11, 18, 20, 14};// l s u o //

                words=new String[]{"so","soul"};
                bonusWords=new String[]{"us","sol"};
                break;
            case 3:
                letterOrder=new int[]{2, 0, 19}; // c a t //

                words=new String[]{"at","act","cat"};
                bonusWords=new String[]{"ta"};
                break;
            case 4:
                // The tiles are written a e r, an order that differs from all three required
                // anagrams. fillWordLists shuffles them anyway, so the written order only decides
                // which letters appear, not where they appear.
                letterOrder=new int[]{0, 4, 17};// a e r //

                words=new String[]{"era","are","ear"};
                bonusWords=new String[]{"re"};
                break;
            case 5:
                letterOrder=new int[]{11, 19, 14};// l t o //

                words=new String[]{"to","lot"};
                bonusWords=new String[]{};
                break;
            case 6:
                letterOrder=new int[]{14, 11, 4, 21};// o l e v //

                words=new String[]{"voe","love","vole"};
                bonusWords=new String[]{"lev"};
                break;
            case 7:
                // Four tiles c e r a. The extras "are" and "ear" use three of them.
                letterOrder=new int[]{2, 4, 17, 0}; // c e r a //

                words=new String[]{"ace","car","care","race"};
                bonusWords=new String[]{"are","ear"};
                break;
            case 8:
                letterOrder=new int[]{19, 8, 18}; // t i s //

                words=new String[]{"is","it","sit"};
                bonusWords=new String[]{"its"};
                break;
            case 9:
                letterOrder=new int[]{6, 0, 1};// g a b //

                words=new String[]{"bag","gab"};
                bonusWords=new String[]{"ab"};
                break;
            case 10:
                letterOrder=new int[]{5, 11, 4, 8};// f l e i //

                words=new String[]{"if","lie","file","life"};
                bonusWords=new String[]{"elf"};
                break;
            case 11:
                // Five tiles r o w d l support six required words up to "world" and four extras,
                // all drawn from the same five letters.
                letterOrder=new int[]{17, 14, 22, 3, 11};// r o w d l //

                words=new String[]{"or","owl","row","lord","word","world"};
                bonusWords=new String[]{"do","low","old","rod"};
                break;
            case 12:
                letterOrder=new int[]{13, 8, 6, 10};// n i g k //

                words=new String[]{"in","ink","kin","king"};
                bonusWords=new String[]{"gin"};
                break;
            case 13:
                // Index 15 ('p') is listed twice so that "happy", "app" and "pap", which each need
                // two p's, can be spelled. The shuffle keeps both copies.
                letterOrder=new int[]{24, 0, 15, 7, 15};// y a p h p //

                words=new String[]{"yah","app","hay","pay","yap","happy"};
                bonusWords=new String[]{"hap","ya","pap","ah"};
                break;
            case 14:
                // Index 14 ('o') appears twice to supply the double o in "moon" and "moo".
                letterOrder=new int[]{14, 13, 14, 12};// o n o m //

                words=new String[]{"on","no","moon"};
                bonusWords=new String[]{"moo"};
                break;
            case 15:
                letterOrder=new int[]{12, 4, 8, 19}; // m e i t //

                words=new String[]{"me","tie","emit","item","time"};
                bonusWords=new String[]{"it","mi","mite","met"};
                break;
            case 16:
                // Five distinct tiles u s m c i. The key word "music" uses each of them once.
                letterOrder=new int[]{20, 18, 12, 2, 8};// u s m c i //

                words=new String[]{"us","sim","sum","scum","music"};
                bonusWords=new String[]{"is","cis","ism"};
                break;
            case 17:
                letterOrder=new int[]{18, 6, 17, 20, 0}; // s g r u a //

                words=new String[]{"as","gas","rags","sugar"};
                bonusWords=new String[]{"us","ars","rug","sag"};
                break;
            case 18:
                letterOrder=new int[]{11, 4, 0, 18, 2};// l e a s c //

                words=new String[]{"sea","aces","case","sale","seal","scale"};
                bonusWords=new String[]{"as","leas","sac","ales","lace"};
                break;
            case 19:
                letterOrder=new int[]{6, 14, 3};// g o d //

                words=new String[]{"do","go","dog","god"};
                bonusWords=new String[]{};
                break;
            case 20:
                letterOrder=new int[]{5, 2, 0, 4}; // f c a e //

                words=new String[]{"ace","cafe","face"};
                bonusWords=new String[]{};
                break;
            case 21:
                // m w o a n for "woman"; the seven extras are shorter words made from the same
                // five tiles.
                letterOrder=new int[]{12, 22, 14, 0, 13};// m w o a n //

                words=new String[]{"an","man","now","own","won","woman"};
                bonusWords=new String[]{"no","on","maw","mow","wan","moan","mown"};
                break;
            case 22:
                letterOrder=new int[]{14, 1, 13, 18, 3};// o b n s d //

                words=new String[]{"do","son","sob","dos","nods","snob","bonds"};
                bonusWords=new String[]{"so","don","nobs","nos"};
                break;
            case 23:
                letterOrder=new int[]{19, 8, 6, 17, 4};// t i g r e //

                words=new String[]{"get","rig","tie","grit","tire","tiger"};
                bonusWords=new String[]{"erg","it","re","ire","rite","tier"};
                break;
            case 24:
                // m s i e l. "smile" and the extra "slime" are both full-length anagrams of these
                // five tiles.
                letterOrder=new int[]{12, 18, 8, 4, 11};// m s i e l //

                words=new String[]{"lies","lime","mile","slim","smile"};
                bonusWords=new String[]{"is","slime","me","mils","elms","isle"};
                break;

        }
        // Reached only for levels 0..24, or for levels that match no case, since every block above
        // returned after its own fillWordLists call.
        fillWordLists();
    }

    /**
     * Loads levels 100..124, given n = level - 100. The tiles come from the key word wordAt(n +
     * 100): subtracting 97 (ASCII 'a') from each char gives its index. So "vanilla" becomes {21,
     * 0, 13, 8, 11, 11, 0}, keeping both a's and both l's as separate tiles. The switch on n
     * chooses only the two word lists.
     */
    public static void loadFifthBlock(int n){
        // Adding 100 back restores the absolute level number, which is the key wordAt uses.
        char[] ca = wordAt(n+100).toCharArray();
        // The array is sized to the key word, so the tile count equals its length, seven for
        // "vanilla".
        letterOrder = new int[ca.length];
        for (int i=0; i<ca.length; i++) {
            // The cast applies to ca[i] before the subtraction. 'v' is 118, so 118 - 97 = 21. Any
            // character outside 'a'..'z' would give an index outside 0..25.
            letterOrder[i]=(int)ca[i]-97;
        }
        // loadLevel sends n in 0..24. A value with no case leaves words and bonusWords as the
        // previous load set them, while letterOrder still comes from the new key word.
        switch(n)
        {
            case 0:
                words=new String[] {"ill", "anal", "lava", "nail", "avail", "villa", "vanilla"};
                bonusWords=new String[] {"naval", "avian", "vain", "vial", "lain", "van", "all"};
                break;
            case 1:
                words=new String[] {"but", "tub", "true", "tuber", "butter"};
                bonusWords=new String[] {"rebut", "utter", "tet", "bet"};
                break;
            case 2:
                // The key word "coconut" has two c's and two o's, so the tiles include both pairs,
                // which the required word "coconut" needs.
                words=new String[] {"con", "cot", "nut", "ton", "onto", "count", "coconut"};
                bonusWords=new String[] {"unto", "coot", "out", "cut"};
                break;
            case 3:
                words=new String[] {"hot", "cost", "host", "shot", "scotch"};
                bonusWords=new String[] {"scot", "hots", "sot"};
                break;
            case 4:
                words=new String[] {"damn", "land", "load", "modal", "almond"};
                bonusWords=new String[] {"mold", "moan", "loan", "nodal"};
                break;
            case 5:
                words=new String[] {"coo", "ice", "ick", "cook", "cookie"};
                // The key word "cookie" gets no extras, so extraWordContainer gains nothing for
                // this level.
                bonusWords=new String[] {};
                break;
            case 6:
                // The key word "cardamom" gives eight tiles with a twice and m twice. "comma" and
                // "madam" depend on those doubled letters.
                words=new String[] {"card", "coma", "cord", "aroma", "comma", "drama", "cardamom"};
                bonusWords=new String[] {"macro", "madam", "roam", "orca", "cram"};
                break;
            case 7:
                words=new String[] {"pea", "cake", "pace", "pack", "peak", "puck", "cupcake"};
                bonusWords=new String[] {"up", "kep", "puke", "peck", "ceca"};
                break;
            case 8:
                words=new String[] {"bay", "bake", "bare", "beak", "break", "bakery"};
                bonusWords=new String[] {"yerba", "year", "rake", "bear"};
                break;
            case 9:
                words=new String[] {"dig", "pig", "ding", "undid", "duping", "pudding"};
                bonusWords=new String[] {"ping", "dung", "pin", "nip", "dug"};
                break;
            case 10:
                words=new String[] {"mare", "alarm", "clear", "cream", "camera", "caramel"};
                bonusWords=new String[] {"calmer", "lamer", "meal", "male", "lame"};
                break;
            case 11:
                words=new String[] {"dew", "owe", "wed", "drew", "doper", "power", "powder"};
                bonusWords=new String[] {"roped", "wore", "prow", "doer"};
                break;
            case 12:
                // The key word "essence" gives three e tiles and two s tiles, enough for "sense"
                // and "essence".
                words=new String[] {"ens", "see", "seen", "scene", "sense", "essence"};
                bonusWords=new String[] {"sees", "cee"};
                break;
            case 13:
                words=new String[] {"ham", "ohm", "coma", "macho", "mocha"};
                bonusWords=new String[] {"am", "mach", "oh"};
                break;
            case 14:
                words=new String[] {"ops", "coop", "cops", "oops", "scoop"};
                bonusWords=new String[] {"coo", "sop"};
                break;
            case 15:
                // The key word "darkness" yields eight tiles with s doubled, allowing "ass" and
                // the full word.
                words=new String[] {"ass", "desk", "send", "earns", "naked", "snare", "darkness"};
                bonusWords=new String[] {"darknes", "sedan", "knead", "darken"};
                break;
            case 16:
                words=new String[] {"acid", "coin", "scan", "icons", "sonic", "casino", "danisco"};
                bonusWords=new String[] {"anodic", "adonic", "disco", "soda", "said"};
                break;
            case 17:
                // The key word "quality" gives 'q' = 113 - 97 = 16 among seven distinct tiles.
                words=new String[] {"lay", "quit", "tail", "quality"};
                bonusWords=new String[] {"quilt", "lit", "it"};
                break;
            case 18:
                // The key word "coffee" doubles both f and e, which "off", "fee" and "coffee"
                // require.
                words=new String[] {"cee", "fee", "foe", "off", "coffee"};
                bonusWords=new String[] {"of"};
                break;
            case 19:
                words=new String[] {"cart", "cast", "stud", "crust", "ducat", "custard"};
                bonusWords=new String[] {"dutar", "scar", "cuts", "rats", "curd", "rust"};
                break;
            case 20:
                words=new String[] {"pi", "pan", "pin", "pain", "panic", "pinca"};
                bonusWords=new String[] {"nap", "cap", "can"};
                break;

            case 21:
                words=new String[] {"uke", "heck", "hunk", "neck", "chunk", "kuchen"};
                bonusWords=new String[] {"nuke", "he"};
                break;
            case 22:
                words=new String[] {"hack", "lace", "chalk", "hackle", "lekach"};
                bonusWords=new String[] {"leak", "lack", "kale", "ale"};
                break;
            case 23:
                words=new String[] {"far", "ref", "war", "wear", "fear", "wafer"};
                bonusWords=new String[] {"raw", "awe"};
                break;
            case 24:
                words=new String[] {"kina", "park", "pink", "rank", "prank", "parkin"};
                bonusWords=new String[] {};
                break;
            case 25:
                words=new String[] {"zen", "lien", "zein", "zine", "liner", "linzer"};
                bonusWords=new String[] {"rile", "lie", "riel"};
                break;

        }
        // Publishes the tiles built above together with this case's word lists.
        fillWordLists();
    }
    /**
     * Handles levels 75..99 with the same scheme as the fifth block: tiles come from wordAt(n +
     * 75), and the lists come from the switch. For level 75, n = 0 and the key word is "ant". That
     * gives a = 97 - 97 = 0, n = 110 - 97 = 13 and t = 116 - 97 = 19, so letterOrder is {0, 13,
     * 19} before shuffling.
     */
    public static void loadFourthBlock(int n){
        // Adding 75 back turns n into the absolute level number expected by wordAt.
        char[] ca = wordAt(n+75).toCharArray();
        letterOrder = new int[ca.length];
        for (int i=0; i<ca.length; i++) {
            // Same char-to-index step as the other derived blocks, so a repeated letter in the key
            // word becomes a repeated tile.
            letterOrder[i]=(int)ca[i]-97;
        }
        switch(n)
        {
            case 0:
                words=new String[] {"an","at", "ant", "tan"};
                bonusWords=new String[] {"ta"};
                break;
            case 1:
                words=new String[] {"ale", "cam", "acme", "came", "meal", "camel"};
                bonusWords=new String[] {"male", "mace", "lace", "calm", "lea"};
                break;
            case 2:
                words=new String[] {"yon", "yod", "ode", "eon", "yoked", "donkey"};
                bonusWords=new String[] {"yond", "doyen", "done", "deny", "one", "key", "den"};
                break;
            case 3:
                // The key word "dolphin" gives seven tiles. "pinhold" is a second full-length
                // arrangement of the same letters.
                words=new String[] {"hi", "dip", "pion", "plod", "ploid", "dolphin", "pinhold"};
                bonusWords=new String[] {"idol", "hold", "hind", "nip", "oil", "old"};
                break;
            case 4:
                // The key word "bat" gives b = 98 - 97 = 1, so the tiles are {1, 0, 19}.
                words=new String[] {"at", "bat", "tab"};
                bonusWords=new String[] {"ta"};
                break;
            case 5:
                words=new String[] {"bed", "bra", "aged", "bear", "dear", "grade", "badger"};
                bonusWords=new String[] {"bad", "bade", "bard", "bead", "badge", "garbed", "rebag"};
                break;
            case 6:
                words=new String[] {"eel", "gel", "able", "glee", "eagle", "gable", "beagle"};
                bonusWords=new String[] {"bagel", "gale", "bale", "lee", "lea"};
                break;
            case 7:
                words=new String[] {"aim", "main", "mica", "mania", "manic", "maniac", "caiman"};
                bonusWords=new String[] {"man", "cam"};
                break;
            case 8:
                words=new String[] {"dee", "red", "dere", "reed", "deer"};
                bonusWords=new String[] {"re"};
                break;
            case 9:
                // The key word "catfish" has seven distinct letters c a t f i s h, and every
                // listed word is drawn from them.
                words=new String[] {"hic", "cast", "cash", "chat", "fish", "shift", "faith", "catfish"};
                bonusWords=new String[] {"shaft", "facts", "aitch", "this", "itch"};
                break;
            case 10:
                // The key word "akbash" gives three a tiles, which "akbash" and "abash" each need.
                words=new String[] {"aah", "ash", "ahas", "baas", "bash", "bask", "abash", "akbash"};
                bonusWords=new String[] {"has", "aas", "aahs", "ask"};
                break;
            case 11:
                // The key word "cheetah" doubles both e and h, which "cheetah" and "hatch" rely
                // on.
                words=new String[] {"hate", "heat", "cheat", "hatch", "teach", "cheetah"};
                bonusWords=new String[] {"hetch", "tech", "each", "tea", "hat"};
                break;
            case 12:
                words=new String[] {"red", "deer", "ever", "reed", "veer", "erred", "drever"};
                bonusWords=new String[] {"eve", "err"};
                break;
            case 13:
                words=new String[] {"doe", "mud", "demo", "dome", "redo", "doors", "dormouse"};
                bonusWords=new String[] {"urosome", "soured", "mouser", "dorsum"};
                break;
            case 14:
                words=new String[] {"be", "bar", "bare", "bear"};
                bonusWords=new String[] {"bra", "are", "era"};
                break;
            case 15:
                words=new String[] {"rev", "bear", "eave", "verb", "brave", "reave", "beaver"};
                bonusWords=new String[] {"breve", "vear", "aver", "bee"};
                break;
            case 16:
                // The key word "baboon" gives two b tiles and two o tiles, needed by "baboon",
                // "nabob" and "boon".
                words=new String[] {"ban", "boa", "boon", "nabob", "baboon"};
                bonusWords=new String[] {"bob", "nab", "nob"};
                break;
            case 17:
                words=new String[] {"sin", "sob", "bins", "snob", "bison"};
                bonusWords=new String[] {"son", "nibs", "nobs", "ions"};
                break;
            case 18:
                words=new String[] {"nab", "barn", "rain", "rami", "brain", "birman"};
                bonusWords=new String[] {"mbira", "bairn", "main", "barm", "ran"};
                break;
            case 19:
                words=new String[] {"arc", "cab", "car", "bra", "crab"};
                bonusWords=new String[] {"bar"};
                break;
            case 20:
                words=new String[] {"go", "cog", "ego", "keg", "gecko"};
                bonusWords=new String[] {};
                break;
            case 21:
                words=new String[] {"hen", "hoe", "nor", "hero", "horn", "heron", "honer"};
                bonusWords=new String[] {"hone", "roe", "rho"};
                break;
            case 22:
                // The key word "fox" gives {5, 14, 23}, since x is 120 - 97 = 23. This level has
                // no extras.
                words=new String[] {"ox", "of", "fox"};
                bonusWords=new String[] {};
                break;
            case 23:
                // The key word "elephant" has e twice, and "heptane" and "eaten" use both copies.
                words=new String[] {"heap", "late", "path", "plan", "eaten", "planet", "elephant"};
                bonusWords=new String[] {"heptane", "ethane", "plate", "plane", "leant", "tape", "plea"};
                break;
            case 24:
                words=new String[] {"fog", "for", "fro", "frog"};
                bonusWords=new String[] {"go", "of", "or"};
                break;
        }
        // Runs after the switch so that the matched case has set both word arrays first.
        fillWordLists();
    }
    /**
     * Handles levels 25..49 with n = level - 25. Unlike the later blocks it does not call wordAt;
     * each case writes letterOrder as a literal. For case 0, {15, 17, 0, 6, 20, 4} spells p r a g
     * u e, the same letters as wordAt(25).
     */
    public static void loadSecondBlock(int n){
        switch(n)
        {
            case 0:
                letterOrder=new int[]{15, 17, 0, 6, 20, 4};
                words=new String[] {"gap", "peg", "ague", "urea", "auger", "grape", "prague"};
                bonusWords=new String[] {"parge", "pear", "reap", "aper", "rug", "pug"};
                break;
            case 1:
                letterOrder=new int[]{15, 20, 4, 17, 19, 14};
                words=new String[] {"opt", "pet", "poet", "pout", "true", "outer", "troupe", "puerto"};
                bonusWords=new String[] {"route", "erupt", "repot", "pouter", "rout", "top"};
                break;
            case 2:
                letterOrder=new int[]{3, 20, 1, 11, 8, 13};
                words=new String[] {"bid", "dub", "blind", "build", "dublin"};
                bonusWords=new String[] {"bud", "bun", "lid", "unbid", "nil"};
                break;
            case 3:
                letterOrder = new int[]{8, 18, 17, 0, 4, 11};
                words=new String[] {"lear", "real", "sail", "arise", "laser", "serial", "israel"};
                bonusWords=new String[] {"isle","sailer", "riles", "liars", "seral", "sear", "seal", "leas", "lier"};
                break;
            case 4:
                // Index 4 ('e') appears twice, as "eve", "even", "evince" and "venice" need two
                // e's.
                letterOrder=new int[]{21, 4, 13, 8, 2, 4};
                words=new String[] {"eve", "vie", "even", "vice", "niece", "evince", "venice"};
                bonusWords=new String[] {"nice", "vee", "cee", "in"};
                break;
            case 5:
                letterOrder=new int[]{13, 4, 3, 24, 14};
                words=new String[] {"den", "doe", "end", "yen", "yond", "done", "doyen"};

                bonusWords=new String[] {"deny", "dye", "one", "dyne", "ode"};
                break;
            case 6:
                // e appears twice for "europe", "peer" and "rupee".
                letterOrder=new int[]{4, 20, 17, 14, 15, 4};
                words=new String[] {"euro", "peer", "pour", "pure", "rope", "rupee", "europe"};
                bonusWords=new String[] {"pore", "repo", "roe", "up", "per"};
                break;
            case 7:
                // Index 11 ('l') is doubled for "doll", "roll", "dollar" and "all".
                letterOrder=new int[]{3, 14, 11, 11, 0, 17};
                words=new String[] {"ad", "lad", "doll", "lord", "oral", "roll", "dollar"};
                bonusWords=new String[] {"all", "droll", "old", "rod", "road","oar", "ado"};
                break;
            case 8:
                letterOrder=new int[]{15, 14, 20, 13, 3};
                words=new String[] {"un", "duo", "pond", "undo", "upon", "pound"};
                bonusWords=new String[] {"nod", "pun", "up", "un"};
                break;
            case 9:
                letterOrder=new int[]{17, 8, 0, 11};
                words=new String[] {"air", "aril", "liar", "rail", "rial"};
                bonusWords=new String[] {"lari", "lira", "ail"};
                break;
            case 10:
                letterOrder=new int[]{3, 8, 13, 0, 17};
                words=new String[] {"ad", "ran", "raid", "drain", "ranid", "dinar"};
                bonusWords=new String[] {"rain", "rind", "and", "aid"};
                break;
            case 11:
                // k u w a i t, six distinct tiles. 'w' is index 22.
                letterOrder = new int[]{10, 20, 22, 0, 8, 19};
                words=new String[] {"kat", "kit", "wit", "wauk", "wait", "kuwait"};
                bonusWords=new String[] {"tau", "taw"};
                break;
            case 12:
                // o (14) and n (13) each appear twice, which "london", "noon" and "loon" require.
                letterOrder = new int[]{11, 14, 13, 3, 14, 13};
                words=new String[] {"loo", "loon", "noon", "london"};
                bonusWords=new String[] {"nod"};
                break;
            case 13:
                letterOrder = new int[]{19, 14, 10, 24, 14};
                words=new String[] {"too", "toy", "took", "tokyo"};
                bonusWords=new String[] {"to"};
                break;
            case 14:
                // n (13) is doubled for "vienna", "inn" and "nine".
                letterOrder = new int[]{21, 8, 4, 13, 13, 0};
                words=new String[] {"inn", "van", "via", "nave", "nine", "vine", "venin", "vienna"};
                bonusWords=new String[] {"naive", "inane", "vein", "nevi", "aven"};
                break;
            case 15:
                letterOrder = new int[]{15, 0, 17, 8, 18};
                words=new String[] {"ais", "sir", "spa", "pair", "sari", "paris"};
                bonusWords=new String[] {"pars", "rips", "spar", "pis", "asp"};
                break;
            case 16:
                // y (24) appears twice because "sydney" contains two y's.
                letterOrder = new int[]{18, 24, 3, 13, 4, 24};
                words=new String[] {"ye", "dey", "ens", "send", "dynes", "sydney"};
                bonusWords=new String[] {"ends", "deny", "den"};
                break;
            case 17:
                // d (3) appears twice for "madrid" and "dad".
                letterOrder = new int[]{12, 0, 3, 17, 8, 3};
                words=new String[] {"aim", "arm", "dad", "dim", "dram", "maid", "madrid"};
                bonusWords=new String[] {"amid", "raid", "did", "dam", "aid"};
                break;
            case 18:
                letterOrder = new int[]{17, 14, 12, 4};
                words=new String[] {"re", "roe", "more", "rome"};
                bonusWords=new String[] {"ore", "or"};
                break;
            case 19:
                letterOrder = new int[]{12, 20, 13, 8, 2, 7};
                words=new String[] {"him", "chin", "inch", "much", "cumin", "munch", "munich"};
                bonusWords=new String[] {"mucin", "humic", "chum", "hic"};
                break;
            case 20:
                letterOrder = new int[]{12, 4, 23, 8, 2, 14};
                words=new String[] {"ox", "ice", "mix", "come", "mice", "mexico"};
                bonusWords=new String[] {"ex", "xi"};
                break;
            case 21:
                letterOrder = new int[]{1, 17, 20, 6, 4, 18};
                words=new String[] {"bug", "sub", "ruse", "user", "rebus", "surge", "bruges"};
                bonusWords=new String[] {"urges", "grub", "burs", "rub", "bus", "erg"};
                break;
            case 22:
                // 'q' is index 16, and e (4) is doubled for "quebec" and "bee".
                letterOrder = new int[]{16, 20, 4, 1, 4, 2};
                words=new String[] {"be", "bee", "cee", "cub", "cube", "quebec"};
                bonusWords=new String[] {"cue"};
                break;
            case 23:
                letterOrder = new int[]{11, 8, 18, 1, 14, 13};
                words=new String[] {"bin", "bios", "lion", "lobs", "slob", "soil", "lisbon"};
                bonusWords=new String[] {"loins", "bison", "silo", "nils", "nobs", "nil"};
                break;
            case 24:
                // e (4) is doubled, which "bergen", "green" and "gee" need.
                letterOrder = new int[]{1, 4, 17, 6, 4, 13};
                words=new String[] {"ben", "gee", "beer", "bene", "genre", "green", "bergen"};
                bonusWords=new String[] {"been", "beg"};
                break;
        }

        // Publishes this block's literal tiles with the matching word lists. It relies on the
        // switch having matched, or else the previous arrays are reused.
        fillWordLists();
    }
    /**
     * Handles levels 125..149 with n = level - 125. Tiles come from wordAt(n + 125), and otherwise
     * the flow matches the fifth block.
     */
    public static void loadSixthBlock(int n){
        // An extra trace that only this block prints, ahead of the one in wordAt.
        System.out.println(" in sixth "+n);
        // For n = 0 the key word is "french", which gives {5, 17, 4, 13, 2, 7}: f = 102 - 97, r =
        // 114 - 97, and so on.
        char[] ca = wordAt(n+125).toCharArray();
        letterOrder = new int[ca.length];
        for (int i=0; i<ca.length; i++) {
            // Repeated letters carry through: "filipino" at n = 10 produces index 8 ('i') three
            // times.
            letterOrder[i]=(int)ca[i]-97;
        }
        switch(n){
            case 0:
                words=new String[] {"fen", "hen", "ref", "chef", "fern", "french"};
                bonusWords=new String[] {"her"};
                break;
            case 1:
                words=new String[] {"eek", "keg", "eker", "geek", "greek"};
                bonusWords=new String[] {"eke", "erg", "reek", "gee"};
                break;
            case 2:
                words=new String[] {"gel", "nil", "glen", "sign", "single", "english"};
                bonusWords=new String[] {"sin", "line", "nigh", "gin", "lie", "sing", "hinge", "shine", "sleigh"};
                break;
            case 3:
                // The key word "hindi" gives five tiles with i doubled, used by "hindi" itself.
                words=new String[] {"din", "hid", "hind", "hindi"};
                bonusWords=new String[] {"in", "hi", "id"};
                break;
            case 4:
                words=new String[] {"sir", "sun", "anus", "sarin", "russian"};
                bonusWords=new String[] {"sinus", "saris", "ruins", "ran"};
                break;
            case 5:
                words=new String[] {"hi", "it", "hat","hit", "thai"};
                bonusWords=new String[] {"ta"};
                break;
            case 6:
                words=new String[] {"chin", "scene", "since", "inches", "chinese"};
                bonusWords=new String[] {"chis", "hecs", "sheen", "niches"};
                break;
            case 7:
                words=new String[] {"hew", "hide", "hiss", "shed", "dish", "swedish"};
                bonusWords=new String[] {"sew", "dew", "side", "weds", "wise", "wish", "hides", "swish"};
                break;
            case 8:
                words=new String[] {"hops", "lisp", "soil", "spoil", "polish"};
                bonusWords=new String[] {"phi", "pis", "lips", "ship", "shop", "slop", "slip", "silo", "soli"};
                break;
            case 9:
                words=new String[] {"air", "arc", "crab", "crib", "arabic"};
                bonusWords=new String[] {"bar", "bra", "cab", "rib", "abaci"};
                break;
            case 10:
                words=new String[] {"fin", "lop", "flip", "pion", "filipino"};
                bonusWords=new String[] {"fop", "lip", "pin", "nip", "flop", "foil", "lion", "pili"};
                break;
            case 11:
                words=new String[] {"fish", "shin", "finish", "finnish"};
                bonusWords=new String[] {"finis", "inns", "ifs", "ins"};
                break;
            case 12:
                // "fula" gives only four tiles, so this level has four short words and no extras.
                words=new String[] {"fa", "la", "flu", "fula"};
                bonusWords=new String[] {};
                break;
            case 13:
                words=new String[] {"me", "hem", "her", "khmer"};
                bonusWords=new String[] {"eh", "em", "re"};
                break;
            case 14:
                words=new String[] {"earn", "near", "rank", "krona", "oaken", "korean"};
                bonusWords=new String[] {"krone", "roan", "reak", "kern", "oar", "oak", "nor"};
                break;
            case 15:
                words=new String[] {"moo", "moor", "room", "oromo"};
                bonusWords=new String[] {"or"};
                break;
            case 16:
                words=new String[] {"air", "oar", "ray", "airy","oriya"};
                bonusWords=new String[] {"yar"};
                break;
            case 17:
                // The key word "tagalog" doubles both a and g, which "gaga" and "agog" depend on.
                words=new String[] {"gag", "goal", "goat", "toga", "gloat", "tagalog"};
                bonusWords=new String[] {"alto", "tag", "gaga", "agog", "lag", "got"};
                break;
            case 18:
                words=new String[] {"aim", "mat", "mail", "malt", "tail", "tamil"};
                bonusWords=new String[] {"tam", "mil", "lit", "ail"};
                break;
            case 19:
                words=new String[] {"hut", "kit", "husk", "shirk", "skirt", "turkish"};
                bonusWords=new String[] {"hurt", "shut", "stir", "shirt", "turks"};
                break;
            case 20:
                words=new String[] {"bus", "bee", "muse", "seem", "umber", "resume", "burmese"};
                bonusWords=new String[] {"bum", "rub", "rum", "beer", "sure", "user", "reuse"};
                break;
            case 21:
                words=new String[] {"game", "gear", "gram", "rage", "manger", "german"};
                bonusWords=new String[] {"name", "rang", "mean", "gamer", "range"};
                break;
            case 22:
                words=new String[] {"sat", "tin", "task", "train", "stairs", "sanskrit"};
                bonusWords=new String[] {"stinks", "snark", "stark", "star", "snit"};
                break;
            case 23:
                words=new String[] {"sea", "toe", "east", "nose", "noise", "tennis", "estonian"};
                // Fourteen extras. Each is appended to GamePage.extraWordContainer in this order,
                // the same as any shorter list.
                bonusWords=new String[] {"ton", "tie", "net", "sin", "one", "eats", "none", "site", "notes", "sine", "nosane", "nation", "tension", "tonnes"};
                break;
            case 24:
                words=new String[] {"cut", "duct", "thud", "dutch"};
                bonusWords=new String[] {"uh", "cud", "hut"};
                break;

        }
        // Runs last so that letterOrder, words and bonusWords all belong to the same level when
        // they are published.
        fillWordLists();
    }
    /**
     * Handles levels 50..74 with n = level - 50, taking the tiles from wordAt(n + 50). Level 52
     * gives "banana", which becomes {1, 0, 13, 0, 13, 0}: three a tiles and two n tiles, exactly
     * what "banana" needs.
     */
    public static void loadThirdBlock(int n){
        char[] ca = wordAt(n+50).toCharArray();
        letterOrder = new int[ca.length];
        for (int i=0; i<ca.length; i++) {
            // Same subtraction as the other derived blocks, so each key word char becomes one tile
            // index.
            letterOrder[i]=(int)ca[i]-97;
        }
        switch(n)
        {
            case 0:
                words=new String[] {"peg","rap","gear","page","pear","grape","pager"};
                bonusWords=new String[] {"ape","parge", "rage","pare","gape", "rag","pea","reap"};
                break;
            case 1:
                words=new String[] {"ago","ego","gone","near","anger","organ","orange"};
                bonusWords=new String[] {"oar","range","nor","one","negro","ore","goner","rang","gore","ergon","earn","ran","ergo","groan"};
                break;
            case 2:
                // The tiles come from "banana", so the short words reuse its repeated a and n
                // tiles.
                words=new String[] {"ab","ban","nab","banana"};
                bonusWords=new String[] {"baa","an"};
                break;
            case 3:
                words=new String[] {"hey","lye","heel","chyle","leech","lychee"};
                bonusWords=new String[] {"eye","eely","lye"};
                break;
            case 4:
                words=new String[] {"ape","lap","app","pea","leap","plea","apple"};
                bonusWords=new String[] {"peal","ale","lea","palp","pale"};
                break;
            case 5:
                words=new String[] {"he","cry","her","rye","cherry"};
                bonusWords=new String[] {"ye","err"};
                break;
            case 6:
                words=new String[] {"elm","men","lone","noel","omen","melon","lemon"};
                bonusWords=new String[] {"mole","lone","enol","eon"};
                break;
            case 7:
                words=new String[] {"gam","nag","moan","among","mango"};
                bonusWords=new String[] {"ago"};
                break;
            case 8:
                // The key word "papaya" gives two p tiles and three a tiles, which "papaya" and
                // "papa" require.
                words=new String[] {"ya", "pap", "yap","papa","papaya"};
                bonusWords=new String[] {"app","pay"};
                break;
            case 9:
                words=new String[] {"ape","ache","cape","heap","cheap","peach"};
                bonusWords=new String[] {"pace","each","chap","pea"};
                break;
            case 10:
                words=new String[] {"un","ice","nice","quince"};
                bonusWords=new String[] {"in","cue"};
                break;
            case 11:
                words=new String[] {"ate","eat","tad","tea","date"};
                bonusWords=new String[] {"eta"};
                break;

            case 12:
                words=new String[] {"mu","up","ump","lump","plum"};
                // The key word "plum" gets no extras.
                bonusWords=new String[] {};
                break;
            case 13:
                words=new String[] {"asp","oat","sap","post","soap","taps","pasta","sapota"};
                bonusWords=new String[] {"tapas","tops","spot","opts","sot","pat"};
                break;
            case 14:
                words=new String[] {"aas","alas","as","ask","salak"};
                bonusWords=new String[] {"la"};

                break;
            case 15:
                words=new String[] {"awn","ion","kin","oak","wink", "know","kiwano"};
                bonusWords=new String[] {"now","own","kaon","akin","on"};
                break;
            case 16:
                words=new String[] {"qat", "alto", "auto","lout","quota","loquat"};
                bonusWords=new String[] {"qua"};
                break;
            case 17:
                words=new String[] {"loop", "oleo", "mope","polo","pool","pomelo"};
                bonusWords=new String[] {"mop","poem","me","lope"};
                break;
            case 18:
                words=new String[] {"gal","lag","loan","goal","gonna","longan"};
                bonusWords=new String[] {"longa","long","anon","log","nag"};
                break;
            case 19:
                words=new String[] {"bum", "balm", "lamb","maul","album","jambul"};
                bonusWords=new String[] {"alb","alum","bam"};
                break;
            case 20:
                words=new String[] {"sad", "son", "dons","soda","mason","nomad","damson"};
                bonusWords=new String[] {"monads","moans","sand","nods","mans","dams"};
                break;
            case 21:
                words=new String[] {"can", "acne", "cane","nance"};
                bonusWords=new String[] {"en"};
                break;
            case 22:
                words=new String[] {"of", "foe", "oaf","feijoa"};
                bonusWords=new String[] {"if"};
                break;
            case 23:
                // The key word "jujube" gives j = 106 - 97 = 9 twice and u twice. Only two
                // required words are listed, and there are no extras.
                words=new String[] {"be", "jujube"};
                bonusWords=new String[] {};
                break;
            case 24:
                words=new String[] {"urn", "arid", "ruin","nadir","durian"};
                bonusWords=new String[] {"dinar","darn","air","and","raid","rain"};
                break;
        }
        // Publishes the tiles derived from the key word along with the case's lists.
        fillWordLists();
    }

    /**
     * Maps an absolute level number to its key word, in six runs of 25 that match loadLevel's
     * blocks. In this class only the third to sixth block loaders call it, turning the returned
     * word into tiles. Entries 0..49 name the words of the first two blocks, which write their
     * letters out as literals instead. Any n without a case, such as 150 or -1, falls through to
     * fallbackWord.
     */
    public static String wordAt(int n) {
        // Printed for every lookup, including lookups that fall back.
        System.out.println(" taking word for n "+n);
        switch(n)
        {
            // Entries 0..24 line up with loadLevel's inline cases. For example, "dig" here has the
            // same letters as case 0's tiles {3, 8, 6}.
            case 0:return "dig";
            case 1:return "city";
            case 2:return "soul";
            case 3:return "cat";        
            case 4:return "ear";
            case 5:return "lot";
            case 6:return "vole";
            case 7:return "race";
            case 8:return "sit";
            case 9:return "gab";
            case 10:return "life";
            case 11:return "world";
            case 12:return "king";
            case 13:return "happy";
            case 14:return "moon";
            case 15:return "time";
            case 16:return "music";
            case 17:return "sugar";
            case 18:return "scale";
            case 19:return "god";
            case 20:return "face";
            case 21:return "woman";
            case 22:return "bonds";
            case 23:return "tiger";
            case 24:return "smile";

            // Start of the 25..49 run, the key words for loadSecondBlock's levels.
            case 25:return "prague";        
            case 26:return "puerto";
            case 27:return "dublin";
            case 28:return "israel";
            case 29:return "venice";
            case 30:return "doyen";
            case 31:return "europe";
            case 32:return "dollar";
            case 33:return "pound";
            case 34:return "rial";
            case 35:return "dinar";
            case 36:return "kuwait";
            case 37:return "london";
            case 38:return "tokyo";
            case 39:return "vienna";
            case 40:return "paris";
            case 41:return "sydney";
            case 42:return "madrid";
            case 43:return "rome";
            case 44:return "munich";
            case 45:return "mexico";
            case 46:return "bruges";
            case 47:return "quebec";
            case 48:return "lisbon";
            case 49:return "bergen";

            // 50..74, reached from loadThirdBlock as n + 50.
            case 50:return "grape";
            case 51:return "orange";
            case 52:return "banana";
            case 53:return "lychee";
            case 54:return "apple";
            case 55:return "cherry";
            case 56:return "lemon";
            case 57:return "mango";
            case 58:return "papaya";
            case 59:return "peach";
            case 60:return "quince";
            case 61:return "date";
            case 62:return "plum";
            case 63:return "sapota";
            case 64:return "salak";
            case 65:return "kiwano";
            case 66:return "loquat";
            case 67:return "pomelo";
            case 68:return "longan";
            case 69:return "jambul";
            case 70:return "damson";
            case 71:return "nance";
            case 72:return "feijoa";
            case 73:return "jujube";
            case 74:return "durian";

            // 75..99, reached from loadFourthBlock as n + 75.
            case 75:return "ant";        
            case 76:return "camel";
            case 77:return "donkey";
            case 78:return "dolphin";        
            case 79:return "bat";
            case 80:return "badger";
            case 81:return "beagle";
            case 82:return "caiman";
            case 83:return "deer";
            case 84:return "catfish";
            case 85:return "akbash";
            case 86:return "cheetah";
            case 87:return "drever";
            case 88:return "dormouse";
            case 89:return "bear";
            case 90:return "beaver";
            case 91:return "baboon";
            case 92:return "bison";
            case 93:return "birman";
            case 94:return "crab";
            case 95:return "gecko";
            case 96:return "heron";
            case 97:return "fox";
            case 98:return "elephant";
            case 99:return "frog";

            // 100..124, reached from loadFifthBlock as n + 100.
            case 100:return "vanilla";   
            case 101:return "butter";
            case 102:return "coconut";
            case 103:return "scotch";
            case 104:return "almond";       
            case 105:return "cookie";     
            case 106:return "cardamom";
            case 107:return "cupcake";
            case 108:return "bakery";
            case 109:return "pudding";
            case 110:return "caramel";
            case 111:return "powder";
            case 112:return "essence";
            case 113:return "mocha";
            case 114:return "scoop";
            case 115:return "darkness";
            case 116:return "danisco";
            case 117:return "quality";
            case 118:return "coffee";
            case 119:return "custard";
            case 120:return "pinca";
            case 121:return "kuchen";
            case 122:return "lekach";  
            case 123:return "wafer";
            case 124:return "parkin";

            // 125..149, reached from loadSixthBlock as n + 125. 149 is the highest number with a
            // case.
            case 125:return "french";
            case 126:return "greek";
            case 127:return "english";
            case 128:return "hindi";
            case 129:return "russian";
            case 130:return "thai";
            case 131:return "chinese";
            case 132:return "swedish";
            case 133:return "polish";
            case 134:return "arabic";
            case 135:return "filipino";
            case 136:return "finnish";
            case 137:return "fula";
            case 138:return "khmer";
            case 139:return "korean";
            case 140:return "oromo";
            case 141:return "oriya";
            case 142:return "tagalog";
            case 143:return "tamil";
            case 144:return "turkish";
            case 145:return "burmese";
            case 146:return "german";
            case 147:return "sanskrit";
            case 148:return "estonian";
            case 149:return "dutch";


        }
        // Reached only when no case matched, since every case returns directly.
        return fallbackWord;
    }
}
