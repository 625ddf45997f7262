/*
 * Arbitrates aim control between callers through static state shared by all of them, one claim per
 * epoch; claim must run in an epoch before blockedByHigherPriority can report a block for it.
 */
package ralvavo.shared;

public final class AimCoordinator {
    public static final int PRIORITY_MACECORE = 100;
    public static final int PRIORITY_CARTCORE = 200;
    public static final int PRIORITY_CRYSTALCORE = 300;

    /**
     * Starting at Integer.MIN_VALUE means a first claim with any other epoch resets the state.
     */
    private static int claimEpoch = Integer.MIN_VALUE;
    private static int claimPriority = Integer.MIN_VALUE;
    private static String claimOwner = "";

    private AimCoordinator() {}

    /**
     * Claims aim control for the given epoch. A new epoch clears any previous claim;
     * within an epoch, another owner may only take over with an equal or higher priority.
     */
    public static boolean claim(String owner, int priority, int epoch) {
        if (epoch != claimEpoch) {
            claimEpoch = epoch;
            claimPriority = Integer.MIN_VALUE;
            claimOwner = "";
        }

        // The current owner always succeeds, even at a lower priority: crystal at 300 blocks cart
        // at 200, but crystal may re-claim at 100.
        if (!owner.equals(claimOwner) && priority < claimPriority) {
            return false;
        }

        claimOwner = owner;
        claimPriority = priority;
        return true;
    }

    public static boolean blockedByHigherPriority(int priority, int epoch) {
        // A claim from an older epoch never blocks.
        return epoch == claimEpoch && claimPriority > priority;
    }
}
