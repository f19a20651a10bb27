/*
 * API stand-in, wallets: balances, transfers, chain and off-chain wallets, receiving details (issue 11).
 */
package apistub;

public class WalletApi {

    public static void register(ApiServer api) {
    }
}
