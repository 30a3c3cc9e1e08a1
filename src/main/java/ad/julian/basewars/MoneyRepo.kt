/*
 * Keeps an in-memory balance for each Player. Every change goes through setBalance, which then
 * calls the plugin's gameStateAdapter.update(), so BasewarsPlugin.instance must be set before any
 * change.
 */
package ad.julian.basewars

import org.bukkit.entity.Player

class MoneyRepo {

    private val balances : MutableMap<Player, Int> = mutableMapOf()

    fun getBalance(player: Player) : Int {
        // A player not yet known is stored with 0 on first read.
        if(!balances.containsKey(player)) balances[player] = 0
        return balances[player] ?: 0
    }

    fun setBalance(player: Player, amount: Int) {
        if(!balances.containsKey(player)) balances[player] = 0
        balances[player] = amount
        BasewarsPlugin.instance!!.gameStateAdapter.update()
    }

    fun addMoney(player: Player, amount : Int) {
        val currentBalance = getBalance(player)
        setBalance(player, currentBalance + amount)
    }

    fun removeMoney(player: Player, amount: Int) : Boolean {
        val currentBalance = getBalance(player)
        // Example: with a balance of 50, removing 30 leaves 20 and returns true; removing 60
        // returns false and leaves 50.
        if(currentBalance >= amount) {
            setBalance(player, currentBalance - amount)
            return true
        }
        return false
    }

    fun canAfford(player: Player, amount: Int) : Boolean {
        return getBalance(player) >= amount
    }

    fun clear() {
        balances.clear()
    }

}
