package y3;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

/**
 * libphonenumber's PhoneNumberUtil under the name the inline menu calls: c() the shared instance,
 * o(number, region) parse, j(number) isValidNumber.
 */
public final class a_2 {
    private static final a_2 INSTANCE = new a_2(PhoneNumberUtil.getInstance());

    public final PhoneNumberUtil util;

    private a_2(PhoneNumberUtil util) {
        this.util = util;
    }

    public static a_2 c() {
        return INSTANCE;
    }

    public Phonenumber.PhoneNumber o(String number, String defaultRegion) throws NumberParseException {
        return util.parse(number, defaultRegion);
    }

    public boolean j(Phonenumber.PhoneNumber number) {
        return util.isValidNumber(number);
    }
}
