/*
 * Lazily builds a fixed table of six numeric action codes paired with Portuguese messages and
 * keeps it in static state. ActionCodesService reads the table through
 * getInstance().getActionCodesList().
 */
package stone.utils;

import java.util.ArrayList;
import java.util.List;

public class ActionCodesSingleton {

    private static ActionCodesSingleton instance = null;
    /**
     * Static, so the list belongs to the class rather than the instance and is written only by
     * populateActionCodesList.
     */
    private static List<ActionCodes> actionCodeList;

    protected ActionCodesSingleton() {

    }

    /**
     * The list is filled once, under the class lock, before the instance exists.
     */
    public static synchronized ActionCodesSingleton getInstance() {
        if (instance == null) {
            populateActionCodesList();
            // The reentrant class lock is already held here, so this nested synchronized call
            // cannot block, and its null check always passes.
            initializesInstance();
        }

        return instance;
    }

    private static synchronized void initializesInstance() {
        if (instance == null) {
            instance = new ActionCodesSingleton();
        }
    }

    private static void populateActionCodesList() {
        actionCodeList = new ArrayList<>();
        actionCodeList.add(new ActionCodes(9114, "Não foi possível encontrar a transação original"));
        actionCodeList.add(new ActionCodes(1033, "Ciclo de vida da autorização inaceitável"));
        actionCodeList.add(new ActionCodes(9102, "Transação inválida"));
        actionCodeList.add(new ActionCodes(1010, "Valor inválido"));
        actionCodeList.add(new ActionCodes(1016, "Saldo insuficiente"));
        actionCodeList.add(new ActionCodes(9109, "Erro no sistema"));
    }

    public List<ActionCodes> getActionCodesList() {
        // Returns the live ArrayList itself; anything a caller adds or removes changes what every
        // later lookup sees.
        return actionCodeList;
    }
}
