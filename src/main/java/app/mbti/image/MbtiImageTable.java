/*
 * Builds five fixed lookup tables, keyed by the sixteen four-letter MBTI type codes, when the
 * class is first loaded. Four map a type to a drawable for one widget size and style, and the
 * fifth maps a type to a colour int. The fields are typed Object, so callers such as
 * MbtiAvatarDrawer cast them to Map before lookup.
 */
package app.mbti.image;

import com.bradalor.birth.R;

import kotlin.Pair;

import kotlin.collections.MapsKt;

/** Drawable resources per MBTI type for each widget size and style; the last map holds ARGB colours. */
public abstract class MbtiImageTable {

    /**
     * Plain 2x2 illustrations; keys are upper case, so any other spelling or an unknown type
     * returns null from get.
     */
    public static final Object IMAGES_2X2;

    public static final Object IMAGES_4X2;

    /**
     * Used instead of the plain maps when the MBTI setting's style is 1.
     */
    public static final Object TIME_IMAGES_2X2;

    public static final Object TIME_IMAGES_4X2;

    /**
     * Several types share a colour value: ISFJ, INFP and INTP have one, INTJ, ESTP and ESFP
     * another, and ENTP with ENTJ, ESTJ with ENFJ.
     */
    public static final Object COLORS;

