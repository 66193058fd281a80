/*
 * Keeps one process-wide list of Player instances so that starting one player can pause the rest.
 */
package britenex.buddha.utils;

import britenex.buddha.widget.Player;

import java.util.ArrayList;
import java.util.List;

public class PlayerUtil {

    /**
     * Shared across the whole process; the shown code only adds to it.
     */
    public static List<Player> players = new ArrayList<>();

    public static void registerPlayer(Player player){
        // contains() compares with equals, so a player registered twice appears once.
        if (!players.contains(player)){
            players.add(player);
        }
    }

    //暂停其他播放器
    public static void pauseOtherPlayers(Player currentPlayer){
        if (players.size() == 0)
            return;
        for (Player player : players){
            // Identity comparison: only the exact currentPlayer object is skipped. A null or
            // unregistered currentPlayer means every player is paused.
            if (player != currentPlayer){
                player.pause();
            }
        }
    }

    //暂停其他播放器
    public static void stopOtherPlayers(Player currentPlayer){
        if (players.size() == 0)
            return;
        for (Player player : players){
            if (player != currentPlayer){
                // Calls pause(), exactly as pauseOtherPlayers does.
                player.pause();
            }
        }
    }

}
