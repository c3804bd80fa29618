package com.google.android.gms.games.internal;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the games service. There is no games server here: submitted scores are kept in
 * memory, per board.
 */
public final class GamesService {
    private static final Map<String, List<Long>> SUBMITTED = new HashMap<>();

    /**
     * Ignores callbacks and scoreTag; unlike the games service, it reports no result back and only
     * stores the score.
     */
    public void submitScore(Object callbacks, String leaderboardId, long score, Object scoreTag) throws RemoteException {
        synchronized (SUBMITTED) {
            List<Long> list = SUBMITTED.get(leaderboardId);
            if (list == null) {
                list = new ArrayList<>();
                SUBMITTED.put(leaderboardId, list);
            }
            list.add(score);
        }
    }

    public static List<Long> scores(String leaderboardId) {
        synchronized (SUBMITTED) {
            List<Long> list = SUBMITTED.get(leaderboardId);
            return list == null ? new ArrayList<Long>() : new ArrayList<>(list);
        }
    }
}
