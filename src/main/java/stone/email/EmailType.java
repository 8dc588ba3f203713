package stone.email;

/**
 * Renaming a constant changes the template name sent by Email.
 */
public enum EmailType {
    /* Tipos de emails disponíveis para envio */

    DEFAULT,

    STONE,

    /** Tipo email de Afiliação **/
    AFFILIATION,

    /** Tipo de email personalizável **/
    CUSTOM,

    /** Tipo email de Transação **/
    TRANSACTION,

    /** Tipo email de Cancelamento de transação **/
    VOID_TRANSACTION
}
