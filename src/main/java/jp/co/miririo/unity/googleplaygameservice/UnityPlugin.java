/*
 * Exposes static wrappers, taking only Strings and ints, that each forward one Play Games request
 * (sign-in state, leaderboards or achievements) to the GooglePlayGameService singleton and return
 * its result unchanged. The singleton is shared with ActivityProxy, whose onCreate hook calls
 * initialize with the activity.
 */
package jp.co.miririo.unity.googleplaygameservice;

public class UnityPlugin {
    // IsSignedIn
    public static boolean isSignedIn() {
        return GooglePlayGameService.getInstance().isSignedIn();
    }

    // Sign in
    public static void signIn()
    {
        GooglePlayGameService.getInstance().signIn();
    }

    // Sign out
    public static void signOut()
    {
        GooglePlayGameService.getInstance().signOut();
    }

    // Show Leadersboards
    public static void showLeadersBoards() {
        GooglePlayGameService.getInstance().showLeadersBoards();
    }

    // Submit score
    public static void submitLeaderboards(String leaderboardsId, int score) {
        // Id and score go through as given, with no checks in this layer.
        GooglePlayGameService.getInstance().submitLeaderboards(leaderboardsId, score);
    }

    // Show Achievements
    public static void showAchievements() {
        GooglePlayGameService.getInstance().showAchievements();
    }

    // Achievement Unlock
    public static void unLockAchievement(String achievementId) {
        GooglePlayGameService.getInstance().unLockAchievement(achievementId);
    }

    // Increment Achieverment
    public static void incrementAchievement(String achievementId, int score) {
        // Same argument shape as setStepsAchievement below; the two differ only in which singleton
        // method receives them.
        GooglePlayGameService.getInstance().incrementAchievement(achievementId, score);
    }

    // Steps Achievement
    public static void setStepsAchievement(String achievementId, int score) {
        GooglePlayGameService.getInstance().setStepsAchievement(achievementId, score);
    }

}
