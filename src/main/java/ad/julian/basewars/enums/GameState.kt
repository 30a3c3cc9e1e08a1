/*
 * Each game state carries one adapter instance, also exposed with its concrete type.
 */
package ad.julian.basewars.enums

enum class GameState(val adapter: GameStateAdapter) {
    INGAME(IngameGameState()),
    WAITING(WaitingGameState()),
    END(EndGameState());

    companion object {
        /**
         * These casts match the constructors above, so they cannot fail.
         */
        var WAITING_ADAPTER: WaitingGameState = WAITING.adapter as WaitingGameState
        var INGAME_ADAPTER: IngameGameState = INGAME.adapter as IngameGameState
        var END_ADAPTER: EndGameState = END.adapter as EndGameState
    }
}
