package stone.utils;

import com.android.internal.util.Predicate;

import java.util.List;

public class ActionCodeService {

    /**
     * Filtra entre o array de ActionCode o item que combina com o resultado da transação
     * @param responseReason Resultado da transação realizada
     * @return Todos os ActionCode validos
     */
    public static List<ActionCode> filterActionCodeFromResponseReason(final int responseReason) {
        // This is the shared cached list, so this method must only read it and never modify it.
        List<ActionCode> aux = ActionCodeSingleton.getInstance().getActionCodesList();
        // Each call builds a fresh predicate for the given code. Several entries with the same
        // code would all be returned.
        return CollectionUtils.filter(aux, isValidActionCode(responseReason));
    }

    /**
     * Criterio de validação do ActionCode correto para o resultado passado
     * @param responseReason Resultado da transação realizada
     * @return O Predicate que aceita os ActionCode com o código igual ao resultado
     */
    private static Predicate<ActionCode> isValidActionCode(final int responseReason) {
        return new Predicate<ActionCode>() {
            @Override
            public boolean apply(ActionCode input) {
                // Both sides are int, so == compares the values directly. A null entry in the list
                // would throw here.
                return input.getActionCode() == responseReason;
            }
        };
    }
}
