/*
 * Plain data filled by Gson. The scores are whole numbers as sent, with no check that they agree
 * with each other.
 */
package com.evrelin.homebox.network.model.activityprogress;

/**
 * Progress of the user in one activity: the score needed, the score reached, what is still
 * missing, and whether the activity is completed.
 */
public class ActivityVo {

    /**
     * 1 when the activity is completed.
     */
    public static final int STATE_COMPLETED = 1;

    private int state;

    private int scoreRequired;

    private int scoreDifference;

    private int score;

    /**
     * Any other state, including 0 when the field is absent, counts as not completed.
     */
    public boolean isStateCompleted() {
        return state == STATE_COMPLETED;
    }

    public int getScoreRequired() {
        return scoreRequired;
    }

    public int getScoreDifference() {
        return scoreDifference;
    }

    public int getScore() {
        return score;
    }
}
