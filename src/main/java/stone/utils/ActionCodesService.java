package stone.utils;

import com.android.internal.util.Predicate;

import java.util.List;

public class ActionCodesService {

    /**
     * Returns the entries whose code equals responseReason. The list is empty when none match.
     */
    public static List<ActionCodes> filterActionCodeFromResponseReason(int responseReason){
        return CollectionUtils.filter(ActionCodesSingleton.getInstance().getActionCodesList(), isValidActionCode(responseReason));
    }

    /**
     * Matches on the numeric code alone; the message text plays no part.
     */
    private static Predicate<ActionCodes> isValidActionCode(final int responseReason) {
        return new Predicate<ActionCodes>() {
            @Override
            public boolean apply(ActionCodes actionCode) {
                return actionCode.getActionCode() == responseReason;
            }
        };
    }
}
