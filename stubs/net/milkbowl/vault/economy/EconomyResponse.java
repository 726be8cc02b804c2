// Stand-in for Vault's EconomyResponse: what a transaction did (the plugin reads nothing of it).
package net.milkbowl.vault.economy;

public class EconomyResponse {
}
