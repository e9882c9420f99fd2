// Stand-in for the game server's protocol message (net.ihago.game.api.recommend), with the fields the module uses.
package net.ihago.game.api.recommend;

public final class GameOptionRule {
    public final String game_id;
    public final Integer threshold;
    public final Boolean trigger_when_exist;

    public GameOptionRule(String game_id, Integer threshold, Boolean trigger_when_exist) {
        this.game_id = game_id;
        this.threshold = threshold;
        this.trigger_when_exist = trigger_when_exist;
    }
}
