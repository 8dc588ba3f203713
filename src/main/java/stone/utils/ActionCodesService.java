/*
 * Looks up the readable entries for a numeric response reason by filtering the shared action-code
 * list from ActionCodesSingleton.
 */
package stone.utils;

import stone.application.interfaces.PredicateInterface;

import java.util.List;

public class ActionCodesService {

    public static List<ActionCodes> filterActionCodeFromResponseReason(int responseReason){
        return CollectionUtils.filter(ActionCodesSingleton.getInstance().getActionCodesList(), isValidActionCode(responseReason));
    }

    private static PredicateInterface<ActionCodes> isValidActionCode(final int responseReason) {
        return new PredicateInterface<ActionCodes>() {
            @Override
            public boolean apply(ActionCodes actionCode) {
                // Exact int equality, so 1016 keeps only the "Saldo insuficiente" entry, and an
                // unknown code keeps nothing.
                return actionCode.getActionCode() == responseReason;
            }
        };
    }
}
