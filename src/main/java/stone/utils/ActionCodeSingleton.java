/*
 * Lazily builds a fixed list of six response codes with their messages and shares it through one
 * instance. getInstance fills the list before creating the instance, and callers read the codes
 * through getActionCodesList.
 */
package stone.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton para ter em cache o array de ActionCode
 */
public class ActionCodeSingleton {
    protected ActionCodeSingleton(){}

    private static ActionCodeSingleton instance = null;
    private static List<ActionCode>    actionCodeList;

    public static ActionCodeSingleton getInstance() {
        if(null == instance){
            // The list is filled before the instance is set, so the first returned instance
            // already has entries.
            populateActionCodesList();
            initializesInstance();
        }
        return instance;
    }

    private synchronized static void initializesInstance() {
        // Rechecked under the class lock so concurrent first callers keep a single instance.
        if (instance == null) {
            instance = new ActionCodeSingleton();
        }
    }

    private static void populateActionCodesList() {
        actionCodeList = new ArrayList<ActionCode>();
        actionCodeList.add(new ActionCode(9114, "Não foi possível encontrar a transação original"));
        actionCodeList.add(new ActionCode(1033, "Ciclo de vida da autorização inaceitável"));
        actionCodeList.add(new ActionCode(9102, "Transação inválida"));
        actionCodeList.add(new ActionCode(1010, "Valor inválido"));
        actionCodeList.add(new ActionCode(1016, "Saldo insuficiente"));
        actionCodeList.add(new ActionCode(9109, "Erro no sistema"));
    }

    public List<ActionCode> getActionCodesList(){
        // Returns the shared static list itself, so caller changes affect later lookups.
        return actionCodeList;
    }
}
