/*
 * Checks AimCoordinator claims: within one epoch the highest priority holds, a higher claim can
 * take over, and a new epoch starts unclaimed.
 */
package ralvavo.crystalcore;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import ralvavo.shared.AimCoordinator;

class AimCoordinatorTest {
	@Test
	void claimsAreHeldPerEpochAndPriority() {
		int epoch = 1_000_000;
		// Crystalcore claims first, so cart's claim in the same epoch fails and cart is blocked
		// while crystalcore is not.
		assertTrue(AimCoordinator.claim("crystal", AimCoordinator.PRIORITY_CRYSTALCORE, epoch));
		assertFalse(AimCoordinator.claim("cart", AimCoordinator.PRIORITY_CARTCORE, epoch));
		assertTrue(AimCoordinator.blockedByHigherPriority(AimCoordinator.PRIORITY_CARTCORE, epoch));
		assertFalse(AimCoordinator.blockedByHigherPriority(AimCoordinator.PRIORITY_CRYSTALCORE, epoch));
		// In the next epoch nothing is claimed, so nothing is blocked.
		assertFalse(AimCoordinator.blockedByHigherPriority(AimCoordinator.PRIORITY_CARTCORE, epoch + 1));

		// The same id reclaims at mace priority; cart can then claim, and mace is blocked.
		// Together these prove the order crystalcore above cartcore above macecore.
		assertTrue(AimCoordinator.claim("crystal", AimCoordinator.PRIORITY_MACECORE, epoch));
		assertTrue(AimCoordinator.claim("cart", AimCoordinator.PRIORITY_CARTCORE, epoch));
		assertTrue(AimCoordinator.blockedByHigherPriority(AimCoordinator.PRIORITY_MACECORE, epoch));

		// Mace's own claim in epoch + 1 leaves mace unblocked.
		assertTrue(AimCoordinator.claim("mace", AimCoordinator.PRIORITY_MACECORE, epoch + 1));
		assertFalse(AimCoordinator.blockedByHigherPriority(AimCoordinator.PRIORITY_MACECORE, epoch + 1));
	}
}
