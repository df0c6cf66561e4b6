package app.sharing;

import com.elrano.mobilecho.app.sharing.InvalidEmailException;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Turns the recipients typed on the share screen ("a, b;c") into the comma-separated list the
 * link and invitation commands send; an empty list is refused. The expiry the screen passes along
 * does not change the list.
 */
public final class RecipientJoiner {
    public final AddressSplitter splitter;

    public RecipientJoiner(AddressSplitter splitter) {
        this.splitter = splitter;
    }

    public JoinResult join(String addresses, Calendar date, boolean expire) {
        ArrayList<String> parts = new ArrayList<>();
        for (String part : AddressSplitter.ADDRESS_SPLIT_PATTERN.split(addresses)) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        // No address left: the share screen asks for valid ones (SwitchMapFunction's mapping shows it).
        if (parts.isEmpty()) {
            throw new InvalidEmailException();
        }
        return new JoinResult(String.join(",", parts));
    }
}