    static {
        // The same sixteen keys appear in the same order in every array; mapOf keeps the last pair
        // for a repeated key, so a duplicated code would silently drop an earlier drawable.
        Pair[] pairArr = {new Pair<>("ISTJ", R.drawable.ill_mbti_2x2_istj), new Pair<>("ISFJ", R.drawable.ill_mbti_2x2_isfj), new Pair<>("INFJ", R.drawable.ill_mbti_2x2_infj), new Pair<>("INTJ", R.drawable.ill_mbti_2x2_intj), new Pair<>("ISTP", R.drawable.ill_mbti_2x2_istp), new Pair<>("ISFP", R.drawable.ill_mbti_2x2_isfp), new Pair<>("INFP", R.drawable.ill_mbti_2x2_infp), new Pair<>("INTP", R.drawable.ill_mbti_2x2_intp), new Pair<>("ESTP", R.drawable.ill_mbti_2x2_estp), new Pair<>("ESFP", R.drawable.ill_mbti_2x2_esfp), new Pair<>("ENFP", R.drawable.ill_mbti_2x2_enfp), new Pair<>("ENTP", R.drawable.ill_mbti_2x2_entp), new Pair<>("ESTJ", R.drawable.ill_mbti_2x2_estj), new Pair<>("ESFJ", R.drawable.ill_mbti_2x2_esfj), new Pair<>("ENFJ", R.drawable.ill_mbti_2x2_enfj), new Pair<>("ENTJ", R.drawable.ill_mbti_2x2_entj)};
        // The map is built once here and shared by every caller for the life of the class.
        IMAGES_2X2 = MapsKt.mapOf(pairArr);
        Pair[] pairArr2 = {new Pair<>("ISTJ", R.drawable.ill_mbti_4x2_istj), new Pair<>("ISFJ", R.drawable.ill_mbti_4x2_isfj), new Pair<>("INFJ", R.drawable.ill_mbti_4x2_infj), new Pair<>("INTJ", R.drawable.ill_mbti_4x2_intj), new Pair<>("ISTP", R.drawable.ill_mbti_4x2_istp), new Pair<>("ISFP", R.drawable.ill_mbti_4x2_isfp), new Pair<>("INFP", R.drawable.ill_mbti_4x2_infp), new Pair<>("INTP", R.drawable.ill_mbti_4x2_intp), new Pair<>("ESTP", R.drawable.ill_mbti_4x2_estp), new Pair<>("ESFP", R.drawable.ill_mbti_4x2_esfp), new Pair<>("ENFP", R.drawable.ill_mbti_4x2_enfp), new Pair<>("ENTP", R.drawable.ill_mbti_4x2_entp), new Pair<>("ESTJ", R.drawable.ill_mbti_4x2_estj), new Pair<>("ESFJ", R.drawable.ill_mbti_4x2_esfj), new Pair<>("ENFJ", R.drawable.ill_mbti_4x2_enfj), new Pair<>("ENTJ", R.drawable.ill_mbti_4x2_entj)};
        IMAGES_4X2 = MapsKt.mapOf(pairArr2);
        // A type added to one table has to be added to the matching size or style table too,
        // otherwise that size or style shows the default illustration for it.
        Pair[] pairArr3 = {new Pair<>("ISTJ", R.drawable.ill_mbti_time_2x2_istj), new Pair<>("ISFJ", R.drawable.ill_mbti_time_2x2_isfj), new Pair<>("INFJ", R.drawable.ill_mbti_time_2x2_infj), new Pair<>("INTJ", R.drawable.ill_mbti_time_2x2_intj), new Pair<>("ISTP", R.drawable.ill_mbti_time_2x2_istp), new Pair<>("ISFP", R.drawable.ill_mbti_time_2x2_isfp), new Pair<>("INFP", R.drawable.ill_mbti_time_2x2_infp), new Pair<>("INTP", R.drawable.ill_mbti_time_2x2_intp), new Pair<>("ESTP", R.drawable.ill_mbti_time_2x2_estp), new Pair<>("ESFP", R.drawable.ill_mbti_time_2x2_esfp), new Pair<>("ENFP", R.drawable.ill_mbti_time_2x2_enfp), new Pair<>("ENTP", R.drawable.ill_mbti_time_2x2_entp), new Pair<>("ESTJ", R.drawable.ill_mbti_time_2x2_estj), new Pair<>("ESFJ", R.drawable.ill_mbti_time_2x2_esfj), new Pair<>("ENFJ", R.drawable.ill_mbti_time_2x2_enfj), new Pair<>("ENTJ", R.drawable.ill_mbti_time_2x2_entj)};
        TIME_IMAGES_2X2 = MapsKt.mapOf(pairArr3);
        Pair[] pairArr4 = {new Pair<>("ISTJ", R.drawable.ill_mbti_time_4x2_istj), new Pair<>("ISFJ", R.drawable.ill_mbti_time_4x2_isfj), new Pair<>("INFJ", R.drawable.ill_mbti_time_4x2_infj), new Pair<>("INTJ", R.drawable.ill_mbti_time_4x2_intj), new Pair<>("ISTP", R.drawable.ill_mbti_time_4x2_istp), new Pair<>("ISFP", R.drawable.ill_mbti_time_4x2_isfp), new Pair<>("INFP", R.drawable.ill_mbti_time_4x2_infp), new Pair<>("INTP", R.drawable.ill_mbti_time_4x2_intp), new Pair<>("ESTP", R.drawable.ill_mbti_time_4x2_estp), new Pair<>("ESFP", R.drawable.ill_mbti_time_4x2_esfp), new Pair<>("ENFP", R.drawable.ill_mbti_time_4x2_enfp), new Pair<>("ENTP", R.drawable.ill_mbti_time_4x2_entp), new Pair<>("ESTJ", R.drawable.ill_mbti_time_4x2_estj), new Pair<>("ESFJ", R.drawable.ill_mbti_time_4x2_esfj), new Pair<>("ENFJ", R.drawable.ill_mbti_time_4x2_enfj), new Pair<>("ENTJ", R.drawable.ill_mbti_time_4x2_entj)};
        TIME_IMAGES_4X2 = MapsKt.mapOf(pairArr4);
        // Values are packed ARGB ints as read by Android colour APIs, so they are stored as signed
        // ints and appear negative rather than as hex.
        Pair[] pairArr5 = {new Pair<>("ISTJ", -7709660), new Pair<>("ISFJ", -6540276), new Pair<>("INFJ", -14785741), new Pair<>("INTJ", -11652080), new Pair<>("ISTP", -11661296), new Pair<>("ISFP", -11707268), new Pair<>("INFP", -6540276), new Pair<>("INTP", -6540276), new Pair<>("ESTP", -11652080), new Pair<>("ESFP", -11652080), new Pair<>("ENFP", -8503770), new Pair<>("ENTP", -36598), new Pair<>("ESTJ", -16750687), new Pair<>("ESFJ", -7454960), new Pair<>("ENFJ", -16750687), new Pair<>("ENTJ", -36598)};
        COLORS = MapsKt.mapOf(pairArr5);
    }
}
