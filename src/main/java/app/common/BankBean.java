package app.common;

/**
 * A bank from the common bank list (ApiService.listBanks); no screen here reads its fields.
 */
public class BankBean {
}
