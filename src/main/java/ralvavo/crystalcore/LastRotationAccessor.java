/*
 * Lets other code read and set the yaw and pitch that the aim step last stored on the player.
 */
package ralvavo.crystalcore;

public interface LastRotationAccessor {
    float getLastYaw();

    float getLastPitch();

    void setLastYaw(float yaw);

    void setLastPitch(float pitch);
}
