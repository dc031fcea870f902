/*
 * Each check tests for empty input first and then applies its rules in a fixed order, so the
 * returned InputStatus names the first rule that fails. isValidPassword and isValidAccount reduce
 * the checks to booleans. filter and toPinyin reshape text for requests rather than reject it.
 */
package com.oa.eastfirst.util;

import android.icu.text.Transliterator;
import android.os.Build;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of what the user types (phone, SMS code, password, feedback contact) and small text
 * clean-ups used when building requests.
 */
public class InputValidator {

    /**
     * Result of a check: empty, too short, too long, wrong characters or format, or fine.
     */
    public enum InputStatus {
        NULL, SHORT, LONG, ERROR, OK
    }

    /**
     * Lengths are counted in chars and both bounds are inclusive, so 6 to 16 characters pass.
     */
    private static final int PASSWORD_MIN = 6;
    private static final int PASSWORD_MAX = 16;
    private static final int CODE_LENGTH = 6;

    /**
     * Eleven digits with a leading 1, for example "12345678901".
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern DIGITS = Pattern.compile("^\\d+$");
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9_!@#$%^&*.\\-]+$");
    /**
     * Five to eleven digits with no leading zero: "10000" passes, "01234" does not.
     */
    private static final Pattern QQ = Pattern.compile("^[1-9]\\d{4,10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.\\-]+@[\\w\\-]+(\\.[\\w\\-]+)+$");

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static InputStatus checkPhoneStatus(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return InputStatus.NULL;
        }
        return PHONE.matcher(phone).matches() ? InputStatus.OK : InputStatus.ERROR;
    }

    public static InputStatus checkCodeStatus(String code) {
        if (TextUtils.isEmpty(code)) {
            return InputStatus.NULL;
        }
        // Characters are checked before length, so "12a" is ERROR rather than SHORT. "12345" gives
        // SHORT and "1234567" gives LONG.
        if (!DIGITS.matcher(code).matches()) {
            return InputStatus.ERROR;
        }
        if (code.length() < CODE_LENGTH) {
            return InputStatus.SHORT;
        }
        if (code.length() > CODE_LENGTH) {
            return InputStatus.LONG;
        }
        return InputStatus.OK;
    }

    public static InputStatus checkPasswordStatus(String password) {
        if (TextUtils.isEmpty(password)) {
            return InputStatus.NULL;
        }
        // Length is checked before characters here, so "ab~" is SHORT even though '~' is not
        // allowed. Only a value of 6 to 16 characters can come out as ERROR.
        if (password.length() < PASSWORD_MIN) {
            return InputStatus.SHORT;
        }
        if (password.length() > PASSWORD_MAX) {
            return InputStatus.LONG;
        }
        return PASSWORD.matcher(password).matches() ? InputStatus.OK : InputStatus.ERROR;
    }

    public static boolean isValidPassword(String password) {
        return checkPasswordStatus(password) == InputStatus.OK;
    }

    /**
     * A feedback contact may be a mobile number, a QQ number or an e-mail address.
     */
    public static boolean isValidAccount(String contact) {
        if (isBlank(contact)) {
            return false;
        }
        // The contact is trimmed before matching, so surrounding spaces do not fail an otherwise
        // valid contact. The three patterns are tried in turn and the first match wins.
        String s = contact.trim();
        return PHONE.matcher(s).matches() || QQ.matcher(s).matches() || EMAIL.matcher(s).matches();
    }

    /**
     * Keeps only letters and digits (any script), so the keyword can serve as a type key.
     */
    public static String filter(String s) {
        if (s == null) {
            return "";
        }
        // Anything that is not a letter or digit in any script is dropped: "C++ news!" becomes
        // "Cnews". A null input gives "".
        return s.replaceAll("[^\\p{L}\\p{N}]", "");
    }

    /**
     * The city as lower-case pinyin without spaces, as the news server takes it. The platform
     * transliterator exists from Android 10 on; before that the name is sent as it is.
     */
    public static String toPinyin(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                // Han characters go to Latin with tone marks, and Latin-ASCII then strips the
                // marks. The spaces placed between syllables are removed afterwards, so "北京"
                // becomes "beijing".
                String latin = Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(s);
                return latin.replace(" ", "").toLowerCase();
            } catch (RuntimeException e) {
                // If the transform cannot be built or applied, the name goes out unchanged, as it
                // does on older releases.
                return s;
            }
        }
        return s;
    }
}
