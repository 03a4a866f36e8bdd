/*
 * Holds constant int arrays of resource ids in the nested Styleable class; nothing here computes
 * or reads them. Each array lists its ids in ascending order with no repeats inside one array. The
 * same id often appears in several arrays, and each array is its own copy, so changing an id means
 * editing every array that lists it.
 */
package com.torlarel.chubbypengu;

/**
 * Styleable is a static nested class, so its arrays are reached as ResourceIds.Styleable.name
 * without any instance.
 */
public final class ResourceIds {

    /**
     * Attribute id arrays of the styleable resources.
     */
    public static final class Styleable {
        /**
         * final fixes only the reference; the entries stay writable, so any code that writes into
         * one of these arrays changes it for every reader.
         */
        public static final int[] mainAttrs = { 2130903092, 2130903093, 2130903094, 2130903129, 2130903130, 2130903131,
                2130903132, 2130903133, 2130903134, 2130903136, 2130903140, 2130903141, 2130903152, 2130903167,
                2130903168, 2130903169, 2130903170, 2130903171, 2130903176, 2130903179, 2130903192, 2130903199,
                2130903210, 2130903213, 2130903214, 2130903240, 2130903243, 2130903270, 2130903279 };
        /**
         * A single id; 16842931 also opens frameAttrs.
         */
        public static final int[] enabledAttrs = { 16842931 };
        public static final int[] tintAttrs = { 16843071 };
        /**
         * Zero length, so a loop over it runs no iterations and reading index 0 throws
         * ArrayIndexOutOfBoundsException.
         */
        public static final int[] emptyAttrs = {};
        /**
         * Every id here except 2130903113 also appears in mainAttrs.
         */
        public static final int[] gridAttrs = { 2130903092, 2130903093, 2130903113, 2130903167, 2130903243, 2130903279 };
        public static final int[] ratingAttrs = { 2130903154, 2130903177 };
        public static final int[] seekBarAttrs = { 2130903074, 2130903075, 2130903076 };
        /**
         * 16842994 is also listed in scrollAttrs.
         */
        public static final int[] spinnerAttrs = { 16842994, 2130903105, 2130903183, 2130903184, 2130903196, 2130903230, 2130903231 };
        public static final int[] tabAttrs = { 16843033, 2130903236, 2130903268, 2130903269 };
        /**
         * 16843074 is shared with tooltipAttrs.
         */
        public static final int[] switchAttrs = { 16843074, 2130903265, 2130903266, 2130903267 };
        /**
         * Begins with 16842804, the same first id as toolbarAttrs.
         */
        public static final int[] textAppearanceAttrs = { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
        /**
         * Its last two ids, 2130903156 and 2130903249, also close textInputAttrs.
         */
        public static final int[] toolbarAttrs = { 16842804, 2130903087, 2130903088, 2130903089, 2130903090, 2130903091, 2130903156,
                2130903249 };
        /**
         * The longest array here; it shares 16842926 with navigationAttrs and 2130903169 with
         * mainAttrs and gridAttrs.
         */
        public static final int[] layoutAttrs = { 16842839, 16842926, 2130903040, 2130903041, 2130903042, 2130903043, 2130903044,
                2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052,
                2130903054, 2130903055, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061,
                2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069,
                2130903070, 2130903073, 2130903077, 2130903078, 2130903079, 2130903080, 2130903086, 2130903098,
                2130903099, 2130903100, 2130903101, 2130903102, 2130903103, 2130903106, 2130903107, 2130903110,
                2130903111, 2130903117, 2130903118, 2130903119, 2130903120, 2130903121, 2130903122, 2130903123,
                2130903124, 2130903125, 2130903126, 2130903135, 2130903138, 2130903139, 2130903142, 2130903144,
                2130903147, 2130903148, 2130903149, 2130903150, 2130903151, 2130903169, 2130903175, 2130903181,
                2130903182, 2130903185, 2130903186, 2130903187, 2130903188, 2130903189, 2130903190, 2130903191,
                2130903206, 2130903207, 2130903208, 2130903209, 2130903211, 2130903217, 2130903218, 2130903219,
                2130903220, 2130903223, 2130903224, 2130903225, 2130903226, 2130903233, 2130903234, 2130903247,
                2130903250, 2130903251, 2130903252, 2130903253, 2130903254, 2130903255, 2130903256, 2130903257,
                2130903258, 2130903259, 2130903280, 2130903281, 2130903282, 2130903283, 2130903289, 2130903290,
                2130903291, 2130903292, 2130903293, 2130903294, 2130903295, 2130903296, 2130903297, 2130903298 };
        public static final int[] iconAttrs = { 2130903081 };
        public static final int[] progressAttrs = { 16843173, 16843551, 2130903082 };
        public static final int[] buttonAttrs = { 16843015, 2130903108, 2130903109 };
        public static final int[] chipAttrs = { 2130903084, 2130903085, 2130903097, 2130903116, 2130903145, 2130903165,
                2130903232, 2130903261 };
        public static final int[] dialogAttrs = { 2130903157, 2130903158, 2130903159, 2130903160, 2130903161, 2130903162 };
        public static final int[] drawerAttrs = { 2130903155, 2130903163, 2130903164 };
        public static final int[] fabAttrs = { 2130903153 };
        /**
         * Shares 16842927 with tableAttrs and 2130903141 with mainAttrs.
         */
        public static final int[] cardAttrs = { 16842927, 16842948, 16843046, 16843047, 16843048, 2130903141, 2130903143,
                2130903195, 2130903228 };
        public static final int[] frameAttrs = { 16842931, 16842996, 16842997, 16843137 };
        public static final int[] gradientAttrs = { 16843436, 16843437 };
        public static final int[] listViewAttrs = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
        /**
         * Holds five of the six ids in listViewAttrs; only 16843232 is absent.
         */
        public static final int[] menuAttrs = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
                16843234, 16843235, 16843236, 16843237, 16843375, 2130903053, 2130903071, 2130903072, 2130903083,
                2130903128, 2130903172, 2130903173, 2130903200, 2130903227, 2130903284 };
        public static final int[] navigationAttrs = { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903212,
                2130903238 };
        /**
         * 16843126 also appears in swipeAttrs.
         */
        public static final int[] pickerAttrs = { 16843126, 16843465, 2130903201 };
        public static final int[] sliderAttrs = { 2130903237 };
        public static final int[] snackbarAttrs = { 2130903202, 2130903205 };
        public static final int[] searchAttrs = { 16842970, 16843039, 16843296, 16843364, 2130903112, 2130903127, 2130903137,
                2130903166, 2130903174, 2130903180, 2130903215, 2130903216, 2130903221, 2130903222, 2130903239,
                2130903244, 2130903288 };
        /**
         * 2130903210 is also found in mainAttrs and tableAttrs.
         */
        public static final int[] swipeAttrs = { 16842930, 16843126, 16843131, 16843362, 2130903210 };
        public static final int[] tooltipAttrs = { 16843044, 16843045, 16843074, 2130903229, 2130903235, 2130903245, 2130903246,
                2130903248, 2130903262, 2130903263, 2130903264, 2130903285, 2130903286, 2130903287 };
        public static final int[] textInputAttrs = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
                16843107, 16843108, 16843692, 2130903156, 2130903249 };
        /**
         * Repeats the mainAttrs run 2130903129 to 2130903134, and also 2130903192, 2130903210,
         * 2130903240 and 2130903270.
         */
        public static final int[] tableAttrs = { 16842927, 16843072, 2130903104, 2130903114, 2130903115, 2130903129, 2130903130,
                2130903131, 2130903132, 2130903133, 2130903134, 2130903192, 2130903193, 2130903194, 2130903197,
                2130903198, 2130903210, 2130903240, 2130903241, 2130903242, 2130903270, 2130903271, 2130903272,
                2130903273, 2130903274, 2130903275, 2130903276, 2130903277, 2130903278 };
        /**
         * 16842970 is also in searchAttrs.
         */
        public static final int[] webViewAttrs = { 16842752, 16842970, 2130903203, 2130903204, 2130903260 };
        public static final int[] radioAttrs = { 16842964, 2130903095, 2130903096 };
        /**
         * Its three ids are in ascending order like every other array, and 16842960 also appears
         * in listViewAttrs and menuAttrs.
         */
        public static final int[] scrollAttrs = { 16842960, 16842994, 16842995 };
    }
}
